/*
 * Implements CameraPreviewProvider on the single-camera API: startPreview picks a preview size
 * with closestSize, applies it, turns the picture to match the display and starts the preview,
 * while openCamera ignores the index it is given.
 */
package com.ixrinia.multiopticas.camera;

import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;

import java.util.List;

/**
 * Camera driver for devices with one camera: it opens the default camera, and starts the preview
 * with the supported size closest to the surface, turned to the display.
 */
class CameraPreviewFroyo implements CameraPreviewProvider {

    @Override
    public Camera openCamera(int cameraIndex) {
        return Camera.open();
    }

    @Override
    public void startPreview(Camera camera, int width, int height, Display display) {
        Camera.Parameters parameters = camera.getParameters();
        int rotation = display.getRotation();
        // In portrait the sensor's long side runs along the surface's height.
        boolean portrait = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
        // A portrait 720x1280 surface therefore asks for 1280x720.
        Camera.Size size = closestSize(parameters.getSupportedPreviewSizes(),
                portrait ? height : width, portrait ? width : height);
        // With no supported sizes listed the camera keeps its current preview size.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
        // ROTATION_0 gives 90, ROTATION_90 gives 0, ROTATION_180 gives 270 and ROTATION_270 gives
        // 180; starting from 450 rather than 90 keeps the value positive before the modulo.
        camera.setDisplayOrientation((450 - rotation * 90) % 360);
        camera.startPreview();
    }

    private Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Distance is the sum of the width and height differences: for 1280x720, 1280x768
                // (48) beats 1024x768 (304), and a tie keeps the earlier size.
                if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                        < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                    best = size;
                }
            }
        }
        return best;
    }
}
