// Stand-in for the Google Maps Android SDK's SupportMapFragment: a support-v4 fragment whose view
// is a plain frame (no map is drawn) and whose GoogleMap keeps the map's state.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(getActivity());
		map = new GoogleMap(view);
		return view;
	}

	/** Null until the fragment's view exists, as with the real SDK. */
	public GoogleMap getMap() {
		return map;
	}
}
