/*
 * Lists the items of one category, chosen by an id passed in the arguments, and opens a detail
 * screen when an item is tapped. `onCreateView` builds the adapter and binds a fragment-scoped
 * `CategoryViewModel`, then maps the id to a category name and asks the view model to load it.
 * Only after that does it observe `communications`. Each non-empty result is pushed into the
 * adapter, and null or empty results only change the view model's loading flags. Tapping an item
 * starts `CategoryDetailActivity` with the item's name and type, but only while the host
 * `DashboardActivity` allows it.
 */
package com.tortavex.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.R;
import com.tortavex.connect.s3.PairCallback;
import com.tortavex.connect.binding.FragmentListBinding;
import com.tortavex.connect.ui.adapter.DashboardTabAdapter;
import com.tortavex.connect.view.activity.CategoryDetailActivity;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.viewmodel2.CategoryViewModel;

import java.util.Objects;

public class NewsFragment extends Fragment {

    private CategoryViewModel viewModel;
    private DashboardTabAdapter adapter;
    private FragmentListBinding binding;

    /**
     * The id goes into the arguments bundle under "selected_id" so it survives re-creation of the
     * fragment, and `onCreateView` reads it back with the same key.
     */
    public static NewsFragment newInstance(String id) {
        final Bundle arguments = new Bundle();
        arguments.putString("selected_id", id);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupViewModel() {
        // Scoped to this fragment, so each `NewsFragment` gets its own `CategoryViewModel`, kept
        // across configuration changes but not shared with sibling tabs.
        viewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        // Needed for the binding to observe the view model's LiveData fields such as `isEmpty` and
        // `isLoading`.
        binding.setLifecycleOwner(this);
        binding.bindPresenter(viewModel);

    }

    private void setupRecyclerView() {
        adapter = new DashboardTabAdapter(getContext(), new PairCallback() {
            @Override
            public void onResult(String name, String type) {
                // The host must be a `DashboardActivity`, since the cast is unconditional. Taps
                // are dropped while its `arcMenuDisabled` flag is set or when the item has no
                // name.
                if (((DashboardActivity) getActivity()).arcMenuDisabled || name == null) return;
                Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
                intent.putExtra("selected_id",name);
                intent.putExtra("category_type",type);
                startActivity(intent);
                // Called right after `startActivity` so the detail screen slides in from the right
                // while this one slides out to the left.
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(),
                DividerItemDecoration.VERTICAL
        ));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView.setAdapter(adapter);
    }

    private void observeViewModel() {
        // Observing with the view's lifecycle removes the observer when the view is destroyed, so
        // a recreated view does not stack a second observer. A null or empty list leaves the
        // adapter untouched, so any items already shown stay on screen.
        viewModel.communications.observe(getViewLifecycleOwner(),  item -> {
            if (item == null || item.size() <= 0) {
                viewModel.isEmpty.setValue(false);
                viewModel.isLoading.setValue(true);
            } else {
                viewModel.isEmpty.setValue(true);
                viewModel.isLoading.setValue(false);

                adapter.setItems(item);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false);
        } catch (InflateException exception) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

            crashlytics.log(exception.getLocalizedMessage());
            crashlytics.recordException(exception);
        }
        // The order matters: the adapter must exist before the observer can fill it, and the view
        // model must be bound before `loadCategory` is called.
        setupRecyclerView();
        setupViewModel();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String selectedId = bundle.getString("selected_id");
            // A missing or empty id loads nothing, and the observer is still registered.
            if (selectedId != null && !TextUtils.isEmpty(selectedId)) {
                String id = bundle.getString("selected_id");
                // The 2020 celebration entry is loaded under its older category name
                if (id.equalsIgnoreCase(getString(R.string.drawer_menu_celebration_2020))) {
                    id = getString(R.string.drawer_menu_celebration_2020_old);
                }

                // Unlike the case-insensitive celebration check, this match is exact; the
                // announcements menu title becomes the fixed category "Announcement", and any
                // other id is loaded as the category name unchanged.
                if (id.equals(getString(R.string.drawer_menu_announcements))) {
                    viewModel.loadCategory("Announcement");
                } else
                    viewModel.loadCategory(id);
            }
        }

        observeViewModel();

        return binding.getRoot();
    }
}
