/*
 * Builds an about screen that logs an "about" screen view, then fills one bound layout with a
 * brand-specific logo, toolbar title and local HTML page. onCreate assigns binding before
 * setupToolbar and loadAboutPage, because both read it. Each brand check is an if/else-if with no
 * final else, so when no string matches, no page is loaded and the layout's own logo and title
 * stay.
 */
package com.tortavex.connect.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.ActivityAboutBinding;
import com.tortavex.connect.utils.AnalyticsHelper;

import java.util.Objects;

public class AboutTORTAVEXActivity extends BaseActivity {

	private ActivityAboutBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsHelper.getInstance()
				.trackScreen(this, "about");

		// Creating the binding here must come before every other step that reaches into binding.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_about);

		setupToolbar();
		// The brand is chosen by which resource string equals "myTortavexProd". If none matches, the
		// layout defaults stay. The same checks are repeated in loadAboutPage and setupToolbar and
		// must stay in step.
		if("myTortavexProd".equals(getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(getString(R.string.my_tortavex_prod))){
			binding.appLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rn_logo));
			binding.contentsImage.setVisibility(View.VISIBLE);
		}else if("myTortavexProd".equals(getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getString(R.string.my_rnaipl_prod))){
			binding.appLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rnaipl_alliance_logo));
			binding.contentsImage.setVisibility(View.GONE);
		}
		loadAboutPage();
	}

	private void loadAboutPage(){
		if("myTortavexProd".equals(getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(getString(R.string.my_tortavex_prod))){
			binding.aboutWebView.loadUrl("file:///android_asset/about_tortavex.html");
		}else if("myTortavexProd".equals(getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getString(R.string.my_rnaipl_prod))){
			binding.aboutWebView.loadUrl("file:///android_asset/about_rnaipl.html");
		}

		// The listener returns true, which consumes the long press, and long clicks are turned off
		// as well. Together with the haptic setting, pressing and holding the page does nothing.
		binding.aboutWebView.setOnLongClickListener(view -> true);
		binding.aboutWebView.setLongClickable(false);
		binding.aboutWebView.setHapticFeedbackEnabled(false);
	}

	@SuppressLint("ResourceAsColor")
	private void setupToolbar(){
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		// requireNonNull throws at once if the theme gives no support action bar, rather than
		// failing later in a call.
		Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
		Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
		if("myTortavexProd".equals(getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(getString(R.string.my_tortavex_prod))){
			binding.toolbar.setTitle(R.string.about_tortavex);
		}else if("myTortavexProd".equals(getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getString(R.string.my_rnaipl_prod))){
			binding.toolbar.setTitle(R.string.about_rnaipl);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// The home arrow goes back, but the item is still passed to super, and its result is
    	// returned.
    	if(item.getItemId() == android.R.id.home)
    		onBackPressed();
    	return super.onOptionsItemSelected(item);
	}

}
