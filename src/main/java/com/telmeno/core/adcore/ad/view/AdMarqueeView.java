/*
 * Draws a rotating sweep-gradient stroke around the view's edge and redraws every animation frame.
 * Each frame advances 6 degrees, and the colour group switches after each full lap.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/** A marquee border around an ad: coloured lights run round it; with two colour groups they take turns each lap. */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int[][] colorGroups = {{0xFFFFD54F, 0xFFFF7043}};
    private int lights = 1;
    private int group;
    private float angle;

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** The number of light runs round the border. */
    public void setAdMarqueeViewStyle(int style) {
        // Values below 1 become 1.
        lights = Math.max(1, style);
    }

    public void setColors(int[] colors) {
        colorGroups = new int[][]{colors};
    }

    public void setColorGroups(int[] first, int[] second) {
        colorGroups = new int[][]{first, second};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] colors = colorGroups[group];
        // Repeats the colours once per light, with at least two entries because SweepGradient
        // needs two: 2 colours and 3 lights give 6 alternating stops.
        int[] ring = new int[Math.max(2, colors.length * lights)];
        for (int i = 0; i < ring.length; i++) {
            ring[i] = colors[i % colors.length];
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        SweepGradient shader = new SweepGradient(cx, cy, ring, null);
        matrix.setRotate(angle, cx, cy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Insetting by half the stroke width keeps the line fully inside the view.
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        angle += 6;
        // A lap takes 60 frames (60 x 6 = 360); then the angle resets and the next group is drawn.
        if (angle >= 360) {
            angle = 0;
            group = (group + 1) % colorGroups.length;
        }
        // Requests the next frame from inside onDraw, which keeps the animation running.
        postInvalidateOnAnimation();
    }
}
