// Stand-in for the Google Maps Android SDK: the gesture and button switches of a map.
package com.google.android.gms.maps;

public final class UiSettings {

	private boolean scrollGestures = true, tiltGestures = true, myLocationButton;

	/**
	 * Sets only scroll and tilt here; the SDK also switches zoom and rotate gestures.
	 */
	public void setAllGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
		tiltGestures = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGestures = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}
}
