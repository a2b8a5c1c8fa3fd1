/*
 * Gives BaseGoogleMapsLogic a single shared instance, created when the class loads.
 */
package com.ixrinia.multiopticas.logic;

import com.ixrinia.multiopticas.logic.base.BaseGoogleMapsLogic;

/**
 * The one instance of the Google web-service logic that the tasks call.
 */
public class GoogleMapsLogic extends BaseGoogleMapsLogic {

	private static GoogleMapsLogic instance = new GoogleMapsLogic();

	public static GoogleMapsLogic getInstance() {
		return instance;
	}
}
