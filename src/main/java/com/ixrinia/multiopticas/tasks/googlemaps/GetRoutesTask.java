/*
 * Runs a route request on an AsyncTask worker thread through GoogleMapsLogic and can cover the
 * activity's window with a loading overlay inflated from a layout resource. execute posts
 * initSpinner to the UI thread before starting the task. doInBackground calls execOnBackground,
 * posts onCompleteResponse or onServiceError back to the UI thread, and removes the overlay
 * through endSpinner. UI callbacks run only when an activity was supplied, and the overlay also
 * needs a loadingView other than -1.
 */
package com.ixrinia.multiopticas.tasks.googlemaps;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobivery.logic.ServiceException;
import com.mobivery.logic.ServiceExceptionListener;
import com.mobivery.utils.ResponseInfo;
import com.ixrinia.multiopticas.logic.GoogleMapsLogic;
import com.ixrinia.multiopticas.model.dto.RouteRequestDTO;
import com.ixrinia.multiopticas.model.dto.RouteResponseDTO;

public class GetRoutesTask extends AsyncTask<RouteRequestDTO, Integer, RouteResponseDTO> implements
		ServiceExceptionListener {

	private Activity activity;

	private View innerView;

	private LinearLayout loadingLayout;

	private TextView txtView;

	/**
	 * Layout resource for the overlay; -1, which the constructors without explicit ids pass, turns
	 * the overlay off.
	 */
	private int loadingView;

	/**
	 * Id of the TextView inside the overlay that shows loadingText and later progress messages.
	 */
	private int progressText;

	private int loadingText;

	public GetRoutesTask() {
		this(null, -1, -1, -1);
	}

	public GetRoutesTask(int loadingView, int progressText, int loadingText) {
		this(null, loadingView, progressText, loadingText);
	}

	public GetRoutesTask(Activity activity, int loadingView, int progressText, int loadingText) {
		this.activity = activity;
		this.loadingView = loadingView;
		this.progressText = progressText;
		this.loadingText = loadingText;
	}

	/**
	 * Executes the task with the given request object.
	 * 
	 * @param request the request object
	 */
	public void execute(RouteRequestDTO request) {
		// The Thread only serves as a Runnable: runOnUiThread calls its run method, so no extra
		// thread starts.
		if (loadingView != -1 && activity != null) {
			activity.runOnUiThread(new Thread(new Runnable() {

				@Override
				public void run() {
					initSpinner();
				}
			}));
		}

		super.execute(request);
	}

	private void initSpinner() {
		if (activity != null) {
			ViewGroup view = (ViewGroup) activity.getWindow().getDecorView().getRootView();

			loadingLayout = new LinearLayout(activity);

			// With a non-null root, inflate attaches the layout to loadingLayout and returns that
			// root, so innerView refers to loadingLayout.
			innerView = activity.getLayoutInflater().inflate(loadingView, loadingLayout);

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			innerView.setLayoutParams(params);

			TextView progress = (TextView) innerView.findViewById(progressText);
			if (progress != null) {
				progress.setText(loadingText);
			}

			innerView.bringToFront();

			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			loadingLayout.setLayoutParams(params);

			// Adding to the decor view's root lets the overlay span the whole window, and
			// bringToFront keeps it above the existing content.
			view.addView(loadingLayout);
			loadingLayout.bringToFront();
		}
	}

	private void endSpinner() {
		// loadingLayout stays null when initSpinner never ran, so this does nothing for tasks
		// without an overlay.
		if (loadingLayout != null && activity != null) {
			ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView().getRootView();

			if (vg != null) {
				vg.removeView(loadingLayout);
			}
		}
	}

	public void updateProgress(final String progress) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The TextView is looked up once and cached; before the overlay exists, the
					// message is dropped.
					if (txtView == null && innerView != null) {
						txtView = (TextView) innerView.findViewById(progressText);
					}
					if (txtView != null) {
						txtView.setText(progress);
					}
				}
			});
		}
	}

	public GetRoutesTask(Activity activity) {
		this(activity, -1, -1, -1);
	}

	@Override
	public final RouteResponseDTO doInBackground(RouteRequestDTO... params) {
		// Only the first request is used; execute passes exactly one.
		final RouteRequestDTO request = params[0];
		RouteResponseDTO toReturn = null;

		try {
			final ResponseInfo ri = new ResponseInfo();
			final RouteResponseDTO response = execOnBackground(request, ri);

			toReturn = response;

			if (activity != null) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onCompleteResponse(response, ri);
					}
				});
			}
		} catch (final ServiceException ex) {
			// A failure while not cancelled returns null here and leaves overlay removal to
			// onServiceError; a cancelled failure falls through to the removal below with a null
			// result.
			if (!isCancelled()) {
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							onServiceError(ex);
						}
					});
				}
				return null;
			}
		}

		// Reached after a success or a cancelled failure; posted to the UI thread because views
		// can only be removed there.
		if (loadingView != -1 && activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					endSpinner();
				}
			});
		}

		return toReturn;
	}

	/**
	 * Override this method to define custom error handling routine.
	 * <p>
	 * By default this method will invoke the method {@link ServiceException#printStackTrace()}.
	 * </p>
	 */
	@Override
	public void onServiceError(ServiceException excep) {
		// The stack trace is printed only when not cancelled and an activity exists, but the
		// overlay is removed in either case.
		if (!isCancelled()) {
			if (excep != null && activity != null) {
				excep.printStackTrace();
			}
		}

		if (loadingView != -1 && activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					endSpinner();
				}
			});
		}
	}

	/**
	 * Override this method to define custom task execution process, remember that this method will execute in a Worker
	 * thread.
	 * 
	 * @param request the request object
	 * @param ri the ResponseInfo object
	 * @return the response object
	 * @throws ServiceException
	 */
	public RouteResponseDTO execOnBackground(RouteRequestDTO request, ResponseInfo ri)
			throws ServiceException {
		// Default work goes to the GoogleMapsLogic singleton, which fills ri and may throw
		// ServiceException.
		return GoogleMapsLogic.getInstance().getRoutes(request, ri);
	}

	/**
	 * Override this method to handle the response, remember that this method will execute in the
	 * Activity's main thread.
	 * 
	 * @param response the response object
	 * @param ri The ResponseInfo object
	 */
	public void onCompleteResponse(RouteResponseDTO response, ResponseInfo ri) {
	}
}
