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
		// The photo is decoded at half its width and height, a quarter of the pixels, before it is
		// scaled to the screen.
		opt.inSampleSize = 2;

		Bitmap bit = BitmapFactory.decodeFile(photoPath, opt);

		// scale the photo to the screen width, keeping its aspect ratio

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int devWidth = dm.widthPixels;
		// For example, a 1080 px screen and a 1296x972 decoded photo give a ratio of 0.833 and a
		// height of 810.
		float ratio = (float) devWidth / (float) bit.getWidth();
		int devHeight = (int) (bit.getHeight() * ratio);

		bit = Bitmap.createScaledBitmap(bit, devWidth, devHeight, true);

		try {
			this.draggableView.setImageBitmap(bit);
			this.draggableView.initialiseImage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String frontViewURL = MOLogic.getInstance().getVariantFrontImage(
				variantId);

		// The frame image is downloaded off the UI thread, and onPostExecute sets it on the UI
		// thread. The result is null if the download or decode failed.
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {

				Bitmap bitmap = getBitmapFromURL(params[0]);

				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				CameraFitActivity.this.frameView.setImageBitmap(result);
			}
		}.execute(frontViewURL);

		this.draggableView.invalidate();

	}

	/**
	 * Returns null when the connection throws IOException or the stream cannot be decoded.
	 */
	private Bitmap getBitmapFromURL(String src) {
		Bitmap myBitmap = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(src);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			myBitmap = BitmapFactory.decodeStream(input);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return myBitmap;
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
		// RESULT_CANCELED tells the caller that no cropped image or thumbnail was written.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Click(R.id.nextButton)
	public void next() {
		capture.buildDrawingCache(true);
		// The drawing cache holds the photo and the frame overlay as shown. It is copied first
		// because destroyDrawingCache releases the cache bitmap.
		Bitmap bitmap = capture.getDrawingCache(true).copy(Bitmap.Config.RGB_565,
				false);

		capture.destroyDrawingCache();

		Bitmap b;
		Bitmap b1 = null;

		// crop the centered square of the captured view
		if (bitmap.getWidth() >= bitmap.getHeight()) {

			// The crop is the centred square on the shorter side. For example, a 1080x810 capture
			// gives an x offset of 540 - 405 = 135 and an 810x810 square.
			b1 = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2
					- bitmap.getHeight() / 2, 0, bitmap.getHeight(),
					bitmap.getHeight());

		} else {

			b1 = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2
					- bitmap.getWidth() / 2, bitmap.getWidth(),
					bitmap.getWidth());
		}
		FileOutputStream fos = null;
		FileOutputStream fos_t = null;
		int result = RESULT_OK;
		// The thumbnail has half the square's side, for example 405x405.
		b = Bitmap.createScaledBitmap(b1, b1.getWidth() / 2, b1.getHeight() / 2,
				true);

		try {
			// The square is written over the file named by photoPath with a .jpg extension. When
			// photoPath already ends in .jpg, this replaces the original photo.
			String s = photoPath.substring(0, photoPath.lastIndexOf("."))
					+ ".jpg";
			fos = new FileOutputStream(s);
			b1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();

			// For example, "a.jpg" becomes "a_thumb.jpg".
			String s_t = photoPath.replace(".jpg", "_thumb.jpg");
			fos_t = new FileOutputStream(s_t);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos_t);
			fos_t.flush();

		} catch (Exception e) {
			result = RESULT_CANCELED;
		} finally {
			// close stuff ...
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
				}
			if (fos_t != null)
				try {
					fos_t.close();
				} catch (IOException e) {
				}
		}
		bitmap.recycle();
		b1.recycle();

		// RESULT_CANCELED tells the caller that a write above failed.
		setResult(result);
		finish();

	}
}
