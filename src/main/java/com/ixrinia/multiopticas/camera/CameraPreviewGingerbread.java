/*
 * Adds camera selection to CameraPreviewFroyo, whose preview handling it inherits unchanged.
 */
package com.ixrinia.multiopticas.camera;

import android.hardware.Camera;

/**
 * Camera driver for devices that may have several cameras: it opens the camera of the given
 * index, or the front camera when the index is -1 (the default one when there is no front camera).
 */
class CameraPreviewGingerbread extends CameraPreviewFroyo {

    @Override
    public Camera openCamera(int cameraIndex) {
        if (cameraIndex == -1) {
            // One info object is reused for every camera the loop queries, and the first
            // front-facing camera found is opened.
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return Camera.open(i);
                }
            }
            return Camera.open();
        }
        return Camera.open(cameraIndex);
    }
}
