/*
 * Shows the user's favourited communication items, built from the announcement, news and
 * celebration lists that DrawerViewModel publishes as LiveData. Each observer merges its batch
 * into allItems by id, keeps items whose favourite flag is 1, drops repeated ids, orders them by
 * parsed status update time according to sortOrder, and installs a new FavouritesAdapter on the
 * RecyclerView. The bottom-sheet filter changes sortOrder and re-sorts displayedItems through
 * displayItems, and the toolbar search passes its text to the adapter's filter. A local broadcast
 * on "event_handling" empties the lists and asks the view model to load again, so the observers
 * rebuild everything from scratch.
 */
package com.tortavex.connect.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.FavoritesBinding;
import com.tortavex.connect.ui.adapter.FavouritesAdapter;
import com.tortavex.connect.viewmodel2.DrawerViewModel;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class FavouritesListingActivity extends AppCompatActivity {

    /**
     * Assigned in bindLayout, which onCreate runs before anything else touches the binding.
     */
    FavoritesBinding binding;
    private FavouritesAdapter adapter;
    /**
     * Obtained through ViewModelProvider, so the same instance is returned for this activity
     * across configuration changes.
     */
    private DrawerViewModel viewModel;
    /**
     * Rebuilt from allItems on every emission; holds only entries whose favourite flag is 1 and
     * can still contain repeated ids.
     */
    private List<CommunicationListItem> favouriteItems = new ArrayList<>();
    /**
     * Union of every item received from the three LiveData sources, one entry per id once a later
     * batch replaces an earlier one with a matching id.
     */
    public List<CommunicationListItem> allItems = new ArrayList<>();
    /**
     * The sorted list last handed to the adapter; the filter dialog re-sorts this list rather than
     * recomputing favourites.
     */
    private List<CommunicationListItem> displayedItems = new ArrayList<>();
    /**
     * 1 sorts newest first and 2 sorts oldest first; any value other than 2 behaves like 1 when
     * sorting.
     */
    private int sortOrder = 1;
    /**
     * Has no time zone field, so SimpleDateFormat reads the text in the device's default zone.
     */
    private String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only fires while the activity
     * exists.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that carries no "event" extra defaults to true and therefore still
            // triggers a reload.
            boolean event = intent.getBooleanExtra("event", true);
            if (event) {
                // All three lists are cleared before reloading, so the next emission starts from
                // an empty allItems instead of merging into stale data.
                allItems.clear();
                displayedItems.clear();
                favouriteItems.clear();
                viewModel.loadMenuItems();
            }
        }
    };

    /**
     * Re-sorts an already filtered favourites list and replaces the adapter; used only by the
     * filter dialog, while the observers repeat the same steps inline on their own lists.
     */
    private void displayItems(List<CommunicationListItem> items) {
        List<Date> dateList = new ArrayList<>();
        SimpleDateFormat sdf = null;
        List<Date> compList = new ArrayList<>();
        List<CommunicationListItem> compItem = new ArrayList<>();

        // Any item whose status update time is null or cannot be parsed throws, is caught, and
        // adds no date, so it never reaches the output list.
        for (int i = 0; i < items.size(); i++) {
            try {
                CommunicationListItem item = items.get(i);
                sdf = new SimpleDateFormat(dateFormat);
                Date date = sdf.parse(item.getStatusUpdateTime());
                dateList.add(date);
                compList.add(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // sortOrder 2 sorts the dates ascending; every other value, including the default 1, sorts
        // them descending.
        if (sortOrder == 1 || sortOrder != 2) //recently added
            Collections.sort(compList, Collections.reverseOrder());
        else
            Collections.sort(compList);

        // Maps sorted dates back to items: for each date in turn, every not-yet-added item with an
        // equal date is appended in input order. Example with A at t1, B at t2 and C at t1 where
        // t1 is earlier: descending dates are t2, t1, t1, giving B, then A and C, and the repeated
        // t1 adds nothing new.
        for (int i = 0; i < compList.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                try {
                    CommunicationListItem item = items.get(j);
                    sdf = new SimpleDateFormat(dateFormat);
                    Date date = sdf.parse(item.getStatusUpdateTime());
                    // The contains check stops an item from being added once for each duplicate
                    // date; it relies on CommunicationListItem equality.
                    if ((compList.get(i)).equals(date) && !compItem.contains(items.get(j))) {
                        compItem.add(items.get(j));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A fresh adapter is created instead of updating the existing one, so the search handler
        // always filters the most recent list.
        binding.favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavouritesAdapter(compItem, FavouritesListingActivity.this, binding.toolbar, binding.errorMessages);
        binding.favoritesRecyclerView.setAdapter(adapter);
        // Keeps the sorted result so a later sort choice starts from this order and content.
        displayedItems = compItem;
    }

    /**
     * Builds a new bottom sheet on each call; choosing an option updates sortOrder, re-sorts the
     * current list, and closes the sheet.
     */
    private void showFilterDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.favourites_filter);

        bottomSheetDialog.setCanceledOnTouchOutside(true);

        LinearLayoutCompat recentlyLayout = bottomSheetDialog.findViewById(R.id.recently_added_layout);
        LinearLayoutCompat sortLayout = bottomSheetDialog.findViewById(R.id.sort_by_date_layout);

        AppCompatImageView recentlyAddedTick = bottomSheetDialog.findViewById(R.id.recently_added_tick);
        AppCompatImageView sortByDateTick = bottomSheetDialog.findViewById(R.id.sort_by_date_tick);

        // Only 1 and 2 are mapped to tick states; any other sortOrder leaves both ticks with the
        // layout's own backgrounds.
        if (sortOrder == 1) {
            recentlyAddedTick.setBackgroundResource(R.drawable.ic_tick_orange);
            sortByDateTick.setBackgroundResource(R.drawable.ic_tick_white);
        } else if (sortOrder == 2) {
            recentlyAddedTick.setBackgroundResource(R.drawable.ic_tick_white);
            sortByDateTick.setBackgroundResource(R.drawable.ic_tick_orange);
        }

        recentlyLayout.setOnClickListener(v -> {
            recentlyAddedTick.setBackgroundResource(R.drawable.ic_tick_orange);
            sortByDateTick.setBackgroundResource(R.drawable.ic_tick_white);
            sortOrder = 1;
            // Runs after sortOrder is set, because displayItems reads sortOrder to choose the
            // direction.
            displayItems(displayedItems);
            bottomSheetDialog.dismiss();
        });

        sortLayout.setOnClickListener(v -> {
            recentlyAddedTick.setBackgroundResource(R.drawable.ic_tick_white);
            sortByDateTick.setBackgroundResource(R.drawable.ic_tick_orange);
            sortOrder = 2;
            displayItems(displayedItems);
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }


    /**
     * Must run before initViewModel, since that method sets the model on this binding.
     */
    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_favourites);
        // Lets LiveData-bound expressions in the layout update according to this activity's
        // lifecycle.
        binding.setLifecycleOwner(this);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DrawerViewModel.class);
        binding.setModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        initViewModel();
        // Registered before the network check, so a refresh broadcast is handled even when the
        // first load was skipped.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("event_handling"));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws at once if the toolbar did not become the support action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Without a connection nothing is loaded and no observers are attached, so adapter stays
        // null and the screen shows only the error view.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.errorMessages.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
        } else {
            viewModel.loadMenuItems();
            // The three observers below run identical steps on different sources; a change to the
            // merge, favourite selection or sort has to be made in each of them and in
            // displayItems.
            viewModel.announcementItems.observe(this, data -> {
                // An empty or null emission is ignored, so the list on screen stays as it was.
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < allItems.size(); j++) {
                            // Ids are compared without regard to case here; a matching old entry
                            // is removed so the new copy added next replaces it.
                            if (allItems.get(j).getId().equalsIgnoreCase(data.get(i).getId())) {
                                allItems.remove(j);
                            }
                        }
                    }
                    // New items go to the end of allItems; final order comes only from the date
                    // sort below.
                    allItems.addAll(data);
                    favouriteItems.clear();
                    for (int i = 0; i < allItems.size(); i++) {
                        CommunicationListItem listItem = allItems.get(i);
                        // Only a flag of exactly 1 counts as a favourite.
                        if ((listItem.getFavourite_or_not()) == 1)
                            favouriteItems.add(listItem);
                    }
                    // Keeps the first item for each id, compared with equals, so letter case
                    // matters in this check.
                    List<CommunicationListItem> tempFavList = new ArrayList<>();
                    for (CommunicationListItem item : favouriteItems) {
                        boolean ifExists = false;
                        for (CommunicationListItem listItem : tempFavList) {
                            if (listItem.getId().equals(item.getId()))
                                ifExists = true;
                        }
                        if (!ifExists) {
                            tempFavList.add(item);
                        }
                    }
                    // The error view is shown when no favourites remain and hidden otherwise,
                    // before sorting happens.
                    if (tempFavList.size() == 0) {
                        binding.errorMessages.setVisibility(View.VISIBLE);
                    } else {
                        binding.errorMessages.setVisibility(View.GONE);
                    }
                    List<Date> dateList = new ArrayList<>();
                    SimpleDateFormat sdf = null;
                    List<Date> compList = new ArrayList<>();
                    List<CommunicationListItem> compItem = new ArrayList<>();

                    // Items without a parseable status update time are left out of the list shown.
                    for (int i = 0; i < tempFavList.size(); i++) {
                        try {
                            CommunicationListItem item = tempFavList.get(i);
                            sdf = new SimpleDateFormat(dateFormat);
                            Date date = sdf.parse(item.getStatusUpdateTime());
                            dateList.add(date);
                            compList.add(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Uses the current sortOrder, so data arriving after a choice in the filter
                    // dialog keeps that order.
                    if (sortOrder == 1 || sortOrder != 2) //recently added
                        Collections.sort(compList, Collections.reverseOrder());
                    else
                        Collections.sort(compList);

                    for (int i = 0; i < compList.size(); i++) {
                        for (int j = 0; j < tempFavList.size(); j++) {
                            try {
                                CommunicationListItem item = tempFavList.get(j);
                                sdf = new SimpleDateFormat(dateFormat);
                                Date date = sdf.parse(item.getStatusUpdateTime());
                                if ((compList.get(i)).equals(date) && !compItem.contains(tempFavList.get(j))) {
                                    compItem.add(tempFavList.get(j));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    binding.favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(FavouritesListingActivity.this));
                    adapter = new FavouritesAdapter(compItem, FavouritesListingActivity.this, binding.toolbar, binding.errorMessages);
                    binding.favoritesRecyclerView.setAdapter(adapter);
                    // Stores the newly sorted favourites so the filter dialog re-sorts this list.
                    displayedItems = compItem;
                }
            });

            // Same handling as the announcement observer, applied to news items.
            viewModel.newsItems.observe(this, data -> {
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < allItems.size(); j++) {
                            if (allItems.get(j).getId().equalsIgnoreCase(data.get(i).getId())) {
                                allItems.remove(j);
                            }
                        }
                    }
                    allItems.addAll(data);
                    favouriteItems.clear();
                    for (int i = 0; i < allItems.size(); i++) {
                        CommunicationListItem listItem = allItems.get(i);
                        if ((listItem.getFavourite_or_not()) == 1)
                            favouriteItems.add(listItem);
                    }
                    List<CommunicationListItem> tempFavList = new ArrayList<>();
                    for (CommunicationListItem item : favouriteItems) {
                        boolean ifExists = false;
                        for (CommunicationListItem listItem : tempFavList) {
                            if (listItem.getId().equals(item.getId()))
                                ifExists = true;
                        }
                        if (!ifExists) {
                            tempFavList.add(item);
                        }
                    }
                    if (tempFavList.size() == 0) {
                        binding.errorMessages.setVisibility(View.VISIBLE);
                    } else {
                        binding.errorMessages.setVisibility(View.GONE);
                    }

                    List<Date> dateList = new ArrayList<>();
                    SimpleDateFormat sdf = null;
                    List<Date> compList = new ArrayList<>();
                    List<CommunicationListItem> compItem = new ArrayList<>();

                    for (int i = 0; i < tempFavList.size(); i++) {
                        try {
                            CommunicationListItem item = tempFavList.get(i);
                            sdf = new SimpleDateFormat(dateFormat);
                            Date date = sdf.parse(item.getStatusUpdateTime());
                            dateList.add(date);
                            compList.add(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (sortOrder == 1 || sortOrder != 2) //recently added
                        Collections.sort(compList, Collections.reverseOrder());
                    else
                        Collections.sort(compList);

                    for (int i = 0; i < compList.size(); i++) {
                        for (int j = 0; j < tempFavList.size(); j++) {
                            try {
                                CommunicationListItem item = tempFavList.get(j);
                                sdf = new SimpleDateFormat(dateFormat);
                                Date date = sdf.parse(item.getStatusUpdateTime());
                                if ((compList.get(i)).equals(date) && !compItem.contains(tempFavList.get(j))) {
                                    compItem.add(tempFavList.get(j));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    binding.favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(FavouritesListingActivity.this));
                    adapter = new FavouritesAdapter(compItem, FavouritesListingActivity.this, binding.toolbar, binding.errorMessages);
                    binding.favoritesRecyclerView.setAdapter(adapter);
                    displayedItems = compItem;
                }
            });
            // Same handling as the announcement observer, applied to celebration items.
            viewModel.celebrationItems.observe(this, data -> {
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < allItems.size(); j++) {
                            if (allItems.get(j).getId().equalsIgnoreCase(data.get(i).getId())) {
                                allItems.remove(j);
                            }
                        }
                    }
                    allItems.addAll(data);
                    favouriteItems.clear();
                    for (int i = 0; i < allItems.size(); i++) {
                        CommunicationListItem listItem = allItems.get(i);
                        if ((listItem.getFavourite_or_not()) == 1)
                            favouriteItems.add(listItem);
                    }

                    List<CommunicationListItem> tempFavList = new ArrayList<>();
                    for (CommunicationListItem item : favouriteItems) {
                        boolean ifExists = false;
                        for (CommunicationListItem listItem : tempFavList) {
                            if (listItem.getId().equals(item.getId()))
                                ifExists = true;
                        }
                        if (!ifExists) {
                            tempFavList.add(item);
                        }
                    }
                    if (tempFavList.size() == 0) {
                        binding.errorMessages.setVisibility(View.VISIBLE);
                    } else {
                        binding.errorMessages.setVisibility(View.GONE);
                    }

                    List<Date> dateList = new ArrayList<>();
                    SimpleDateFormat sdf = null;
                    List<Date> compList = new ArrayList<>();
                    List<CommunicationListItem> compItem = new ArrayList<>();

                    for (int i = 0; i < tempFavList.size(); i++) {
                        try {
                            CommunicationListItem item = tempFavList.get(i);
                            sdf = new SimpleDateFormat(dateFormat);
                            Date date = sdf.parse(item.getStatusUpdateTime());
                            dateList.add(date);
                            compList.add(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (sortOrder == 1 || sortOrder != 2) //recently added
                        Collections.sort(compList, Collections.reverseOrder());
                    else
                        Collections.sort(compList);

                    for (int i = 0; i < compList.size(); i++) {
                        for (int j = 0; j < tempFavList.size(); j++) {
                            try {
                                CommunicationListItem item = tempFavList.get(j);
                                sdf = new SimpleDateFormat(dateFormat);
                                Date date = sdf.parse(item.getStatusUpdateTime());
                                if ((compList.get(i)).equals(date) && !compItem.contains(tempFavList.get(j))) {
                                    compItem.add(tempFavList.get(j));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    binding.favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(FavouritesListingActivity.this));
                    adapter = new FavouritesAdapter(compItem, FavouritesListingActivity.this, binding.toolbar, binding.errorMessages);
                    binding.favoritesRecyclerView.setAdapter(adapter);
                    displayedItems = compItem;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate and stops broadcasts reaching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Inflates the search and filter actions and styles the SearchView's text, hint, close icon
     * and underline for a dark toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuinflater = getMenuInflater();
        menuinflater.inflate(R.menu.favourite_menu, menu);
        final MenuItem menuitem = menu.findItem(R.id.action_search);
        final SearchView searchview = (SearchView) menuitem.getActionView();
        // These ids point to child views inside the SearchView; findViewById returns null if a
        // child is not present, and the calls on the next lines would then throw.
        final EditText searchTextEt = searchview.findViewById(R.id.search_src_text);
        searchTextEt.setHint(R.string.search_favorites);
        searchTextEt.setHintTextColor(ContextCompat.getColor(this, R.color.white_38));
        searchTextEt.setTextColor(Color.WHITE);
        ImageView closeButtonIv = searchview.findViewById(R.id.search_close_btn);
        closeButtonIv.setImageResource(R.drawable.ic_close_white);
        // If the plate view or its background is missing, the exception is caught and printed and
        // the menu is still created.
        try {
            View v = searchview.findViewById(R.id.search_plate);
            v.getBackground()
                    .setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows a Done key on the soft keyboard in place of a search key.
        searchview.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String string) {
                // the adapter exists only once favourites have been loaded
                if (adapter != null) {
                    // Filtering runs on each keystroke, so no submit step is needed.
                    adapter.getFilter().filter(string);
                }
                // Returning false leaves the SearchView to do its default handling after the
                // filter call.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String string) {
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumes the filter action; other items, such as home, go to the superclass.
        if (id == R.id.filter) {
            showFilterDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
