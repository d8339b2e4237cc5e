/*
 * Draws two dashed guide arcs, like parking lines, that bend left or right with a steering value
 * from -1 to 1. setLayoutParams takes the pixel size from explicit layout params and derives
 * stroke width, line gap and clip area from it. setSteeringAngle clamps the value, and updatePath
 * rebuilds both paths and asks for a redraw. onDraw then strokes the two paths inside the clip.
 * Until setLayoutParams receives non-negative sizes, vX and vY stay 0 and the paths have no
 * extent.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class lxGuideView extends View {
    private static final String TAG = "lxGuideView";

    private static final float DASH_LENGTH = 15;
    private static final float DASH_GAP = 20;
    /**
     * Degrees each guide arc covers.
     */
    private static final float SWEEP_ANGLE = 70;

    /**
     * Recomputed in setLayoutParams as width × 0.002631579, so a width of 760 px gives a 2 px
     * stroke.
     */
    private float STROKE_WIDTH = 120f;// 虚线线宽
    private Paint mPathPaint;// 虚线画笔
    private Paint mTmpPint;
    private final Path mPathl = new Path();
    private final Path mPathr = new Path();
    private final RectF mArcBounds = new RectF();// 圆弧的外接四边形
    /**
     * Kept so setLayoutParams can rebuild the paths after a size change.
     */
    private float mValue = 0;// 虚线值(-1~1)
    public int lineColor = 0xFFBDB1A3;

    private final PointF mCt = new PointF();
    private float vX = 0, vY = 0, mR = 0, mOfx=0;
    /**
     * Overwritten on every drawPath call, based on the current height.
     */
    private float maxVl = 100000 ,minVl = 1000;
    private float startAngle = 0f ;
    private float sweepAngle = -90f ;
    private final RectF clipRect = new RectF() ;

    public lxGuideView(Context context) {
        super(context);
        initView(context);
    }

    public lxGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public lxGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public lxGuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public static lxGuideView init(Context context, ViewGroup subv){
        lxGuideView v = new lxGuideView(context) ;
        if (subv!=null){
            subv.addView(v);
        }
        return v ;
    }

    private void initView(Context context) {
        // Makes this view render into a software layer instead of a hardware one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathPaint.setColor(lineColor);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setPathEffect(new DashPathEffect(new float[]{DASH_LENGTH, DASH_GAP}, 0));
        // 设置线段连接处的样式
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        // 设置两端的端点样式
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);

        mTmpPint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTmpPint.setColor(0x80FF0000);
        mTmpPint.setStyle(Paint.Style.STROKE);
        // 设置线段连接处的样式
        mTmpPint.setStrokeJoin(Paint.Join.ROUND);
        // 设置两端的端点样式
        mTmpPint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setSteeringAngle(float value) {
        // 值约束在 -1到 1之间
        if (value < -1) {
            value = -1;
        } else if (value > 1) {
            value = 1;
        }
        mValue = value;
        updatePath(mValue);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so only explicit pixel sizes
        // update the geometry; otherwise the previous values stay.
        if (params.width < 0 || params.height < 0) {
            return;
        }
        vX = params.width ;
        vY = params.height ;
        mR = vY * 0.6f;
        // Gap between the two lines is 12% of the width: at 1000 px it is 120, which puts the line
        // bases at x = 440 and x = 560.
        mOfx = vX * 0.12f ;
        STROKE_WIDTH = params.width * 0.002631579f ;
        mPathPaint.setStrokeWidth(STROKE_WIDTH);
        mTmpPint.setStrokeWidth(STROKE_WIDTH);
        // Clips to the middle 40% of the width and the lower 80% of the height; 1000×500 gives
        // (300, 100, 700, 500).
        clipRect.set(vX*0.3f, vY*0.2f ,vX*0.7f, vY) ;

        updatePath(mValue);
    }

    private void updatePath(float vl) {
        // mR set in setLayoutParams is not used here, because drawPath recomputes it for each
        // line.
        drawPath(vl, vX / 2 - mOfx/2, true, mPathl);
        drawPath(vl, vX / 2 + mOfx/2, false, mPathr);
        postInvalidate();
    }

    /**
     * Maps vl linearly from [s, e] onto [min, max], and returns min for an empty range. For
     * example, 0.95 in [0.9, 1] maps to 0.5 × 0.9 + 0.1 = 0.55.
     */
    private float rdValue(float vl, float s, float e, float min, float max){
        if ( e - s == 0){
            return min ;
        }
        return (vl-s)/(e-s) * (max-min) + min ;
    }

    /**
     * A piecewise-linear curve from 0..1 onto 0..1 that is nearly flat near 0 and steep near 1.
     * Each band's upper output equals the next band's lower output, so the curve has no jumps at
     * the breakpoints.
     */
    private float checkValue(float vl){

        if (vl >= 0.9f) {
            return rdValue(vl, 0.9f, 1.0f, 0.1f, 1f);
        } else if (vl >= 0.8f) {
            return rdValue(vl, 0.8f, 0.9f, 0.06f, 0.1f);
        } else if (vl >= 0.7f) {
            return rdValue(vl, 0.7f, 0.8f, 0.04f, 0.06f);
        } else if (vl >= 0.6f) {
            return rdValue(vl, 0.6f, 0.7f, 0.015f, 0.04f);
        } else if (vl >= 0.5f) {
            return rdValue(vl, 0.5f, 0.6f, 0.007f, 0.015f);
        } else if (vl >= 0.4f) {
            return rdValue(vl, 0.4f, 0.5f, 0.002f, 0.007f);
        } else if (vl >= 0.3f) {
            return rdValue(vl, 0.3f, 0.4f, 0.0009f, 0.002f);
        } else if (vl >= 0.2f) {
            return rdValue(vl, 0.2f, 0.3f, 0.0003f, 0.0009f);
        } else if (vl >= 0.1f) {
            return rdValue(vl, 0.1f, 0.2f, 0.00004f, 0.0003f);
        } else {
            return rdValue(vl, 0.0f, 0.1f, 0, 0.00004f);
        }
    }

    private void drawPath(float vl, float ctx, boolean bl, Path path) {
        path.reset();

        float rDt = 0;
        // The line on the outer side of the turn gets a radius that is mOfx larger. Because its
        // base is also mOfx further out, both arcs share one centre and stay concentric, mOfx
        // apart.
        if ((vl < 0 && !bl)||
                vl > 0 && bl){
            rDt = mOfx ;
        }

        // Steering 0 gives absvl 1 and mvl 1, so the radius is minVl × 1000, which is nearly
        // straight. Full lock gives mvl 0 and radius minVl. At a height of 500 that range is 150
        // to 150000 px.
        float absvl = 1 - Math.abs(vl) ;
        float mvl = checkValue(absvl);


        minVl = vY * 0.3f ;
        maxVl = minVl * 1000 ;
        mR = minVl + (maxVl - minVl) * mvl + rDt ;

        if (vl < 0) {
            // 左转时的的圆弧范围是  ( 0, -70 ) ;
            startAngle = 0f ;
            sweepAngle = - SWEEP_ANGLE ;
            // The centre sits mR left of the line base at 0.9 of the height. The arc starts at
            // angle 0, the point (ctx, 0.9 × vY), and sweeps 70° counter-clockwise, so it rises
            // and bends left.
            mCt.set(ctx - mR, vY * 0.9f);
        } else {
            // 右转时的的圆弧范围是 ( -180 , 70 ) ;
            startAngle = -180f ;
            sweepAngle = SWEEP_ANGLE ;
            // Mirror of the left turn: the centre is to the right, the arc starts at its leftmost
            // point (the base) and sweeps 70° clockwise, bending right.
            mCt.set(ctx + mR, vY * 0.9f);
        }

        mArcBounds.set( mCt.x - mR, mCt.y - mR, mCt.x + mR, mCt.y + mR);
        path.addArc(mArcBounds, startAngle, sweepAngle);
    }

    private PointF getLinePt(float ag, float R){
        double rg = Math.toRadians(ag) ;
        return new PointF((float)Math.sin(rg)*R, (float)Math.cos(rg)*R) ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clipping is applied before both draws so neither arc leaves clipRect.
        canvas.clipRect(clipRect);

        canvas.drawPath(mPathl, mPathPaint);
        canvas.drawPath(mPathr, mPathPaint);
    }
}
