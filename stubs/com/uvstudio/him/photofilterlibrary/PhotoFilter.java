// Stand-in for the photo-filter library's PhotoFilter (com.uvstudio.him.photofilterlibrary, not
// served): each named filter is a colour-matrix transform drawn into a new ARGB_8888 bitmap.
package com.uvstudio.him.photofilterlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class PhotoFilter {

    /** Grey scale. */
    public Bitmap one(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        return apply(bitmap, m);
    }

    /** Sepia. */
    public Bitmap two(Context context, Bitmap bitmap) {
        return apply(bitmap, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Negative. */
    public Bitmap three(Context context, Bitmap bitmap) {
        return apply(bitmap, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Warm: more red, less blue. */
    public Bitmap four(Context context, Bitmap bitmap) {
        return apply(bitmap, scale(1.15f, 1.05f, 0.85f, 0));
    }

    /** Cool: more blue, less red. */
    public Bitmap five(Context context, Bitmap bitmap) {
        return apply(bitmap, scale(0.85f, 1.0f, 1.2f, 0));
    }

    /** Strong contrast. */
    public Bitmap six(Context context, Bitmap bitmap) {
        return apply(bitmap, scale(1.5f, 1.5f, 1.5f, -64));
    }

    /** Brighter. */
    public Bitmap seven(Context context, Bitmap bitmap) {
        return apply(bitmap, scale(1f, 1f, 1f, 40));
    }

    /** Faded: low contrast with lifted blacks and a warm cast. */
    public Bitmap eight(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0.6f);
        m.postConcat(scale(0.75f, 0.72f, 0.68f, 50));
        return apply(bitmap, m);
    }

    /** Vivid: saturation raised. */
    public Bitmap nine(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(1.8f);
        return apply(bitmap, m);
    }

    /** Rose tint. */
    public Bitmap ten(Context context, Bitmap bitmap) {
        return apply(bitmap, scale(1.2f, 0.9f, 1.0f, 10));
    }

    /** Green tint. */
    public Bitmap eleven(Context context, Bitmap bitmap) {
        return apply(bitmap, scale(0.9f, 1.2f, 0.9f, 0));
    }

    /** Muted: half the saturation. */
    public Bitmap twelve(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0.5f);
        return apply(bitmap, m);
    }

    /** Hard black and white: grey scale with strong contrast. */
    public Bitmap thirteen(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        m.postConcat(scale(2f, 2f, 2f, -128));
        return apply(bitmap, m);
    }

    /** Scales each colour channel and adds one offset to all three. */
    private static ColorMatrix scale(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static Bitmap apply(Bitmap source, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
