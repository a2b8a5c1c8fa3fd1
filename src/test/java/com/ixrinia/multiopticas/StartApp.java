/*
 * Runs a full startup under Robolectric with native rendering. It starts the servers, launches
 * whatever activity the manifest marks as launcher, waits for that activity to finish, and then
 * builds MainActivity_ from the intent it started. After the catalogue grid fills, it prints the
 * selected section, the filter text, each frame's name and the activity opened for result, and it
 * renders the decor view into a PNG. NATIVE graphics mode is what makes drawing into the Bitmap
 * produce real pixels.
 */
package com.ixrinia.multiopticas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrinia.multiopticas.activities.MainActivity_;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would (README: "Start the app"): the backend stand-in, then the
 * launcher activity from the manifest, until the main screen shows. Prints what it shows and
 * writes target/main-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@SuppressWarnings("unchecked")
	@Test
	public void start() throws Exception {
		// This must come first. StartTest shows that when the update backend cannot be reached,
		// the splash never finishes, so the wait below would not end.
		TestSupport.startServers();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixrinia.multiopticas");
		// The launcher class is read from the manifest instead of being named, so the run follows
		// whichever activity is declared as launcher.
		Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
		// The splash finishing is the signal that it has started the next activity, and
		// getNextStartedActivity reads that activity below.
		TestSupport.waitUntil(splash::isFinishing);

		// MainActivity_ is built from the exact intent the splash recorded, so it receives the
		// same extras the real start would pass.
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.catalogGrid);
		// A child view appears only once the adapter has items and the grid has laid them out.
		// Printing before this would list an empty screen.
		TestSupport.waitUntil(() -> grid.getChildCount() > 0);
		System.out.println("Main screen, section " + main.getResources().getStringArray(R.array.sections)[main.getSupportActionBar().getSelectedNavigationIndex()]
				+ " (sections: " + String.join(", ", main.getResources().getStringArray(R.array.sections)) + ")");
		System.out.println("Filter: " + ((TextView) main.findViewById(R.id.filterTextView)).getText());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			System.out.println("  frame: " + ((FrameDTO) grid.getAdapter().getItem(i)).getName());
		}
		// Setting up main already starts an activity for result. StartTest expects it to be
		// FilterActivity_.
		System.out.println("Opened first: " + shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getShortClassName());

		View screen = main.getWindow().getDecorView();
		// The bitmap is sized to the decor view after setup has laid it out, at 4 bytes per pixel.
		// A zero width or height would make createBitmap throw IllegalArgumentException.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// FileOutputStream does not create the target directory, so it must already exist.
		// try-with-resources closes the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main-screen.png");
	}
}
