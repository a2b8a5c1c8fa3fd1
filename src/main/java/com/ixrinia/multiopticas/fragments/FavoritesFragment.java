/*
 * Shows two grids, favorites and recently viewed frames, inside a ViewSwitcher toggled by two tab
 * buttons, and opens the detail screen for a tapped frame. updateData runs once views are bound
 * and again on each refresh. It reloads both lists from MOLogic, builds new adapters and
 * listeners, and selects the favorites tab on the first run. The tab buttons' selected state
 * records which tab is showing. favorites and recents skip all work when their tab is already
 * selected, and onCreateOptionsMenu reads that state to choose the menu. A favorite removed
 * through the adapter is deleted in MOLogic, and the list is then reloaded from it.
 */
package com.ixrinia.multiopticas.fragments;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewSwitcher;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.activities.DetailActivity_;
import com.ixrinia.multiopticas.adapters.CatalogImageAdapter;
import com.ixrinia.multiopticas.adapters.RemoveFrameListener;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_favorites_layout)
public class FavoritesFragment extends BaseSherlockFragment {

	/**
	 * Tells setUpView which child to slide to and in which direction.
	 */
	public enum KindOfView {
		favorites, recent
	}

	@ViewById
	GridView favoritesGrid;
	@ViewById
	GridView recentGrid;
	@ViewById
	Button buttonFavorites, buttonRecents;
	@ViewById
	ViewSwitcher viewSwitcherFavoriteRecent;
	@ViewById
	View noFavoritesLayout,noRecentLayout;

	CatalogImageAdapter favoritesAdapter, recentAdapter;
	/**
	 * Refilled in place, by clear then addAll, before each notifyDataSetChanged call on the
	 * matching adapter.
	 */
	List<FrameDTO> favoriteList = new ArrayList<FrameDTO>(), recentList = new ArrayList<FrameDTO>();

