/*
 * Custom view that lets the user draw a stroke over a square grid and records its points as
 * comma-separated integer coordinates. Touch handling depends on the Mode: MODE_NORMAL records
 * anywhere, MODE_RECTF records only strokes that start inside a border rectangle and clips their
 * drawing to it, and MODE_EDIT drags two handle bitmaps that move the border's right and bottom
 * edges. onSizeChanged must run before any drawing or touch, because it builds the grid metrics,
 * border, handle rectangles and drag limits that the rest depends on. A PathListener receives each
 * finished stroke and the scaled border size, and startPathAnimation moves a red dot along the
 * drawn path.
 */
package com.frank.dog.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.frank.dog.R;
import com.frank.dog.model.PathData;

public class PathModeView extends View {
    /**
     * Handle anchors in pixels, placed by onSizeChanged: pointC carries the right-edge handle and
     * pointD the bottom-edge handle, and pointA.x sets the smallest allowed border width.
     */
    private final Point pointA = new Point();
    private final Point pointB = new Point();
    private final Point pointC = new Point();
    private final Point pointD = new Point();

    //内部方格数量
    private int columnCount;
    /**
     * Grid counts derived from gridLength in onSizeChanged: columnCount is the number of vertical
     * cells and rowConut is the number of horizontal lines.
     */
    private int rowConut;
    //方格边长
    private int gridLength;
    private StringBuilder pathData;
    /**
     * Scale factor that calculateBorder applies to the border size it reports to the listener.
     */
    private int multiple = 1;
    /**
     * Used for clipping in MODE_RECTF, for the start-inside test and as the size source for
     * calculateBorder; it is null until onSizeChanged runs.
     */
    private RectF borderRectF;//裁剪边界
    private Path path;
    //控件宽高
    private int viewWith, viewHeight;
    /**
     * Points of the latest stroke: integer x and y values joined by commas, with the point count
     * in length; the listener receives this same object.
     */
    public final PathData pathNewData = new PathData(new StringBuilder(), new StringBuilder(), 0);
    //绘制方格线
    private Paint paintGrid;
    //绘制运行轨迹线
    private Paint paintLine;
    private Paint textPaint;
    //绘制裁剪边界线
    private Paint paintRectf;
    //绘制图片
    private Bitmap bitmapX;
    private Bitmap bitmapY;
    //绘制可拖拽指示
    private RectF xRectF;
    private RectF yRectF;
    private boolean isXClilck;
    private boolean isYClick;

    private int minBorderX;
    private int minBorderY;
    private int maxBorderX;
    private int maxBorderY;

    /**
     * Handle half-extents: xRadiusH lies across the drag axis, while xRadiusWLeft and
     * xRadiusWRight lie before and after the anchor along that axis.
     */
    private int xRadiusH;
    private int xRadiusWLeft;
    private int xRadiusWRight;

    /**
     * Set on ACTION_DOWN in MODE_RECTF; it gates both recording during moves and the finish
     * callback on release.
     */
    private boolean isInRectf;
    private PathListener pathListener;

    private RectF textRectF;
    private float baseLineY;
    private float textLeft;
    private Paint mCirclePaint;
    private float mPathLength; // PathMeasure测量的path的长度
    private float mCurrentDistance = 0.0f; // 当前的路程长度
    private PathMeasure mPathMeasure;
    private ValueAnimator mCurrentAnimator;

    public enum Mode {MODE_NORMAL, MODE_RECTF, MODE_EDIT}

    private Mode mode = Mode.MODE_RECTF;

    public PathModeView(Context context) {
        super(context);
        initialize(context);
    }

    public PathModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PathModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        paintLine = new Paint();
        paintLine.setColor(0xFFB5A11B);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(4);
        paintLine.setAntiAlias(true);
        path = new Path();
        paintGrid = new Paint();
        paintGrid.setColor(Color.parseColor("#EEF0F2"));
        paintGrid.setStrokeWidth(ConvertUtils.dp2px(1));
        paintRectf = new Paint();
        paintRectf.setColor(Color.parseColor("#007B7B7B"));
        paintRectf.setStrokeWidth(1f);
        bitmapX = BitmapFactory.decodeResource(getResources(), R.mipmap.border_x);
        bitmapY = BitmapFactory.decodeResource(getResources(), R.mipmap.border_y);

