/*
 * Image view with pinch zoom and drag. The scale detector sets scaleX and scaleY around the pinch
 * focus. onTouchEvent feeds every event to that detector, decides whether the parent may
 * intercept, and moves a zoomed image by the raw-coordinate change since the last event, kept in
 * mLastX and mLastY.
 */
package com.torsavik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 看图控件: 双指缩放(1~4 倍), 放大后单指拖动; 没放大时触摸交给外层的 ViewPager 翻页.
 */
public class PhotoView extends AppCompatImageView {
    private static final float eMaxScale = 4.0f;
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the current scale times the pinch factor, clamped to 1..4. For
                // example, 3.5 × 1.5 = 5.25 becomes 4.
                float s = Math.max(1.0f, Math.min(eMaxScale, getScaleX() * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(s);
                setScaleY(s);
                // Back at 1x the offset is dropped, so the image returns to its place.
                if (s == 1.0f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        boolean zoomed = getScaleX() > 1.0f;
        // 放大时不让 ViewPager 拦截, 拖动的是图片
        getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
        // Raw screen coordinates are used because the translation moves the view itself, and
        // view-local coordinates would shift with each step.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoomed && event.getPointerCount() == 1) {
            setTranslationX(getTranslationX() + event.getRawX() - mLastX);
            setTranslationY(getTranslationY() + event.getRawY() - mLastY);
        }
        // Stored on every event, down included, so the first move is measured from the touch-down
        // point.
        mLastX = event.getRawX();
        mLastY = event.getRawY();
        super.onTouchEvent(event);
        // Always true, so this view keeps getting the rest of each gesture.
        return true;
    }
}
