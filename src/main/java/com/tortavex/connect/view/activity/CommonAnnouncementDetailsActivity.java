/*
 * Shows an announcement details screen under a collapsing app bar and switches the title and
 * description by how far the bar is scrolled. setupToolbar installs the bound toolbar with a back
 * arrow and an offset listener. The listener shows "Announcement" and hides the description when
 * the bar is fully collapsed, and swaps them back on the first offset after that. Home presses go
 * back, then still pass to super.
 */
package com.tortavex.connect.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.CollapsingToolbarBinding;

import java.util.Objects;

public class CommonAnnouncementDetailsActivity extends BaseActivity {

	private CollapsingToolbarBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_common_anouncement_details_layout);
		binding.setLifecycleOwner(this);

		setupToolbar();
	}

	private void setupToolbar(){
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
		Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_back);



		binding.toolbar.setTitle(R.string.drawer_menu_announcements);

		binding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.TextAppearance_MyApp_Title_Collapsed);
		binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_MyApp_Title_Expanded);
		// A single space sets a blank title, not an empty one, so nothing shows while the bar is
		// expanded.
		binding.collapsingToolbar.setTitle(" ");

		// show the title only while the app bar is fully collapsed
		binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			// collapsed makes the restore branch run only once on leaving the collapsed state, not
			// on every offset change.
			boolean collapsed = false;
			int i = -1;
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int i1) {
				// The scroll range is read once, on the first callback, and reused after that.
				if(i ==-1)
					i = appBarLayout.getTotalScrollRange();
				// The offset is 0 when expanded and minus the range when fully collapsed. With a
				// range of 300, an offset of -300 gives 0 here.
				if(i+i1 == 0){
					binding.description.setVisibility(View.INVISIBLE);
					binding.collapsingToolbar.setTitle("Announcement");
					collapsed = true;
				}else if(collapsed){
					binding.collapsingToolbar.setTitle(" ");
					binding.description.setVisibility(View.VISIBLE);
					collapsed = false;
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home)
			onBackPressed();
		return super.onOptionsItemSelected(item);
	}

}
