/*
 * Robolectric tests of startup. One test follows the launcher splash to MainActivity_ and checks
 * the catalogue that was loaded and shown. The other points the update request at a port with
 * nothing listening and checks that the splash stays open with an error toast.
 */
package com.ixrinia.multiopticas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import com.ixrinia.multiopticas.activities.FilterActivity_;
import com.ixrinia.multiopticas.activities.MainActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void servers() throws Exception {
		// @BeforeClass runs once, so both tests share the same running servers.
		TestSupport.startServers();
	}

	@SuppressWarnings("unchecked")
	private Activity launch() throws Exception {
		// Resolves the launcher from the manifest, as StartApp does, so the test follows whatever
		// activity is declared as launcher.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixrinia.multiopticas");
		Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		return Robolectric.buildActivity(splash, launcher).setup().get();
	}

	@Test
	public void launcherReachesMainScreenWithCatalogue() throws Exception {
		final Activity splash = launch();
		TestSupport.waitUntil(splash::isFinishing);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
		// Checked after the splash finishes, so the five frames must already be stored in
		// MOApplication. The number must match the catalogue the test servers return.
		assertEquals(5, MOApplication.getInstance().getCatalogData().getFrames().size());

		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, next).setup().get();
		assertEquals(5, main.getSupportActionBar().getNavigationItemCount());
		// The grid adapter shows every loaded frame, so its count matches the five frames checked
		// above.
		assertEquals(5, ((GridView) main.findViewById(R.id.catalogGrid)).getAdapter().getCount());
		// Building main with setup is enough to start FilterActivity_ for a result, with no user
		// action.
		assertEquals(FilterActivity_.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void backendDownKeepsSplashWithErrorToast() throws Exception {
		// This system property is never cleared, so the unreachable update URL also applies to any
		// later test in the same JVM that reads it.
		System.setProperty("kUpdateDBURL", "http://localhost:9/updateDB");
		Activity splash = launch();
		// On failure the app shows a toast instead of finishing, so the test waits for the first
		// toast.
		TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);

		assertEquals("Ha habido un problema recuperando la información, intentelo de nuevo", ShadowToast.getTextOfLatestToast());
		// Together with the next check, this shows the splash neither closed nor moved on after
		// the failed update.
		assertFalse(splash.isFinishing());
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);
	}
}
