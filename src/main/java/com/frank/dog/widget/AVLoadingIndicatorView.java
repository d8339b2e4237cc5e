/*
 * Draws a row of three filled circles whose radii grow and shrink out of step, driven by one
 * repeating ValueAnimator that invalidates the view on every frame. The constructor reads the size
 * bounds and colour once; visibility changes start or cancel the animator and detaching cancels
 * it, so it only runs while the view is shown.
 */
package com.frank.dog.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.frank.dog.R;

/**
 * Loading indicator: three balls that pulse in turn, in indicatorColor, sized between the min and
 * max width/height attrs. It animates only while shown; smoothToShow/smoothToHide fade it in/out.
 */
public class AVLoadingIndicatorView extends View {
    /**
     * Length in ms of the alpha fade used by smoothToShow and smoothToHide.
     */
    private static final long FADE_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Pixel defaults used when the layout sets none of the size attributes.
     */
    private int minWidth = 24, maxWidth = 48, minHeight = 24, maxHeight = 48;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);
        minWidth = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minWidth, minWidth);
        maxWidth = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_maxWidth, maxWidth);
        minHeight = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minHeight, minHeight);
        maxHeight = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_maxHeight, maxHeight);
        paint.setColor(a.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE));
        a.recycle();
        // One cycle takes phase from 0 to 1 in 750 ms and repeats without end.
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidate());
    }

    public void smoothToShow() {
        startAnimation(fade(0f, 1f));
        setVisibility(VISIBLE);
    }

    /**
     * Setting GONE goes through onVisibilityChanged and cancels the animator at once.
     */
    public void smoothToHide() {
        startAnimation(fade(1f, 0f));
        setVisibility(GONE);
    }

    private AlphaAnimation fade(float from, float to) {
        AlphaAnimation fade = new AlphaAnimation(from, to);
        fade.setDuration(FADE_MS);
        return fade;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, so a hidden parent stops the animator too.
        if (isShown()) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clamps the suggested size into [min, max]: a suggested width of 0 gives max(24, min(48,
        // 0)) = 24, and 100 gives 48.
        int w = Math.max(minWidth, Math.min(maxWidth, getSuggestedMinimumWidth()));
        int h = Math.max(minHeight, Math.min(maxHeight, getSuggestedMinimumHeight()));
        // resolveSize honours an exact or at-most spec from the parent; padding is added outside
        // the clamped size.
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Three balls across the width need six radii; for example w = 48 and h = 24 gives min(8,
        // 12) = 8.
        float radius = Math.min(w / 6, h / 2);
        float phase = (Float) animator.getAnimatedValue();
        for (int i = 0; i < 3; i++) {
            // 每个球相差三分之一周期
            float t = (phase + i / 3f) % 1f;
            // Scale runs from 1.0 at t = 0 down to 0.4 at t = 0.5; at phase 0 the three balls have
            // t = 0, 1/3, 2/3 and scales 1.0, 0.6, 0.6.
            float scale = 0.4f + 0.6f * Math.abs(1f - 2f * t);
            // Centres sit at radius, 3 × radius and 5 × radius past the left padding, centred
            // vertically in the content area.
            canvas.drawCircle(getPaddingLeft() + radius * (2 * i + 1), getPaddingTop() + h / 2, radius * scale, paint);
        }
    }
}
