package com.ixrinia.multiopticas.camera;

import android.hardware.Camera;
import android.view.Display;

/**
 * Provides interface for differents camera drivers
 */
interface CameraPreviewProvider {
    Camera openCamera(int cameraIndex);
    /**
     * width and height are the surface size last reported to surfaceChanged.
     */
    void startPreview(Camera camera, int width, int height, Display display);
}
