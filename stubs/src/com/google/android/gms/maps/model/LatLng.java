// Stand-in for the Google Maps Android SDK (com.google.android.gms.maps), which no registry serves
// in a form that runs here: it keeps the map's state and draws nothing.
package com.google.android.gms.maps.model;

public final class LatLng {

	public final double latitude;
	public final double longitude;

	/**
	 * Unlike the SDK, this stub neither clamps latitude nor wraps longitude.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
