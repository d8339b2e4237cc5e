/*
 * A stepper view inflated from a layout, holding a sliding thumb, a text label with the value, and
 * a reset-to-middle button. setLayoutParams takes the thumb width and an end inset as fixed
 * fractions of the view width. setValue clamps the value, moves the thumb between the insets and
 * shows the value rounded to a whole number. Touch and the reset button play a sound.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frank.dog.R;
import com.frank.dog.base.MyApplication;
import com.tools.lgUtil;

import java.util.Locale;

/**
 * Stepper: a tap on the left half lowers the value by 1, a tap on the right half raises it by 1.
 * The callback fires when the finger lifts, and after the reset-to-middle button.
 */
public class lxTuningSlider extends RelativeLayout{
    private static final String TAG = "lxTuningSlider";
    private Context mContext;
    /**
     * The gap kept at each end of the track, so the thumb's travel is SlderWidth - ThWidth -
     * 2*indx.
     */
    private float indx = 0;

    private float SlderWidth = 1;
    private float ThWidth = 1;

    public interface SeekbarCallback {
        void currentVaule(lxTuningSlider lv, float v);
    }
    public boolean EnableTouch = true;
    private float MAX_VALUE = 64;
    private float MIN_VALUE = 0;
    /**
     * The value starts at the middle of the default range, 32 for 0..64.
     */
    private float Value = (MAX_VALUE-MIN_VALUE)/2+MIN_VALUE;

    private FrameLayout resetMidbtn = null;
    private FrameLayout seekbarth = null;
    private TextView  seekbartext = null;
    public SeekbarCallback mCallback;

    /**
     * The limits are set after the view is attached, and the value is clamped into them without
     * the callback firing.
     */
    public static lxTuningSlider init(Context c, ViewGroup sbuv, float min, float max, SeekbarCallback cbk){
        lxTuningSlider t = new lxTuningSlider(c);
        if(sbuv != null)
            sbuv.addView(t);
        t.mCallback = cbk;
        t.setLimit(min, max);
        return t;
    }
    /**
     * The limits come before the value, so vl is clamped against the new range and not the default
     * one.
     */
    public static lxTuningSlider init(Context c, ViewGroup sbuv, float vl, float min, float max, SeekbarCallback cbk){
        lxTuningSlider t = new lxTuningSlider(c);
        if(sbuv != null)
            sbuv.addView(t);
        t.mCallback = cbk;
        t.setLimit(min, max);
        t.setValue(vl);
        return t;
    }
    public lxTuningSlider(Context context) {
        super(context);
        Init(context);
    }

    public lxTuningSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public lxTuningSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }


    public void Init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.lg_car_slider, this, true);
        seekbarth = view.findViewById(R.id.sliderth_layout);
        seekbartext = view.findViewById(R.id.slidertext);
        // The label shows the starting value before any layout has happened.
        seekbartext.setText(String.format(Locale.ENGLISH, "%.0f", Value));
        resetMidbtn = view.findViewById(R.id.resetmidbtn_layout);
        resetMidbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast truncates the midpoint, e.g. 0..63 resets to 31. The listener gets the
                // new value, as after a tap.
                setValue((int)((MAX_VALUE-MIN_VALUE)/2+MIN_VALUE));
                MyApplication.playSound(3, 0);
                if(mCallback != null){
                    mCallback.currentVaule(lxTuningSlider.this, getValue());
                }
            }
        });
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        int x = params.width;
        int y = params.height;
        SlderWidth = params.width;
        // The thumb width and the end inset both scale with the width. Example: 1000 wide gives a
        // thumb of about 87.4 and an inset of about 96.2.
        ThWidth = SlderWidth * 0.08743410f;
        indx = SlderWidth * 0.09622144f;
        // Unit 0 is pixels, so the text is 40% of the smaller side.
        seekbartext.setTextSize(0, Math.min(x, y)*0.4F);
        RelativeLayout.LayoutParams margin = new RelativeLayout.LayoutParams((int)ThWidth, params.height);
        margin.setMargins(0, 0, 0, 0);
        seekbarth.setLayoutParams(margin);
        // The reset button is a square with the side of the view's height, at the left edge. The y
        // offset is always 0 here because y equals params.height.
        lgUtil.setFrame(0, (y - params.height)/2.0f, params.height, params.height, resetMidbtn);
        resetMidbtn.setBackgroundColor(0xff0000);

        setValue(Value);

    }

    public void setLimit(float min, float max) {
        // Unlike lxSlider, the limits are not ordered; setValue only clamps against them as given.
        MIN_VALUE = min;
        MAX_VALUE = max;

        setValue(Value);
    }


    public void setLimit(float vl, float min, float max) {
        MIN_VALUE = min;
        MAX_VALUE = max;
        // The value is clamped here and again in setValue, so an out-of-range vl ends up at the
        // nearest limit.
        Value = vl < MIN_VALUE ? MIN_VALUE : ((vl > MAX_VALUE) ? MAX_VALUE : vl);


        setValue(Value);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Touch is consumed even when disabled, so a parent does not get the gesture either.
        if(!EnableTouch)
            return true;
        float x = event.getX();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Each down moves the value by exactly 1 from wherever it is. A fractional value
                // therefore stays fractional, even though the label rounds it.
                if( x < SlderWidth/2 ){
                    setValue(Value -1);
                }else{
                    setValue(Value +1);
                }
                // a distinct sound when the value lands on the middle
                if((int)Value == (int)((MAX_VALUE-MIN_VALUE)/2+MIN_VALUE)){
                    MyApplication.playSound(3,0);
                }else{
                    MyApplication.playSound(2, 0);
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The callback fires once per gesture, with the value after the step.
                if(mCallback != null){
                    mCallback.currentVaule(lxTuningSlider.this, getValue());
                }
                break;
            // Dragging does nothing; only separate taps change the value.
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    }

    public float getValue(){
        return this.Value;
    }
    public float getPercent() {
        return (((Value - MIN_VALUE)) / (MAX_VALUE - MIN_VALUE));
    }

    public void setValue(float vl){
        if (vl < MIN_VALUE)
            vl = MIN_VALUE;
        else if (vl > MAX_VALUE)
            vl = MAX_VALUE;

        Value = vl;
        // Example: 1000 wide with value 32 in 0..64 gives 0.5 * (1000 - 87.43 - 192.44) + 96.22,
        // about 456.3.
        float offsetX = (Value-MIN_VALUE)/(MAX_VALUE-MIN_VALUE)*
                (SlderWidth - ThWidth- indx*2)+indx;

        seekbarth.setX(offsetX);
        seekbartext.setText(String.format(Locale.ENGLISH, "%.0f", Value));
        Log.d(TAG, "setValue: "+Value);
    }

    /**
     * Returns the same fraction as getPercent.
     */
    public float getSeekPrecent(){
        return (((Value - MIN_VALUE)) / (MAX_VALUE - MIN_VALUE));
    }
}
