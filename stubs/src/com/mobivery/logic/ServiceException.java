// Stand-in for the Mobivery client library's ServiceException, which no registry serves: the
// checked error that the service logic throws and the tasks hand to onServiceError.
package com.mobivery.logic;

public class ServiceException extends Exception {

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
