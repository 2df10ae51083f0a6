/*
 * Draws the PIN progress row for PinLockView. Each change to the entered digits reaches updateDot
 * with the new length, which stores it in filled and invalidates the view. onDraw then draws every
 * dot as either a fill or a ring from that count. onMeasure and onDraw use the same diameter,
 * spacing and PIN_LENGTH, so the drawn row matches the measured size.
 */
package com.lanbetec.albums.photomanager.pinhideView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of PinLockView.PIN_LENGTH dots in the theme's accent colour; as many as digits entered are
 * filled, the rest drawn as rings.
 */
public class IndicatorDots extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float diameter;
    private final float spacing;
    private int filled;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Both sizes are 14 dp, so on a density-2 screen each dot is 28 px across with 28 px
        // between dots.
        diameter = 14 * density;
        spacing = 14 * density;
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        paint.setColor(accent.data);
        paint.setStrokeWidth(density);
    }

    public void updateDot(int length) {
        filled = length;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = PinLockView.PIN_LENGTH;
        // At density 1 and four dots, the width is 4*14 + 3*14 = 98, plus 2 gives 100 px; the
        // height is 14 + 2 = 16 px.
        setMeasuredDimension(resolveSize((int) (n * diameter + (n - 1) * spacing) + 2, widthMeasureSpec),
                resolveSize((int) diameter + 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is one pixel less than half the diameter, so a ring's stroke stays inside the
        // measured box.
        float radius = diameter / 2 - 1;
        // This is the centre of the first dot, with the whole row centred. For example, a 100 px
        // width at density 1 gives (100 - 56 - 42) / 2 + 7 = 8.
        float x = (getWidth() - PinLockView.PIN_LENGTH * diameter - (PinLockView.PIN_LENGTH - 1) * spacing) / 2 + diameter / 2;
        for (int i = 0; i < PinLockView.PIN_LENGTH; i++, x += diameter + spacing) {
            // A filled count of 0 draws only rings; a count of PIN_LENGTH or more fills every dot.
            paint.setStyle(i < filled ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
