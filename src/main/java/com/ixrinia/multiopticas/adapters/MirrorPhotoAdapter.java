/*
 * Turns a list of saved mirror photos into cells that show each photo's thumbnail, decoded from
 * its file path, plus a remove icon that is visible in edit mode. A click on the icon passes the
 * photo at the tagged position to the RemovePhotoListener. The owner then supplies the new list
 * through setItems, which redraws.
 */
package com.ixrinia.multiopticas.adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.model.dto.MirrorPhotoDTO;

import java.util.List;

public class MirrorPhotoAdapter extends BaseAdapter {

	private Activity myActivity;
	private List<MirrorPhotoDTO> photos;
	RemovePhotoListener removePhotoListener;
	// 0: edit mode (remove buttons shown), 1: normal mode
	private int mode = 1;
	
	View.OnClickListener removeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// choose the item's view
			int index = Integer.parseInt(v.getTag().toString());
			removeItemAtPosition(index);
		}
	};
	
	public MirrorPhotoAdapter(Activity myActivity, List<MirrorPhotoDTO> photos){
		this.myActivity = myActivity;
		this.photos = photos;
	}
	
	public void setRemovePhotoListener(RemovePhotoListener removeListener){
		this.removePhotoListener = removeListener;
	}
	
	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public MirrorPhotoDTO getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item;
		if (convertView == null) {			
			item = myActivity.getLayoutInflater().inflate(R.layout.photo_item_layout, null);
		}else{
			item = convertView;
		}
		
		ImageView removeImage = (ImageView) item.findViewById(R.id.remove);
		removeImage.setTag(String.valueOf(position));
		removeImage.setOnClickListener(removeListener);
		// A mode other than 0 or 1 leaves the icon's visibility untouched, so a recycled cell
		// keeps its earlier state. In normal mode the icon is INVISIBLE rather than GONE, so it
		// still takes up space.
		switch(mode){
		case 0:
			removeImage.setVisibility(View.VISIBLE);
			break;
			
		case 1:
			removeImage.setVisibility(View.INVISIBLE);
			break;
		}
		
		ImageView photoView = (ImageView) item.findViewById(R.id.photo);
		// Decodes the thumbnail from disk on every getView call, with no caching.
		photoView.setImageBitmap(BitmapFactory.decodeFile(photos.get(position).getThumbPath()));
		return item;
	}

	/**
	 * Unlike switchMode, this does not call notifyDataSetChanged, so visible cells keep the old
	 * mode until the next redraw.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	private void removeItemAtPosition(int position){
		if (this.removePhotoListener != null){
			removePhotoListener.remove(photos.get(position));
		}
	}

	/**
	 * Toggles between edit (0) and normal (1); any other value becomes 0.
	 */
	public void switchMode() {
		if (mode == 0){
			mode = 1;
		}else{
			mode = 0;
		}
		notifyDataSetChanged();
	}

	public int getMode() {
		return mode;
	}
	
	public void setItems(List<MirrorPhotoDTO> adapterList) {
		this.photos = adapterList;
		notifyDataSetChanged();
	}

}
