package com.ixrinia.multiopticas.fragments;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment for the ActionBarSherlock screens: the support map fragment that the store
 * section's map is built on.
 */
public class SherlockMapFragment extends SupportMapFragment {
}
