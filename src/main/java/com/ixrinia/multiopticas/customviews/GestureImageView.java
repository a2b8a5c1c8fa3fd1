/*
 * Keeps one Matrix that both gestures update: onTouchEvent passes each event to the scale
 * detector, whose onScale scales the matrix around the pinch focus, and otherwise moves the matrix
 * by single-finger drags. ImageView only honours the matrix under ScaleType.MATRIX, which
 * initialiseImage sets.
 */
package com.ixrinia.multiopticas.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view whose image the user drags with one finger and scales by pinching.
 */
public class GestureImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /**
     * Position of the previous event, from which each drag offset is measured.
     */
    private float lastX, lastY;

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Places the image at its start: unscaled, at the view's top left corner.
     */
    public void initialiseImage() {
        setScaleType(ScaleType.MATRIX);
        matrix.reset();
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        // Resetting when a finger goes down or lifts makes the next move measure from this event
        // instead of from an older position.
        case MotionEvent.ACTION_POINTER_UP:
            lastX = event.getX();
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                // A move from (100, 200) to (130, 190) shifts the image 30 right and 10 up.
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                setImageMatrix(matrix);
            }
            lastX = event.getX();
            lastY = event.getY();
            break;
        default:
            break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the rest of the gesture.
        return true;
    }
}
