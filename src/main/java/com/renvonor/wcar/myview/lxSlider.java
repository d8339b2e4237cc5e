/*
 * Draws a horizontal slider from four child FrameLayouts: a track, a fill, and a round thumb that
 * sits on top of the fill. setLayoutParams derives the track and thumb sizes from the given pixel
 * size. Every value change, whether set in code or made by touch, goes through setValue. setValue
 * snaps the value to the step, clamps it to the limits, then lays out the fill and thumb again and
 * redraws their rounded colors. A touch reports its stage to the Callback as 1 on down, 2 on move
 * and 0 on up or cancel.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tools.Lg;
import com.tools.lgUtil;

/**
 * A view's size is only known after setLayoutParams has been given non-negative sizes. Until then
 * slW and mVH stay 0, so setValue places the fill and thumb using zero sizes.
 */
public class lxSlider extends FrameLayout {
    private static final String TAG = "lxSlider";

    public interface Callback {
        void lxSclSliderChange(lxSlider lv, int st);
    }

    private Context Cntx = null;
    private View MainV = null;
    private FrameLayout QjV = null;
    private FrameLayout BgV = null;
    private FrameLayout ThView = null;

    public lxSlider.Callback Interface = null;
    /**
     * These hold the size of the view itself; the track (slW, slH) and the thumb (ThW, ThH) are
     * derived from it.
     */
    public float mVH = 0;
    public float mvW = 0;
    public float ThW = 40;
    public float ThH = 40;
    public float slH = 6;
    public float slW = 0;
    public int thColor = 0xff9b00fd;
    public int slQjColor = 0xff9b00fd;
    public int slBgColor = 0xffb9b9b9;
    private float MaxValue = 1;
    private float MinValue = 0;
    private float Value = 0;
    public boolean Enable = true;
    /**
     * The snapping step used by getCheckVl. The default of 1 makes the value whole numbers, so
     * callers with a fractional range must call setDxVl.
     */
    private float mDxVl = 1;

    /**
     * The limits are applied before the colors, and the view is added to the parent only when one
     * is given. Nothing here sets a size, so the caller still has to call setLayoutParams.
     */
    public static lxSlider init(Context cntx, ViewGroup subv, float min, float max, int slcolor, int bgcolor, lxSlider.Callback cbk) {
        lxSlider v = new lxSlider(cntx);
        v.setLimit(min, max);
        v.Interface = cbk;
        v.setSlColor(slcolor, slcolor, bgcolor);
        if (subv != null)
            subv.addView(v);
        return v;
    }

    public lxSlider(Context cntx) {
        super(cntx);
        Init(cntx);
    }

    public lxSlider(Context cntx, AttributeSet attrs) {
        super(cntx, attrs);
        Init(cntx);
    }

    public lxSlider(Context cntx, AttributeSet attrs, int defStyleAttr) {
        super(cntx, attrs, defStyleAttr);
        Init(cntx);
    }

