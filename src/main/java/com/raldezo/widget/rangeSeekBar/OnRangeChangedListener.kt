package com.raldezo.widget.rangeSeekBar

/**
 * Every callback has an empty default, so a listener overrides only the events it needs, for
 * example just onRangeChanged.
 */
interface OnRangeChangedListener
{
    /**
     * when range change, call back the select number
     * @param view  RangeSeekBar
     * @param leftValue left seekbar value
     * @param rightValue right seekbar value
     * @param isFromUser Whether to change from the slide
     */
    fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {}

    /**
     * the method from the onStartTrackingTouch callback custom processing
     * @param view  RangeSeekBar
     * @param isLeft is left or right SeekBar
     */
    fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

    /**
     * the method from the onStopTrackingTouch callback custom processing
     * @param view  RangeSeekBar
     * @param isLeft is left or right SeekBar
     */
    fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
}
