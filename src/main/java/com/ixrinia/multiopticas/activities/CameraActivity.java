/*
 * Drives a capture-and-fit loop: the shutter asks CameraPreview's camera for a JPEG, savePhoto
 * writes it under MOLogic's photo folder and opens the fit screen with the file path and variant
 * id, and onActivityResult passes an accepted fit back to this screen's caller.
 */
package com.ixrinia.multiopticas.activities;

import android.content.Intent;
import android.hardware.Camera;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.camera.CameraPreview;
import com.ixrinia.multiopticas.logic.MOLogic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the mirror photo: the camera preview under the guide overlay and a shutter. The picture is
 * written to the photo folder as "<time>_<variantId>.jpg" and handed to CameraFitActivity; when
 * that keeps it, this screen returns OK.
 */
@EActivity(R.layout.activity_camera)
public class CameraActivity extends BaseSherlockActivity {

	/**
	 * Request code that lets onActivityResult recognise the fit screen's answer.
	 */
	private static final int REQUEST_FIT = 1;

	@Extra("variant_id")
	String variantId;

	@ViewById
	CameraPreview cameraPreview;

	@Click(R.id.shutterButton)
	void takePicture() {
		Camera camera = cameraPreview.getCamera();
		// With no camera from the preview the tap does nothing.
		if (camera != null) {
			camera.takePicture(null, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(byte[] data, Camera camera) {
					savePhoto(data);
				}
			});
		}
	}

	private void savePhoto(byte[] jpeg) {
		// The leading time stamp keeps names apart and lets MOLogic list the photos newest first
		// by sorting names.
		File photo = new File(MOLogic.getInstance().getPhotoFolder(), System.currentTimeMillis() + "_" + variantId + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(photo);
			out.write(jpeg);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write ends here, so the fit screen is never opened for a file that was not
			// written.
			return;
		}
		Intent intent = new Intent(this, CameraFitActivity_.class);
		intent.putExtra("photo_path", photo.getAbsolutePath());
		intent.putExtra("variant_id", variantId);
		startActivityForResult(intent, REQUEST_FIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other outcome keeps this screen open, so another picture can be taken.
		if (requestCode == REQUEST_FIT && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
