/*
 * Turns one keyframe of shape data into a Path at a given progress. OooO0oO blends two things from
 * the start and end shapes into the reused ShapeData OooO: the start point, and the three control
 * points of each curve. It then passes the result through the modifiers in OooOOO0 and writes it
 * into the reused Path OooOO0. When a value callback is set in OooO0o0, the start and end shapes
 * are also written into the lazily built paths OooOO0O and OooOO0o, and the callback's Path is
 * returned instead. Because OooOO0 is reused, a Path returned from it is overwritten by the next
 * call.
 */
package com.airbnb.lottie.animation.keyframe;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation {
    /**
     * Shape modifiers applied after blending; may be null, which skips that step.
     */
    public ArrayList<ShapeModifierContent> OooOOO0;

    /**
     * Output shape reused by every call; its curve list is grown or trimmed to fit each keyframe.
     */
    public final ShapeData OooO = new ShapeData();
    public final Path OooOO0 = new Path();

    /**
     * Built together with OooOO0o only the first time a callback is present; holds the start shape
     * passed to the callback.
     */
    public Path OooOO0O;
    public Path OooOO0o;

    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

  // Interpolates the keyframe's shapes into the reused shape data, then applies the shape modifiers.
  @Override
  public final Object OooO0oO(Keyframe keyframe, float progress) {
        ShapeData startData = (ShapeData) keyframe.OooO0O0;
        ShapeData endData = (ShapeData) keyframe.OooO0OO;
        // A keyframe without an end shape blends the start shape with itself, so the result stays
        // at the start for any progress.
        ShapeData targetData = endData;
        if (targetData == null) {
            targetData = startData;
        }
        ShapeData shapeData = OooO;
        ArrayList curves = shapeData.OooO00o;
        if (shapeData.OooO0O0 == null) {
            shapeData.OooO0O0 = new PointF();
        }
        boolean startClosed = startData.OooO0OO;
        // Closed if either shape is closed; e.g. an open start and a closed end give a closed
        // shape at every progress, including 0.
        boolean closed = startClosed || targetData.OooO0OO;
        shapeData.OooO0OO = closed;
        ArrayList startCurves = startData.OooO00o;
        // A mismatch is only reported; the blend continues with the smaller count.
        if (startCurves.size() != targetData.OooO00o.size()) {
            Logger.OooO0O0("Curves must have the same number of control points. Shape 1: " + startCurves.size() + "\tShape 2: " + targetData.OooO00o.size());
        }
        // Example: shapes with 4 and 3 curves give min 3; a reused list of 5 loses its last 2
        // entries, and a list of 1 gains 2 new CubicCurveData.
        int min = Math.min(startCurves.size(), targetData.OooO00o.size());
        if (curves.size() < min) {
            for (int i = curves.size(); i < min; i++) {
                curves.add(new CubicCurveData());
            }
        } else if (curves.size() > min) {
            for (int i = curves.size() - 1; i >= min; i--) {
                curves.remove(curves.size() - 1);
            }
        }
        PointF startPoint = startData.OooO0O0;
        PointF endPoint = targetData.OooO0O0;
        shapeData.OooO00o(MiscUtils.OooO0o(startPoint.x, endPoint.x, progress), MiscUtils.OooO0o(startPoint.y, endPoint.y, progress));
        // Every index is below min, so both source lists can be read at i; each curve is written
        // in place into its reused CubicCurveData.
        for (int i = curves.size() - 1; i >= 0; i--) {
            CubicCurveData startCurve = (CubicCurveData) startCurves.get(i);
            CubicCurveData endCurve = (CubicCurveData) targetData.OooO00o.get(i);
            PointF startFirst = startCurve.OooO00o;
            PointF startSecond = startCurve.OooO0O0;
            PointF startThird = startCurve.OooO0OO;
            PointF endFirst = endCurve.OooO00o;
            PointF endSecond = endCurve.OooO0O0;
            PointF endThird = endCurve.OooO0OO;
            CubicCurveData curve = (CubicCurveData) curves.get(i);
            PointF first = curve.OooO00o;
            float endFirstX = endFirst.x;
            first.set(MiscUtils.OooO0o(startFirst.x, endFirstX, progress), MiscUtils.OooO0o(startFirst.y, endFirst.y, progress));
            PointF second = curve.OooO0O0;
            float endSecondX = endSecond.x;
            second.set(MiscUtils.OooO0o(startSecond.x, endSecondX, progress), MiscUtils.OooO0o(startSecond.y, endSecond.y, progress));
            PointF third = curve.OooO0OO;
            float endThirdX = endThird.x;
            third.set(MiscUtils.OooO0o(startThird.x, endThirdX, progress), MiscUtils.OooO0o(startThird.y, endThird.y, progress));
        }
        // Modifiers run from the last to the first, each taking the previous output; the final
        // shape may be a different object than OooO.
        List<ShapeModifierContent> list = this.OooOOO0;
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                shapeData = this.OooOOO0.get(i).OooO0OO(shapeData);
            }
        }
        Path path = this.OooOO0;
        MiscUtils.OooO0o0(shapeData, path);
        if (this.OooO0o0 == null) {
            return path;
        }
        if (this.OooOO0O == null) {
            this.OooOO0O = new Path();
            this.OooOO0o = new Path();
        }
        MiscUtils.OooO0o0(startData, this.OooOO0O);
        if (endData != null) {
            MiscUtils.OooO0o0(endData, this.OooOO0o);
        }
        LottieValueCallback<Path> lottieValueCallback = this.OooO0o0;
        float startFrame = keyframe.OooO0oO;
        float endFrame = keyframe.OooO0oo;
        Path startPath = this.OooOO0O;
        // OooOO0o is refreshed only when endData exists, so without an end shape startPath is
        // passed as both ends instead of stale contents.
        Path endPath = endData == null ? startPath : this.OooOO0o;
        return (Path) lottieValueCallback.OooO0O0(startFrame, endFrame, startPath, endPath, progress, OooO0o0(), this.OooO0Oo);
    }

    @Override
    public final boolean OooOO0o() {
        List<ShapeModifierContent> list = this.OooOOO0;
        return list != null && !list.isEmpty();
    }
}
