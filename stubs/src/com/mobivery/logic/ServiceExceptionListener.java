// Stand-in for the Mobivery client library's ServiceExceptionListener, which no registry serves.
package com.mobivery.logic;

public interface ServiceExceptionListener {

	void onServiceError(ServiceException ex);
}
