/*
 * Shows a promotion's text, passed as the "text" extra, in one text view under the shared styled
 * action bar. The action bar home button and the hardware back key both simply finish the
 * activity.
 */
package com.ixrinia.multiopticas.activities;

import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;

@EActivity(R.layout.activity_promo_details)
public class PromoDetailActivity extends BaseSherlockActivity {

	@Extra
	String text;
	
	@ViewById
	TextView detailTextView;
	
	@AfterViews
	public void showInfo(){
		setupActionBar();
		detailTextView.setText(text);
	}

	private void setupActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.comun_actionbar_img_background));
		bar.setHomeButtonEnabled(true);
		bar.setDisplayShowTitleEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
	}
	
	@OptionsItem(android.R.id.home)
	void back(){
		finish();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
