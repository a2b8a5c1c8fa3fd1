/*
 * Contract for fragments whose data and filter label can be refreshed from outside.
 */
package com.ixrinia.multiopticas.fragments;

public interface UpdateableFragment {
	void updateData();
	void setFilterLabel(String label);
}
