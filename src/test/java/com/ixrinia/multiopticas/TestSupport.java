/*
 * Helpers shared by the Robolectric tests: they start the BackendServer and GoogleMapsServer
 * stubs, fill the application's catalogue from MOLogic.updateDB, pump the main looper while
 * polling a condition, and drive an activity's options menu without a real window. loadCatalog has
 * to run before anything that reads catalogue data, because it both starts the servers and stores
 * the downloaded data on MOApplication.
 */
package com.ixrinia.multiopticas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;

import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.UpdateDBRequestDTO;

import java.util.function.BooleanSupplier;

import org.robolectric.fakes.RoboMenu;

import stubs.BackendServer;
import stubs.GoogleMapsServer;

/** Starts the stand-in servers and waits for the app's background work, as the host would. */
public final class TestSupport {

	public static void startServers() throws Exception {
		BackendServer.start();
		GoogleMapsServer.start();
	}

	/** Loads the backend's catalogue the way the splash does. */
	public static void loadCatalog() throws Exception {
		startServers();
		// An empty UpdateDBRequestDTO is sent, and whatever updateDB returns replaces the
		// application's data, so each call leaves new frame objects in place of the old ones.
		MOApplication.getInstance().setData(MOLogic.getInstance().updateDB(new UpdateDBRequestDTO()));
	}

	/** Runs the main looper until the condition holds; background tasks run on their own threads. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs queued main-thread work, such as results posted back from background
			// threads, before the condition is checked, so a result that is ready is seen on the
			// same pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Fails the test once 15 seconds pass without the condition holding; the 20 ms sleep
			// gives background threads time to progress between polls.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Builds the options menu as the window does, then selects the item with this id. */
	public static boolean clickMenuItem(Activity activity, int id) {
		Menu menu = new RoboMenu(activity);
		// onPreparePanel runs after creation, so any state-dependent changes the activity makes to
		// its items are applied before the item is looked up and selected.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}
}
