/*
 * A vertical slider that springs back to its default position. It draws a background image and a
 * thumb image inside a square inner frame, which sits centred in this view and can be shifted by
 * an offset. setLayoutParams sizes and places these parts from the view's explicit width and
 * height, and setValue moves the thumb between top (1) and bottom (0). Touch drags change the
 * value relative to where the finger went down, and on release the value returns to defValue.
 * DOWN, MOVE and UP are each reported to Callback.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class lxUdSlider extends FrameLayout
{
	private final String TAG="lxUdSlider";
	public enum Even {NULL,		DOWN,		MOVE,		UP,	Click};
	public interface Callback {	void lxUdSliderCallback(lxUdSlider lss, Even Event);};
	public Callback Interface=null;
	
	/**
	 * Example: a 400x300 view with 0.5 gives a 150-pixel square inner frame.
	 */
	public float	SlvScl=0.5f;		//滑块区域相对画布短边的大小
	public float	ThiScl=0.33410674f;	//球直径位于撑底中的大小
	private float	Value=0.5f, defValue=0.5f;

	/**
	 * The offset is a fraction of the view's width and height, added to the centred position of
	 * the inner frame.
	 */
	public final PointF SlOfst=new PointF(0.0f, 0.0f);

	private FrameLayout		SlView=null;
	private ImageView	BgImg=null;
	private ImageView	ThImg=null;

	private float	Vx=0.0f,Vy=0.0f,Svw=0.0f,Thw=0.0f;
	public  boolean	bEnTouch=true;
	private boolean	InTouch=false;

	private final PointF Cupt=new PointF();
	private final PointF StPt=new PointF();

	/**
	 * The callback and both images are set before the slider is attached to the parent.
	 */
	public static lxUdSlider init(Context c, ViewGroup sbuv, int bgimg, int thimg, Callback cbk)
	{
		lxUdSlider s=new lxUdSlider(c);
		s.Interface=cbk;
		s.BgImg.setImageResource(bgimg);
		s.ThImg.setImageResource(thimg);
		sbuv.addView(s);
		return s;
	}
	public lxUdSlider(Context context, AttributeSet attrs, int defStyle)			{ super(context, attrs, defStyle);	Init(context); }
	public lxUdSlider(Context context, AttributeSet attrs)						{ super(context, attrs);			Init(context); }
	public lxUdSlider(Context context)                              				{ super(context);					Init(context); }

	private void Init(Context context)
	{
		SlView=new FrameLayout(context);
		addView(SlView);
		BgImg=new ImageView(context);
		SlView.addView(BgImg);
		BgImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ThImg=new ImageView(context);
		SlView.addView(ThImg);
		ThImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	@Override public void setLayoutParams(ViewGroup.LayoutParams params)
	{
		super.setLayoutParams(params);
		// MATCH_PARENT and WRAP_CONTENT are negative, so in those cases the sizes are left as they
		// were.
		if(params.width<0||params.height<0) return;
		Vx=params.width;	Vy=params.height;
		Svw=Math.min(Vx, Vy)*SlvScl;
		Thw=Svw*ThiScl;

		float ofx=SlOfst.x*Vx, ofy=SlOfst.y*Vy;
		// With a 400x300 view, Svw=150 and no offset, the inner frame's top-left corner is at
		// (125,75).
		setViewFLayout(ofx+(Vx-Svw)/2.0f, ofy+(Vy- Svw)/2.0f, Svw, Svw,	SlView);
		setViewFLayout(0,				0,					Svw,		Svw,							BgImg);

		Log.d(TAG, "setLayoutParams: "+Svw);

		// The thumb has to be placed again because its position depends on Svw and Thw.
		setValue(Value);
	}

	public float Value() {return 	Value;}
	public void setValue(float v)
	{
		// Clamps v to [0,1]. Example: with Svw=150 and Thw≈50, v=1 puts the thumb at top 0 and v=0
		// puts it at ≈100.
		if(v<0) v=0; else if(v>1) v=1; Value=v;

		float ofs=(Svw-Thw)*(1.0f-v);
		setViewFLayout((Svw-Thw)/2.0f,	ofs,	Thw,	Thw,	ThImg);
	}
	public boolean bTouch() {return InTouch;}
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		// Always returning true keeps MOVE and UP events coming after DOWN.
		super.onTouchEvent(event);
		if(!bEnTouch) return true;
		Cupt.set(event.getX(), event.getY());
		Even EvAction=Even.NULL;
		switch(event.getAction())
		{
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				InTouch=false;
				EvAction =Even.UP;
				setValue(defValue);
				break;
			case MotionEvent.ACTION_DOWN:
				InTouch=true;
				EvAction =Even.DOWN;	StPt.set(Cupt);
				break;
			case MotionEvent.ACTION_MOVE:
				EvAction =Even.MOVE;
				float dy=Cupt.y-StPt.y;
				// The drag starts from defValue, not the value at touch-down. Example: with
				// defValue 0.5, dragging down by half of (Svw-Thw) gives 1-(0.5+0.5)=0, the
				// bottom.
				float vl=1.0f-(defValue+dy/(Svw-Thw));
				setValue(vl);
				break;
			default:
		}

		if(Interface!=null && EvAction!= Even.NULL)
			Interface.lxUdSliderCallback(this, EvAction);

		return true;
	}


	/**
	 * Floats are truncated to int, and only the left and top margins are set.
	 */
	private static void setViewFLayout(float x, float y, float w, float h, View view)
	{
		FrameLayout.LayoutParams margin=new FrameLayout.LayoutParams((int)w,(int)h);
		margin.setMargins((int)x,(int)y,0,0);
		view.setLayoutParams(margin);
	}
}
