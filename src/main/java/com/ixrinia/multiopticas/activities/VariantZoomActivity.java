/*
 * Shows the picture at variant_url in a GestureImageView, with the action bar's up item closing
 * the screen.
 */
package com.ixrinia.multiopticas.activities;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.ViewById;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.customviews.GestureImageView;

/**
 * A variant's picture, large, to drag and pinch.
 */
@EActivity(R.layout.activity_variant_zoom)
public class VariantZoomActivity extends BaseSherlockActivity {

	@Extra("variant_url")
	String variantUrl;

	@ViewById
	GestureImageView zoomImageView;

	@AfterViews
	void showImage() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The matrix is reset before the image is requested, so every opening starts unscaled at
		// the top left.
		zoomImageView.initialiseImage();
		UrlImageViewHelper.setUrlDrawable(zoomImageView, variantUrl);
	}

	@OptionsItem(android.R.id.home)
	void back() {
		finish();
	}
}
