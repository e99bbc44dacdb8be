/*
 * Shows a distancing status screen: a colored status card driven by a count from the view model,
 * an expandable list of information sections, and a Bluetooth banner. onCreate builds the binding,
 * shows a loading dialog, creates the view model, starts observing the count, then fills the list
 * from the view model's sections and sets the banner text and visibility. The count observer is
 * what dismisses the loading dialog, so the dialog stays up until the view model publishes a
 * value.
 */
package com.tortavex.connect.utils.physical_distancing_probability;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.HomeBaseBinding;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.viewmodel2.SocialDistancingViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SocialDistancingActivity extends BaseActivity {
    /**
     * Set by initBinding, which every other method relies on, so initBinding must run first.
     */
    HomeBaseBinding binding;
    ExpandableListAdapter listAdapter;
    /**
     * A LinkedHashMap keeps the section order from the view model, and the adapter assigns icons
     * by that position.
     */
    LinkedHashMap<String, List<String>> listDataChild;
    List<String> listDataGroup;
    private ProgressDialogHelper loadingDialog;
    private SocialDistancingViewModel viewModel;

    /**
     * The action bar's own title is hidden, and the title goes into the layout's custom text view
     * instead.
     */
    private void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        this.binding.toolbarTitle.setText(getString(R.string.physical_distance_popup_header));
    }

    private void initBinding() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_physical_distancing);
        // Lets LiveData bound in the layout update the views while this activity is active.
        this.binding.setLifecycleOwner(this);
        setupToolbar();
    }

    private void observeZone() {
        // The loading dialog shown in onCreate is dismissed on the first value. Values below 3,
        // including -1, show green; 3 to 9 show orange; above 9 show red.
        this.viewModel.attempts.observe(this, num -> {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            if (num.intValue() == -1 || num.intValue() < 3) {
                // Each branch sets the same three views, so the card always reflects the latest
                // value and never mixes zones.
                this.binding.userStatusLogo.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_men_women_distance));
                this.binding.userStatusText.setText(HtmlCompat.fromHtml(getString(R.string.social_distancing_greenzone_text), HtmlCompat.FROM_HTML_MODE_LEGACY));
                this.binding.userStatusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.social_distancing_status_green_zone));
            } else if (num.intValue() >= 3 && num.intValue() <= 9) {
                this.binding.userStatusLogo.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_cough));
                this.binding.userStatusText.setText(HtmlCompat.fromHtml(getString(R.string.social_distancing_orangezone_text), HtmlCompat.FROM_HTML_MODE_LEGACY));
                this.binding.userStatusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.social_distancing_status_orange_zone));
            } else if (num.intValue() > 9) {
                this.binding.userStatusLogo.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_hospital));
                this.binding.userStatusText.setText(HtmlCompat.fromHtml(getString(R.string.social_distancing_redzone_text), HtmlCompat.FROM_HTML_MODE_LEGACY));
                this.binding.userStatusLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.social_distancing_status_red_zone));
            }
        });
    }

    private void initViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes; it is also
        // handed to the layout through setViewModel.
        this.viewModel = new ViewModelProvider(this).get(SocialDistancingViewModel.class);
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        // The dialog exists before the observer is registered, so the first value can dismiss it.
        // A value the view model already holds is delivered once the activity starts.
        this.loadingDialog = new ProgressDialogHelper(this);
        this.loadingDialog.showWithMessage(false, "Loading...");
        initViewModel();
        observeZone();
        // sections must already hold a value here. getValue reads it once, so later changes to it
        // never reach the list.
        this.listDataChild = this.viewModel.sections.getValue();
        this.listDataGroup = new ArrayList<>(this.listDataChild.keySet());
        this.listAdapter = new DistancingListAdapter(this, this.listDataGroup, this.listDataChild);
        // The banner text depends on which flavor string resource equals "myTortavexProd". If none
        // match, the text stays as the layout sets it.
        if ("myTortavexProd".equals(getApplication().getApplicationContext().getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(getApplication().getApplicationContext().getString(R.string.my_tortavex_prod))) {
            this.binding.bluetoothAlert.setText(HtmlCompat.fromHtml(getString(R.string.social_distancing_bluetooth_intimation_banner), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else if ("myTortavexProd".equals(getApplication().getApplicationContext().getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getApplication().getApplicationContext().getString(R.string.my_rnaipl_prod))) {
            this.binding.bluetoothAlert.setText(HtmlCompat.fromHtml(getString(R.string.social_distancing_bluetooth_intimation_banner_rnaipl), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        // Removing the default indicators leaves the group row's own arrow image as the only
        // expand marker.
        this.binding.expandableListView.setGroupIndicator(null);
        this.binding.expandableListView.setChildIndicator(null);
        this.binding.expandableListView.setAdapter(this.listAdapter);
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // On a device with no Bluetooth adapter, the banner keeps the visibility the layout gives
        // it.
        if (defaultAdapter != null) {
            if (!defaultAdapter.isEnabled()) {
                // The banner shows only while Bluetooth is off, and is checked once per onCreate.
                this.binding.bluetoothAlertLayout.setVisibility(View.VISIBLE);
            } else {
                this.binding.bluetoothAlertLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow acts like back; the item is still passed on to the superclass
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
