/*
 * A VideoView whose measured size fills the space the parent offers, ignoring the video's aspect
 * ratio. The recorded video width and height stay 0 in this code. init attaches the view to a
 * parent when one is given and stores the path, but does not load it.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

public class lxVideoView extends VideoView
{
    public static final String TAG="lxVideoView";

    private Context Cntx=null;
    private int mVideoWidth=0, mVideoHeight=0;
    public String	mVideoPath=null;

    public static lxVideoView init(Context context, ViewGroup sbuv, String path)
    {
        lxVideoView v=new lxVideoView(context);
        if(sbuv!=null) sbuv.addView(v);
        v.mVideoPath=path;
        return v;
    }
    public lxVideoView(Context context, AttributeSet attrs, int defStyle)		{ super(context, attrs, defStyle);	onInitView(context); }
    public lxVideoView(Context context, AttributeSet attrs)						{ super(context, attrs);			onInitView(context); }
    public lxVideoView(Context context)                              			{ super(context);					onInitView(context); }
    private void onInitView(Context context)
    {
        Cntx=context;
    }
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize returns the spec size for EXACTLY or AT_MOST and the stored 0 for
        // UNSPECIFIED, so an unconstrained parent measures the view as 0 by 0.
        int width=getDefaultSize(mVideoWidth,widthMeasureSpec);
        int height=getDefaultSize(mVideoHeight,heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
