/*
 * Map fragment that, once its views are injected, keeps the GoogleMap, enables every gesture and
 * the my-location button, and exposes its injected container through getLayout.
 */
package com.ixrinia.multiopticas.fragments;

import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;

@EFragment(R.layout.fragment_store_map)
public class StoreMapFragment extends SherlockMapFragment {

    @ViewById
    ViewGroup mapLayout;

    private GoogleMap mMap;

    @AfterViews
    public void setup() {

        // getMap may return null if the map is not ready, and the next line would then fail.
        mMap = getMap();

        // Setting map options...
        UiSettings settings = mMap.getUiSettings();
        settings.setAllGesturesEnabled(true);
        settings.setMyLocationButtonEnabled(true);
    }

    public ViewGroup getLayout() {
        return mapLayout;
    }
}
