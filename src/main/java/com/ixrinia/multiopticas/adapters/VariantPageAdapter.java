/*
 * Feeds a ViewPager from a list of variants: each page is an inflated ImageView filled from the
 * variant's image URL, and the page view itself serves as the pager's key object.
 */
package com.ixrinia.multiopticas.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.model.dto.VariantDTO;

import java.util.List;

/**
 * One page per variant, showing the variant's picture; a tap on a page goes to the given listener.
 */
public class VariantPageAdapter extends PagerAdapter {

	private Activity activity;
	private List<VariantDTO> variants;
	private View.OnClickListener listener;

	public VariantPageAdapter(Activity activity, List<VariantDTO> variants, View.OnClickListener listener) {
		this.activity = activity;
		this.variants = variants;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return variants.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without attaching so it can be added explicitly below; the same view is then
		// returned as the page key.
		ImageView image = (ImageView) activity.getLayoutInflater().inflate(R.layout.variant_page, container, false);
		UrlImageViewHelper.setUrlDrawable(image, variants.get(position).getImageURL());
		// All pages share one listener, which can tell pages apart only by the clicked view.
		image.setOnClickListener(listener);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Works because instantiateItem returned the view itself as the key, which
		// isViewFromObject compares by identity.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
