// Stand-in for the image cropper's CropImageView (com.theartofdev.edmodo.cropper, not served): shows a
// bitmap under a crop window that the user moves (drag inside) and resizes (drag a corner), and
// rotates, flips and crops it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Extends ImageView here; the library's CropImageView is a FrameLayout that holds an image view
 * and a separate crop overlay view.
 */
public class CropImageView extends ImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private static final int MOVE = 4;

    private Bitmap source;
    /** The source rotated by degrees and then mirrored when flipHorizontally: what is shown and cropped. */
    private Bitmap shown;
    private final Matrix sourceToShown = new Matrix();
    private int degrees;
    private boolean flipHorizontally;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    /** The crop window, in pixels of the shown bitmap. */
    private final RectF window = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0..3: the corner being dragged (top-left, top-right, bottom-right, bottom-left); MOVE; -1: none. */
    private int drag = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        degrees = 0;
        flipHorizontally = false;
        update();
    }

    public void clearImage() {
        setImageBitmap(null);
    }

    /**
     * Each turn resets the crop window through update; the library turns the existing window along
     * with the image.
     */
    public void rotateImage(int degrees) {
        this.degrees = ((this.degrees + degrees) % 360 + 360) % 360;
        update();
    }

    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        update();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
        resetWindow();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** The crop window in pixels of the bitmap as it was set, before rotation and flip. */
    public Rect getCropRect() {
        if (source == null) {
            return null;
        }
        Matrix shownToSource = new Matrix();
        sourceToShown.invert(shownToSource);
        RectF r = new RectF(window);
        shownToSource.mapRect(r);
        Rect rect = new Rect();
        r.round(rect);
        return rect.intersect(0, 0, source.getWidth(), source.getHeight()) ? rect : new Rect();
    }

    /** The rotated and flipped image inside the crop window. */
    public Bitmap getCroppedImage() {
        if (shown == null) {
            return null;
        }
        Rect r = new Rect();
        window.round(r);
        if (!r.intersect(0, 0, shown.getWidth(), shown.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(shown, r.left, r.top, r.width(), r.height());
    }

    private void update() {
        shown = null;
        if (source != null) {
            sourceToShown.setRotate(degrees);
            if (flipHorizontally) {
                sourceToShown.postScale(-1f, 1f);
            }
            RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
            sourceToShown.mapRect(bounds);
            sourceToShown.postTranslate(-bounds.left, -bounds.top);
            shown = sourceToShown.isIdentity() ? source
                    : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), sourceToShown, true);
        }
        super.setImageBitmap(shown);
        resetWindow();
    }

    /** The whole image, or the largest centred window of the fixed aspect ratio. */
    private void resetWindow() {
        // Starts from the whole image or the full ratio window; the library's default starts the
        // window a tenth of the image in from each side.
        if (shown == null) {
            window.setEmpty();
        } else {
            float w = shown.getWidth();
            float h = shown.getHeight();
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                if (w / h > ratio) {
                    w = h * ratio;
                } else {
                    h = w / ratio;
                }
            }
            float left = (shown.getWidth() - w) / 2f;
            float top = (shown.getHeight() - h) / 2f;
            window.set(left, top, left + w, top + h);
        }
        invalidate();
    }

    private Matrix shownToView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null) {
            return;
        }
        RectF image = new RectF(0, 0, shown.getWidth(), shown.getHeight());
        RectF crop = new RectF(window);
        Matrix m = shownToView();
        m.mapRect(image);
        m.mapRect(crop);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, crop.top, paint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(crop, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && drag >= 0)) {
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3f;
                float y = crop.top + crop.height() * i / 3f;
                canvas.drawLine(x, crop.top, x, crop.bottom, paint);
                canvas.drawLine(crop.left, y, crop.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown == null) {
            return super.onTouchEvent(event);
        }
        Matrix viewToShown = new Matrix();
        shownToView().invert(viewToShown);
        float[] p = {event.getX(), event.getY()};
        viewToShown.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = pick(p[0], p[1], 24 * getResources().getDisplayMetrics().density / shownScale());
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return drag >= 0;
            case MotionEvent.ACTION_MOVE:
                if (drag == MOVE) {
                    float dx = Math.max(-window.left, Math.min(shown.getWidth() - window.right, p[0] - lastX));
                    float dy = Math.max(-window.top, Math.min(shown.getHeight() - window.bottom, p[1] - lastY));
                    window.offset(dx, dy);
                } else if (drag >= 0) {
                    dragCorner(p[0], p[1]);
                }
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return drag >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = -1;
                invalidate();
                return true;
            default:
                return drag >= 0;
        }
    }

    private float shownScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
    }

    /**
     * Only corners and the inside can be grabbed here; the library also lets an edge be dragged
     * alone to resize one side.
     */
    private int pick(float x, float y, float radius) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= radius) {
                return i;
            }
        }
        return window.contains(x, y) ? MOVE : -1;
    }

    /** Moves the dragged corner to (x, y), keeping the opposite corner, the image bounds and the fixed ratio. */
    private void dragCorner(float x, float y) {
        boolean left = drag == 0 || drag == 3;
        boolean top = drag < 2;
        float anchorX = left ? window.right : window.left;
        float anchorY = top ? window.bottom : window.top;
        float maxW = left ? anchorX : shown.getWidth() - anchorX;
        float maxH = top ? anchorY : shown.getHeight() - anchorY;
        float min = Math.min(shown.getWidth(), shown.getHeight()) / 10f;
        float w = Math.min(maxW, Math.max(min, Math.abs(x - anchorX)));
        float h = Math.min(maxH, Math.max(min, Math.abs(y - anchorY)));
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        window.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
