// Stand-in for the Google Maps Android SDK: the visible region is a square around the camera
// target whose side halves with every zoom level (360 degrees at zoom 0).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

	static final float MAX_ZOOM = 21;

	private final CameraPosition camera;

	Projection(CameraPosition camera) {
		this.camera = camera;
	}

	static double halfSpan(float zoom) {
		return 180 / Math.pow(2, zoom);
	}

	public VisibleRegion getVisibleRegion() {
		double half = halfSpan(camera.zoom);
		LatLng t = camera.target;
		return new VisibleRegion(new LatLngBounds(new LatLng(t.latitude - half, t.longitude - half),
				new LatLng(t.latitude + half, t.longitude + half)));
	}
}
