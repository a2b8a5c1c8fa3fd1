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
import com.ixrinia.multiopticas.model.dto.PlacesByStringRequestDTO;
import com.ixrinia.multiopticas.model.dto.PlacesByStringResponseDTO;

/**
 * Runs one text-based places search off the UI thread. It can show a full-window loading overlay
 * while the request runs, and delivers the result or error on the UI thread through the activity.
 */
public class GetPlacesByStringTask extends AsyncTask<PlacesByStringRequestDTO, Integer, PlacesByStringResponseDTO> implements ServiceExceptionListener {
    private LinearLayout loadingLayout;
    private TextView txtView;
    private View innerView;
    private Activity activity;
    private int loadingView;
    private int progressText;
    private int loadingText;

    /**
     * Constructor de tareas que requieren ser ejecutadas del lado del servidor
     */
    public GetPlacesByStringTask() {
        // With no activity and -1 for every ID, no overlay is shown and no UI callback runs. The
        // result is only returned from doInBackground.
        this(null, -1, -1, -1);
    }

    /**
     * Constructor de tareas que requieren ser ejecutadas del lado del servidor
     * con spinner en segundo plano cuando se invoque al método execute | doInBackground
     *
     * @param loadingView el ID del spinner a mostrar
     * @param progressText el ID del spinner donde se mostrará el texto del progreso
     * @param loadingText el ID del lenguaje a mostrar
     */
    public GetPlacesByStringTask(final int loadingView, final int progressText, final int loadingText) {
        // Without an activity the overlay never appears, since execute and doInBackground both
        // require one before touching the UI.
        this(null, loadingView, progressText, loadingText);
    }

    /**
     * Constructor de tareas que requieren ser ejecutadas del lado del servidor
     *
     * @param activity la activity con la que se ejecutará la tarea
     */
    public GetPlacesByStringTask(final Activity activity) {
        this(activity, -1, -1, -1);
    }

    /**
     * Constructor de tareas que requieren ser ejecutadas del lado del servidor
     * con spinner en segundo plano cuando se invoque al método execute | doInBackground
     *
     * @param activity     la activity con la que se ejecutará la tarea
     * @param loadingView el ID del spinner a mostrar
     * @param progressText el ID del spinner donde se mostrará el texto del progreso
     * @param loadingText el ID del lenguaje a mostrar
     */
    public GetPlacesByStringTask(final Activity activity, final int loadingView, final int progressText, final int loadingText) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.progressText = progressText;
        this.loadingText = loadingText;
    }

    /**
     * Ejecuta la tarea; si tiene loading, muestra antes el spinner en el hilo de UI,
     * y después invoca siempre al execute de {@link AsyncTask}
     * @param request la petición de la tarea
     */
    public void execute(PlacesByStringRequestDTO request) {
        // A loadingView of -1 disables the overlay. An activity is required because the overlay is
        // added to its window.
        if (loadingView != -1 && activity != null) {
            // The Thread is never started and is used only as a Runnable. When execute is called
            // on the UI thread, it runs at once, so the overlay is shown before the background
            // work begins.
            activity.runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    initSpinner();
                }
            }));
        }
        // AsyncTask requires this call on the UI thread, and an instance runs only once.
        super.execute(request);
    }

    private void initSpinner() {
        if (activity != null) {
            // The window's root view is used so the overlay spans the whole window.
            final ViewGroup contentView = ((ViewGroup) activity.getWindow().getDecorView().getRootView());

            loadingLayout = new LinearLayout(activity);
            // Inflating with a root attaches the layout to loadingLayout and returns loadingLayout
            // itself. Lookups on innerView therefore search the inflated content.
            innerView = activity.getLayoutInflater().inflate(loadingView, loadingLayout);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            innerView.setLayoutParams(params);

            // The progress text view is optional. loadingText is a string resource ID, set only if
            // the layout contains that view.
            TextView progressTxtView = (TextView) innerView.findViewById(progressText);
            if (progressTxtView != null) {
                progressTxtView.setText(loadingText);
            }
            innerView.bringToFront();

            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingLayout.setLayoutParams(params);
            // bringToFront after adding makes the overlay draw above the window's other children.
            contentView.addView(loadingLayout);
            loadingLayout.bringToFront();
        }
    }

    @Override
    public final PlacesByStringResponseDTO doInBackground(PlacesByStringRequestDTO... requestDTOs) {
        // Only the first request is used. The overloaded execute passes exactly one.
        final PlacesByStringRequestDTO request = requestDTOs[0];
        // A one-element array lets the posted Runnable read the result set inside try.
        final PlacesByStringResponseDTO[] tempResponse = {null};
        try {
            final ResponseInfo responseinfo = new ResponseInfo();
            tempResponse[0] = execOnBackground(request, responseinfo);
            // With no activity the result is returned but onCompleteResponse is never called.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCompleteResponse(tempResponse[0], responseinfo);
                    }
                });
            }
        } catch (final ServiceException ex) {
            // When cancelled, the error is dropped. Execution falls through to overlay removal and
            // returns null.
            if (!isCancelled()) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onServiceError(ex);
                        }
                    });
                }
                // Returning here skips the endSpinner post below. In this path onServiceError
                // removes the overlay.
                return null;
            }
        }

        // This is posted after onCompleteResponse on the same UI queue, so the callback runs
        // before the overlay is removed.
        if (loadingView != -1 && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    endSpinner();
                }
            });
        }
        return tempResponse[0];
    }

    private void endSpinner() {
        // loadingLayout is null if no overlay was ever shown.
        if (loadingLayout != null && activity != null) {
            final ViewGroup contentView = ((ViewGroup) activity.getWindow().getDecorView().getRootView());
            if (contentView != null) {
                contentView.removeView(loadingLayout);
            }
        }
    }

    /**
     * Método que actualiza el progreso de la tarea mientras ésta se ejecuta
     * @param progress el progreso de la tarea
     */
    public void updateProgress(final String progress) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is looked up once and cached. The update is posted, so this can be
                    // called from the background thread.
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

    @Override
    public void onServiceError(ServiceException ex) {
        // The stack trace is printed only for a live task with an activity and a non-null
        // exception.
        if (!isCancelled() && activity != null && ex != null) {
                    ex.printStackTrace();
        }

        // The error path skips the normal endSpinner post, so the overlay is removed here.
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
     * Método que es invocado para realizar conexiones
     *
     * @param request      el objeto de petición
     * @param responseInfo el ResponseInfo
     * @return la respuesta del servidor
     */
    public PlacesByStringResponseDTO execOnBackground(PlacesByStringRequestDTO request, ResponseInfo responseInfo) throws ServiceException {
        // Subclasses may override this. It runs on the background thread, and a ServiceException
        // from it is delivered to onServiceError.
        return GoogleMapsLogic.getInstance().getPlacesByString(request, responseInfo);
    }

    /**
     * Método que es invocado para completar la respuesta obtenida desde el servidor
     *
     * @param response     la respuesta del servidor
     * @param responseInfo el ResponseInfo
     */
    public void onCompleteResponse(PlacesByStringResponseDTO response, ResponseInfo responseInfo) {
        // por defecto no hace nada a menos que se implemente en su clase hija
    }
}
