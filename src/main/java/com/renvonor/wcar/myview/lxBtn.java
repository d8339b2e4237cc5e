/*
 * A toggle button that keeps a selected flag and matches its background and text colour to it.
 * Init and Text store drawable ids and colours, then call setSel, which records the state and a
 * timestamp and goes through setMode into chanMode. chanMode either sets one background resource
 * directly or passes both ids to lgUtil.setViewClickBg, ordered by the current selection.
 * setEnable dims the button and, while it is disabled, forces the direct-resource path.
 */
package com.renvonor.wcar.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.tools.lgUtil;

public class lxBtn extends AppCompatButton {
    private static final String TAG = "lxBtn";

    private Context Cntx = null ;
    private boolean Sel = false ;

    /**
     * When true, chanMode sets the resource of the current state as the background; when false,
     * both ids go to lgUtil.setViewClickBg.
     */
    private boolean isNorMode = false ;
    private boolean isEnable = true ;
    private int NorId = 0 ;
    private int SelId = 0 ;

    /**
     * Wall-clock millis of the last switch to selected; 0 while unselected.
     */
    public long CikTimes = 0 ;
    public long flgPts = 0 ;
    public boolean Flag = false ;
    public Object mObj = null ;
    public int uid = 0;


    /**
     * Text colours for the unselected and selected state.
     */
    private int Tnorcl = 0, Tselcl = 0 ;

    public lxBtn(Context cntx) {
        super(cntx);
        Cntx = cntx ;
    }

    public lxBtn(Context cntx, AttributeSet attrs) {
        super(cntx, attrs);
        Cntx = cntx ;
    }

    public lxBtn(Context cntx, AttributeSet attrs, int defStyleAttr) {
        super(cntx, attrs, defStyleAttr);
        Cntx = cntx ;
    }


    public void Init(boolean onoff, int norid, int selid) {
        // Nothing is re-applied when the selection and both ids are unchanged.
        if (Sel == onoff && NorId == norid && SelId == selid) {
            return;
        }
        NorId = norid;
        SelId = selid;

        setSel(onoff);
    }

    public void Init(boolean onoff, boolean isNorMode, int norid, int selid) {
        if (Sel == onoff && NorId == norid && SelId == selid) {
            return;
        }
        NorId = norid;
        SelId = selid;
        this.isNorMode = isNorMode;

        setSel(onoff);
    }

    public void Text(boolean onoff, boolean isNorMode, int norcl, int selcl) {
        this.isNorMode = isNorMode;
        Tnorcl = norcl;
        Tselcl = selcl;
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

        // Every constructor stores the context, so this guard only matters if Cntx is cleared
        // later.
        if (Cntx == null) {
            return ;
        }
        setMode(isNorMode) ;
    }


    public boolean getIsEnable(){
        return isEnable ;
    }

    public void setEnable(boolean enable){
        isEnable = enable ;
        setClickable(enable);
        setAlpha(enable ? 1.0f : 0.3f);
        // isNorMode itself is left as it is, so re-enabling restores the mode that was active
        // before.
        chanMode(enable ? isNorMode : true) ;
    }

    public void setMode(boolean isNor){
        isNorMode = isNor ;
        // A disabled button keeps the plain background, as in setEnable.
        chanMode(isNorMode || !isEnable) ;
    }


    private void chanMode(boolean bNorMode) {
        // With both ids 0 no background was configured and only the text colour step runs.
        if (SelId != 0 || NorId != 0) {
            if (bNorMode) {
                if (Sel) {
                    setBackgroundResource(SelId);
                } else {
                    setBackgroundResource(NorId);
                }
            } else {
                if (Sel) {
                    // The id of the current state goes first and the other id second, so the
                    // argument order flips with Sel.
                    lgUtil.setViewClickBg(Cntx, this, SelId, NorId);
                } else {
                    lgUtil.setViewClickBg(Cntx, this, NorId, SelId);
                }
            }
        }
        // With empty text the colours are skipped. Both colours stay 0 until Text() sets them, and
        // until then the text keeps its own colour.
        if (TextUtils.isEmpty(getText()) || (Tnorcl == 0 && Tselcl == 0)) {
            return;
        }
        setTextColor(Sel ? Tselcl : Tnorcl);
    }


}
