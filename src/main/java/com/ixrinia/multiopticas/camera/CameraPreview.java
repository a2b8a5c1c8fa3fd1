/*
 * Hosts a live camera preview on a SurfaceView, driven by the surface's lifecycle callbacks. When
 * the surface is created, the camera is opened through a provider picked by SDK level and attached
 * to the holder. On each size change the size is recorded and, if a camera is open, the preview
 * starts with that size and the default display. When the surface is destroyed, the preview stops
 * and the camera is released. An index passed to setCamera takes effect only at the next
 * preparePreview.
 */
package com.ixrinia.multiopticas.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG="CameraPreviewLog";

    SurfaceHolder holder;
    Camera camera;
    /**
     * Stays -1 until setCamera is called; the value is passed unchanged to the provider.
     */
    private int cameraIndex;
    private int lastReportedWidth;
    private int lastReportedHeight;
    private CameraPreviewProvider previewProvider;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        cameraIndex=-1;
        Log.d(TAG, "Constructing CameraPreview");
        holder = getHolder();
        holder.addCallback(this);
        // On older Android versions a camera preview surface must be declared as push-buffer type.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        /* Detect Android version; use the provider that best suits to it */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            previewProvider = new CameraPreviewGingerbread();
        } else {
            previewProvider = new CameraPreviewFroyo();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {

        Log.d(TAG, "SurfaceCreated");
        preparePreview();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "SurfaceDestroyed");
        stopPreview();
    }

    public void preparePreview() {
        Log.d(TAG, "preparePreview");
        try{
            // Opening and attaching happen in one try block, so a failure in either step releases
            // whatever was opened.
            camera = previewProvider.openCamera(cameraIndex);

            camera.setPreviewDisplay(holder);
        }
        catch(Exception e){
            Log.e(TAG, "preparePreview", e);
            if(camera != null){
                camera.release();
            }
            // Leaving camera null makes surfaceChanged skip startPreview and makes stopPreview do
            // nothing.
            camera = null;
        }
    }

    public void stopPreview() {
        Log.d(TAG, "stopPreview");
        if(camera!=null ){
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.d(TAG, "SurfaceChanged");
        // The size is kept so that startPreview can pass it to the provider whenever it is called
        // later.
        lastReportedWidth = w;
        lastReportedHeight = h;
        if(camera!=null){
            startPreview();
        }
    }

    public void startPreview() {
        Log.d(TAG, "startPreview");
        Context context = getContext();
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The camera handed over is the field as it stands, which is null if preparePreview
        // failed.
        previewProvider.startPreview(camera, lastReportedWidth, lastReportedHeight, display);
    }

    public void setCamera(int cameraIndex){
        this.cameraIndex = cameraIndex;
    }

    public Camera getCamera()
    {
        return camera;
    }
}
