/*
 * Builds a ViewPager in code for an Activity. When a parent is given, it is added filling that
 * parent. init returns the pager either way, and the caller sets its adapter.
 */
package com.torsavik;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 看图翻页控件, init 建好后铺满并加入父控件.
 */
public class lgPicViewPager extends ViewPager {
    public lgPicViewPager(Context context) {
        super(context);
    }

    public static lgPicViewPager init(Activity act, ViewGroup subv) {
        lgPicViewPager v = new lgPicViewPager(act);
        if (subv != null) {
            subv.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return v;
    }

}
