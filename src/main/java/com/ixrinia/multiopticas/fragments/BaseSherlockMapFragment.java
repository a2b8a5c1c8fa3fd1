/*
 * Map fragment version of the same base: both UpdateableFragment methods do nothing until a
 * subclass overrides them.
 */
package com.ixrinia.multiopticas.fragments;

import com.googlecode.androidannotations.annotations.EFragment;

@EFragment
public class BaseSherlockMapFragment extends SherlockMapFragment implements UpdateableFragment {

	@Override
	public void updateData() {
		// do nothing
	}

	@Override
	public void setFilterLabel(String filterLabel) {
		// do nothing
	}

}