        textPaint = new Paint();
        textPaint.setColor(0xFF56FEFE);
        textPaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.RED);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(10);
    }


    public Mode getMode() {
        return mode;
    }

    /**
     * Switching mode clears the drawn path and the point count but keeps the old coordinate
     * strings until the next stroke replaces them.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        path.reset();
        pathNewData.setLength(0);
        invalidate();
    }

    /**
     * Reads borderRectF, so it works only after onSizeChanged; the new factor is pushed to the
     * listener at once.
     */
    public void setMultiple(int multiple) {
        this.multiple = multiple;
        this.calculateBorder();
        invalidate();
    }

    public int getGridLength() {
        return gridLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn first so the stroke, border and handles sit on top of it.
        drawGrid(canvas);
        // MODE_RECTF clips the stroke to the border, MODE_NORMAL draws it unclipped, and MODE_EDIT
        // does not draw the stroke at all.
        if (mode == Mode.MODE_RECTF) {
            canvas.save();
            canvas.clipRect(borderRectF);
            canvas.drawPath(path, paintLine);
            canvas.restore();
        } else if (mode == Mode.MODE_NORMAL) {
            canvas.drawPath(path, paintLine);
        }
        if (mode != Mode.MODE_NORMAL) {
            drawRectf(canvas);
            drawPoint(canvas);
        }
        if (mode == Mode.MODE_EDIT) {
            canvas.drawBitmap(bitmapX, null, xRectF, null);
            canvas.drawBitmap(bitmapY, null, yRectF, null);
        }
        // 在动画当前路程对应的位置画圆点
        if (animatorRunning) {
            float[] pos = new float[2];
            mPathMeasure.getPosTan(mCurrentDistance,pos,null);
            canvas.drawCircle(pos[0],pos[1],20,mCirclePaint);
        }
    }

    private void drawPoint(Canvas canvas) {
    }

    private void drawRectf(Canvas canvas) {
        paintRectf.setStyle(Paint.Style.STROKE);
        canvas.drawRect(borderRectF, paintRectf);
    }

    /**
     * Vertical lines step by gridLength from x 0, columnCount+1 times, plus one more at the right
     * edge; horizontal lines step from y 0, rowConut times. In a 1800x1000 view this gives
     * vertical lines from 0 to 1800 and horizontal lines from 0 to 1000.
     */
    private void drawGrid(Canvas canvas) {
        int x = 0;
        for (int i = 0; i <= columnCount; i++) {
            canvas.drawLine(x, 0, x, viewHeight, paintGrid);
            x += gridLength;
        }
        canvas.drawLine(viewWith, 0, viewWith, viewHeight, paintGrid);
        int y = 0;
        for (int i = 0; i < rowConut; i++) {
            canvas.drawLine(0, y, viewWith, y, paintGrid);
            y += gridLength;
        }
    }

    /**
     * Coordinates of the last ACTION_DOWN and ACTION_MOVE, shared by onTouchEvent and the
     * path-data helpers.
     */
    float startX, startY;
    float currentX, currentY;

    /**
     * Starts a fresh record holding only the down point by replacing both builders. Coordinates
     * are truncated to int, so a down at (10.7, 20.2) gives x "10", y "20" and length 1.
     */
    private void newPathData() {
        pathNewData.setXData(new StringBuilder().append((int) startX));
        pathNewData.setYData(new StringBuilder().append((int) startY));
        pathNewData.setLength(1);
    }

    /**
     * Appends the move point to both lists and increments the count; one move to (15.9, 25) turns
     * the example above into "10,15" and "20,25" with length 2. Repeated positions are added too.
     */
    private void addPathData() {
        pathNewData.getXData().append(",");
        pathNewData.getXData().append((int) currentX);
        pathNewData.getYData().append(",");
        pathNewData.getYData().append((int) currentY);
        pathNewData.setLength(pathNewData.getLength() + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                switch (mode) {
                    case MODE_NORMAL:
                        path.reset();
                        path.moveTo(startX, startY);
                        newPathData();
                        break;
                    case MODE_RECTF: {
                        // The inequalities are strict, so a down exactly on the border line counts
                        // as outside. A stroke that starts outside is ignored until the next down,
                        // even if it later enters the border.
                        isInRectf = startX > borderRectF.left && startX < borderRectF.right &&
                                startY > borderRectF.top && startY < borderRectF.bottom;
                        LogUtils.d("isInRectf:" + isInRectf);
                        if (isInRectf) {
                            path.reset();
                            path.moveTo(startX, startY);
                            newPathData();
                        }
                    }
                    break;
                    case MODE_EDIT: {
                        // Hit box around pointC that reaches xRadiusWLeft to the left,
                        // xRadiusWRight to the right and xRadiusH up and down.
                        isXClilck = startX > (pointC.x - xRadiusWLeft) &&
                                startX < (pointC.x + xRadiusWRight) &
                                        startY > (pointC.y - xRadiusH) &
                                        startY < (pointC.y + xRadiusH);
                        LogUtils.d("isXClilck:" + isXClilck);
                        // The same test for the bottom handle, with the box turned on its side
                        // around pointD.
                        isYClick = startX > (pointD.x - xRadiusH) &&
                                startX < (pointD.x + xRadiusH) &&
                                startY > (pointD.y - xRadiusWLeft) &&
                                startY < (pointD.y + xRadiusWRight);
                        LogUtils.d("isYClick:" + isYClick);
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();
                switch (mode) {
                    case MODE_NORMAL:
                        path.lineTo(currentX, currentY);
                        addPathData();
                        invalidate();
                        break;
                    case MODE_RECTF:
                        if (isInRectf) {
                            path.lineTo(currentX, currentY);
                            addPathData();
                            invalidate();
                        }
                        break;
                    case MODE_EDIT:
                        // Where both hit boxes contain the down point, the right-edge handle wins.
                        if (isXClilck) {
                            onXDragging((int) currentX);
                        } else if (isYClick) {
                            onYDragging((int) currentY);
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                switch (mode) {
                    case MODE_NORMAL:
                        // A tap with no moves is still reported, with length 1.
                        if (pathListener != null) {
                            pathListener.onPathFinish(pathNewData);
                        }
                        break;
                    case MODE_RECTF:
                        // Strokes that began outside the border are not reported.
                        if (pathListener != null && isInRectf) {
                            pathListener.onPathFinish(pathNewData);
                        }
                        break;
                    case MODE_EDIT:
                        break;
                }
                break;
        }
        // Always returns true so the view keeps receiving the rest of each gesture.
        return true;
    }

    private void onXDragging(int cX) {
        // Clamps to limits set in onSizeChanged. With gridLength g, x stays between about 6.4g and
        // the view width minus 1.8g, so the handle never passes pointA or leaves the view.
        if (cX < minBorderX) {
            cX = minBorderX;
        } else if (cX > maxBorderX) {
            cX = maxBorderX;
        }
        // Only the right edge moves; both handle rectangles shift sideways so they stay on that
        // edge.
        borderRectF.right = cX;
        pointC.x = cX;
        pointD.x = cX;
        xRectF.right = cX + xRadiusWRight;
        xRectF.left = cX - xRadiusWLeft;
        yRectF.right = cX + xRadiusH;
        yRectF.left = cX - xRadiusH;
        calculateBorder();
        invalidate();
    }

    private void onYDragging(int cY) {
        // Clamps y between about 3.8g and the view height minus 1.8g; the lower limit keeps the
        // top of the bottom handle below the right handle, whose box ends at about 2.4g.
        if (cY < minBorderY) {
            cY = minBorderY;
        } else if (cY > maxBorderY) {
            cY = maxBorderY;
        }
        // Only the bottom edge moves; xRectF sits on the top row and stays put.
        borderRectF.bottom = cY;
        pointB.y = cY;
        pointD.y = cY;
        yRectF.top = cY - xRadiusWLeft;
        yRectF.bottom = cY + xRadiusWRight;
        calculateBorder();
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWith = w;
        viewHeight = h;
        // The grid is sized from the height at ten cells tall, so a 1800x1000 view gives
        // gridLength 100, columnCount 18 and rowConut 11. A height under 10 px makes gridLength 0,
        // and the next division throws.
        gridLength = h / 10;
        LogUtils.d("gridLenth:" + gridLength);
        columnCount = w / gridLength;
        rowConut = h / gridLength + 1;
        // The border starts as the whole view while the handles sit two cells in from the right
        // and bottom, so the first drag snaps the matching edge onto its handle.
        borderRectF = new RectF();
        borderRectF.left = 0;
        borderRectF.top = 0;
        borderRectF.bottom = h;
        borderRectF.right = w;
        // Reports the initial size only if a listener is already set.
        calculateBorder();
        pointA.x = gridLength * 5;
        pointA.y = gridLength * 1;
        pointB.x = gridLength * 5;
        pointB.y = h - gridLength * 2;
        pointC.x = w - gridLength * 2;
        pointC.y = gridLength * 1;
        pointD.x = w - gridLength * 2;
        pointD.y = h - gridLength * 2;

        xRadiusH = (int) (gridLength * 1.4);
        xRadiusWLeft = (int) (gridLength * 1.4);
        xRadiusWRight = (int) (gridLength * 1.8);

        xRectF = new RectF(pointC.x - xRadiusWLeft, pointC.y - xRadiusH, pointC.x + xRadiusWRight, pointC.y + xRadiusH);
        yRectF = new RectF(pointD.x - xRadiusH, pointD.y - xRadiusWLeft, pointD.x + xRadiusH, pointD.y + xRadiusWRight);
        minBorderX = pointA.x + xRadiusWLeft;
        maxBorderX = viewWith - xRadiusWRight;
        minBorderY = pointC.y + xRadiusH + xRadiusWLeft;
        maxBorderY = viewHeight - xRadiusWRight;

        textRectF = new RectF(gridLength * 11, gridLength * 16 - gridLength * 2, gridLength * 12, gridLength * 17 - gridLength * 2);
        textPaint.setTextSize(gridLength / 1.5f);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that centres text vertically on y = 16.5 gridLength: half the font height below
        // that line, minus the descent.
        baseLineY = gridLength * 16.5f + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        textLeft = gridLength * 10f;
    }


    public void setPathListener(PathListener pathListener) {
        this.pathListener = pathListener;
    }

    /**
     * Keeps the passed Path itself, so later strokes reset and extend the caller's object;
     * pathNewData is left unchanged.
     */
    public void resetPath(Path path) {
        this.path = path;
        invalidate();
    }

    /**
     * Clears the drawn stroke and the point count; the coordinate strings stay until the next down
     * replaces them.
     */
    public void cleanPath() {
        this.path.reset();
        pathNewData.setLength(0);
        invalidate();
    }

    /**
     * onPathFinish receives the recorded stroke on release, and onBorderReset receives the border
     * width and height from calculateBorder.
     */
    public interface PathListener {
        void onPathFinish(PathData pathData);

        void onBorderReset(float borderWithCm, float borderHeightCm);
    }

    /**
     * Each value is the border side in grid cells times multiple times 0.1, so a border 1800 px
     * wide with gridLength 100 gives 1.8 at multiple 1 and 18 at multiple 10.
     */
    public void calculateBorder() {
        if (pathListener != null) {
            pathListener.onBorderReset(
                    (borderRectF.right - borderRectF.left) / gridLength * multiple * 0.1f,
                    (borderRectF.bottom - borderRectF.top) / gridLength * multiple * 0.1f
            );
        }
    }

    /**
     * 绘制轨迹动画
     */
    public void startPathAnimation(long duration) {
        // Negative durations and an empty path are ignored, while zero is accepted.
        if (duration < 0) return;
        if (path.isEmpty()) return;
        // A running animation is cancelled first so only one dot moves at a time.
        if (mCurrentAnimator != null) {
            if (mCurrentAnimator.isRunning()) {
                mCurrentAnimator.cancel();
                animatorRunning = false;
            }
        }

        // Measures the current path without closing it, so the dot runs from the first point to
        // the last.
        mPathMeasure = new PathMeasure(path, false);
        mPathLength = mPathMeasure.getLength();
        // Animates the distance along the path from 0 to its full length; each frame stores the
        // distance and redraws, and onDraw turns it into a position.
        mCurrentAnimator = ValueAnimator.ofFloat(0.0f, mPathLength);
        mCurrentAnimator.setDuration(duration);
        mCurrentAnimator.addUpdateListener(animation -> {
            mCurrentDistance = (float) animation.getAnimatedValue();
            invalidate();
        });
        mCurrentAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animatorRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mCurrentAnimator.start();
    }

    /**
     * Read in onDraw to decide whether the dot is drawn.
     */
    private boolean animatorRunning = false;

    /**
     * Does nothing unless an animation is running.
     */
    public void stopPathAnimation() {
        if (mCurrentAnimator != null) {
            if (mCurrentAnimator.isRunning()) {
                mCurrentAnimator.cancel();
                animatorRunning = false;
            }
        }
    }

}
