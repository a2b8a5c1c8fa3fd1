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
import com.ixrinia.multiopticas.model.dto.GeocodingByLatLngDTO;
import com.ixrinia.multiopticas.model.dto.GeocodingResponseDTO;

/**
 * Runs one geocoding-by-coordinates request off the UI thread. It can show a full-window loading
 * overlay while the request runs, and delivers the result or error on the UI thread through the
 * activity.
 */
public class GetGeocodingByLatLngTask extends AsyncTask<GeocodingByLatLngDTO, Integer, GeocodingResponseDTO> implements ServiceExceptionListener {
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
    public GetGeocodingByLatLngTask() {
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
    public GetGeocodingByLatLngTask(final int loadingView, final int progressText, final int loadingText) {
        // Without an activity no overlay ever appears, because execute and doInBackground both
        // check for one before touching the UI.
        this(null, loadingView, progressText, loadingText);
    }

    /**
     * Constructor de tareas que requieren ser ejecutadas del lado del servidor
     *
     * @param activity la activity con la que se ejecutará la tarea
     */
    public GetGeocodingByLatLngTask(final Activity activity) {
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
    public GetGeocodingByLatLngTask(final Activity activity, final int loadingView, final int progressText, final int loadingText) {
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
    public void execute(GeocodingByLatLngDTO request) {
        // A loadingView of -1 means no overlay. An activity is also required because the overlay
        // goes into its window.
        if (loadingView != -1 && activity != null) {
            // The Thread is never started and serves only as a Runnable. When execute is called on
            // the UI thread, it runs immediately, so the overlay exists before background work
            // starts.
            activity.runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    initSpinner();
                }
            }));
        }
        // AsyncTask requires this call on the UI thread, and each instance can be executed only
        // once.
        super.execute(request);
    }

    private void initSpinner() {
        if (activity != null) {
            // The window's root view is used so the overlay covers the whole window.
            final ViewGroup contentView = ((ViewGroup) activity.getWindow().getDecorView().getRootView());

            loadingLayout = new LinearLayout(activity);
            // Inflating with a root attaches the layout to loadingLayout and returns
            // loadingLayout. ID lookups on innerView therefore search the inflated content.
            innerView = activity.getLayoutInflater().inflate(loadingView, loadingLayout);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            innerView.setLayoutParams(params);

            // The progress text view is optional. loadingText is a string resource ID, applied
            // only when that view exists.
            TextView progressTxtView = (TextView) innerView.findViewById(progressText);
            if (progressTxtView != null) {
                progressTxtView.setText(loadingText);
            }
            innerView.bringToFront();

            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingLayout.setLayoutParams(params);
            // bringToFront after addView places the overlay above the window's other children.
            contentView.addView(loadingLayout);
            loadingLayout.bringToFront();
        }
    }

    @Override
    public final GeocodingResponseDTO doInBackground(GeocodingByLatLngDTO... requestDTOs) {
        // Only the first request is read. The overloaded execute passes exactly one.
        final GeocodingByLatLngDTO request = requestDTOs[0];
        // A one-element array lets the posted Runnable see the result assigned inside try.
        final GeocodingResponseDTO[] tempResponse = {null};
        try {
            final ResponseInfo responseinfo = new ResponseInfo();
            tempResponse[0] = execOnBackground(request, responseinfo);
            // Without an activity the result is only returned, and onCompleteResponse never runs.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCompleteResponse(tempResponse[0], responseinfo);
                    }
                });
            }
        } catch (final ServiceException ex) {
            // A cancelled task drops the error, falls through to the overlay removal, and returns
            // null.
            if (!isCancelled()) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onServiceError(ex);
                        }
                    });
                }
                // This return skips the endSpinner post below. In this path onServiceError removes
                // the overlay.
                return null;
            }
        }

        // This is queued after onCompleteResponse, so the callback runs before the overlay
        // disappears.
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
        // loadingLayout is null when no overlay was shown, leaving nothing to remove.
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
                    // The view lookup is cached after the first call. The update is posted, so
                    // callers on the background thread are fine.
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
        // The stack trace is printed only for a non-cancelled task with an activity and a non-null
        // exception.
        if (!isCancelled() && activity != null && ex != null) {
                    ex.printStackTrace();
        }

        // The error path skips the normal endSpinner post, so the overlay is removed here instead.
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
    public GeocodingResponseDTO execOnBackground(GeocodingByLatLngDTO request, ResponseInfo responseInfo) throws ServiceException {
        // Subclasses may override this. It runs on the background thread, and a ServiceException
        // from it is routed to onServiceError.
        return GoogleMapsLogic.getInstance().getGeocodingByLatLng(request, responseInfo);
    }

    /**
     * Método que es invocado para completar la respuesta obtenida desde el servidor
     *
     * @param response     la respuesta del servidor
     * @param responseInfo el ResponseInfo
     */
    public void onCompleteResponse(GeocodingResponseDTO response, ResponseInfo responseInfo) {
        // por defecto no hace nada a menos que se implemente en su clase hija
    }
}
