/*
 * Factory helpers that create a view, set it up, add it to an optional parent ViewGroup and return
 * it. When a parent is given, the view is added with that parent's default layout params. The Text
 * variants turn the sign of gy into start, end or centered gravity. Only when a click listener is
 * given do they set up the tap colors through lgUtil.setTextClickClr and make the view clickable.
 */
package com.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class lxNew {
    private static final String TAG = "lxNew";

    // 创建一个 View
    public static FrameLayout View(Context ctx, ViewGroup subv, int bgcolor) {
            FrameLayout v = new FrameLayout(ctx);
            v.setBackgroundColor(bgcolor);
            if (subv!=null) {
                         subv.addView(v);
            }
            return v;
    }

    // 创建一个图片
    public static ImageView Imge(Context ctx, ViewGroup subv, int rid, boolean fit) {
           // fit true uses FIT_CENTER, which keeps the aspect ratio; false uses FIT_XY, which
           // stretches the image to the view's bounds.
           return Imge(ctx, subv, rid, (fit?ImageView.ScaleType.FIT_CENTER:ImageView.ScaleType.FIT_XY));
    }
    public static ImageView Imge(Context ctx, ViewGroup subv, int rid, ImageView.ScaleType scaleType) {
           ImageView v = new ImageView(ctx);
           v.setImageResource(rid);
           v.setScaleType(scaleType);
           if (subv!=null) {
                        subv.addView(v);
           }
           return v;
    }

    // 创建一个 TextView
    public static TextView Text(Context ctx, ViewGroup subv, String text, int color, int gy, View.OnClickListener clickCbk) {
           TextView v = new TextView(ctx);
           v.setText(text); v.setTextColor(color); v.setAllCaps(false);
           // gy below 0 gives start with vertical centering, above 0 gives end with vertical
           // centering, and 0 centers both ways.
           v.setGravity(gy<0?(Gravity.START|Gravity.CENTER_VERTICAL):(gy>0?(Gravity.END|Gravity.CENTER_VERTICAL):Gravity.CENTER));
           if (clickCbk!=null) {
               // The second color is fixed here; the overload below takes it from its scolor
               // argument.
               lgUtil.setTextClickClr(ctx, v, color, 0x80999999);
               v.setClickable(true);
               v.setOnClickListener(clickCbk);
           }
           if (subv!=null) {
               subv.addView(v);
           }
           return v;
    }
    public static TextView Text(Context ctx, ViewGroup subv, String text, int ncolor, int scolor, int gy, View.OnClickListener clickCbk) {
           TextView v = new TextView(ctx);
           v.setText(text); v.setTextColor(ncolor); v.setAllCaps(false);
           v.setGravity(gy<0?(Gravity.START|Gravity.CENTER_VERTICAL):(gy>0?(Gravity.END|Gravity.CENTER_VERTICAL):Gravity.CENTER));
           if (clickCbk!=null) {
               lgUtil.setTextClickClr(ctx, v, ncolor, scolor);
               v.setClickable(true);
               v.setOnClickListener(clickCbk);
           }
           if (subv!=null) {
                        subv.addView(v);
           }
           return v;
    }

    /**
     * No adapter or column count is set; the caller must set them.
     */
    public static GridView GridView(Context ctx, ViewGroup subv) {
           GridView v = new GridView(ctx);
           if (subv!=null) {
               subv.addView(v);
           }
           return v;
    }
}
