/*
 * Detail screen whose only behaviour is to fill its text view with a fixed literal once the
 * annotation framework has bound the views.
 */
package com.ixrinia.multiopticas.activities;

import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;

@EActivity(R.layout.activity_latest_detail)
public class LatestDetailActivity extends BaseSherlockFragmentActivity{

	
	
	/*
	 * PROPERTIES
	 */
	@ViewById(R.id.detailTextView)
	TextView latestTextView;
	
	/*
	 * AFTER VIEWS
	 */
	@AfterViews
	public void configureView(){
		latestTextView.setText("DTO Text");
	}
}
