/*
 * A modal prompt overlay built in code: a dimmed full-size layer centring a rounded card with an
 * optional title, a scrollable tip and a bottom strip of two buttons separated by hairlines.
 * show(), or error() and warning(), which only choose the title colour, fills in the texts, lets
 * the callback adjust the tip view, arms an optional timeout and makes the layer visible;
 * dismiss() hides it and cancels the timer. The card's sizes, padding and fonts are applied only
 * when setLayoutParams receives a positive width and height.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.lgUtil;

public class lxPromitView extends LinearLayout implements View.OnClickListener
{
	/**
	 * Reason given to the callback: TimOut from the timer, No and Ok from the buttons.
	 */
	public enum  Ev
	{
		TimOut,
		No,
		Ok,
	}
	public interface  Cbk
	{
		void  onlxPromitViewCbk( lxPromitView  v, Ev ev );
		/**
		 * Called before the prompt appears; the tip's visibility is decided after it, so clearing
		 * the text here hides the tip.
		 */
		void  onlxPromitViewWillShow( lxPromitView  v, TextView tipV );
	}
	
	private static final String  TAG;
	private static int  eMainBgColor;
	public  static int  eTextColor;
	private static int  eLineColor;
	static
	{
		TAG              = "lxPromitView";
		eMainBgColor     = 0xFFFFFFFF;
		eTextColor       = 0xFF303030;
		eLineColor       = 0x80999999;
	}
	private Cbk        mCbk        = null;
	/**
	 * Binds to the constructing thread's looper and only carries the timeout runnable.
	 */
	private Handler    mHander     = new Handler();
	private Context    Cntx        = null;
	private LinearLayout mainV     = null;		// mainV
	private TextView     titleV    = null;
	private TextView     tipV      = null;		// mainV
	private FrameLayout  btmView   = null;
	private TextView     noBtn     = null;			// btmView
	private TextView     okBtn     = null;			// btmView
	private FrameLayout  hlineV    = null;			// btmView
	private FrameLayout  vlineV    = null;			// btmView
	private boolean      bShow     = false;
	/**
	 * Reports TimOut to any callback and then hides the prompt.
	 */
	private Runnable     onTimeOutCbk = new Runnable() {
		@Override
		public void run() 
		{
			if ( mCbk != null )
			{
				mCbk.onlxPromitViewCbk( lxPromitView.this, Ev.TimOut );
			}
			dismiss();
		}
	};
	
	private float        Vx        = 0;
	private float        Vy        = 0;

	/**
	 * Row height from the last layout, 30 until then; show() pads the tip with a quarter of it.
	 */
	private float        mTilh     = 30;
	
	public lxPromitView(Context context)
	{
		super(context);
		initView( context );
	}

	public lxPromitView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView( context );
	}
	public lxPromitView(Context context, AttributeSet attrs, int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
		initView( context );
	}
	private void initView( Context context )
	{
		Cntx        = context;
		// The card holds the title, tip and bottom strip in that order; the buttons and lines
		// overlap inside the strip's FrameLayout and are placed by setFrame.
		mainV       = newLlView( 0,true, this );
		{
			titleV = newTextView(null, eTextColor, 0, mainV);
			tipV   = newTextView(null, eTextColor, 0, mainV );
			btmView = newFlView( 0, mainV );
			{
				noBtn  = newTextView(null, eTextColor, 0, btmView );
				noBtn.setOnClickListener( this );
				okBtn  = newTextView(null, eTextColor, 0, btmView );
				okBtn.setOnClickListener( this );
				hlineV = newFlView( eLineColor, btmView );
				vlineV = newFlView( eLineColor, btmView );
			}
		}
		tipV.setVerticalScrollBarEnabled(true);
		// Lets a tip taller than its maximum height scroll.
		tipV.setMovementMethod( ScrollingMovementMethod.getInstance() );
		setNoBtnClickColor(eTextColor, 0xFF999999);
		setOkBtnClickColor(0xFFDD5555, 0xFF999999);
		// Being clickable, the backdrop consumes taps so they do not reach the views beneath; the
		// prompt starts hidden.
		setClickable( true );
		setBackgroundColor( 0x80000000 );
		setVisibility( View.GONE );
		setGravity( Gravity.CENTER );
	}
	public void   setNoBtnClickColor( int txNor, int txSel )
	{
		lgUtil.setTextClickClr( Cntx, noBtn, txNor, txSel );
	}
	public void   setOkBtnClickColor( int txNor, int txSel )
	{
		lgUtil.setTextClickClr( Cntx, okBtn, txNor, txSel );
	}
	public void   error( String title,String tip, String nobtn, String okbtn, long timoutms, Cbk mcbk )
	{
		show( 0xFFDD5555,title,tip,nobtn,okbtn,timoutms,mcbk );
	}
	public void   warning( String title,String tip, String nobtn, String okbtn, long timoutms, Cbk mcbk )
	{
		show( 0xFFFFF000,title,tip,nobtn,okbtn,timoutms,mcbk );
	}
	public void   show( String title,String tip, String nobtn, String okbtn, long timoutms, Cbk mcbk )
	{
		show( eTextColor,title,tip,nobtn,okbtn,timoutms,mcbk );
	}
	/**
	 * type is the title's text colour.
	 */
	public void   show( int type,String title,String tip, String nobtn, String okbtn, long timoutms, Cbk mcbk )
	{
		mCbk = mcbk;
		titleV.setText( title );
		titleV.setTextColor( type );
		titleV.setVisibility( TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE );
		tipV.setText( tip );
		noBtn.setText( nobtn );
		okBtn.setText( okbtn );
		// Clears any earlier timer so that showing again restarts the timeout instead of firing
		// early.
		mHander.removeCallbacks( onTimeOutCbk );
		tipV.setGravity( Gravity.CENTER );
		// Replaces, on every show, an OK colour set earlier with setOkBtnClickColor.
		setOkBtnClickColor(0xFFDD5555, 0xFF999999);
		{
			int    pd = (int)(mTilh/4);
			// Without a title, the tip gets a half-pad top margin, e.g. mTilh 80 gives pd 20 and a
			// top of 10.
			tipV.setPadding( pd,TextUtils.isEmpty(title) ? pd/2 : 0,pd,pd );
		}
		if ( mcbk != null )
		{
			mcbk.onlxPromitViewWillShow( this, tipV );
		}
		// A timeout of 0 or less keeps the prompt until a button or dismiss().
		if ( timoutms > 0 )
		{
			mHander.postDelayed( onTimeOutCbk, timoutms );
		}
		bShow = true;
		this.bringToFront();
		tipV.setVisibility( TextUtils.isEmpty(tipV.getText()) ? View.GONE : View.VISIBLE );
		setVisibility( View.VISIBLE );
	}
	public void   dismiss() 
	{
		if ( !bShow )
		{
			return;
		}
		mHander.removeCallbacks( onTimeOutCbk );
		bShow = false;
		setVisibility( View.GONE );
	}
	public void   setTextGy( int gy )
	{
		// Negative aligns to the start, positive to the end, zero centres.
		tipV.setGravity( gy<0 ? (Gravity.START | Gravity.CENTER_VERTICAL) : (gy>0 ? (Gravity.END | Gravity.CENTER_VERTICAL) : Gravity.CENTER) );
	}
	public TextView  getTipV()
	{
		return  this.tipV;
	}
	@Override
	public void onClick(View v) 
	{
		// No hides the prompt before reporting, but only when a callback is set; without one,
		// neither button does anything.
		if ( v == noBtn )
		{
			if ( mCbk != null )
			{
				dismiss();
				mCbk.onlxPromitViewCbk( this, Ev.No );
			}
		}
		else if ( v == okBtn )
		{
			// OK only reports and leaves the prompt shown for the callback to dismiss.
			if ( mCbk != null )
			{
				mCbk.onlxPromitViewCbk( this, Ev.Ok );
			}
		}
	}
	
	@Override
	public void setLayoutParams( ViewGroup.LayoutParams params ) 
	{
		super.setLayoutParams( params );
		Vx = params.width;
		Vy = params.height;
		onUpdataLayout( Vx, Vy );
	}
	
	/**
	 * For example, 1080×1920 gives a card 756 wide, rows th=min(118.8,110)=110, buttons 378 wide,
	 * a tip 220 to 550 high, and fonts of 47.3 and 41.8 px.
	 */
	private void onUpdataLayout( float x, float y )
	{
		if( x<=0 || y<=0 )
		{
			return;
		}
		float   aw      = Math.min(x, y ) * 0.7f;
		float   th      = Math.min(Math.min(x, y ) * 0.11f, 110);
		float   btw     = th;
		float   lw      = aw/2;
		{
			mTilh = th;
			tipV.setMinHeight( (int)(th*2) );
			tipV.setMaxHeight( (int)(Math.min(th*5,0.8f*y)) );
			titleV.setMinHeight( (int)(btw) );
			// mainV
			lgUtil.setSize( aw,-2, mainV );
			{
				// titleV
				lgUtil.setSize( aw,-2, titleV );
				// tipV
				lgUtil.setSize( aw,-2, tipV );
				// btmView
				lgUtil.setSize( aw,btw,btmView );
				{
					// noBtn
					lgUtil.setFrame( 0,0,lw,btw,noBtn );
					// okBtn
					lgUtil.setFrame( lw,0,lw,btw,okBtn );
					// hlineV
					lgUtil.setFrame( 0,0,aw,1,hlineV );
					// vlineV
					lgUtil.setFrame( lw,0,1,btw,vlineV );
				}
			}
			{// padding
				{
					int    pd = (int)(th/4);
					titleV.setPadding( pd,0,pd,0 );
					tipV.setPadding( pd,0,pd,pd );
				}
				titleV.setTextSize( TypedValue.COMPLEX_UNIT_PX, 0.43f*th );
				tipV.setTextSize( TypedValue.COMPLEX_UNIT_PX, 0.38f*th );
				noBtn.setTextSize( TypedValue.COMPLEX_UNIT_PX, 0.38f*th );
				okBtn.setTextSize( TypedValue.COMPLEX_UNIT_PX, 0.38f*th );
				lgUtil.setRadius(eMainBgColor,2,0x80FFFFFF,th/4,mainV);
			}
		}
	}
	
	private TextView newTextView( String txt, int tcolor, int gy, ViewGroup subv )
	{
		TextView t;
		// Uses the same gravity mapping as setTextGy.
		int ag = gy<0 ? (Gravity.START | Gravity.CENTER_VERTICAL) : (gy>0 ? (Gravity.END | Gravity.CENTER_VERTICAL) : Gravity.CENTER);
		t = new TextView( Cntx );
		t.setBackgroundColor( 0 );
		t.setPadding( 0,0,0,0 );
		t.setAllCaps( false );
		t.setSingleLine( false );
		t.setText( txt );
		t.setTextColor( tcolor );
		t.setGravity( ag );
		t.setTextAlignment( TEXT_ALIGNMENT_CENTER );
		subv.addView( t );
		return t;
	}
	private FrameLayout newFlView( int bgcolor, ViewGroup subv )
	{
		FrameLayout v = new FrameLayout( Cntx );
		{
			v.setBackgroundColor( bgcolor );
		}
		subv.addView( v );
		return v;
	}
	private LinearLayout newLlView( int bgcolor,boolean bVlayout, ViewGroup subv )
	{
		LinearLayout v = new LinearLayout( Cntx );
		{
			v.setBackgroundColor( bgcolor );
			v.setOrientation( bVlayout ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL );
		}
		subv.addView( v );
		return v;
	}
}
