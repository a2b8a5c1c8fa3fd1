/*
 * Shows the catalog fragment in the window's content area and turns a frame pick into a camera
 * request for that frame's default variant. The options menu opens the filter screen under request
 * 12, and the results refilter the catalog or drop its filter. A RESULT_OK from the camera is
 * passed on to this activity's caller before it closes.
 */
package com.ixrinia.multiopticas.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.fragments.CatalogFragment_;
import com.ixrinia.multiopticas.fragments.CatalogSelectionListener;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

@EActivity(R.layout.activity_mirror_frame_selection)
public class FrameListActivity extends BaseSherlockFragmentActivity {

	/**
	 * Created with the activity, so the listener set in initListener and the onActivityResult
	 * calls reach the same instance that is placed on screen.
	 */
	CatalogFragment_ catalogFragment = new CatalogFragment_();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configureActionBar();
	}

	@AfterViews
	public void initListener(){

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(android.R.id.content, catalogFragment);
		ft.commit();

		catalogFragment.setSelectionListener(new CatalogSelectionListener() {
			
			@Override
			public void frameSelected(FrameDTO frame) {
				Intent photoIntent = new Intent(FrameListActivity.this, CameraActivity_.class);
				// The camera screen receives the default variant's id under "variant_id", with
				// request code 100.
				photoIntent.putExtra("variant_id", frame.getDefaultVariant().getVariantId());
				startActivityForResult(photoIntent, 100);
			}
		});
	}

	private void configureActionBar(){
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.comun_actionbar_img_background));
		bar.setHomeButtonEnabled(true);
		bar.setDisplayShowTitleEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.filterButton:
			Intent intent = new Intent(getApplicationContext(), FilterActivity_.class);
			startActivityForResult(intent, 12);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 12:
				// On RESULT_OK from the filter screen, which cancelling it also sends, the frames
				// are refiltered, the fragment's data is refreshed and the filter label is updated
				// from the application.
				catalogFragment.filterFrames();
				catalogFragment.updateData();
				catalogFragment.setFilterLabel(MOApplication.getInstance().getFilterLabel());
				break;
			
			case 100:
				System.out.println("Photo Request");
				// The camera's RESULT_OK is forwarded as this activity's own result before it
				// closes; other camera results keep it open.
				this.setResult(resultCode);
				finish();
				
				break;
			default:
				break;
			}
		}
		// A filter screen closed by back or home returns RESULT_CANCELED, which drops the
		// catalog's filter.
		if(resultCode == RESULT_CANCELED && requestCode == 12){
			catalogFragment.removeFilter();
		}
	}

	@OptionsItem(android.R.id.home)
	void back(){
		finish();
	}
}
