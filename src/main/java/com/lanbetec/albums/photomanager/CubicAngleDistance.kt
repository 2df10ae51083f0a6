package com.lanbetec.albums.photomanager

import androidx.graphics.shapes.AngleMeasurer
import androidx.graphics.shapes.Cubic
import androidx.graphics.shapes.FindMinimumFunction
import androidx.graphics.shapes.PointKt
import androidx.graphics.shapes.Utils
import kotlin.math.abs

class CubicAngleDistance(
    val cubic: Cubic,
    val measurer: AngleMeasurer,
    val targetAngle: Float,
    val tolerance: Float,
) : FindMinimumFunction {
    /**
     * Returns zero where the point's angle offset from targetAngle equals tolerance, so the
     * minimum search finds the progress on the cubic where that offset is reached.
     */
    override fun OooO00o(progress: Float): Float {
        val position = cubic.OooO0OO(progress)
        // Angle of the point around the measurer's center, relative to the target and wrapped into one turn
        val angle = Utils.OooO00o(
            PointKt.OooO0Oo(position) - measurer.OooO00o,
            PointKt.OooO0o0(position) - measurer.OooO0O0
        )
        return abs(Utils.OooO0Oo(angle - targetAngle, Utils.OooO0OO) - tolerance)
    }
}
