/*
 * Runs the Google Maps tasks against the servers that TestSupport.startServers brings up, and
 * checks the parsed route, place and search DTOs. Each test overrides a result callback to store
 * the value in an AtomicReference, then polls that reference with TestSupport.waitUntil, since an
 * AsyncTask's execute returns before its work finishes. The error test stops GoogleMapsServer so
 * the task cannot connect. The last test drives updateProgress on tasks built without a loading
 * view.
 */
package com.ixrinia.multiopticas.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixrinia.multiopticas.TestSupport;
import com.ixrinia.multiopticas.model.dto.LegDTO;
import com.ixrinia.multiopticas.model.dto.PlacesByStringRequestDTO;
import com.ixrinia.multiopticas.model.dto.PlacesByStringResponseDTO;
import com.ixrinia.multiopticas.model.dto.PlacesRequestDTO;
import com.ixrinia.multiopticas.model.dto.PlacesResponseDTO;
import com.ixrinia.multiopticas.model.dto.RouteDTO;
import com.ixrinia.multiopticas.model.dto.RouteRequestDTO;
import com.ixrinia.multiopticas.model.dto.RouteResponseDTO;
import com.ixrinia.multiopticas.tasks.googlemaps.GetGeocodingByAddressTask;
import com.ixrinia.multiopticas.tasks.googlemaps.GetGeocodingByLatLngTask;
import com.ixrinia.multiopticas.tasks.googlemaps.GetPlacesByStringTask;
import com.ixrinia.multiopticas.tasks.googlemaps.GetPlacesTask;
import com.ixrinia.multiopticas.tasks.googlemaps.GetRoutesTask;
import com.mobivery.logic.ServiceException;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.GoogleMapsServer;

@RunWith(RobolectricTestRunner.class)
public class GoogleTasksTest {

	/**
	 * The servers are started once for the whole class, so the error test must restart the maps
	 * server itself.
	 */
	@BeforeClass
	public static void servers() throws Exception {
		TestSupport.startServers();
	}

	@Test
	public void routeGoesFromOriginToDestinationWithItsDistance() throws Exception {
		RouteRequestDTO request = new RouteRequestDTO();
		request.setFromLatitude(40.4168);
		request.setFromLongitude(-3.7038);
		request.setToLatitude(41.387);
		request.setToLongitude(2.17);
		request.setMode("driving");
		final AtomicReference<RouteResponseDTO> reply = new AtomicReference<RouteResponseDTO>();
		new GetRoutesTask() {
			@Override
			protected void onPostExecute(RouteResponseDTO result) {
				reply.set(result);
			}
		}.execute(request);
		TestSupport.waitUntil(() -> reply.get() != null);

		assertEquals("OK", reply.get().getStatus());
		RouteDTO route = reply.get().getRoutes().get(0);
		LegDTO leg = route.getLegs().get(0);
		assertEquals(41.387, leg.getEndLocation().getLat(), 1e-9);
		// The server computes this as a great-circle distance, about 505 km between these points,
		// hence the 5 km tolerance.
		assertTrue(Math.abs(leg.getDistance().getValue() - 505000) < 5000);
		// The server names each end after its nearest listed place, so this address follows from
		// the destination coordinates.
		assertEquals("Plaça de Catalunya, 08002 Barcelona, España", leg.getEndAddress());
		assertEquals(1, leg.getSteps().size());
		// The overview polyline encodes two points with at least one character per coordinate, so
		// it has more than four characters.
		assertTrue(route.getOverviewPolyline().getPoints().length() > 4);
	}

	@Test
	public void nearbyPlacesAreThoseOfTheTypeWithinTheRadius() throws Exception {
		PlacesRequestDTO request = new PlacesRequestDTO();
		request.setLatitude(40.4168);
		request.setLongitude(-3.7038);
		request.setRadius(1000);
		request.setTypes("store");
		final AtomicReference<PlacesResponseDTO> reply = new AtomicReference<PlacesResponseDTO>();
		new GetPlacesTask() {
			@Override
			protected void onPostExecute(PlacesResponseDTO result) {
				reply.set(result);
			}
		}.execute(request);
		TestSupport.waitUntil(() -> reply.get() != null);

		// Both stores within 1000 m come back in the server's list order, which the index-based
		// checks depend on.
		assertEquals(2, reply.get().getResults().size());
		assertEquals("Óptica Puerta del Sol", reply.get().getResults().get(0).getName());
		assertEquals(40.42, reply.get().getResults().get(1).getGeometry().getLocation().getLat(), 1e-9);
	}

	@Test
	public void textSearchFindsThePlacesNamed() throws Exception {
		PlacesByStringRequestDTO request = new PlacesByStringRequestDTO();
		request.setQuery("Sagrada Familia, Barcelona");
		final AtomicReference<PlacesByStringResponseDTO> reply = new AtomicReference<PlacesByStringResponseDTO>();
		new GetPlacesByStringTask() {
			@Override
			protected void onPostExecute(PlacesByStringResponseDTO result) {
				reply.set(result);
			}
		}.execute(request);
		TestSupport.waitUntil(() -> reply.get() != null);

		assertEquals(1, reply.get().getResults().size());
		assertEquals("Carrer de Mallorca 401, 08013 Barcelona, España", reply.get().getResults().get(0).getFormattedAddress());
	}

	@Test
	public void unreachableServiceReachesOnServiceError() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PlacesByStringRequestDTO request = new PlacesByStringRequestDTO();
		request.setQuery("Madrid");
		final AtomicReference<ServiceException> error = new AtomicReference<ServiceException>();
		final AtomicReference<PlacesByStringResponseDTO> reply = new AtomicReference<PlacesByStringResponseDTO>();
		// Stopping before execute means the connection is refused, and the failure arrives as a
		// ServiceException wrapping an IOException.
		GoogleMapsServer.stop();
		try {
			// The activity-bound task is watched through onServiceError and onCompleteResponse;
			// the test waits for the first and afterwards expects the second never ran.
			new GetPlacesByStringTask(activity) {
				@Override
				public void onServiceError(ServiceException ex) {
					error.set(ex);
				}

				@Override
				public void onCompleteResponse(PlacesByStringResponseDTO response, com.mobivery.utils.ResponseInfo info) {
					reply.set(response);
				}
			}.execute(request);
			TestSupport.waitUntil(() -> error.get() != null);
		} finally {
			GoogleMapsServer.start();
		}
		assertTrue(error.get().getCause() instanceof java.io.IOException);
		assertNull(reply.get());
	}

	@Test
	public void progressWithoutALoadingViewIsDropped() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Each call runs without a loading view; the test passes if none throws, either here or in
		// work posted to the main looper.
		new GetPlacesTask(activity).updateProgress("1");
		new GetPlacesByStringTask(activity).updateProgress("2");
		new GetGeocodingByAddressTask(activity).updateProgress("3");
		new GetGeocodingByLatLngTask(activity).updateProgress("4");
		// Runs whatever was posted to the main looper now, so a failure there shows up in this
		// test.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
