/*
 * Hosts the app's five sections behind an action-bar drop-down list. Every section fragment is
 * added and hidden once at creation. Each drop-down pick refreshes the chosen fragment's data and
 * filter label, then shows it and hides the previous one. Filter results under request 12 refilter
 * the catalog and news sections, and a catalog frame pick opens the detail screen for that frame.
 */
package com.ixrinia.multiopticas.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.fragments.CatalogFragment_;
import com.ixrinia.multiopticas.fragments.CatalogSelectionListener;
import com.ixrinia.multiopticas.fragments.FavoritesFragment_;
import com.ixrinia.multiopticas.fragments.MirrorFragment_;
import com.ixrinia.multiopticas.fragments.NewsFragment_;
import com.ixrinia.multiopticas.fragments.StoreFragment_;
import com.ixrinia.multiopticas.fragments.UpdateableFragment;
import com.ixrinia.multiopticas.logics.FilterPreferences_;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseSherlockFragmentActivity implements ActionBar.OnNavigationListener{

	/*
	 * PROPERTIES
	 */
	private String[] labels;
	/**
	 * Instance-state keys for the models array and the selected drop-down position.
	 */
	private final static String KEY_MODELS = "models";
	private final static String KEY_POSITION = "position";

	CatalogFragment_ catalogFragment = new CatalogFragment_();
	NewsFragment_ newsFragment = new NewsFragment_();
	FavoritesFragment_ favoritesFragment = new FavoritesFragment_();
	MirrorFragment_ mirrorFragment = new MirrorFragment_();
	StoreFragment_ storeFragment = new StoreFragment_();
	/**
	 * Array position is the navigation position, so this order must match the labels in
	 * R.array.sections, with position 0 being the catalog.
	 */
	UpdateableFragment[] fragments = new UpdateableFragment[]{catalogFragment,newsFragment,mirrorFragment,storeFragment,favoritesFragment};

	/**
	 * Section currently visible; null until the first showFragment call.
	 */
	Fragment actualSectionFragment;

	/**
	 * Written to and restored from the instance state under KEY_MODELS; after a restore it is
	 * whatever array was saved.
	 */
	private CharSequence[] models = new CharSequence[50];
	public ActionBar actionBar;
	private int lastPosition = -1;

	/**
	 * Intent extra whose presence alone makes onCreate open the filter screen at once; its value
	 * is never read.
	 */
	public static final String kComeFromSplash = "kComeFromSplash";
	
	@Pref
	FilterPreferences_ filterPreferences;
	
	/*
	 * ACTIVITY LIFE CYCLE
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Labels must be loaded before configureActionBar, which builds the drop-down adapter from
		// them.
		this.labels = this.getResources().getStringArray(R.array.sections);
		if(savedInstanceState != null)
		{
			models = savedInstanceState.getCharSequenceArray(KEY_MODELS);
		}

		// Fragments must be added before onNavigationItemSelected(0, 0) shows the first one,
		// because showFragment only changes the visibility of fragments already added.
		setupFragments();
		
		configureActionBar(savedInstanceState);
		
		onNavigationItemSelected(0, 0);
		
		// Coming from the splash screen opens the filter under request 12, so its result goes
		// through the same handling as the menu's filter button.
		if(getIntent().hasExtra(kComeFromSplash)){
			Intent intent = new Intent(getApplicationContext(), FilterActivity_.class);
			startActivityForResult(intent, 12);
		}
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

	@Override
	public void onSaveInstanceState(Bundle state) {
		state.putCharSequenceArray(KEY_MODELS, models);
		// Saves the drop-down position that configureActionBar restores.
		state.putInt(KEY_POSITION, getSupportActionBar().getSelectedNavigationIndex());
	}


	/*
	 * COMPONENTS CONFIGURATION
	 */
	public void setupFragments(){
		// Each fragment is added to mainRelativeLayout and hidden in its own committed
		// transaction, so switching sections later keeps their views and state instead of
		// recreating them.
		for(UpdateableFragment f: fragments){
			Fragment fragment = (Fragment)f;
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.mainRelativeLayout, fragment);
			ft.hide(fragment);
			ft.commit();
		}
		catalogFragment.setSelectionListener(new CatalogSelectionListener() {
			
			@Override
			public void frameSelected(FrameDTO frame) {
				Intent detailIntent = new Intent(MainActivity.this, DetailActivity_.class);
				detailIntent.putExtra("frame_id", frame.getFrameId());
				startActivity(detailIntent);
			}
		});
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId){
		// Every drop-down position needs a fragment at the same index in fragments, otherwise this
		// lookup throws.
		fragments[itemPosition].updateData();
		fragments[itemPosition].setFilterLabel(MOApplication.getInstance().getFilterLabel());
		showFragment((Fragment)fragments[itemPosition]);		
		return true;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 12, RESULT_OK relabels and refilters only the catalog and news fragments.
		// For request 100, it reloads the mirror fragment.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 12:
				catalogFragment.setFilterLabel(MOApplication.getInstance().getFilterLabel());
				catalogFragment.filterFrames();
				newsFragment.setFilterLabel(MOApplication.getInstance().getFilterLabel());
				newsFragment.filterFrames();
				
				break;
			case 100:
				this.mirrorFragment.updateData();
				break;
			default:
				break;
			}
		}
		// A filter screen closed by back or home removes only the catalog's filter.
		if(resultCode == RESULT_CANCELED && requestCode == 12){
			catalogFragment.removeFilter();
		}
	}

	private void configureActionBar(Bundle savedInstanceState){
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.comun_actionbar_img_background));
		final ArrayAdapter<String> nav;
		// On Ice Cream Sandwich and later the adapter uses the bar's themed context, so the
		// drop-down matches the action bar theme.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			nav = new ArrayAdapter<String>(bar.getThemedContext(), android.R.layout.simple_spinner_item, labels);
		} else {
			nav = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
		}
		nav.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		bar.setDisplayShowTitleEnabled(false);
		bar.setHomeButtonEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setListNavigationCallbacks(nav, this);

		// Restores the position saved under KEY_POSITION in onSaveInstanceState.
		if (savedInstanceState != null) {
			bar.setSelectedNavigationItem(savedInstanceState.getInt(KEY_POSITION));
		}
	}

	/*
	 * BUSINESS LOGIC
	 */
	private void showFragment(Fragment fragment){
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			
		// Hide and show share one transaction, so picking the section already shown hides it and
		// shows it again, leaving it visible.
		if(actualSectionFragment != null){
			fragmentTransaction.hide(actualSectionFragment);
		}
		
		// A null fragment commits nothing, so the previous section stays visible.
		if(fragment != null){
			actualSectionFragment = fragment;				
			fragmentTransaction.show(actualSectionFragment);
			fragmentTransaction.commit();
		}
	}
}
