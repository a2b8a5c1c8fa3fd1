/*
 * Shows one promo image and opens the promo detail screen with its description when tapped.
 * newInstance stores the image URL and the description in the arguments bundle. onCreateView reads
 * them back, loads the image through RemoteResource and builds the detail intent.
 */
package com.ixrinia.multiopticas.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.activities.PromoDetailActivity_;
import com.ixrinia.multiopticas.service.RemoteResource;

public class NewImageFragment extends Fragment {

	public static final String IMAGE_EXTRA_KEY = "image_extra_key";
	public static final String EXTRA_DESCRIPTION = "description_extra_key";
	public ImageView imageView;
	public String imageName;

	public static NewImageFragment newInstance(String urlString, String descriptionString) {
		NewImageFragment newImage = new NewImageFragment();

		// Supply image creation arguments.
		Bundle args = new Bundle();
		args.putString(IMAGE_EXTRA_KEY, urlString);
		args.putString(EXTRA_DESCRIPTION, descriptionString);
		newImage.setArguments(args);

		return newImage;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewImage = inflater.inflate(R.layout.news_image_fragment, container, false);
		// Uses an empty string when no arguments were set. A bundle without the key yields null,
		// and then no image load is started.
		imageName = getArguments() != null ? getArguments().getString(IMAGE_EXTRA_KEY) : "";

		// The view is looked up only while the field is still unset.
		if (imageView == null) {
			imageView = (ImageView) viewImage.findViewById(R.id.imageView);

		}
		if (imageName != null && imageView != null)
			new RemoteResource().getRemoteResource(imageName, imageView, this.getActivity().getApplicationContext());

		viewImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PromoDetailActivity_.class);
				// Reads the description when the tap happens. This requires the fragment to have
				// been created through newInstance, since the arguments are read without a null
				// check.
				intent.putExtra("text", getArguments().getString(EXTRA_DESCRIPTION));
				startActivity(intent);
			}
		});

		return viewImage;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
