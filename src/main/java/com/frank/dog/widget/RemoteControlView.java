/*
 * Vertical touch control that slides an indicator bitmap with the finger and reports how far, and
 * in which direction, it has moved from the vertical centre. init reads sizes and bitmaps from XML
 * attributes, and onSizeChanged derives the centre line, dead zone and indicator limits that touch
 * handling needs. Each touch event moves the indicator through setIndicator, redraws, and reports
 * to the TouchMoveListener: a direction once it changes beyond the dead zone, and progress from 0
 * to 100 on each down and move. Releasing or cancelling snaps the indicator back to the centre.
 */
package com.frank.dog.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.frank.dog.R;
import com.frank.dog.callback.Direction;

public class RemoteControlView extends View {
    private RectF indicatorRectF;
    private Direction lastDirection = Direction.DIRECTION_CENTER;
    private TouchMoveListener listener;
    private int indicatorWith, indicatorHeight;
    private float indicatorWithPercent, indicatorHeightPercent;
    private float edge;
    private Bitmap bgBitmap, indicatorBitmap;
    /**
     * Dead zone in pixels that must be passed before a direction is reported.
     */
    private int minStep = 0;
    private int coreY;
    private RectF bgRectF;
    private float indicatorRadiusY;
    private float maxIndicatorTop;
    private float downY;

    public void setOnMoveListener(TouchMoveListener onMoveListener) {
        this.listener = onMoveListener;
    }

    public RemoteControlView(Context context) {
        this(context, null);
    }

    public RemoteControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * An exception thrown while reading is logged, and the fields not yet read keep their
     * defaults; the TypedArray is recycled either way.
     */
    private void init(AttributeSet attrs) {
        try {
            TypedArray rc = getResources().obtainAttributes(attrs, R.styleable.RemoteControlView);
            try {
                this.edge = rc.getDimensionPixelOffset(R.styleable.RemoteControlView_rc_edge, 0);
                this.indicatorWith = rc.getDimensionPixelOffset(R.styleable.RemoteControlView_rc_indicatorWith, 0);
                this.indicatorWithPercent = rc.getFloat(R.styleable.RemoteControlView_rc_indicatorWithPercent, 0);
                this.indicatorHeight = rc.getDimensionPixelOffset(R.styleable.RemoteControlView_rc_indicatorHeight, 0);
                this.indicatorHeightPercent = rc.getFloat(R.styleable.RemoteControlView_rc_indicatorHeightPercent, 0);
                this.bgBitmap = BitmapFactory.decodeResource(getResources(), rc.getResourceId(R.styleable.RemoteControlView_rc_background, -1));
                this.indicatorBitmap = BitmapFactory.decodeResource(getResources(), rc.getResourceId(R.styleable.RemoteControlView_rc_indicator, -1));
            } finally {
                rc.recycle();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Takes a fraction of half the height, so it needs onSizeChanged to have run first. Before
     * that, coreY is 0 and the step becomes 0, and each size change resets the step to 20%.
     */
    public void setMinStep(float percent) {
        this.minStep = (int) (coreY * percent);
    }

    public void setIndicatorBitmap(int resId){
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        coreY = h / 2;
        minStep = (int) (coreY * 0.2f);
        downY = coreY;
        // Percent sizes replace the fixed sizes only when the width percent is positive, and the
        // height percent is then used even if it is 0. For example, w 200 with 0.5 gives an
        // indicator width of 100.
        if (indicatorWithPercent > 0) {
            indicatorWith = (int) (w * indicatorWithPercent);
            indicatorHeight = (int) (h * indicatorHeightPercent);
        }
        bgRectF = new RectF(0, 0, w, h);
        float left = (w - indicatorWith) / 2f;
        // Top and bottom are filled in by setIndicator.
        indicatorRectF = new RectF(left, 0, indicatorWith + left, 0);
        // For example, h 400, edge 10 and indicatorHeight 60 give a largest top of 330.
        maxIndicatorTop = h - edge - indicatorHeight;
        indicatorRadiusY = indicatorHeight / 2f;
        setIndicator();
    }

    private void setIndicator() {
        // Centres the indicator on the finger, so downY 200 with radius 30 gives top 170, then
        // clamps it between edge and maxIndicatorTop.
        float top = downY - indicatorRadiusY;
        if (top < edge) top = edge;
        if (top > maxIndicatorTop) top = maxIndicatorTop;
        indicatorRectF.top = top;
        indicatorRectF.bottom = indicatorHeight + top;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                setIndicator();
                if (listener != null) {
                    listener.moveDown();
                    setListenerValue();
                }
                invalidate();
                break;
            // Lift or cancel recentres the indicator, resets the direction and reports progress 0.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastDirection = Direction.DIRECTION_CENTER;
                if (listener != null) {
                    listener.moveUp();
                    listener.moveProgress(0);
                }
                // Recentring downY puts the indicator back in the middle.
                downY = coreY;
                setIndicator();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                downY = event.getY();
                setIndicator();
                setListenerValue();
                invalidate();
                break;
        }
        return true;
    }

    private void setListenerValue() {
        if (listener != null) {
            float distance = 0;
            // A finger exactly on the centre takes this branch with distance 0, which never passes
            // the dead zone.
            if (downY <= coreY) {
                distance = coreY - downY;
                // A direction is reported only when it differs from the last one and the finger is
                // past the dead zone. Moving back inside the zone keeps the old direction until
                // release. With coreY 200 and minStep 40, a finger at 150 reports UP once, and one
                // at 170 reports nothing.
                if (lastDirection != Direction.DIRECTION_UP && distance > minStep) {
                    lastDirection = Direction.DIRECTION_UP;
                    listener.moveAction(lastDirection);
                }
            } else {
                distance = downY - coreY;
                if (lastDirection != Direction.DIRECTION_DOWN && distance > minStep) {
                    lastDirection = Direction.DIRECTION_DOWN;
                    listener.moveAction(lastDirection);
                }
            }
            // Uses the raw finger distance rather than the clamped indicator, so 50 px from a
            // centre of 200 gives 25, and a finger beyond the view edge is capped at 100.
            int progress = Math.abs((int) (distance / coreY * 100f));
            if (progress > 100) progress = 100;
            listener.moveProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorBitmap != null) {
            canvas.drawBitmap(indicatorBitmap, null, indicatorRectF, null);
        }
    }

    /**
     * Every method has an empty default, so a listener overrides only what it needs.
     */
    public interface TouchMoveListener {
        default void moveDown() {
        }

        default void moveUp() {
        }

        default void moveAction(Direction direction) {
        }

        default void moveProgress(int progress) {
        }
    }

}
