/*
 * Checks that RemoteResource keeps a downloaded picture as a file in the app's files directory and
 * reuses that file for a later request of the same URL. It loads once, overwrites the single
 * cached file with a 7-pixel-wide PNG, and expects the second load to show width 7 instead of 320.
 */
package com.ixrinia.multiopticas.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ixrinia.multiopticas.TestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics makes Bitmap compress and decode work on real pixels, so the widths checked come
 * from the image data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteResourceTest {

	private static int loadedWidth(String url) throws Exception {
		final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		new RemoteResource().getRemoteResource(url, view, RuntimeEnvironment.getApplication());
		TestSupport.waitUntil(() -> view.getDrawable() != null);
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void secondLoadOfTheSameUrlReadsTheCachedFile() throws Exception {
		TestSupport.startServers();
		Application app = RuntimeEnvironment.getApplication();
		String url = "http://intranet.catalog.example/promos/promo1.png";
		assertEquals(320, loadedWidth(url));
		// Waiting for exactly one file makes listFiles()[0] the cached picture.
		TestSupport.waitUntil(() -> app.getFilesDir().listFiles().length == 1);

		// Replace the cached picture: a second load that shows it did not download again.
		File cached = app.getFilesDir().listFiles()[0];
		try (FileOutputStream out = new FileOutputStream(cached)) {
			Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(7, loadedWidth(url));
	}
}
