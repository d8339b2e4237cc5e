package com.raldezo.widget.rangeSeekBar

import android.content.Context
import android.util.AttributeSet
import com.raldezo.widget.R

/**
 * [RangeSeekBar] drawn along the height; rsb_orientation left puts the minimum at the bottom,
 * right at the top.
 */
class VerticalRangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RangeSeekBar(context, attrs) {
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalRangeSeekBar)
        orientation = ta.getInt(R.styleable.VerticalRangeSeekBar_rsb_orientation, 1)
        ta.recycle()
    }
}
