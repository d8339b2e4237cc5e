package com.raldezo.widget.rangeSeekBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.raldezo.widget.R

/**
 * Single-thumb seek bar between rsb_min and rsb_max: a track in the default colour, the part up to
 * the value in rsb_progress_color, and the default thumb on the value. Setting [progress] reports
 * the new value to the [OnRangeChangedListener] (not from the user).
 */
open class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val min: Float
    private val max: Float
    private val progressColor: Int
    private val defaultColor = ContextCompat.getColor(context, R.color.rsbColorSeekBarDefault)
    private val thumb = ContextCompat.getDrawable(context, R.drawable.rsb_default_thumb)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var value: Float
    private var listener: OnRangeChangedListener? = null

    /**
     * 竖直方向: 0 横向, 1 (left) 最小值在下, 2 (right) 最小值在上
     */
    protected var orientation = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar)
        min = ta.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f)
        max = ta.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f)
        progressColor = ta.getColor(R.styleable.RangeSeekBar_rsb_progress_color, defaultColor)
        ta.recycle()
        value = min
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener) {
        this.listener = listener
    }

    var progress: Int
        get() = value.toInt()
        set(progress) {
            value = progress.toFloat().coerceIn(min, max)
            listener?.onRangeChanged(this, value, value, false)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 竖直时旋转画布, 按横向绘制
        when (orientation) {
            1 -> { canvas.rotate(-90f); canvas.translate(-height.toFloat(), 0f) }
            2 -> { canvas.rotate(90f); canvas.translate(0f, -width.toFloat()) }
        }
        // 滑块直径为控件的宽度 (横向时为高度), 进度条为其四分之一
        val length = if (orientation == 0) width else height
        val thickness = if (orientation == 0) height else width
        val half = thickness / 2f
        val x = half + (length - thickness) * (value - min) / (max - min)
        paint.color = defaultColor
        canvas.drawRect(half, half * 3 / 4, length - half, half * 5 / 4, paint)
        paint.color = progressColor
        canvas.drawRect(half, half * 3 / 4, x, half * 5 / 4, paint)
        thumb?.setBounds((x - half).toInt(), 0, (x + half).toInt(), thickness)
        thumb?.draw(canvas)
    }
}
