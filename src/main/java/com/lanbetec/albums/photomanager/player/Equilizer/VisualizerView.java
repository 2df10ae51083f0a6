/*
 * A caller pushes each waveform capture into updateVisualizer, which keeps the array and
 * invalidates the view. onDraw turns each pair of neighbouring samples into one line segment
 * scaled to the view's size. setVisualizerColor swaps the paint colour and redraws.
 */
package com.lanbetec.albums.photomanager.player.Equilizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Draws the waveform that a Visualizer captures from the player's audio session as one line
 * across the view.
 */
public class VisualizerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] bytes;

    public VisualizerView(Context context) {
        super(context);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setVisualizerColor(ColorDrawable color) {
        paint.setColor(color.getColor());
        invalidate();
    }

    public void updateVisualizer(byte[] bytes) {
        this.bytes = bytes;
        invalidate();
    }

    /**
     * Waveform samples are unsigned 8-bit values centred on 128, so 128 is drawn at mid-height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With fewer than two samples there is no segment to draw.
        if (bytes == null || bytes.length < 2) {
            return;
        }
        float half = getHeight() / 2f;
        // The width is divided by the sample count minus one, so the last sample lands on the
        // right edge.
        float step = getWidth() / (float) (bytes.length - 1);
        // Each segment takes four floats (x0, y0, x1, y1), the layout drawLines reads.
        float[] points = new float[(bytes.length - 1) * 4];
        for (int i = 0; i < bytes.length - 1; i++) {
            points[i * 4] = i * step;
            // The mask turns the signed byte into 0 to 255. A byte of 0 maps to the top (y = 0),
            // and -1 (255) maps just above the bottom.
            points[i * 4 + 1] = half + ((bytes[i] & 0xFF) - 128) * half / 128;
            points[i * 4 + 2] = (i + 1) * step;
            points[i * 4 + 3] = half + ((bytes[i + 1] & 0xFF) - 128) * half / 128;
        }
        canvas.drawLines(points, paint);
    }
}
