/*
 * Lists saved mirror photos in a grid with an empty-state layout. The user can delete a photo
 * after confirming, and a tap outside edit mode opens the photo's detail screen. After views bind,
 * initData builds the adapter over adapterList and then calls updateData. updateData refills
 * adapterList from MOLogic and decides whether the grid or the empty layout is visible. Menu
 * actions either start frame selection for a new photo or toggle the adapter's mode.
 */
package com.ixrinia.multiopticas.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.activities.FrameListActivity_;
import com.ixrinia.multiopticas.activities.MirrorDetailActivity_;
import com.ixrinia.multiopticas.adapters.MirrorPhotoAdapter;
import com.ixrinia.multiopticas.adapters.RemovePhotoListener;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.MirrorPhotoDTO;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_mirror_layout)
public class MirrorFragment extends BaseSherlockFragment {

	/**
	 * Shared by the adapter and the item-click handler, which reads a photo path by position;
	 * updateData refills it in place.
	 */
	List<MirrorPhotoDTO> adapterList = new ArrayList<MirrorPhotoDTO>();
	MirrorPhotoAdapter mirrorPhotoAdapter;

	@ViewById
	LinearLayout noResultsLayout;
	@ViewById
	GridView photoGrid;

	@AfterViews
	public void initData() {
		setHasOptionsMenu(true);
		initAdapter();
		// Required right after initAdapter, because only updateData sets the visibility of the
		// grid and the empty layout.
		updateData();
	}

	private void initAdapter() {

		// Filled here so the adapter starts out with data; updateData refills it again straight
		// away.
		adapterList.clear();
		adapterList.addAll(MOLogic.getInstance().getMirrorPhotos());

		mirrorPhotoAdapter = new MirrorPhotoAdapter(this.getActivity(), adapterList);

		mirrorPhotoAdapter.setRemovePhotoListener(new RemovePhotoListener() {

			@Override
			public void remove(final MirrorPhotoDTO photo) {

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(R.string.warning);
				builder.setMessage(R.string.confirm_delete);
				builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						MOLogic.getInstance().remove(photo);
						// Refreshes adapterList, which item clicks index, and the empty-state views.
						updateData();
					}
				});
				builder.setNegativeButton(R.string.cancel, null);
				builder.show();
			}
		});

		photoGrid.setAdapter(mirrorPhotoAdapter);

		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// details are only opened outside edit mode
				if (mirrorPhotoAdapter.getMode() == 1) {
					Intent intent = new Intent(getActivity(), MirrorDetailActivity_.class);
					intent.putExtra("photo_path", adapterList.get(position).getFullPath());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.mirror_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		if (menuItem.getItemId() == R.id.cameraButton) {

			// Started through the activity, so the result for request code 100 goes to the
			// activity's onActivityResult, not to this fragment's.
			getActivity().startActivityForResult(new Intent(getActivity(), FrameListActivity_.class), 100);

		}

		if (menuItem.getItemId() == R.id.editButton) {
			// Toggles the mode and redraws, so every cell shows the new state.
			mirrorPhotoAdapter.switchMode();
			mirrorPhotoAdapter.notifyDataSetChanged();
		}
		// Returns the super result for every item, including the two handled above.
		return super.onOptionsItemSelected(menuItem);

	}

	@Override
	public void updateData() {
		adapterList.clear();
		adapterList.addAll(MOLogic.getInstance().getMirrorPhotos());

		// When the list is empty, the adapter is neither given the list nor notified; the grid is
		// just hidden, and INVISIBLE keeps its layout space.
		if (!adapterList.isEmpty()) {

			noResultsLayout.setVisibility(View.INVISIBLE);
			mirrorPhotoAdapter.setItems(adapterList);
			mirrorPhotoAdapter.notifyDataSetChanged();
			photoGrid.setVisibility(View.VISIBLE);
			
		} else {
			noResultsLayout.setVisibility(View.VISIBLE);
			photoGrid.setVisibility(View.INVISIBLE);
		}

	}
}
