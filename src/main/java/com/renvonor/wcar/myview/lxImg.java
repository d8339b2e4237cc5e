/*
 * An image view that toggles between two drawables and builds a StateListDrawable so that pressing
 * it shows the other drawable. The init factory creates one unselected, wires the click listener
 * and can add it to a parent. Init stores the ids and makes the view focusable and clickable, then
 * setSel records the state and a timestamp and rebuilds the image. setEnable dims the view and,
 * when disabled, shows one plain image with no pressed state.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

public class lxImg extends AppCompatImageView {
    private static final String TAG = "lxBtn";

    private Context Cntx = null ;
    private boolean Sel = false ;

    private int NorId = 0 ;
    private int SelId = 0 ;

    public long CikTimes = 0 ;

    public lxImg(Context cntx) {
        super(cntx);
        Cntx = cntx ;
    }

    public lxImg(Context cntx, AttributeSet attrs) {
        super(cntx, attrs);
        Cntx = cntx ;
    }

    public lxImg(Context cntx, AttributeSet attrs, int defStyleAttr) {
        super(cntx, attrs, defStyleAttr);
        Cntx = cntx ;
    }


    /**
     * Starts unselected; the view is added to subv only when subv is non-null.
     */
    public static lxImg init(Context cntx, ViewGroup subv, int norid, int selid, View.OnClickListener cbk) {
        lxImg v = new lxImg(cntx);
        v.Init(false, norid, selid);
        v.setOnClickListener(cbk);
        if (subv!=null){
            subv.addView(v);
        }
        return v ;
    }

    public void Init(boolean onoff, int norid, int selid) {
        // Calling again with the same state and ids changes nothing, including focusability.
        if (Sel == onoff && NorId == norid && SelId == selid) {
            return;
        }
        NorId = norid;
        SelId = selid;
        setFocusable(true);
        setClickable(true);
        setSel(onoff);
    }

    public boolean getSel(){
        return Sel;
    }

    public boolean turnSel(){
        setSel(!Sel);
        return Sel ;
    }

    public void setSel(boolean onoff) {
        Sel = onoff;
        CikTimes = Sel ? System.currentTimeMillis() : 0;

        // Both ids are needed: if either is 0 the flag and timestamp still change but the image
        // does not.
        if (Cntx == null || NorId == 0 || SelId == 0) {
            return ;
        }
        if (Sel){
            // When selected, the selected drawable is the resting image and the normal one shows
            // while pressed; unselected reverses this.
            setViewClickBg(Cntx, SelId, NorId) ;
        }else{
            setViewClickBg(Cntx, NorId, SelId) ;
        }
    }

    public void setEnable(boolean enable){
        setClickable(enable);
        setAlpha(enable ? 1.0f : 0.3f);

        if (enable){
            if (Sel){
                setViewClickBg(Cntx, SelId, NorId) ;
            }else{
                setViewClickBg(Cntx, NorId, SelId) ;
            }
        }else{
            if (Sel){
                // A disabled view shows a single resource, so pressing gives no visual change.
                setImageResource(SelId);
            }else{
                setImageResource(NorId);
            }
        }
    }

    public void setViewClickBg(Context Ctx, int norRid, int preRid) {
        if (null == Ctx) {
            return;
        }
        if (norRid == 0 || preRid == 0) {
            return;
        }
        StateListDrawable bg = new StateListDrawable();
        // A negative id gives a null drawable for that state; ids of 0 were already rejected
        // above.
        Drawable nor = (norRid < 0 ? null : Ctx.getResources().getDrawable(norRid));
        Drawable pre = (preRid < 0 ? null : Ctx.getResources().getDrawable(preRid));
        // StateListDrawable uses the first matching state set, so the pressed entry must come
        // before enabled-only. The empty set catches every other state, including disabled.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pre);
        bg.addState(new int[]{android.R.attr.state_enabled}, nor);
        bg.addState(new int[]{}, nor);

        // Set as the image content, not the background.
        setImageDrawable( bg );
    }

}
