/*
 * Shows the terms and conditions from a bundled HTML asset in a WebView under a toolbar with a
 * back arrow, with long press turned off. The asset is chosen by which build's string resource
 * equals "myTortavexProd".
 */
package com.tortavex.connect.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.tortavex.connect.R;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.binding.WebViewBinding;
import com.tortavex.connect.utils.AnalyticsHelper;

import java.util.Objects;

public class TermsAndConditionsActivity extends BaseActivity {

    WebViewBinding binding;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_and_condtions);
    }

    private void loadTermsPage() {
        // The page depends on which build's string resource holds "myTortavexProd". If neither
        // matches, nothing is loaded but long press is still disabled.
        if(getString(R.string.my_tortavex_preprod).equals("myTortavexProd") || getString(R.string.my_tortavex_prod).equals("myTortavexProd")) {
            binding.webView.loadUrl("file:///android_asset/terms_contions.html");
        }else if (getString(R.string.my_rnaipl_preprod).equals("myTortavexProd") || getString(R.string.my_rnaipl_prod).equals("myTortavexProd")) {
            binding.webView.loadUrl("file:///android_asset/terms_conditions_rnaipl.html");
        }
        //Handle on Long Touch
        binding.webView.setOnLongClickListener(view -> true);
        binding.webView.setLongClickable(false);
        binding.webView.setHapticFeedbackEnabled(false);
    }

    @SuppressLint("ResourceAsColor")
    private void setupToolbar () {
        setSupportActionBar(binding.webViewToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        // The title goes on the toolbar itself, since the action bar title is hidden above.
        binding.webViewToolbar.setTitle(R.string.title_activity_terms_and_condtions);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsHelper.getInstance().trackScreen(this,"toc");

        //binding setup
        initBinding();

        //toolbar related setup
        setupToolbar ();

        //Rendering the terms page in webview
        loadTermsPage();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
           // The home arrow acts as back and closes this screen.
           this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
