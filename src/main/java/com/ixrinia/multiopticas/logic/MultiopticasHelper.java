/*
 * Provides overridable hook points that receive the URL and request object, the HTTP client with
 * its request and cookies, the response and the reply text; every method here returns its input or
 * does nothing.
 */
package com.ixrinia.multiopticas.logic;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Hooks around the backend service calls of BaseMOLogic. None of them changes the URL, the request or the reply.
 */
public class MultiopticasHelper {

	private static MultiopticasHelper instance = new MultiopticasHelper();

	public static MultiopticasHelper getInstance() {
		return instance;
	}

	public String preInjectURLParameters(String url, Object request) {
		return url;
	}

	public String postInjectURLParameters(String url, Object request) {
		return url;
	}

	/**
	 * The empty bodies leave the client, request and cookies as the caller set them.
	 */
	public void preExecute(DefaultHttpClient client, HttpRequestBase request, CookieStore cookieStore, HttpContext context) {
	}

	public void postExecute(DefaultHttpClient client, HttpRequestBase request, HttpResponse response, CookieStore cookieStore) {
	}

	public String preprocessResponse(String response) {
		return response;
	}
}
