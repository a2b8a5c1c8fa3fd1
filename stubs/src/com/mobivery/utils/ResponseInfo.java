// Stand-in for the Mobivery client library's ResponseInfo, which no registry serves: it carries
// the HTTP status code of the last call back to the task.
package com.mobivery.utils;

public class ResponseInfo {

	private int statusCode;

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
