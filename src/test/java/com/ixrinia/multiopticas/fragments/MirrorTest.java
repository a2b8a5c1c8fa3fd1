/*
 * Exercises the mirror feature end to end: the mirror section of MainActivity starts a frame list
 * for a result, the frame list starts the camera with the chosen variant, the camera names a photo
 * file and starts a fitting screen, and the fitting screen writes a thumbnail. Results travel back
 * up that chain by hand through receiveResult, after which the photo grid, the photo's detail
 * screen, saving to the media store, and removal in edit mode are checked against the files on
 * disk and MOLogic's mirror photo list. Native graphics mode makes Bitmap compress and decode work
 * on real pixel data.
 */
package com.ixrinia.multiopticas.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.TestSupport;
import com.ixrinia.multiopticas.activities.CameraActivity_;
import com.ixrinia.multiopticas.activities.CameraFitActivity_;
import com.ixrinia.multiopticas.activities.FrameListActivity_;
import com.ixrinia.multiopticas.activities.MainActivity_;
import com.ixrinia.multiopticas.activities.MirrorDetailActivity_;
import com.ixrinia.multiopticas.camera.CameraPreview;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.MirrorPhotoDTO;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The camera stand-in's picture is empty: put a real JPEG where the shutter wrote it. */
	private static void writeJpeg(String path) throws Exception {
		Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		// A solid colour is enough; the JPEG only has to decode so the fitting screen can load it.
		picture.eraseColor(Color.rgb(230, 180, 150));
		try (FileOutputStream out = new FileOutputStream(path)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** In edit mode, taps the first photo's remove button and confirms. */
	private static void removeFirstPhoto(Activity main, GridView photos) {
		// editButton toggles edit mode, so after a removal, the test presses it again itself to
		// leave edit mode before tapping a photo to open it.
		TestSupport.clickMenuItem(main, R.id.editButton);
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.remove).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void photoWithAFrameIsTakenFittedKeptListedOpenedAndRemoved() throws Exception {
		TestSupport.loadCatalog();
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// Navigation item 2 opens the mirror section; with no photos yet, its empty layout is
		// shown.
		main.onNavigationItemSelected(2, 2);
		idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.noResultsLayout).getVisibility());

		TestSupport.clickMenuItem(main, R.id.cameraButton);
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		FrameListActivity_ frameList = Robolectric.buildActivity(FrameListActivity_.class, pick).setup().get();
		idle();
		((GridView) frameList.findViewById(R.id.catalogGrid)).performItemClick(null, 0, 0);
		Intent shoot = shadowOf(frameList).getNextStartedActivityForResult().intent;
		assertEquals("v11", shoot.getStringExtra("variant_id"));

		CameraActivity_ camera = Robolectric.buildActivity(CameraActivity_.class, shoot).setup().get();
		CameraPreview preview = (CameraPreview) camera.findViewById(R.id.cameraPreview);
		// Robolectric does not create a drawing surface, so the surface callbacks are invoked
		// directly to give the preview a 320 by 400 size before the shutter is pressed.
		preview.surfaceCreated(preview.getHolder());
		preview.surfaceChanged(preview.getHolder(), 0, 320, 400);
		camera.findViewById(R.id.shutterButton).performClick();
		Intent fit = shadowOf(camera).getNextStartedActivityForResult().intent;
		String photoPath = fit.getStringExtra("photo_path");
		// The photo name is digits, an underscore and the variant id, for example 123_v11.jpg.
		assertTrue(new File(photoPath).getName().matches("\\d+_v11\\.jpg"));
		writeJpeg(photoPath);

		CameraFitActivity_ fitting = Robolectric.buildActivity(CameraFitActivity_.class, fit).setup().get();
		TestSupport.waitUntil(() -> ((ImageView) fitting.findViewById(R.id.frameView)).getDrawable() != null);
		fitting.findViewById(R.id.nextButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(fitting).getResultCode());
		// Accepting the fit writes a thumbnail beside the photo, named by inserting _thumb before
		// .jpg.
		assertTrue(new File(photoPath.replace(".jpg", "_thumb.jpg")).exists());

		// The camera finishes once the fitting screen reports success; its result code is then
		// passed to the frame list, and the frame list's to MainActivity, which then lists the new
		// photo.
		shadowOf(camera).receiveResult(fit, Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());
		shadowOf(frameList).receiveResult(shoot, shadowOf(camera).getResultCode(), null);
		shadowOf(main).receiveResult(pick, shadowOf(frameList).getResultCode(), null);
		GridView photos = (GridView) main.findViewById(R.id.photoGrid);
		assertEquals(1, photos.getAdapter().getCount());
		assertEquals(photoPath, ((MirrorPhotoDTO) photos.getAdapter().getItem(0)).getFullPath());

		photos.performItemClick(null, 0, 0);
		MirrorDetailActivity_ detail = Robolectric.buildActivity(MirrorDetailActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Aviador", ((TextView) detail.findViewById(R.id.variantDescriptionText)).getText().toString());
		detail.findViewById(R.id.btnShare).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share stream's Uri path equals the photo's full path.
		assertEquals(photoPath, ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		TestSupport.clickMenuItem(detail, R.id.menu_item_save);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming the save inserts one row through the content resolver and sends no broadcast.
		assertEquals(1, shadowOf(detail.getContentResolver()).getInsertStatements().size());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

		// A second photo and its thumbnail are written straight into the photo folder, with 0
		// before the variant id; the grid then lists the photo taken in this test first.
		String older = new File(MOLogic.getInstance().getPhotoFolder(), "0_v11.jpg").getPath();
		writeJpeg(older);
		writeJpeg(older.replace(".jpg", "_thumb.jpg"));
		// Reselecting the section picks up the file written straight to disk, so the grid holds
		// two photos.
		main.onNavigationItemSelected(2, 2);
		removeFirstPhoto(main, photos);
		// Removing a photo deletes both its JPEG and its thumbnail.
		assertFalse(new File(photoPath).exists());
		assertFalse(new File(photoPath.replace(".jpg", "_thumb.jpg")).exists());
		TestSupport.clickMenuItem(main, R.id.editButton);
		photos.performItemClick(null, 0, 0);
		assertEquals(older, shadowOf(main).getNextStartedActivity().getStringExtra("photo_path"));

		removeFirstPhoto(main, photos);
		// Removing the last photo empties MOLogic's list and brings back the empty layout.
		assertTrue(MOLogic.getInstance().getMirrorPhotos().isEmpty());
		assertEquals(View.VISIBLE, main.findViewById(R.id.noResultsLayout).getVisibility());
	}

	@Test
	public void fittingThatCannotWriteItsFilesIsNotKept() throws Exception {
		TestSupport.loadCatalog();
		File photo = new File(MOLogic.getInstance().getPhotoFolder(), "5_v11.jpg");
		writeJpeg(photo.getPath());
		// A directory takes the thumbnail's name, so writing the thumbnail fails, and the fitting
		// screen must then report RESULT_CANCELED instead of keeping the photo.
		new File(photo.getParent(), "5_v11_thumb.jpg").mkdir();
		// The fitting screen is started directly with a photo path and variant id, skipping the
		// camera.
		Intent fit = new Intent().putExtra("photo_path", photo.getPath()).putExtra("variant_id", "v11");
		CameraFitActivity_ fitting = Robolectric.buildActivity(CameraFitActivity_.class, fit).setup().get();
		TestSupport.waitUntil(() -> ((ImageView) fitting.findViewById(R.id.frameView)).getDrawable() != null);
		fitting.findViewById(R.id.nextButton).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(fitting).getResultCode());
	}
}