    private void Init(Context context) {
        Cntx = context;

        // The children draw in the order they are added, so the thumb draws over the fill and the
        // fill over the track.
        MainV = new FrameLayout(Cntx);
        lxSlider.this.addView(MainV);
        BgV = new FrameLayout(Cntx);
        lxSlider.this.addView(BgV);
        QjV = new FrameLayout(Cntx);
        lxSlider.this.addView(QjV);
        ThView = new FrameLayout(Cntx);
        lxSlider.this.addView(ThView);

        setSwQjBgColor(0);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // MATCH_PARENT and WRAP_CONTENT are negative, so only explicit pixel sizes resize the
        // parts. Example: 300x100 gives a track 300 wide and max(4, 6) = 6 high, and a 30x30
        // thumb.
        if (params.width < 0 || params.height < 0)
            return;
        mvW = params.width;
        mVH = params.height;
        slW = mvW;
        slH = Math.max(mVH * 0.04f, 6);
        ThW = ThH = mVH * 0.3f;

        Log.d(TAG, "setLayoutParams xxh slH: " + slH);

        lgUtil.setViewFLayout((mvW - slW) / 2, (mVH - slH) / 2, slW, slH, QjV);
        lgUtil.setViewFLayout((mvW - slW) / 2, (mVH - slH) / 2, slW - 2, slH, BgV);

        // The fill and thumb positions depend on the new sizes, so they are laid out again for the
        // current value.
        setValue(Value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning false while disabled turns down the gesture, so no later events of it arrive.
        if (!Enable)
            return false;

        float evX = event.getX();
        switch (event.getAction()) {
            // A down only reports the start of a touch; the value changes only on move and on
            // lift.
            case MotionEvent.ACTION_DOWN:
                if (Interface != null)
                    Interface.lxSclSliderChange(lxSlider.this, 1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This maps x so that the thumb's center follows the finger. Example: with a track
                // 300 wide, a thumb 30 wide and a range of 0..1, x=150 gives (150-15)/270 = 0.5.
                float vl = ((evX - ThW / 2) / (slW - ThW) * (MaxValue - MinValue)) + MinValue;
                Log.d(TAG, "setValue  px: " + vl);
                setValue(vl);

                if (Interface != null)
                    Interface.lxSclSliderChange(lxSlider.this, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                float vf = ((evX - ThW / 2) / (slW - ThW) * (MaxValue - MinValue)) + MinValue;
                Log.d(TAG, "setValue  px: " + vf);
                setValue(vf);

                if (Interface != null)
                    Interface.lxSclSliderChange(lxSlider.this, 2);
                break;
        }
        return true;
    }

    public boolean isEnable() {
        return Enable;
    }

    public void setEnable(boolean v) {
        Enable = v;
        // The view is dimmed to 30% opacity while disabled.
        setAlpha(Enable == true ? 1f : 0.3f);
        setClickable(Enable);
    }

    public void setSlColor(int th, int qj, int bg) {
        slQjColor = qj;
        slBgColor = bg;
        thColor = th;
        updataColor();
    }

    private void updataColor() {
        // The corner radius is half the height, so the track and fill get round ends and the
        // square thumb becomes a circle. This step uses slH and ThH, so it has to run after any
        // resize.
        lgUtil.setRadius(slBgColor, 0, 0, slH / 2.0f, BgV);
        lgUtil.setRadius(slQjColor, 0, 0, slH / 2.0f, QjV);
        lgUtil.setRadius(thColor, 0, 0, ThH / 2.0f, ThView);

    }

    public void setLimit(float min, float max) {
        // The limits are ordered whatever order they arrive in. Setting the value again pulls the
        // current value into the new range.
        MinValue = Math.min(min, max);
        MaxValue = Math.max(min, max);
        setValue(Value);
    }

    /**
     * Type 0 uses separate colors for the thumb and fill against the track. Type 1 gives all three
     * parts the same color. Any other value swaps the fill and track colors of type 0.
     */
    public void setSwQjBgColor(int swType) {
        int th = 0xff9b00fd;
        int qj = 0xff9b00fd;
        int bj = 0xffb9b9b9;
        if (swType == 0) {
            setSlColor(th, qj, bj);
        } else if (swType == 1) {
            setSlColor(bj, bj, bj);
        } else {
            setSlColor(th, bj, qj);
        }
    }

    /**
     * This gives the position in the range as a fraction, 0 at MinValue and 1 at MaxValue.
     */
    public float getPercent() {
        return (((Value - MinValue)) / (MaxValue - MinValue));
    }

    public float getValue() {
        return Value;
    }

    public float getMinValue() {
        return MinValue;
    }

    public float getMaxValue() {
        return MaxValue;
    }

    public void setValue(float vl) {
        // Snapping happens before clamping, so a step that does not divide the limits cannot
        // leave them.
        Value = getCheckVl(vl);
        if (Value <= MinValue)
            Value = MinValue;
        else if (Value >= MaxValue)
            Value = MaxValue;

        // The thumb's left edge moves over slW - ThW. The fill reaches the thumb's center, ThW/2 +
        // ofx.
        float ofx = (slW - ThW) * getPercent();
        Lg.d(TAG, "setValue vl: %10.2f/%10.2f  pc:%5.2f   ofx:%8.2f/%8.2f  [%.1f~%.1f]",
                vl, Value, getPercent(),
                ofx, (slW - ThW), MinValue, MaxValue);
        lgUtil.setViewFLayout(0, (mVH - slH) / 2, ThW / 2 + ofx, slH, QjV);
        lgUtil.setViewFLayout(ofx, (mVH - ThH) / 2, ThW, ThH, ThView);
        updataColor();
    }

    public void setDxVl(float dx) {
        mDxVl = dx;
    }

    public float getDxVl() {
        return mDxVl;
    }

    private float getCheckVl(float vl) {
        // A step of 0 turns off snapping. Otherwise the value rounds to the nearest multiple of
        // the step. Example: step 0.25 and 0.6 give round(2.4) * 0.25 = 0.5.
        if (mDxVl == 0)
            return vl;
        return Math.round((vl) / mDxVl) * mDxVl;
    }
}
