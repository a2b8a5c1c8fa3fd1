// Stand-in for the app's backend and its catalogue image server, which can't be had here. It
// listens on 127.0.0.1:80 (the app's setting and the JVM's hosts file point there), answers the
// updateDB request with the sample catalogue in catalog.json, and serves the pictures that the
// catalogue's URLs name from images/ (the file named by the "img" parameter, else by the last
// part of the path).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;

public final class BackendServer {

	private static HttpServer server;

	/** Starts the server unless this JVM already runs one. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.createContext("/updateDB", exchange -> send(exchange, "application/json", "catalog.json"));
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			String path = exchange.getRequestURI().getPath();
			String name = query != null && query.startsWith("img=") ? query.substring(4) : path.substring(path.lastIndexOf('/') + 1);
			send(exchange, "image/png", "images/" + name);
		});
		server.start();
	}

	private static void send(HttpExchange exchange, String type, String resource) throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("/" + resource);
		if (in == null || resource.contains("..")) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] body = in.readAllBytes();
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
