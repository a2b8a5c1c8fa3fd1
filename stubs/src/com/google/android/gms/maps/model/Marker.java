// Stand-in for the Google Maps Android SDK: a marker on the map, with its own id.
package com.google.android.gms.maps.model;

public final class Marker {

	/** Called back when the marker is removed or asked for its info window. */
	public interface Owner {
		void remove(Marker marker);

		void showInfoWindow(Marker marker);
	}

	private final String id;
	private final Owner owner;

	public Marker(String id, Owner owner) {
		this.id = id;
		this.owner = owner;
	}

	public String getId() {
		return id;
	}

	public void remove() {
		owner.remove(this);
	}

	public void showInfoWindow() {
		owner.showInfoWindow(this);
	}
}
