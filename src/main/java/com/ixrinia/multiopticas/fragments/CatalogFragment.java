/*
 * Shows the filtered frame catalog in a grid and keeps the action-bar filter icon in step with the
 * saved filter preferences. Once views are bound, the grid is filled from MOLogic's filtered
 * frames, and taps go to an optional CatalogSelectionListener. updateData and filterFrames query
 * MOLogic again and reload the adapter. setFilterLabel and onCreateOptionsMenu both call
 * updateMenu, which acts only after the menu has been created.
 */
package com.ixrinia.multiopticas.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.adapters.CatalogImageAdapter;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.logics.FilterPreferences_;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

import java.util.List;

@EFragment(R.layout.fragment_catalog_layout)
public class CatalogFragment extends BaseSherlockFragment {

	public static final String TAG = "catalogFragment";
	/**
	 * Receives tapped frames; while it is null, taps are ignored.
	 */
	CatalogSelectionListener listener;
	@ViewById
	GridView catalogGrid;
	@ViewById
	TextView filterTextView;
	@Pref
	FilterPreferences_ filterPreferences;

	CatalogImageAdapter catalogAdapter;
	/**
	 * Kept from onCreateOptionsMenu; it stays null until the menu is built, so icon updates made
	 * before that are skipped.
	 */
	Menu menu;

	@AfterViews
	protected void configureViews() {

		setHasOptionsMenu(true);
		List<FrameDTO> frames = MOLogic.getInstance().getFilteredFrames();
		catalogAdapter = new CatalogImageAdapter(this.getActivity(), frames);
		catalogGrid.setAdapter(catalogAdapter);
		catalogGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				FrameDTO frame = catalogAdapter.getItem(position);
				frameSelected(frame);
			}
		});
		// Takes the label held by the application, so a rebuilt view shows the current filter text
		// at once.
		setFilterLabel(MOApplication.getInstance().getFilterLabel());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		this.menu = menu;
		inflater.inflate(R.menu.catalog_menu, menu);
		// Sets the icon right after inflating, so it reflects any filter already saved in
		// preferences.
		updateMenu();
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Resets only the icon and the label; the preferences and the grid data are left as they are,
	 * and nothing happens before the menu exists.
	 */
	public void removeFilter() {
		if (menu != null) {
			MenuItem item = menu.findItem(R.id.filterButton);
			if (item != null) {
				item.setIcon(getResources().getDrawable(R.drawable.comun_actionbar_but_filter));
			}
			setFilterLabel(getString(R.string.activity_filter_all));
		}
	}

	public void filterFrames() {
		List<FrameDTO> frames = MOLogic.getInstance().getFilteredFrames();
		updateMenu();
		if (catalogAdapter != null) {
			catalogAdapter.reloadWithData(frames);
		}
	}

	private void updateMenu() {
		if (menu != null) {
			MenuItem item = menu.findItem(R.id.filterButton);
			if (item != null) {
				// The filter counts as inactive only when all four id preferences are empty and
				// both the sun and fit flags are false; for example, a saved colorId alone is
				// enough to show the active icon.
				if (filterPreferences.genderId().get().equals("") && filterPreferences.colorId().get().equals("") && filterPreferences.ageId().get().equals("")
						&& filterPreferences.materialId().get().equals("") && !filterPreferences.sun().get() && !filterPreferences.fit().get()) {
					item.setIcon(getResources().getDrawable(R.drawable.comun_actionbar_but_filter));
				} else {
					item.setIcon(getResources().getDrawable(R.drawable.comun_actionbar_but_filter_active));
				}
			}
		}
	}

	public void setSelectionListener(CatalogSelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing when no listener has been registered through setSelectionListener.
	 */
	public void frameSelected(FrameDTO frame) {
		if (listener != null) {
			listener.frameSelected(frame);
		}
	}

	@Override
	public void updateData() {
		filterFrames();
	}

	@Override
	public void setFilterLabel(String filterText) {
		// The view is null before views are bound, so both the text and the icon refresh are
		// skipped at that point.
		if (filterTextView != null) {
			filterTextView.setText(filterText);
			updateMenu();
		}
	}

}