	/**
	 * Also serves as the after-views hook, so it runs many times: each call rebuilds both adapters
	 * and their click and remove listeners.
	 */
	@Override
	@AfterViews
	public void updateData() {

		// Needed so the fragment's onCreateOptionsMenu is called at all.
		setHasOptionsMenu(true);

		recentList.clear();
		recentList.addAll(MOLogic.getInstance().getRecent());
		recentAdapter = new CatalogImageAdapter(getActivity(), recentList);
		recentGrid.setAdapter(recentAdapter);
		recentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				FrameDTO frame = recentAdapter.getItem(position);
				recentSelected(frame);
			}
		});

		favoriteList.clear();
		favoriteList.addAll(MOLogic.getInstance().getFavorites());
		favoritesAdapter = new CatalogImageAdapter(getActivity(), favoriteList);
		// Deletes the frame in MOLogic first, then reloads favoriteList from it, so the grid
		// matches what is stored. The empty-state view is updated before the adapter is notified.
		favoritesAdapter.setRemoveFrameListener(new RemoveFrameListener() {

			@Override
			public void remove(FrameDTO frame) {
				MOLogic.getInstance().removeFavorite(frame);
				favoriteList.clear();
				favoriteList.addAll(MOLogic.getInstance().getFavorites());
				checkEmptyFavorites();
				favoritesAdapter.notifyDataSetChanged();
			}
		});
		favoritesGrid.setAdapter(favoritesAdapter);
		favoritesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				FrameDTO frame = favoritesAdapter.getItem(position);
				favoriteSelected(frame);
			}
		});

		// On the first run no tab is selected, so this selects favorites and flips the switcher.
		// Later calls keep the selected tab.
		if (!buttonRecents.isSelected())
			favorites();
		// Runs after both lists are filled, so each grid or its empty layout is shown to match the
		// data.
		checkEmptyFavorites();
		checkEmptyRecent();
	}

	/**
	 * Tests MOLogic's recent list directly rather than recentList, so the result does not depend
	 * on recentList having been refilled.
	 */
	protected void checkEmptyRecent() {

		if (MOLogic.getInstance().getRecent().isEmpty()) {
			recentGrid.setVisibility(View.GONE);
			noRecentLayout.setVisibility(View.VISIBLE);
		}
		else{
			recentGrid.setVisibility(View.VISIBLE);
			noRecentLayout.setVisibility(View.GONE);
		}

	}


	/**
	 * Reads favoriteList, so callers refill it before calling this.
	 */
	protected void checkEmptyFavorites() {

		if (favoriteList.isEmpty()) {
			favoritesGrid.setVisibility(View.GONE);
			noFavoritesLayout.setVisibility(View.VISIBLE);
		}
		else{
			favoritesGrid.setVisibility(View.VISIBLE);
			noFavoritesLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Sends the frame id and a fromFavorites flag to the detail activity; recentSelected differs
	 * only in the flag name.
	 */
	protected void favoriteSelected(FrameDTO frame) {
		Intent detailIntent = new Intent(getActivity(), DetailActivity_.class);
		detailIntent.putExtra("fromFavorites", true);
		detailIntent.putExtra("frame_id", frame.getFrameId());
		startActivity(detailIntent);
	}

	protected void recentSelected(FrameDTO frame) {
		Intent detailIntent = new Intent(getActivity(), DetailActivity_.class);
		detailIntent.putExtra("fromRecent", true);
		detailIntent.putExtra("frame_id", frame.getFrameId());
		startActivity(detailIntent);
	}

	/**
	 * Sets the favorites adapter's mode to 0 when the switch_item menu entry is chosen.
	 */
	@OptionsItem(R.id.switch_item)
	public void edit() {
		favoritesAdapter.setMode(0);
	}

	/**
	 * Sets the slide direction explicitly: recent comes in from the left and shows the previous
	 * child, while favorites comes in from the right and shows the next one.
	 */
	public void setUpView(KindOfView kind) {
		switch (kind) {
		case recent:
			viewSwitcherFavoriteRecent.setInAnimation(AnimationUtils.makeInAnimation(getActivity().getApplicationContext(), true));
			viewSwitcherFavoriteRecent.setOutAnimation(AnimationUtils.makeOutAnimation(getActivity().getApplicationContext(), true));
			viewSwitcherFavoriteRecent.showPrevious();

			break;

		case favorites:
			viewSwitcherFavoriteRecent.setInAnimation(AnimationUtils.makeInAnimation(getActivity().getApplicationContext(), false));
			viewSwitcherFavoriteRecent.setOutAnimation(AnimationUtils.makeOutAnimation(getActivity().getApplicationContext(), false));
			viewSwitcherFavoriteRecent.showNext();
			break;

		default:
			break;
		}

	}

	@Click(R.id.buttonFavorites)
	public void favorites() {

		// The guard prevents a second flip. With two children, showNext and showPrevious both
		// simply swap the visible child, so running this again while already selected would bring
		// up the other grid.
		if (!buttonFavorites.isSelected()) {
			buttonFavorites.setSelected(true);
			buttonRecents.setSelected(false);

			// cambiar el contenido de la lista
			favoriteList.clear();
			favoriteList.addAll(MOLogic.getInstance().getFavorites());
			favoritesAdapter.notifyDataSetChanged();

			// hacer la animacion
			viewSwitcherFavoriteRecent.setInAnimation(AnimationUtils.makeInAnimation(getActivity().getApplicationContext(), true));
			viewSwitcherFavoriteRecent.setOutAnimation(AnimationUtils.makeOutAnimation(getActivity().getApplicationContext(), true));
			viewSwitcherFavoriteRecent.showNext();
			// Rebuilds the options menu so onCreateOptionsMenu can pick the menu for the new tab.
			invalidateMenu();

		}
	}

	@Click(R.id.buttonRecents)
	public void recents() {

		if (!buttonRecents.isSelected()) {

			buttonFavorites.setSelected(false);
			buttonRecents.setSelected(true);

			// cambiar el contenido de la lista
			recentList.clear();
			recentList.addAll(MOLogic.getInstance().getRecent());
			recentAdapter.notifyDataSetChanged();

			// hacer la animacion
			viewSwitcherFavoriteRecent.setInAnimation(AnimationUtils.makeInAnimation(getActivity().getApplicationContext(), false));
			viewSwitcherFavoriteRecent.setOutAnimation(AnimationUtils.makeOutAnimation(getActivity().getApplicationContext(), false));
			viewSwitcherFavoriteRecent.showPrevious();
			invalidateMenu();

		}
	}

	private void invalidateMenu() {
		// Requires the host activity to be a SherlockFragmentActivity, because the cast throws
		// otherwise.
		SherlockFragmentActivity activity = (SherlockFragmentActivity) getActivity();
		activity.supportInvalidateOptionsMenu();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// The favorites tab inflates its own menu through the activity's inflater. Any other state
		// clears the whole menu before the super call.
		if (buttonFavorites.isSelected()) {
			SherlockFragmentActivity activity = (SherlockFragmentActivity) getActivity();
			activity.getSupportMenuInflater().inflate(R.menu.favorites_menu, menu);
		} else {
			menu.clear();

			super.onCreateOptionsMenu(menu, inflater);
		}
	}

}
