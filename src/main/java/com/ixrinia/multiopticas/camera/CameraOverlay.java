/*
 * Draws a fixed guide over the camera preview. It paints two horizontal dashed lines, one near the
 * top and one near the bottom, and a vertical dashed centre line. It also draws the eye bitmap at
 * the left edge, vertically centred on a solid horizontal line two fifths of the way down. Every
 * position comes from the view's current width and height, so the guide rescales whenever the view
 * is redrawn at a new size.
 */
package com.ixrinia.multiopticas.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixrinia.multiopticas.R;

public class CameraOverlay extends View {

    public CameraOverlay(Context context) {
        super(context);
    }

    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Both paints share the same colour and the same two-pixel stroke width; only the dashed
        // one gets a path effect.
        Paint bluePaint = new Paint();
        Paint bluePaintSolid = new Paint();
        bluePaint.setColor(Color.argb(255, 0, 206, 251));
        bluePaintSolid.setColor(Color.argb(255, 0, 206, 251));
        bluePaint.setStrokeWidth(2.f);
        bluePaintSolid.setStrokeWidth(2.f);

        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaintSolid.setStyle(Paint.Style.STROKE);
        // The dash pattern draws 10 pixels, then leaves a 20-pixel gap, starting at phase 0.
        bluePaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));

        int height = getHeight();
        // With a height of 1000, heightSlice is 200: the dashed lines sit at y=100 and y=800, and
        // the solid line at y=400.
        int heightSlice = height /5;

        // Half a slice from the top: with a height of 1000 this is y=100.
        canvas.drawLine(0, heightSlice /2, getWidth(), heightSlice /2, bluePaint);
        canvas.drawLine(0, height - heightSlice, getWidth(), height - heightSlice, bluePaint);

        // The vertical dashed line splits the view into left and right halves.
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, height, bluePaint);

        // The cast needs the eye drawable to be a plain bitmap resource; any other drawable type
        // throws a ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.eye);
        int heightImage = (bitmapDrawable.getBitmap()).getHeight();
        int widthImage = (bitmapDrawable.getBitmap()).getWidth();

        // The solid line starts at the bitmap's width so that it runs to the right of the eye,
        // which is drawn from x=0.
        canvas.drawLine(widthImage, heightSlice * 2, getWidth(), heightSlice * 2, bluePaintSolid);
        // Subtracting half the bitmap height centres the eye vertically on the solid line at
        // heightSlice * 2.
        canvas.drawBitmap(bitmapDrawable.getBitmap(), 0, (heightSlice * 2) - (heightImage)/2, new Paint());
    }
}
