// Stand-in for the Mobivery client library's HttpClientHelper, which no registry serves: it hands
// out a new Apache HTTP client for each service call.
package com.mobivery.utils;

import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientHelper {

	private static final HttpClientHelper instance = new HttpClientHelper();

	public static HttpClientHelper getInstance() {
		return instance;
	}

	public DefaultHttpClient getNewHttpClient() {
		return new DefaultHttpClient();
	}
}
