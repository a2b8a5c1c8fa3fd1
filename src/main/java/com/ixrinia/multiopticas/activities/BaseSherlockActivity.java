/*
 * Base activity whose setup runs through the MCMCoreAdapter singleton: onCreate and onResume both
 * call initMalcom, and onPause calls moduleStatsEndBeacon. Because onResume also follows onCreate,
 * a fresh launch runs that setup twice.
 */
package com.ixrinia.multiopticas.activities;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.malcom.library.android.module.core.MCMCoreAdapter;

public class BaseSherlockActivity extends SherlockActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMalcom();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initMalcom();
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		MCMCoreAdapter.getInstance().moduleStatsEndBeacon();
		 
	}

	
	/**
	 * Calls initMalcom, moduleConfigurationActivate and then moduleStatsStartBeacon on the
	 * singleton, in that order.
	 */
	private void initMalcom(){
		MCMCoreAdapter.getInstance().initMalcom(  
				 this, 
			       "YOUR_MALCOM_APP_ID", 
			       "YOUR_MALCOM_SECRET_KEY");

		 MCMCoreAdapter.getInstance().moduleConfigurationActivate(this);
		 
		MCMCoreAdapter.getInstance().moduleStatsStartBeacon(this, true);
	}
}
