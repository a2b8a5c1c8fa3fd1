/*
 * Checks that GestureImageView turns a one-finger drag into a translation of its image matrix and
 * that initialiseImage resets that matrix. The view is laid out at 100 by 100 with a 50 by 50
 * bitmap so that initialiseImage has sizes to work from before any touch arrives.
 */
package com.ixrinia.multiopticas.customviews;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureImageViewTest {

	private static void touch(GestureImageView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Each event uses the current time as both down and event time and meta state 0; only the
		// action and position differ.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void dragMovesTheImageAndInitialiseImagePutsItBack() {
		GestureImageView view = new GestureImageView(RuntimeEnvironment.getApplication());
		view.setImageBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 100, 100);
		view.initialiseImage();
		touch(view, MotionEvent.ACTION_DOWN, 10, 10);
		touch(view, MotionEvent.ACTION_MOVE, 40, 30);
		touch(view, MotionEvent.ACTION_UP, 40, 30);
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// Starting from the identity matrix that initialiseImage leaves (as the last assertion
		// shows), a drag from (10,10) to (40,30) moves the image by exactly the finger's motion:
		// 30 across and 20 down.
		assertEquals(30, values[Matrix.MTRANS_X], 0.01);
		assertEquals(20, values[Matrix.MTRANS_Y], 0.01);

		view.initialiseImage();
		assertEquals(new Matrix(), view.getImageMatrix());
	}
}
