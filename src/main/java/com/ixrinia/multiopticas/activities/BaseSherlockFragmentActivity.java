/*
 * Same lifecycle wiring as the plain base activity, for fragment-hosting screens: onCreate and
 * onResume run initMalcom, and onPause calls moduleStatsEndBeacon. A fresh launch runs the setup
 * twice, since onResume follows onCreate.
 */
package com.ixrinia.multiopticas.activities;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.malcom.library.android.module.core.MCMCoreAdapter;

public class BaseSherlockFragmentActivity extends SherlockFragmentActivity {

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
	 * Registers with the singleton first, then activates configuration and starts the stats
	 * beacon.
	 */
	private void initMalcom() {
		MCMCoreAdapter.getInstance().initMalcom(this,
				"YOUR_MALCOM_APP_ID",
				"YOUR_MALCOM_SECRET_KEY");

		MCMCoreAdapter.getInstance().moduleConfigurationActivate(this);

		MCMCoreAdapter.getInstance().moduleStatsStartBeacon(this, true);
	}
}
