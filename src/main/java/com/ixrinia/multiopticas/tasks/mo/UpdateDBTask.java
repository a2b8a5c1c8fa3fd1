package com.ixrinia.multiopticas.tasks.mo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.TextView;

import com.mobivery.logic.ServiceException;
import com.mobivery.logic.ServiceExceptionListener;
import com.mobivery.utils.ResponseInfo;
import com.ixrinia.multiopticas.logic.MOLogic;
import com.ixrinia.multiopticas.model.dto.UpdateDBRequestDTO;
import com.ixrinia.multiopticas.model.dto.UpdateDBResponseDTO;

/**
 * Same flow as the route task, but the loading state is a transparent, non-cancelable dialog
 * instead of a view overlay.
 */
public class UpdateDBTask extends AsyncTask<UpdateDBRequestDTO, Integer, UpdateDBResponseDTO> implements
		ServiceExceptionListener {

	private Activity activity;

	private Dialog progressDialog;

	private int loadingView;

	private int progressText;

	private int loadingText;

	public UpdateDBTask() {
		this(null, -1, -1, -1);
	}

	public UpdateDBTask(int loadingView, int progressText, int loadingText) {
		this(null, loadingView, progressText, loadingText);
	}

	public UpdateDBTask(Activity activity, int loadingView, int progressText, int loadingText) {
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
	public void execute(UpdateDBRequestDTO request) {
		// On the UI thread this runs at once, so the dialog shows before the work starts.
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
			progressDialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
			// Back cannot close the dialog; only endSpinner dismisses it.
			progressDialog.setCancelable(false);
			// Window features must be requested before setContentView, or Android throws.
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			progressDialog.setContentView(loadingView);

			TextView progress = (TextView) progressDialog.findViewById(progressText);
			if (progress != null) {
				progress.setText(loadingText);
			}

			progressDialog.show();
		}
	}

	private void endSpinner() {
		if (activity != null) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	public void updateProgress(final String progress) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Before the dialog exists the update is dropped.
					if (progressDialog != null) {
						TextView progressTxt = (TextView) progressDialog.findViewById(progressText);
						if (progressTxt != null) {
							progressTxt.setText(progress);
						}
					}
				}
			});
		}
	}

	public UpdateDBTask(Activity activity) {
		this(activity, -1, -1, -1);
	}

	@Override
	public final UpdateDBResponseDTO doInBackground(UpdateDBRequestDTO... params) {
		final UpdateDBRequestDTO request = params[0];
		UpdateDBResponseDTO toReturn = null;

		try {
			final ResponseInfo ri = new ResponseInfo();
			final UpdateDBResponseDTO response = execOnBackground(request, ri);

			toReturn = response;

			if (activity != null) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// This is posted ahead of endSpinner, so the handler runs with the dialog
						// still up.
						onCompleteResponse(response, ri);
					}
				});
			}
		} catch (final ServiceException ex) {
			// An uncancelled error returns without endSpinner. The default onServiceError
			// dismisses the dialog, so an override that skips super leaves it showing.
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
	public UpdateDBResponseDTO execOnBackground(UpdateDBRequestDTO request, ResponseInfo ri)
			throws ServiceException {
		// falls back to updateDB(request) if the overload taking a ResponseInfo doesn't exist
		UpdateDBResponseDTO response;

		try {
			// Reflection matches the exact runtime classes of request and ri, so a subclass
			// argument takes the one-argument path. Any other exception here also leads to
			// updateDB(request); a ServiceException from the two-argument call reaches the caller.
			// A null request throws here and takes the one-argument path too.
			MOLogic.class.getDeclaredMethod("updateDB", request.getClass(), ri.getClass());
			response = MOLogic.getInstance().updateDB(request, ri);

		} catch (ServiceException ex) {
			throw ex;
		} catch (Exception ex) {
			response = MOLogic.getInstance().updateDB(request);
		}
		return response;
	}

	/**
	 * Override this method to handle the response, remember that this method will execute in the
	 * Activity's main thread.
	 * 
	 * @param response the response object
	 * @param ri The ResponseInfo object
	 */
	public void onCompleteResponse(UpdateDBResponseDTO response, ResponseInfo ri) {
	}
}
