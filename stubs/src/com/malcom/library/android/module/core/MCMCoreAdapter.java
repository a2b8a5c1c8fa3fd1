// Plain stand-in for the Malcom remote configuration and statistics service, which is not rebuilt:
// it keeps no statistics and has no remote configuration, so every property is null.
package com.malcom.library.android.module.core;

import android.app.Activity;
import android.content.Context;

public class MCMCoreAdapter {

	private static final MCMCoreAdapter instance = new MCMCoreAdapter();

	public static MCMCoreAdapter getInstance() {
		return instance;
	}

	public void initMalcom(Context context, String applicationId, String secretKey) {
	}

	public void moduleConfigurationActivate(Activity activity) {
	}

	public void moduleStatsStartBeacon(Context context, boolean useLocation) {
	}

	public void moduleStatsEndBeacon() {
	}

	public String moduleConfigurationGetProperty(String key) {
		return null;
	}
}
