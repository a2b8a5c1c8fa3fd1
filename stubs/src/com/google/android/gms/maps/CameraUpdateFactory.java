// Stand-in for the Google Maps Android SDK: target, zoom and fit-to-bounds camera updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	public static CameraUpdate newLatLng(final LatLng target) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				return new CameraPosition(target, current.zoom);
			}
		};
	}

	public static CameraUpdate zoomTo(final float zoom) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				return new CameraPosition(current.target, zoom);
			}
		};
	}

	/**
	 * Centres on the bounds with the largest zoom whose visible region still holds them; the
	 * padding in pixels is not modelled.
	 */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
		// This applies even before the map has a size, whereas moving the SDK's camera with it
		// throws if the map has not yet been laid out.
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
						bounds.northeast.longitude - bounds.southwest.longitude);
				float zoom = Projection.MAX_ZOOM;
				while (zoom > 0 && Projection.halfSpan(zoom) * 2 < span) {
					zoom--;
				}
				return new CameraPosition(bounds.getCenter(), zoom);
			}
		};
	}
}
