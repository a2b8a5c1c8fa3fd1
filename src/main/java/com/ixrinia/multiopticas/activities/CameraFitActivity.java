/*
 * Shows a photo the user can move in a gesture view under a frame image downloaded for the chosen
 * variant. On Next it renders the capture layout, crops its centred square and writes that square
 * and a half-size thumbnail as JPEGs next to the photo. It then returns RESULT_OK, or
 * RESULT_CANCELED on Back or when a write fails.
 */
package com.ixrinia.multiopticas.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.ActionBar;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.customviews.GestureImageView;
import com.ixrinia.multiopticas.logic.MOLogic;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@EActivity(R.layout.activity_camerafit)
public class CameraFitActivity extends BaseSherlockActivity {

	@ViewById
	GestureImageView draggableView;
	@ViewById
	public RelativeLayout capture;
	@ViewById
	ImageView frameView;

	@Extra("photo_path")
	public String photoPath;
	@Extra("variant_id")
	public String variantId;

	@AfterViews
	public void setup() {

		setupActionBar();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Decodes at half width and height, a quarter of the pixels, so a 3264x2448 file loads as
		// 1632x1224.
		opt.inSampleSize = 2;

		Bitmap photo = BitmapFactory.decodeFile(photoPath, opt);

		// scale the photo to the screen width, keeping its aspect ratio

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int devWidth = dm.widthPixels;
		// With a 720 px screen and a 1632x1224 bitmap the ratio is about 0.441, giving a 720x540
		// image.
		float ratio = (float) devWidth / photo.getWidth();
		int devHeight = (int) (photo.getHeight() * ratio);

		photo = Bitmap.createScaledBitmap(photo, devWidth, devHeight, true);

		try {
			this.draggableView.setImageBitmap(photo);
			this.draggableView.initialiseImage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String frontViewURL = MOLogic.getInstance().getVariantFrontImage(
				variantId);

		// Downloads the frame off the main thread; onPostExecute sets it on the UI thread, and a
		// failed download gives a null bitmap.
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {

				return getBitmapFromURL(params[0]);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				CameraFitActivity.this.frameView.setImageBitmap(result);
			}
		}.execute(frontViewURL);

		this.draggableView.invalidate();

	}

	/**
	 * Returns null when the URL cannot be opened or read, and always disconnects in the finally
	 * block.
	 */
	private Bitmap getBitmapFromURL(String src) {
		Bitmap bitmap = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(src);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return bitmap;
	}

	private void setupActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.comun_actionbar_img_background));
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	@Click(R.id.backButton)
	public void back() {
		// Tells the caller nothing was saved.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Click(R.id.nextButton)
	public void next() {
		capture.buildDrawingCache(true);
		// Copies the cache, which holds both the photo and the frame overlay, because
		// destroyDrawingCache below releases the original.
		Bitmap captured = capture.getDrawingCache(true).copy(Bitmap.Config.RGB_565,
				false);

		capture.destroyDrawingCache();

		Bitmap thumbnail;
		Bitmap square = null;

		// crop the centered square of the captured view
		if (captured.getWidth() >= captured.getHeight()) {

			// For a 1080x720 capture the square starts at x = 540 - 360 = 180 and is 720x720; the
			// else branch does the same vertically.
			square = Bitmap.createBitmap(captured, captured.getWidth() / 2
					- captured.getHeight() / 2, 0, captured.getHeight(),
					captured.getHeight());

		} else {

			square = Bitmap.createBitmap(captured, 0, captured.getHeight() / 2
					- captured.getWidth() / 2, captured.getWidth(),
					captured.getWidth());
		}
		FileOutputStream squareOut = null;
		FileOutputStream thumbOut = null;
		int result = RESULT_OK;
		// Half of each side, so a 720x720 square gives a 360x360 thumbnail.
		thumbnail = Bitmap.createScaledBitmap(square, square.getWidth() / 2, square.getHeight() / 2,
				true);

		try {
			// Swaps the extension, so "/p/img.png" becomes "/p/img.jpg"; a path without a dot
			// throws here and ends in the catch below.
			String squarePath = photoPath.substring(0, photoPath.lastIndexOf("."))
					+ ".jpg";
			squareOut = new FileOutputStream(squarePath);
			square.compress(Bitmap.CompressFormat.JPEG, 100, squareOut);
			squareOut.flush();

			// Built from the original path, so "/p/img.jpg" gives "/p/img_thumb.jpg".
			String thumbPath = photoPath.replace(".jpg", "_thumb.jpg");
			thumbOut = new FileOutputStream(thumbPath);
			thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
			thumbOut.flush();

		} catch (Exception e) {
			result = RESULT_CANCELED;
		} finally {
			// close stuff ...
			if (squareOut != null)
				try {
					squareOut.close();
				} catch (IOException e) {
				}
			if (thumbOut != null)
				try {
					thumbOut.close();
				} catch (IOException e) {
				}
		}
		// Frees the pixel memory of the capture copy and the square before the activity closes.
		captured.recycle();
		square.recycle();

		// RESULT_CANCELED tells the caller that a write above failed.
		setResult(result);
		finish();

	}
}
