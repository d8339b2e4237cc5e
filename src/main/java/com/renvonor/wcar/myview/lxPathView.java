/*
 * A drawing view that turns one touch stroke into a remote-car route and plays it back. While the
 * finger moves, it builds a smoothed Path for display, a densified point list (Custom) and
 * comma-separated integer coordinates (pathNewData). On finger up, the coordinates go to
 * Utils.getangledistancetime, whose JSON steps are sent one by one through BlueUtil on a
 * main-looper Handler, while a ValueAnimator moves the drone bitmap along the Path over the summed
 * step times. In parallel, MyThread walks the point list every 200 ms, reporting each step's
 * offset to CmdCbk and posting redraws, and then posts a clean message once the list is used up.
 */
package com.renvonor.wcar.myview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.frank.bcar.utils.Utils;
import com.frank.dog.R;
import com.frank.dog.ble.BlueUtil;
import com.frank.dog.model.PathData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class lxPathView extends View
{
	private static final String  TAG;
	/**
	 * Built on the thread that constructs the view, so its messages run on that thread's looper;
	 * the view is held only weakly, so a queued message cannot keep a discarded view alive.
	 */
	private static class lxHandler extends Handler 
	{
		private static final String   TagLong;
		private static final int      eMsgTimeOut = 1;
		private static final int      eMsgClean   = 2;
		private        WeakReference<lxPathView> mWeakView;
		
		/**
		 * Stores vl in the message's Bundle under TagLong so that handleMessage can read it back
		 * with getLong.
		 */
		public void SendMsg( int what, Object obj, long vl )
		{
			Message   tMsg = new Message();
			tMsg.what = what;
			tMsg.obj  = obj;
			Bundle  tBundle = new Bundle();
			tBundle.putLong( TagLong,vl );
			tMsg.setData( tBundle );
			sendMessage( tMsg );
		}
		
		private lxHandler( lxPathView v ) 
		{
			mWeakView = new WeakReference<>( v );
		}
		
		@Override
		public void handleMessage( Message msg )
		{
			super.handleMessage( msg );
			Bundle    tBundle = msg==null ? null : msg.getData();
			long      vl = tBundle!=null ? tBundle.getLong(TagLong) : -1;
			// A null view means it has been collected, and the message is dropped.
			lxPathView  v = mWeakView.get();
			if ( msg==null || v==null )
			{
				return;
			}
			else
			{
				switch ( msg.what )
				{
				case eMsgTimeOut:
					v.invalidate();
					break;
				case eMsgClean:
					v.clean();
					break;
				}
			}
		}
		
		static
		{
			TagLong = "TAGLONG";
		}
	}
	static
	{
		TAG  = "TAG";
	}
	
	float       startX;
	float       startY;
	float       currentX;
	float       currentY;
	/**
	 * Set to one eighth of the view height in onSizeChanged and passed to the route conversion in
	 * runPath; it is 0 until the first size change.
	 */
	int u;
	/**
	 * X and Y strings of integer touch coordinates plus a point count, restarted on every
	 * touch-down and read by runPath.
	 */
	public final PathData pathNewData = new PathData(new StringBuilder(), new StringBuilder(), 0);

	/**
	 * Called on MyThread's background thread: once per walked point with its offset from the
	 * previous one, and with (0,0) when the walk ends.
	 */
	public interface CmdCbk
	{	
		// pt:  x( - 向左  + 向右)   y( - 向下)
		void onlxPathViewCmdCbk( lxPathView  view,PointF pt );
	}
	
	/**
	 * Walks mCustom one point per 200 ms pass: the first point only sets DrawPt, each later point
	 * is reported through onSendCmd and its length added to distance, and then a redraw is posted.
	 */
	private class MyThread extends Thread
	{
		private static final double  pxPs   = 0.001;
		private static final long    T1000ms = 1200;
		private              long    Tms;
		public               boolean IsExit      = false;
		private              double  distance    = 0;
		private              double  dtDist      = 0;
		private              long    Delay       = 1;
		private              long    TimeOut     = 0;
		private              long    OldTimeOut  = 0;
		@Override
		public void run()
		{
			// an interrupted sleep ends the loop
			while ( !IsExit && !mSleep( 200 ) )
			{
				// IsGo is cleared by Custom.reset, so clean() or a new stroke ends the walk here,
				// as does running past the last point.
				if ( !mCustom.IsGo || mCustom.Ofx<0 || mCustom.Ofx>=mCustom.size() )
				{
					IsExit= true;
					mHdl.sendEmptyMessage( lxHandler.eMsgClean );
					if ( mCmdCbk != null )
					{
						mCmdCbk.onlxPathViewCmdCbk( lxPathView.this, new PointF(0,0) );
					}
					break;
				}
				PointF  tPt = mCustom.get( mCustom.Ofx );
				mCustom.DrawPt.set( tPt.x,tPt.y );
				// Index 0 has no previous point, so no offset is sent for it.
				if ( mCustom.Ofx==0 )
				{
					Delay  =  1;
				}
				else if ( mCustom.Ofx>0 )
				{
					dtDist = onSendCmd( mCustom );
					distance += dtDist;
					Delay    = 65;
				}
				// Advances the walk and keeps this point as the origin of the next offset.
				mCustom.Ofx++;
				mCustom.oPt = tPt;
				mHdl.sendEmptyMessage( lxHandler.eMsgTimeOut );
			}
		}
		
		private boolean mSleep( long millis )
		{
			try {
				sleep( millis );
				return false;
			} catch ( InterruptedException e) {
				return true;
			}
		}
		
		/**
		 * Returns the Euclidean length of the step from oPt to DrawPt, e.g. oPt (100,200) and
		 * DrawPt (120,185) send (20,15) and return 25.
		 */
		private double onSendCmd( Custom ct )
		{
			if ( ct.Ofx >= 0 && ct.Ofx < ct.size() )
			{
				// Y is flipped because screen y grows downward, so a move up the screen gives a
				// positive y.
				PointF dpt = new PointF( ct.DrawPt.x-ct.oPt.x,ct.oPt.y-ct.DrawPt.y );
				if ( mCmdCbk != null )
				{
					mCmdCbk.onlxPathViewCmdCbk( lxPathView.this, dpt );
				}
				return Math.sqrt(Math.pow( dpt.x,2 )+Math.pow( dpt.y,2 ) );
			}
			return 0;
		}
	}
	
	/**
	 * Points for the walk, spaced about eStep apart; Ofx is the next index, oPt the last visited
	 * point, DrawPt the current one.
	 */
	private class Custom
	{
		private double distance  = 0.0D;
		public  boolean IsGo = false;
		public  int Ofx  = 0;
		public  PointF oPt = null;
		public  PointF DrawPt = new PointF();
		private final List<PointF>	mList = new ArrayList<>();
		public void reset()
		{
			distance  = 0.0D;
			IsGo      = false;
			Ofx       = 0;
			mList.clear();
		}
		// long segments are filled with intermediate points about eStep apart
		public void add( float x, float y )
		{
			// On an empty list this is get(-1), which is null, so the first point is stored as is.
			PointF  perpt = get( mList.size()-1 );
			PointF  newpt = new PointF( x,y );
			if ( perpt != null )
			{
				double  dst = Math.sqrt(Math.pow( newpt.x-perpt.x,2 )+Math.pow( newpt.y-perpt.y,2 ));
				distance += dst;
				// Splits only segments longer than 2.1 steps, e.g. dst=70 gives count=3 and
				// inserts points at 1/3 and 2/3 before newpt, whereas dst=42 stays whole.
				if ( dst > eStep*2.1 )
				{
					int count = (int)( dst/eStep );
					float   dx = ( newpt.x-perpt.x )/count;
					float   dy = ( newpt.y-perpt.y )/count;
					PointF  adpt = new PointF( perpt.x+dx, perpt.y+dy );
					for ( int i=1; i<count; i++ )
					{
						mList.add( new PointF( adpt.x,adpt.y ) );
						adpt.set( adpt.x+dx,adpt.y+dy );
					}
					Log.d( "dfe", String.format(Locale.ENGLISH, "count:    %6.2f  %3d/%-3d", dst, count, mCustom.size() ) );
				}
			}
			mList.add( newpt );
		}
		public PointF get( int idx )
		{
			// Out-of-range indexes give null instead of throwing.
			return idx>=0 && idx<mList.size() ? mList.get( idx ) : null;
		}

		public int size()
		{
			return mList.size();
		}
	}
	
	public         Bitmap  mDroneImg      = null;
	public         CmdCbk  mCmdCbk        = null;
	private final  Custom  mCustom        = new Custom();
	private final  Paint   mGPaint        = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final  Paint   mTPaint        = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final  Path    mPath          = new Path();
	private        JSONArray list;

	/**
	 * Spacing in pixels that Custom.add aims for between walked points.
	 */
	public  static final float eStep = 20;

	private        Point   bmpCenter;
	private Paint mCirclePaint = new  Paint();
	private float mCurrentDistance = 0;
	private float mPathLength;
	private ValueAnimator mCurrentAnimator;
	private PathMeasure mPathMeasure;
	private boolean animatorRunning = false;

	/**
	 * Set by clean() so that the next onDraw paints nothing and resets the flag.
	 */
	private boolean IsClean = false;
	private PointF  OldPt   = new PointF();
	private boolean  IsTouch = false;
	private MyThread mThread = null;
	private final   lxHandler mHdl=new lxHandler(this);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int position = 0;
	/**
	 * Reset to -1 by runPath; a step is sent only when its shifted direction differs from this.
	 */
	private int cacheDirection = -1;


	public lxPathView( Context cntx )
	{
		super(cntx);
		Init(cntx);
	}
	
	public lxPathView( Context cntx, AttributeSet attrs ) 
	{
		super(cntx,attrs);
		Init(cntx);
	}
	
	public lxPathView( Context cntx, AttributeSet attrs,int defStyleAttr ) 
	{
		super(cntx,attrs,defStyleAttr);
		Init(cntx);
	}

	private void Init( Context context )
	{
		mGPaint.setAntiAlias(true);
		mGPaint.setStyle(Paint.Style.STROKE);
		mGPaint.setStrokeWidth( 15 );
		mGPaint.setColor( Color.WHITE );
		mTPaint.setColor( Color.RED );
		mTPaint.setStrokeJoin(Paint.Join.ROUND);
		mTPaint.setStrokeCap(Paint.Cap.ROUND);
		mTPaint.setStrokeWidth( 50 );
		Bitmap bitmpa = BitmapFactory.decodeResource(getResources(), R.drawable.drone);
		// Scales the drone to 90 px wide, e.g. a 180×120 source becomes 90×60 with ratio 0.5.
		mDroneImg = scaleBitmap(bitmpa, (float) 90/bitmpa.getWidth());
		bmpCenter = new Point( mDroneImg.getWidth()/2,mDroneImg.getHeight()/2 );
		LogUtils.d("mDroneImg: "+mDroneImg.getWidth()+" x "+mDroneImg.getHeight());
		mCirclePaint.setAntiAlias(true);
	}
	
	@Override
	public void setLayoutParams( ViewGroup.LayoutParams params ) 
	{
		super.setLayoutParams( params);
		float w = params.width;
		float h = params.height;
		if( w<=0 || h<=0 )
		{
			return;
		}
	}

	/**
	 * With a null source or ratio 0 it returns the input; otherwise the source is recycled once a
	 * new bitmap is made, so callers must use only the result.
	 */
	private Bitmap scaleBitmap(Bitmap origin, float ratio) {
		if (origin == null || ratio == 0) {
			return origin;
		}
		int height = origin.getHeight();
		int width = origin.getWidth();
		Log.d(TAG, "scaleBitmap: " + height + "x" + width + " " + ratio + "  " + (60 / origin.getWidth()));
		Matrix matrix = new Matrix();
		matrix.postScale(ratio, ratio);
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
		// createBitmap may hand back the source itself when no scaling is needed
		if (newBM != origin && !origin.isRecycled()) {
			origin.recycle();
		}
		return newBM;
	}

	/**
	 * Because mCustom.reset clears IsGo, a running walk ends on its next pass and reports (0,0).
	 */
	public void clean() 
	{
		IsTouch = false;
		IsClean = true;
		mPath.reset();
		mCustom.reset();
		stopPathAnimation();
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if ( IsClean )
		{
			IsClean = false;
			return;
		}
		canvas.drawPath( mPath, mGPaint );
		if (animatorRunning) {
			// Subtracting bmpCenter centres the bitmap on the point mCurrentDistance along the
			// stroke.
			float[] mCurrentPosition = new float[2];
			mPathMeasure.getPosTan(mCurrentDistance, mCurrentPosition, null);
			canvas.drawBitmap(mDroneImg, mCurrentPosition[0]-bmpCenter.x, mCurrentPosition[1]-bmpCenter.y, mCirclePaint);
        }
	}

	private void newPathData(){
		pathNewData.setXData((new StringBuilder().append((int) startX)));
		pathNewData.setYData(new StringBuilder().append((int) startY));
		pathNewData.setLength(1);
	}

	/**
	 * Runs on every move event, unlike mCustom, which only takes points 20 px apart.
	 */
	private void addPathData(){
		pathNewData.getXData().append(",");
		pathNewData.getXData().append((int) currentX);
		pathNewData.getYData().append(",");
		pathNewData.getYData().append((int) currentY);
		pathNewData.setLength(pathNewData.getLength() + 1);
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) 
	{
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) 
        {
        case MotionEvent.ACTION_DOWN:
			startX = event.getX();
			startY = event.getY();
			// Stops any stepping thread before a new stroke replaces the points it reads, and the
			// replay of the old path with its pending sends.
			setThread(false);
			stopPathAnimation();
			OldPt.set( x,y );
			mPath.reset();
			mPath.moveTo(OldPt.x, OldPt.y);
			mCustom.reset();
			mCustom.add( x,y );
			newPathData();
			invalidate();
			IsTouch = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if ( !IsTouch )
			{
				break;
			}
			currentX = event.getX();
			currentY = event.getY();
			addPathData();
			float dx = Math.abs(x-OldPt.x);
			float dy = Math.abs(y-OldPt.y);
            // The kept previous point becomes the control point and the midpoint becomes the end,
            // so consecutive quads join smoothly, e.g. OldPt (100,100) to (130,110) gives control
            // (100,100) and end (115,105).
            if ( dx>=20 || dy>=20 ) 
            {
                float cX = (OldPt.x + x) / 2;
                float cY = (OldPt.y + y) / 2;
                mPath.quadTo(OldPt.x, OldPt.y, cX, cY);
                OldPt.set( x,y );
                mCustom.add( x,y );
                invalidate();
            }
			break;
        case MotionEvent.ACTION_UP:
			if ( IsTouch )
			{
				IsTouch = false;
				// 画一段 折线到手机离开屏幕那个地方，保证最后一个点
				mPath.lineTo( x,y );
				mCustom.add( x,y );
				if ( mCustom.size() > 0 )
				{
					// The walk starts drawing from the first stored point.
					mCustom.DrawPt.set( mCustom.get(0).x,mCustom.get(0).y );
				}
				invalidate();
				// IsGo must be set before the thread starts, or its first check would end the walk
				// at once.
				mCustom.IsGo = true;
				setThread(true);
				runPath();
			}
			break;
        default:
            break;
        }
		return true;
	}

	/**
	 * The old thread is flagged and interrupted (an interrupted sleep ends its loop); it may still
	 * finish the pass it is in.
	 */
	private void setThread( boolean open )
	{
		if ( mThread != null )
		{
			mThread.IsExit = true;
			mThread.interrupt();
			mThread = null;
		}
		if ( open )
		{
			mThread = new MyThread();
			mThread.start();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		u = h/8;
	}

	/**
	 * Animates mCurrentDistance from 0 to the measured path length over duration ms, redrawing
	 * each frame; animatorRunning decides whether onDraw paints the drone.
	 */
	public void startPathAnimation(long duration) {
		if (duration < 0) return;
		if (mPath.isEmpty()) return;
		if (mCurrentAnimator != null && mCurrentAnimator.isRunning()) {
			mCurrentAnimator.cancel();
			animatorRunning = false;
		}
		// Rebuilt from the current path because onDraw's getPosTan reads this measure.
		mPathMeasure = new PathMeasure(mPath, false);
		mPathLength = mPathMeasure.getLength();
		mCurrentAnimator = ValueAnimator.ofFloat(0, mPathLength);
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

	public void stopPathAnimation() {
		if (mCurrentAnimator != null && mCurrentAnimator.isRunning()) {
			mCurrentAnimator.cancel();
			animatorRunning = false;
		}
		// Also drops pending sendPath posts (this handler's only messages), so no further
		// directions are sent; a run cut short sends the stop, or the car keeps the last one.
		if (handler.hasMessages(0)) BlueUtil.sendCarDirection(0);
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Each entry of result.data carries a direction and a time in seconds; the animation runs for
	 * their sum, e.g. 0.5 and 1.25 give 1750 ms, so the drone ends as the last step's delay
	 * expires.
	 */
	private void runPath() {
		String result = Utils.getangledistancetime(pathNewData.getXData().toString(), pathNewData.getYData().toString(), pathNewData.getLength(), 10, 1.16, 0.0, 1.16, 45, u, 10);
		JSONObject jsonObject = JSON.parseObject(result);
		//控制动画 js -> time
		list = jsonObject.getJSONObject("result").getJSONArray("data");
		cacheDirection = -1;
		position = 0;
		long all = 0;
		for (int i = 0; i < list.size(); i++) {
			long mss = (long) (list.getJSONObject(i).getFloat("time") * 1000);
			all+=mss;
		}
		startPathAnimation(all);
		sendPath();
    }

	/**
	 * Sends one step and reposts itself after that step's time, sending 0 after the last;
	 * directions are shifted up by one and repeats are skipped, e.g. steps 2,2,3 send 3, then 4,
	 * then 0.
	 */
	private void sendPath() {
		if(position < list.size()) {
			JSONObject model = list.getJSONObject(position);
			//发送蓝牙 js -> direction
			int direction = model.getIntValue("direction");
			long mss = (long) (model.getFloat("time") * 1000);
			direction++;
			if (cacheDirection != direction) {
				cacheDirection = direction;
				BlueUtil.sendCarDirection(direction);
			}
			position++;
			handler.postDelayed(this::sendPath, mss);
		} else {
			BlueUtil.sendCarDirection(0);
			LogUtils.d("发送结束");
		}
	}
}
