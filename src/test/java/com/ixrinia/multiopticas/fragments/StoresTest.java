/*
 * Covers the stores section of MainActivity, which takes the shops held by MOApplication, asks for
 * the device location, and shows markers only for shops near that location or near a searched
 * address. Address lookups finish after background work, so the tests poll with waitUntil; markers
 * live on the shared ShopInfo objects, so a null marker means the shop is not on the map. The
 * second test checks that a location listener is registered only while the section is shown, and
 * that a failed search leaves no markers.
 */
package com.ixrinia.multiopticas.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.R;
import com.ixrinia.multiopticas.TestSupport;
import com.ixrinia.multiopticas.activities.MainActivity_;
import com.ixrinia.multiopticas.activities.StoreDetailActivity_;
import com.ixrinia.multiopticas.parser.ShopInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void nearShopsAddressSearchCalloutAndShopDetail() throws Exception {
		TestSupport.loadCatalog();
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(40.4168);
		here.setLongitude(-3.7038);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// A last known network location is set before the section opens, so the nearby search has
		// a position without waiting for updates.
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		main.onNavigationItemSelected(3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		final List<ShopInfo> shops = MOApplication.getInstance().getStores();
		TestSupport.waitUntil(() -> text(main.getWindow().getDecorView(), R.id.txtNear).length() > 0);
		// The near text is the address found for the location that was set.
		assertEquals("Puerta del Sol, 28013 Madrid, España", text(main.getWindow().getDecorView(), R.id.txtNear));
		assertNotNull(shops.get(0).getMarker());
		assertNotNull(shops.get(1).getMarker());
		// Shops 0 and 1, near that location, get markers; shop 2 does not.
		assertNull(shops.get(2).getMarker());
		shops.get(0).getMarker().showInfoWindow();
		// For a shop found by location, the info window's second line is its distance, ending in "
		// m".
		assertTrue(text(main.getWindow().getDecorView(), R.id.txt_store_distance).endsWith(" m"));

		main.findViewById(R.id.buttonSearch).performClick();
		TextView search = (TextView) main.findViewById(R.id.txtSearch);
		search.setText("Barcelona");
		// IME_ACTION_SEARCH submits the typed address; once shop 3 has a marker, the Madrid
		// markers are gone, so only the shops around the searched address are shown.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitUntil(() -> shops.get(3).getMarker() != null);
		assertNull(shops.get(0).getMarker());

		shops.get(3).getMarker().showInfoWindow();
		View callout = (View) main.findViewById(R.id.txt_store_name).getParent();
		assertEquals("Óptica Plaça de Catalunya", text(callout, R.id.txt_store_name));
		// After an address search, the same second line holds the shop's street address instead of
		// a distance.
		assertEquals("Passeig de Gràcia 10", text(callout, R.id.txt_store_distance));
		callout.performClick();

		Intent open = shadowOf(main).getNextStartedActivity();
		// The callout opens the store detail with the shop's id in the storeId extra.
		assertEquals(3, open.getIntExtra("storeId", -1));
		StoreDetailActivity_ detail = Robolectric.buildActivity(StoreDetailActivity_.class, open).setup().get();
		assertEquals("Óptica Plaça de Catalunya", text(detail.getWindow().getDecorView(), R.id.txtStoreName));
		assertEquals("930000004", text(detail.getWindow().getDecorView(), R.id.txtStorePhone));
		detail.findViewById(R.id.btnRoute).performClick();
		// The route URL takes the device location as saddr and the shop's coordinates as daddr.
		assertEquals("http://maps.google.com/maps?saddr=40.4168,-3.7038&daddr=41.387,2.17",
				shadowOf(detail).getNextStartedActivity().getData().toString());
	}

	@Test
	public void oneLocationRequestWhileShownAndNoMoveForAnAddressNotFoundWhereNoShopIs() throws Exception {
		TestSupport.loadCatalog();
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// Building MainActivity alone registers no location listener.
		assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
		main.onNavigationItemSelected(3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.clickMenuItem(main, R.id.reloadButton);
		main.findViewById(R.id.buttonNear).performClick();
		// Even after reload and the near button, exactly one listener is registered.
		assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
		// Leaving for navigation item 0 removes the listener, and coming back adds exactly one
		// again.
		main.onNavigationItemSelected(0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
		main.onNavigationItemSelected(3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());

		final List<ShopInfo> shops = MOApplication.getInstance().getStores();
		main.findViewById(R.id.buttonSearch).performClick();
		assertNotNull(shops.get(3).getMarker());
		TextView search = (TextView) main.findViewById(R.id.txtSearch);
		search.setText("Sagrada Familia");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Searching Sagrada Familia leaves shop 3 without a marker, and the test waits for that
		// before the next search.
		TestSupport.waitUntil(() -> shops.get(3).getMarker() == null);
		search.setText("Atlantis");
		// Atlantis is an address the lookup does not find; afterwards no shop may have a marker.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final AtomicBoolean searched = new AtomicBoolean();
		// AsyncTask.execute runs tasks one at a time, in order, so this empty task's onPostExecute
		// marks a point after any AsyncTask the search queued earlier has finished.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... nothing) {
				return null;
			}

			@Override
			protected void onPostExecute(Void nothing) {
				searched.set(true);
			}
		}.execute();
		TestSupport.waitUntil(searched::get);
		for (ShopInfo shop : shops) {
			assertNull(shop.getMarker());
		}
	}
}
