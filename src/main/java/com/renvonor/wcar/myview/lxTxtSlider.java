/*
 * Draws a vertical slider with a text box above it showing the value as a whole-number percentage.
 * The track and fill are FrameLayouts, with the fill placed inside the track, and the thumb uses a
 * drawable. setLayoutParams splits the height between the text box and the track. Only finger
 * moves change the value, and every change goes through setValue, which snaps to a step of 10 by
 * default, clamps to 10..100 and lays out the fill, thumb and text again.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frank.dog.R;
import com.tools.lgUtil;

import java.util.Locale;

public class lxTxtSlider extends FrameLayout {
    private static final String TAG = "lxTxtSlider";

    public interface Callback {
        void lxTxtSliderChange(lxTxtSlider lv, int st);
    }

    private Context Cntx = null;
    private View MainV = null;
    private TextView vlTxt = null;
    private FrameLayout QjV = null;
    private FrameLayout BgV = null;
    private FrameLayout ThView = null;

    public lxTxtSlider.Callback Interface = null;
    public float mVH = 0;
    public float mvW = 0;
    public float ThW = 40;
    public float ThH = 40;
    public float slH = 6;
    public float slW = 0;
    /**
     * The text box height, which is also where the track starts from the top.
     */
    public float vtH = 0;
    public int thColor = 0xff9b00fd;
    public int slQjColor = 0xff9b00fd;
    public int slBgColor = 0xffb9b9b9;
    private float MaxValue = 100;
    private float MinValue = 10;
    private float Value = 30;
    public boolean Enable = true;
    private float mDxVl = 10;

    /**
     * The default range of 10..100, step 10 and value 30 are kept, because no limits are passed in
     * here.
     */
    public static lxTxtSlider init(Context cntx, ViewGroup subv, lxTxtSlider.Callback cbk) {
        lxTxtSlider v = new lxTxtSlider(cntx);
        v.Interface = cbk;
        if (subv != null)
            subv.addView(v);
        return v;
    }

    public lxTxtSlider(Context cntx) {
        super(cntx);
        Init(cntx);
    }

    public lxTxtSlider(Context cntx, AttributeSet attrs) {
        super(cntx, attrs);
        Init(cntx);
    }

    public lxTxtSlider(Context cntx, AttributeSet attrs, int defStyleAttr) {
        super(cntx, attrs, defStyleAttr);
        Init(cntx);
    }

    private void Init(Context context) {
        Cntx = context;

        MainV = new FrameLayout(Cntx);
        lxTxtSlider.this.addView(MainV);
        vlTxt = new TextView(Cntx);
        lxTxtSlider.this.addView(vlTxt);
        BgV = new FrameLayout(Cntx);
        lxTxtSlider.this.addView(BgV);
        QjV = new FrameLayout(Cntx);
        // The fill is a child of the track, so its coordinates are relative to the track and not
        // to this view.
        BgV.addView(QjV);
        ThView = new FrameLayout(Cntx);
        lxTxtSlider.this.addView(ThView);


        // The thumb gets a drawable, so updataColor never colors it.
        ThView.setBackgroundResource(R.drawable.rocker_th_r);
        vlTxt.setBackgroundResource(R.drawable.slider_txt_bg);
        vlTxt.setGravity(Gravity.CENTER);
        vlTxt.setTextColor(0xff000000);
        // Type 1 gives the fill and the track the same color.
        setSwQjBgColor(1);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params.width < 0 || params.height < 0)
            return;
        mvW = params.width;
        mVH = params.height;
        float tW = mvW;
        // The text box is as wide as the view, with a height fixed to the width. The track takes
        // the rest of the height. Example: 100x300 gives a text box 65.05 high, an 80 square
        // thumb, and a track 10 wide and 234.95 high.
        float tH = tW * 0.65052634f;
        ThW = ThH = Math.min(mvW, mVH) * 0.8f;
        vtH = tH;
        slH = mVH - tH;
        slW = Math.max(Math.min(mvW, mVH) * 0.04f, 10);

        lgUtil.setViewFLayout((mvW - tW) / 2, 0, tW, tH, vlTxt);
        // The text is sized in pixels, at 45% of the text box height.
        vlTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, tH * 0.45f);
        lgUtil.setViewFLayout((mvW - slW) / 2, tH, slW, slH, BgV);
        lgUtil.setViewFLayout(0, 0, slW, slH, QjV);
        setValue(Value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!Enable)
            return false;

        float evY = event.getY();
        switch (event.getAction()) {
            // A down or a lift only reports the stage, so a tap without moving leaves the value as
            // it was.
            case MotionEvent.ACTION_DOWN:
                if (Interface != null)
                    Interface.lxTxtSliderChange(lxTxtSlider.this, 1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Interface != null)
                    Interface.lxTxtSliderChange(lxTxtSlider.this, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // y is measured upward from the thumb's lowest center. Example with the 100x300
                // layout: y = 65.05 + 40 = 105.05 gives 154.95 / 154.95 = 1, so the maximum.
                // Snapping then rounds to the step.
                float vl = (vtH + slH - ThH / 2 - evY) / (slH - ThH) * (MaxValue - MinValue) + MinValue;
                setValue(vl);
                if (Interface != null)
                    Interface.lxTxtSliderChange(lxTxtSlider.this, 2);
                break;
        }
        return true;
    }

    public boolean isEnable() {
        return Enable;
    }

    public void setEnable(boolean v) {
        Enable = v;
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
        // The corner radius uses slH, which is the track's height, not its width.
        lgUtil.setRadius(slBgColor, 0, 0, slH / 2.0f, BgV);
        lgUtil.setRadius(slQjColor, 0, 0, slH / 2.0f, QjV);
    }

    public void setLimit(float min, float max) {
        // The limits are ordered whatever order they arrive in, and the current value is clamped
        // into the new range.
        MinValue = Math.min(min, max);
        MaxValue = Math.max(min, max);
        setValue(Value);
    }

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

        // The thumb moves down as the value falls: 0 offset at the maximum and slH - ThH at the
        // minimum. The fill runs from the thumb's center to the bottom of the track.
        float ofy = (slH - ThH) * (1 - getPercent());
        lgUtil.setViewFLayout(0, ThW / 2 + ofy, slW, (slH - (ThW / 2 + ofy)), QjV);
        lgUtil.setViewFLayout((mvW - ThW) / 2, vtH + ofy, ThW, ThH, ThView);
        // The text shows a percent sign after the rounded value, for example "30%".
        vlTxt.setText(String.format(Locale.ENGLISH, "%.0f%%", Value));
        updataColor();
    }

    public void setDxVl(float dx) {
        mDxVl = dx;
    }

    public float getDxVl() {
        return mDxVl;
    }

    private float getCheckVl(float vl) {
        // A step of 0 turns off snapping. Example with step 10: 47 gives round(4.7) * 10 = 50.
        if (mDxVl == 0)
            return vl;
        return Math.round((vl) / mDxVl) * mDxVl;
    }
}
