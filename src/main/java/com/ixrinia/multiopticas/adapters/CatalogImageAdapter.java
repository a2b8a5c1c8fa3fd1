/*
 * Turns a list of frames into cells that each show a thumbnail of one of the frame's variants, the
 * frame name and a remove icon. The icon's visibility follows the mode field. A click on it hands
 * the frame at that position to the registered RemoveFrameListener. The adapter removes nothing
 * itself, so the owner must change the list and call reloadWithData. Thumbnails are loaded by
 * UrlImageViewHelper from a fixed image-service URL built from the image name in the variant's own
 * URL.
 */
package com.ixrinia.multiopticas.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.VariantDTO;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class CatalogImageAdapter extends BaseAdapter {

	private Activity myActivity;

	private List<FrameDTO> mFrames;
	
	// 1: normal mode (remove buttons hidden), otherwise edit mode
	private int mode = 1;

	public CatalogImageAdapter(Activity ctx, List<FrameDTO> frames) {
		myActivity = ctx;
		mFrames = frames;
	}

	@Override
	public int getCount() {
		return mFrames.size();
	}

	@Override
	public FrameDTO getItem(int position) {
		return mFrames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	View.OnClickListener removeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// choose the item's view
			int index = Integer.parseInt(v.getTag().toString());
			removeItemAtPosition(index);
		}
	};

	@SuppressWarnings( "deprecation" )
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RelativeLayout item;
		// Reuses convertView when one is given and otherwise inflates a new cell. Both paths reset
		// the tag, listener and visibility, so a recycled cell never keeps a stale position or
		// mode.
		if (convertView == null) {			
			item = (RelativeLayout) myActivity.getLayoutInflater().inflate(R.layout.catalog_item_layout, null);
		
		} else {
			item = (RelativeLayout) convertView;
		}
		ImageView thumbnail = (ImageView) item.findViewById(R.id.itemThumbnail);
		TextView title = (TextView) item.findViewById(R.id.buttonText);
		ImageView removeImage = (ImageView) item.findViewById(R.id.remove);
		removeImage.setTag(String.valueOf(position));
		removeImage.setOnClickListener(removeListener);
		removeImage.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
		
		FrameDTO frameDTO = mFrames.get(position);
		
		String imageURL = null;
		// Picks the main variant. If several are marked main, the last one wins because the loop
		// does not stop. The image name is the text after the last '=', so "...?img=ab12.jpg"
		// gives "ab12.jpg". A URL without '=' is used whole, since lastIndexOf returns -1.
		for(VariantDTO variant : frameDTO.getVariants()){
			if (variant.getMainVariant()){
				String bigImage = variant.getImageURL();
				String imgName = bigImage.substring(bigImage.lastIndexOf("=") + 1);
				imageURL = "http://intranet.catalog.example/warehouse/product_uploaded_images/intranet/image200.php?img="+ imgName;
			}
		}
		// Falls back to the first variant when none is main. A frame with no variants leaves
		// imageURL null.
		if (imageURL == null && (frameDTO.getVariants().size() > 0)){
			VariantDTO firstVariant = frameDTO.getVariants().get(0);
			String bigImage = firstVariant.getImageURL();
			String imgName = bigImage.substring(bigImage.lastIndexOf("=") + 1);
			imageURL = "http://intranet.catalog.example/warehouse/product_uploaded_images/intranet/image200.php?img="+ imgName;
		}
		UrlImageViewHelper.setUrlDrawable(thumbnail, imageURL);
		
		title.setText(frameDTO.getName());

		return item;
	}
	
	private void cacheUpdated(){
		notifyDataSetChanged();
	}

	/**
	 * Downloads an image and decodes it at a quarter of its width and height (inSampleSize 4). It
	 * logs and returns null when the URL is malformed or reading fails.
	 */
	private Bitmap loadThumb(String urlThumb) {
		Bitmap bmImg = null;
		int SAMPLING = 4;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = SAMPLING;
		try {

			URL myFileUrl = new URL(urlThumb);

			URLConnection ucon = myFileUrl.openConnection();
			ucon.connect();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(ucon.getInputStream());

			bmImg = BitmapFactory.decodeStream(bufferedInputStream, null, options);
			bufferedInputStream.close();
		}

		catch (MalformedURLException e) {
			Log.e("Threads03", "malformed url: " + urlThumb);
		} catch (IOException e) {
			Log.e("Threads03", "An error has occurred downloading the image: " + urlThumb);
		}

		return bmImg;
	}
	
	/**
	 * Returns each frame's variant count in frame order, so frames with 2 and 3 variants give [2,
	 * 3].
	 */
	private int[] createVariantsArray(List<FrameDTO> mFrames){
		int[] aux = new int[mFrames.size()];
		for (int i = 0; i < mFrames.size(); i++) {
			aux[i] = mFrames.get(i).getVariants().size();			
		}
		return aux;
	} 

	/**
	 * Collects the variants of all frames into one new list, in frame order.
	 */
	private List<VariantDTO> getAllVariants(List<FrameDTO> frames){
		List<VariantDTO> aux = new ArrayList<VariantDTO>(); 
		for (FrameDTO frameDTO : frames) {
			aux.addAll(frameDTO.getVariants());
		}
		return aux; 
	}
	
	RemoveFrameListener removeFrameListener;

	public void setRemoveFrameListener(RemoveFrameListener removeListener) {
		this.removeFrameListener = removeListener;
	}
	
	/**
	 * Replaces the backing list reference without copying it and redraws, so later changes the
	 * caller makes to that list appear on the next redraw.
	 */
	public void reloadWithData(List<FrameDTO> frames){
		mFrames = frames;
		notifyDataSetChanged();
	}

	/**
	 * Redraws at once, so every visible cell picks up the new icon visibility.
	 */
	public void setMode(int newMode) {
		this.mode = newMode;
		notifyDataSetChanged();
	}

	private void removeItemAtPosition(int position){
		// With no listener registered, a click on a remove icon does nothing.
		if (this.removeFrameListener != null){
			removeFrameListener.remove(mFrames.get(position));
		}
		
	}

}
