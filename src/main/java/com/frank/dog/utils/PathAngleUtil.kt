/*
 * Classifies each new heading vector as a baseline, straight, a left turn or a right turn by
 * comparing its angle with the previous vector's angle, which persists across calls until
 * onRunFinish clears it.
 */
package com.frank.dog.utils

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.atan2

object PathAngleUtil {
    /**
     * The heading from the previous call; while null, the next call only records a baseline.
     */
    private var prevVector: PointF? = null

    @JvmStatic
    fun onRunFinish() {
        prevVector = null
    }

    private fun calculateAngle(vector: PointF): Float {
        val angle = atan2(vector.y.toDouble(), vector.x.toDouble())
        return Math.toDegrees(angle).toFloat()
    }

    /**
     * 判断轮转方向
     * @param currentVector 当前前进向量
     * @return 0: 初始化, 夹角小于20度 直行 1, 左转: 2 , 右转: 3
     */
    @JvmStatic
    fun determineTurnDirection(currentVector: PointF): Int {
        // 如果是第一次调用或 prevVector 为空则初始化 prevVector
        if (prevVector == null) {
            prevVector = currentVector
            return 0 // 首次调用没有足够的数据来判断方向
        }
        // 计算两个向量之间的夹角
        val angleDifference: Float = calculateAngle(currentVector) - calculateAngle(prevVector!!)

        // 调整角度范围在-180到180度之间
        val normalizedAngle = when {
            // Example: a previous angle of 170° and a current angle of -170° give -340, which
            // wraps to 20, a small turn toward the positive side.
            angleDifference > 180 -> angleDifference - 360
            angleDifference < -180 -> angleDifference + 360
            else -> angleDifference
        }

        // 更新 prevVector 为当前值
        prevVector = currentVector

        // 判断转向方向
        return when {
            // Exactly 20 degrees already counts as a turn, because this straight test is strict.
            abs(normalizedAngle) < 20 -> 1 // 直行
            normalizedAngle > 0 -> 2 // 左转
            else -> 3 // 右转
        }
    }
}
