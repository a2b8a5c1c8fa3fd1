// Stand-in for Google's web services (geocoding, directions, nearby and text place search), which
// can't be had here. It answers on https://127.0.0.1:443 with the certificate in target/maps.p12;
// the JVM's hosts file maps maps.googleapis.com there and the trust store holds that certificate,
// so the app's URLs stay as they are. Answers come from the place list in places.json, in the JSON
// shape of Google's replies that the DAOs read.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GoogleMapsServer {

	private static HttpsServer server;
	private static JSONArray places;

	/** Starts the server unless this JVM already runs one. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		places = new JSONArray(new String(GoogleMapsServer.class.getResourceAsStream("/places.json").readAllBytes(), StandardCharsets.UTF_8));
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream("target/maps.p12"), "changeit".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		try {
			server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/maps/api/", GoogleMapsServer::answer);
		server.start();
	}

	/** Stops the server, so that the service is unreachable until the next start. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String path = exchange.getRequestURI().getPath();
		String reply;
		try {
			if (path.endsWith("/geocode/json")) {
				reply = geocode(q).toString();
			} else if (path.endsWith("/directions/json")) {
				// Origin and destination must be "lat,lng" here; Google's Directions API also
				// accepts addresses, which this server answers with INVALID_REQUEST.
				reply = directions(point(q.get("origin")), point(q.get("destination")), q.get("mode")).toString();
			} else if (path.endsWith("/place/search/json")) {
				reply = nearby(point(q.get("location")), Double.parseDouble(q.get("radius")), q.get("types")).toString();
			} else if (path.endsWith("/place/textsearch/json")) {
				reply = withResults(placesMatching(q.get("query"), false)).toString();
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		} catch (RuntimeException | JSONException e) {
			reply = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
		exchange.close();
	}

	private static double[] point(String text) {
		String[] parts = text.split(",");
		return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
	}

	/** By address: the places whose name or address holds every word asked. By latlng: the nearest. */
	private static JSONObject geocode(Map<String, String> q) throws JSONException {
		JSONArray results = new JSONArray();
		if (q.containsKey("latlng")) {
			// Always exactly one result, the nearest listed place however far away, whereas
			// Google's reverse geocoding gives several results of differing precision.
			results.put(geocodeResult(nearest(point(q.get("latlng")))));
		} else {
			JSONArray found = placesMatching(q.get("address"), true);
			for (int i = 0; i < found.length(); i++) {
				results.put(geocodeResult(found.getJSONObject(i)));
			}
		}
		return withResults(results);
	}

	private static JSONObject geocodeResult(JSONObject place) throws JSONException {
		JSONArray components = new JSONArray();
		for (String part : place.getString("address").split(",")) {
			// Each comma-separated part of the address becomes a component with an empty types
			// list, whereas Google tags components with types such as locality or postal_code.
			components.put(new JSONObject().put("long_name", part.trim()).put("short_name", part.trim()).put("types", new JSONArray()));
		}
		return new JSONObject().put("formatted_address", place.getString("address")).put("address_components", components)
				.put("types", place.getJSONArray("types")).put("geometry", geometry(place));
	}

	private static JSONObject geometry(JSONObject place) throws JSONException {
		return new JSONObject().put("location", new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng")));
	}

	/** Places (as Google's place results, or raw for geocoding) matching every word of length 3 or more. */
	private static JSONArray placesMatching(String text, boolean raw) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			String haystack = fold(place.getString("name") + " " + place.getString("address"));
			boolean all = true;
			for (String word : fold(text).split("[^\\p{L}\\p{N}]+")) {
				if (word.length() >= 3 && !haystack.contains(word)) {
					all = false;
				}
			}
			if (all) {
				found.put(raw ? place : placeResult(i, place));
			}
		}
		return found;
	}

	private static JSONObject nearby(double[] at, double radius, String types) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			boolean typed = types == null || types.isEmpty();
			for (String type : typed ? new String[0] : types.split("\\|")) {
				JSONArray placeTypes = place.getJSONArray("types");
				for (int t = 0; t < placeTypes.length(); t++) {
					typed |= placeTypes.getString(t).equals(type);
				}
			}
			// Results keep the order of places.json, whereas Google's nearby search ranks them by
			// prominence.
			if (typed && distance(at, place) <= radius) {
				found.put(placeResult(i, place));
			}
		}
		return withResults(found);
	}

	private static JSONObject placeResult(int index, JSONObject place) throws JSONException {
		return new JSONObject().put("id", "place" + index).put("reference", "ref" + index).put("name", place.getString("name"))
				.put("vicinity", place.getString("address")).put("formatted_address", place.getString("address"))
				.put("types", place.getJSONArray("types")).put("geometry", geometry(place));
	}

	/** One route with one leg and one step from origin to destination, timed by the travel mode. */
	private static JSONObject directions(double[] from, double[] to, String mode) throws JSONException {
		// One straight step over the great-circle distance at a fixed speed (13.9 m/s unless
		// walking or bicycling), whereas Google follows roads and gives many steps.
		double metres = distance(from, to);
		double speed = "walking".equals(mode) ? 1.4 : "bicycling".equals(mode) ? 4.5 : 13.9;
		JSONObject distance = new JSONObject().put("value", (int) Math.round(metres)).put("text", String.format(Locale.US, "%.1f km", metres / 1000));
		long seconds = Math.round(metres / speed);
		JSONObject duration = new JSONObject().put("value", (int) seconds).put("text", Math.max(1, Math.round(seconds / 60.0)) + " min");
		JSONObject start = new JSONObject().put("lat", from[0]).put("lng", from[1]);
		JSONObject end = new JSONObject().put("lat", to[0]).put("lng", to[1]);
		JSONObject polyline = new JSONObject().put("points", encode(from) + encodeDelta(to, from));
		JSONObject step = new JSONObject().put("distance", distance).put("duration", duration).put("start_location", start)
				.put("end_location", end).put("polyline", polyline).put("html_instructions", "Dirígete a tu destino");
		JSONObject leg = new JSONObject().put("distance", distance).put("duration", duration).put("start_location", start)
				.put("end_location", end).put("start_address", nearest(from).getString("address")).put("end_address", nearest(to).getString("address"))
				.put("steps", new JSONArray().put(step));
		JSONObject route = new JSONObject().put("legs", new JSONArray().put(leg)).put("overview_polyline", polyline);
		return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route));
	}

	/** The place of the list nearest to the point. */
	private static JSONObject nearest(double[] at) throws JSONException {
		JSONObject nearest = places.getJSONObject(0);
		for (int i = 1; i < places.length(); i++) {
			if (distance(at, places.getJSONObject(i)) < distance(at, nearest)) {
				nearest = places.getJSONObject(i);
			}
		}
		return nearest;
	}

	/** Google's encoded polyline format: each coordinate as a zig-zag, 5-bit-chunked delta. */
	private static String encode(double[] point) {
		return encodeDelta(point, new double[] { 0, 0 });
	}

	private static String encodeDelta(double[] point, double[] previous) {
		StringBuilder out = new StringBuilder();
		for (int k = 0; k < 2; k++) {
			long value = Math.round(point[k] * 1e5) - Math.round(previous[k] * 1e5);
			value = value < 0 ? ~(value << 1) : value << 1;
			while (value >= 0x20) {
				out.append((char) ((0x20 | (value & 0x1f)) + 63));
				value >>= 5;
			}
			out.append((char) (value + 63));
		}
		return out.toString();
	}

	private static JSONObject withResults(JSONArray results) throws JSONException {
		return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
	}

	private static double distance(double[] at, JSONObject place) throws JSONException {
		return distance(at, new double[] { place.getDouble("lat"), place.getDouble("lng") });
	}

	/** Great-circle distance in metres. */
	private static double distance(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(h));
	}

	private static String fold(String text) {
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
	}
}
