/*
 * Fragment base that fills in UpdateableFragment with no-op refresh and filter-label methods, so
 * subclasses override only what they need.
 */
package com.ixrinia.multiopticas.fragments;

import com.actionbarsherlock.app.SherlockFragment;
import com.googlecode.androidannotations.annotations.EFragment;

@EFragment
public class BaseSherlockFragment extends SherlockFragment implements UpdateableFragment{

	@Override
	public void updateData() {
		// nothing
	}

	@Override
	public void setFilterLabel(String filterLabel) {
		// nothing
	}

}
