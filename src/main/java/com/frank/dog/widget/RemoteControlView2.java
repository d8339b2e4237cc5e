/*
 * A vertical one-axis slider. An indicator bitmap follows the finger up and down between the top
 * and bottom margins and springs back to the vertical center on release, while its distance from
 * center goes to an optional TouchMoveListener. init reads the size and bitmap attributes once.
 * onSizeChanged turns them into pixel geometry and must run before touches mean anything, since
 * coreY, the clamp limits and indicatorRectF all come from it. Every position change updates
 * downY, then calls setIndicator to place the rectangle and setListenerValue to work out a
 * direction and a 0–100 progress.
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

public class RemoteControlView2 extends View {
    /**
     * 背景图和滑块图
     */
    private Bitmap bgBitmap, indicatorBitmap;
    /**
     * 背景图和滑块图要绘制在的区域
     */
    private RectF  bgRectF, indicatorRectF;
    /**
     * 边距
     */
    private float edge;
    /**
     * 滑块的高宽
     */
    private int indicatorWith, indicatorHeight;
    /**
     * 滑块的高宽和View的高宽比
     */
    private float indicatorWithPercent, indicatorHeightPercent;

    /**
     * 滑块顶部能够到达的最大纵坐标，就是用来确定滑块能够滑动的最大距离。
     */
    private float maxIndicatorTop;

    /**
     * 中间位置的纵坐标
     */
    private int coreY;

    /**
     * 控件的最小触发步长
     */
    private int minStep;
    /**
     * 滑块高度的一半
     */
    private float indicatorRadiusY;
    /**
     * 触摸点的纵坐标
     */
    private float downY;
    /**
     * 状态，初始化状态 为 方向中间
     */
    private Direction lastDirection = Direction.DIRECTION_CENTER;

    /**
     * Optional. Every callback site checks it for null, so a view with no listener still moves and
     * redraws.
     */
    private TouchMoveListener listener;

    public void setOnMoveListener(TouchMoveListener onMoveListener) {
        listener = onMoveListener;
    }

    public RemoteControlView2(Context context) {
        this(context, null);
    }

    public RemoteControlView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteControlView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays 0 until onSizeChanged derives it from the view height.
        minStep = 0;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        try {
            // Both fixed pixel sizes and fractional sizes are read, and a positive width fraction
            // later overrides the pixel sizes in onSizeChanged. Any exception while reading or
            // decoding is only logged, and fields not yet assigned keep their defaults of zero and
            // null bitmaps.
            TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.RemoteControlView);
            try {
                edge = ta.getDimensionPixelOffset(R.styleable.RemoteControlView_rc_edge, 0);
                indicatorWith = ta.getDimensionPixelOffset(R.styleable.RemoteControlView_rc_indicatorWith, 0);

                indicatorWithPercent = ta.getFloat(R.styleable.RemoteControlView_rc_indicatorWithPercent, 0);
                indicatorHeight = ta.getDimensionPixelOffset(R.styleable.RemoteControlView_rc_indicatorHeight, 0);
                indicatorHeightPercent = ta.getFloat(R.styleable.RemoteControlView_rc_indicatorHeightPercent, 0);

                // -1 is the fallback when the attribute is absent.
                int bgId = ta.getResourceId(R.styleable.RemoteControlView_rc_background, -1);
                int indicatorId = ta.getResourceId(R.styleable.RemoteControlView_rc_indicator, -1);
                bgBitmap = BitmapFactory.decodeResource(getResources(), bgId);
                indicatorBitmap = BitmapFactory.decodeResource(getResources(), indicatorId);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 设置最小触发步长
     *
     * @param percent 百分比 1 = 100%
     */
    public void setMinStep(float percent) {
        // Scales by the current half height, so before the first layout coreY is 0 and this yields
        // 0. onSizeChanged also resets minStep to 20% of coreY, which replaces any value set
        // earlier. Example: coreY 200 and percent 0.3 give 60 pixels.
        minStep = (int) (coreY * percent);
    }

    /**
     * 设置滑块样式
     *
     * @param resId 滑块的资源Id
     */
    public void setIndicatorBitmap(int resId) {
        // Only what is drawn changes; the indicator's size and position still come from the layout
        // values.
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        coreY = h / 2;
        // The default trigger distance is 20% of the half height: h=400 gives coreY 200 and
        // minStep 40. downY is recentred so the indicator starts in the middle.
        minStep = (int) (coreY * 0.20f);
        downY = coreY;
        //计算滑块的宽度和高度
        if (indicatorWithPercent > 0) {
            // Fractions apply only when the width fraction is positive, and then both dimensions
            // use them. Example: w=200 and h=400 with fractions 0.5 and 0.25 give a 100×100
            // indicator.
            indicatorWith = (int) (w * indicatorWithPercent);
            indicatorHeight = (int) (h * indicatorHeightPercent);
        }
        //背景图
        bgRectF = new RectF(0, 0, w, h);
        //滑块
        float left = (w - indicatorWith) / 2f;
        // Horizontally centered. Top and bottom stay 0 until setIndicator fills them from downY
        // below.
        indicatorRectF = new RectF(left, 0, indicatorWith + left, 0);

        //滑块顶部的最大纵坐标
        maxIndicatorTop = h - edge - indicatorHeight;
        //滑块高度的一半
        indicatorRadiusY = indicatorHeight / 2f;

        // With edge 10 and a 100-pixel indicator in a 400-high view, maxIndicatorTop is 290 and
        // the half height is 50, so the centered indicator spans 150 to 250.
        setIndicator();
    }

    /**
     * 设置滑块，根据滑动状态。
     */
    private void setIndicator() {
        // Centers the indicator on downY, then clamps its top to the range edge to
        // maxIndicatorTop. Example: downY 20 gives top −30, which is clamped to 10, so the
        // indicator stays inside the margins even when the finger leaves them.
        float top = downY - indicatorRadiusY;
        //处理最小值
        if (top < edge) {
            top = edge;
        }
        //处理最大值
        if (top > maxIndicatorTop) {
            top = maxIndicatorTop;
        }
        indicatorRectF.top = top;
        indicatorRectF.bottom = indicatorHeight + top;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the indicator's resting band (coreY plus or minus half its
                // height) starts a drag. Other presses are refused, so the rest of that gesture
                // does not come here.
                if (event.getY() < coreY - indicatorRadiusY || event.getY() > coreY + indicatorRadiusY) {
                    return false;
                }
                downY = event.getY();
                setIndicator();
                if (listener != null) {
                    // moveDown is delivered before the first progress report of the drag.
                    listener.moveDown();
                    setListenerValue();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // A step of more than half the indicator height downward from the last accepted
                // point is ignored, while upward steps of any size are taken. MOVE events reach
                // here only after an accepted DOWN.
                if (event.getY() - downY > indicatorRadiusY) {
                    break;
                }
                downY = event.getY();
                setIndicator();
                setListenerValue();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting lastDirection lets the next drag announce a direction again. Progress
                // 0 is reported and the indicator snaps back to center.
                lastDirection = Direction.DIRECTION_CENTER;
                if (listener != null) {
                    listener.moveUp();
                    listener.moveProgress(0);
                }
                downY = coreY;
                setIndicator();
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for an accepted press keeps its MOVE and UP events coming to this view.
        return true;
    }

    /**
     * 计算出进度，并统一设置给监听器
     */
    private void setListenerValue() {
        if (listener == null) {
            return;
        }
        float tempProgress;
        //Y 轴方向的判定
        if (downY <= coreY - indicatorRadiusY) {
            //是否通知监听器Y轴移动了
            Direction moveDirection = Direction.DIRECTION_UP;
            // Distance above center in pixels: coreY 200 and downY 100 give 100.
            tempProgress = coreY - downY;
            // moveAction fires once per direction and only past minStep. lastDirection is not
            // cleared in the center band, so re-entering the same direction stays silent until
            // release.
            if (lastDirection != moveDirection && tempProgress > minStep) {
                //如果当前的状态和上一次的状态不一致，且滑动的正负符合标准，我们置上上一次的状态，并通知监听者。
                lastDirection = moveDirection;
                listener.moveAction(lastDirection);
            }

        } else if (downY >= coreY + indicatorRadiusY) {
            //是否通知监听器Y轴移动了
            Direction moveDirection = Direction.DIRECTION_DOWN;
            tempProgress = downY - coreY;
            if (lastDirection != moveDirection && tempProgress > minStep) {
                //如果当前的状态和上一次的状态不一致，且滑动的正负符合标准，我们置上上一次的状态，并通知监听者。
                lastDirection = moveDirection;
                listener.moveAction(lastDirection);
            }
        } else {
            // Inside the center band (coreY ± half the indicator height), progress is 0 and no
            // direction fires.
            tempProgress = 0;
        }
        //通知当前进度
        int value = Math.abs((int) ((tempProgress / coreY) * 100));
        // Progress is the distance as a percentage of the half height, so 100 of 200 gives 50. A
        // downY beyond the view's edge can push the ratio above 1, so the value is capped at 100.
        if (value > 100) {
            value = 100;
        }
        listener.moveProgress(value);
    }

    /**
     * 滑动监听
     */
    public interface TouchMoveListener {
        /**
         * 按下滑块时回调
         */
        default void moveDown() {
        }

        /**
         * 移动触发结束之后回调
         */
        default void moveUp() {
        }

        /**
         * 触发移动事件之后，最小滑动距离之后，触发一次，之后只有方向改变才会触发。
         *
         * @param d 移动的方向
         */
        default void moveAction(Direction d) {
        }

        /**
         * @param progress 摇杆移动的百分比 1 = 100%
         */
        default void moveProgress(int progress) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the indicator bitmap is drawn, when there is one.
        if (indicatorBitmap != null) {
            // A null source rectangle scales the whole bitmap to fill indicatorRectF.
            canvas.drawBitmap(indicatorBitmap, null, indicatorRectF, null);
        }
    }

}
