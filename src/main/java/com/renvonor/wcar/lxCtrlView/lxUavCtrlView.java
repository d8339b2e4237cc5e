/*
 * Builds a full-screen overlay of vehicle controls: two sliders, one rotated 90 degrees, whose
 * positions become direction codes 0, 1 or 2 that BlueUtil.sendDirection sends as a pair; image
 * buttons in a left column and a toggleable top row; a recording timer label with a STOP text; and
 * a path view whose points drive a guide view's steering angle. The constructors create every
 * child view through Init, but nothing is sized until setLayoutParams receives a positive width
 * and height. All positions are then derived from that size. The last sent codes are cached in
 * cacheLeft and cacheRight, so slider moves and setEaSliderXValue send only when a code changes.
 * Clicks go through onClick into the state setters, which either notify the host through Callback
 * or send Bluetooth commands directly.
 */
package com.renvonor.wcar.lxCtrlView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.frank.dog.R;
import com.frank.dog.ble.BlueUtil;
import com.frank.dog.utils.LogUtil;
import com.renvonor.wcar.myview.lxBtn;
import com.renvonor.wcar.myview.lxGuideView;
import com.renvonor.wcar.myview.lxPathView;
import com.renvonor.wcar.myview.lxTuningSlider;
import com.renvonor.wcar.myview.lxUdSlider;
import com.briviLio.lxConfig;
import com.tools.SPUtils;
import com.tools.lgUtil;
import com.tools.lxNew;

public class lxUavCtrlView extends FrameLayout implements lxPathView.CmdCbk, View.OnClickListener{
    private static final String TAG = "lxUavCtrlView";

    /**
     * Records the new size and, when both sides are positive, lays out the label, the button
     * column and the button row, then places the sliders through onLoadUserData. IsInit is set
     * only at the end of Init, so a call before the children exist just stores vx and vy.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        vx = params.width;
        vy = params.height;
        if(vx <= 0 || vy <= 0) return;
        if(!IsInit) return;
        onSetRecordLabelLayout();
        onSetCtrlViewLayout();
        onSetMoreBtnViewLayout();
        onLoadUserData();
    }

    /**
     * Keys for values stored with SPUtils; onLoadUserData and onLoadMirrorState read these keys.
     */
    public static final String kUserDataRLHand    = "UserDataRLHand";
    public static final String kUserDataUdTun     = "UserDataUdTun";
    public static final String kUserDataRlTun     = "UserDataRlTun";
    public static final String kUserDataSpeed     = "UserDataSpeed";
    public static final String kUserDataRurn     = "UserDataRurn";
    public static final String kUserDataMirrorUavMc = "UserDataMirrorUavMc";

    /**
     * Implemented by the host. Every call through mCbk is null-checked. The record method returns
     * the state that the record button should actually take.
     */
    public interface Callback {
        void lxCtrlViewMvBtnClick(lxUavCtrlView v);
        void lxCtrlViewVr3DBtnClick(lxUavCtrlView v, boolean sel);
        void lxCtrlViewMirrorBtnClick(lxUavCtrlView v, boolean sel);
        void lxCtrlViewReturnBtnClick(lxUavCtrlView v);
        void lxCtrlViewAlbumBtnClick(lxUavCtrlView v);
        void lxCtrlViewGyoBtnClick(lxUavCtrlView v, boolean sel);
        boolean lxCtrlViewRecordBtnClick(lxUavCtrlView v, boolean sel);
        void lxCtrlViewPhotoBtnClick(lxUavCtrlView v);
    }
    public Callback mCbk = null;
    private Context Cntx = null;

    private static final boolean bEnRlThSliderVsb = false;
    private FrameLayout MoreBtnView;
    private FrameLayout CtrlView;   //主控件
    private FrameLayout MainView;   //主控件
    private lxUdSlider udSlider;
    private lxUdSlider rlSlider;
    private lxPathView mPathView;
    /**
     * Last path-view point, scaled to -0.4..0.4 on each axis by onlxPathViewCmdCbk. It is reset to
     * zero whenever the path or on/off state is set.
     */
    private final PointF PathPercent = new PointF(0,0);

    private lxBtn pathBtn, albumBtn, onoffBtn, moreBtn, guideBtn;
    private lxBtn driftBtn, gyoBtn, lightBtn, bleBtn, photoBtn;
    private lxBtn recordBtn, speedBtn;
    private lxBtn returnBtn;
    private lxGuideView guideView;

    private TextView RecLabel, stopBtn;
    public lxUavCtrlView(Context context) {
        super(context);
        Init(context);
    }
    public lxUavCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }
    public lxUavCtrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private volatile int mThreadRunning;
    /**
     * Becomes true as the last step of Init and gates the layout work in setLayoutParams.
     */
    boolean IsInit;
    /**
     * The order matters: onInitMoreBtnView selects moreBtn, which onInitCtrlView creates.
     * setOnoffBtnState touches MainView and the row buttons, so it must run after both init
     * methods. It runs before the host can set mCbk, so its gyro callback is skipped here.
     */
    private void Init(Context context) {
        Cntx = context;
        setBackgroundColor(0);
        onInitCtrlView();
        onInitRecLabelView();
        onInitMoreBtnView();
        setOnoffBtnState(true);
        // mThreadRunning is 0 when stopped, 1 while looping and 2 when stopThread asks the loop to
        // end. The loop also ends if the thread is interrupted during its 5 ms sleep. It is 1
        // before the thread starts, so a stopThread that comes first is not lost.
        mThreadRunning = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(mThreadRunning == 1){
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        break;
                    }
                    long curr_time = System.currentTimeMillis();
                }
                mThreadRunning = 0;
                Log.d(TAG, "退出线程 onThread:lxFldCtrlView");
            }
        }).start();
        IsInit = true;
    }
    /**
     * Only moves the state from 1 to 2. The loop sees the change within about one 5 ms sleep and
     * then sets the state back to 0 itself. Calls made in state 0 or 2 change nothing.
     */
    public void stopThread(){
        if(mThreadRunning == 0) return;
        else if(mThreadRunning == 1) mThreadRunning = 2;
    }

    /**
     * Direction codes for the two axes: 0 is neutral, 1 and 2 are the two directions. Both are
     * always sent together.
     */
    private int cacheLeft = 0;
    private int cacheRight = 0;

    /**
     * time[0] acts as a mutable timestamp. While the button is unselected it is refreshed to now.
     * Once the button is selected, the reset is posted when more than Ot ms have passed since that
     * refresh. Example: with Ot = 3000, a button selected at t = 10000 with its last refresh at
     * 9995 is reset by the first check after t = 12995.
     */
    private void setBtnTimeOutState(lxBtn btn, long[] time, long Ot){
        if(btn == null || time == null) return;
        long CurTimes = System.currentTimeMillis();
        if(btn.getSel() != true){
            time[0] = CurTimes;
            return;
        }
        if(CurTimes - time[0] > Ot){
            onResetBtnState(btn);
        }
    }
    /**
     * Posting runs setSel on the UI thread, so a caller on another thread can request the reset.
     */
    private void onResetBtnState(lxBtn btn){
        if(btn == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                btn.setSel(false);
            }
        });
    }

    /**
     * Both cached codes go out on every send, so a change on one axis also resends the other axis
     * unchanged.
     */
    private void sendData() {
        BlueUtil.INSTANCE.sendDirection(cacheLeft, cacheRight);
    }

    private float vx, vy;
    private float TvH;
    private void onInitCtrlView(){
        vx = vy = 0.0f;
        TvH = 0.0f;
        // CtrlView holds the buttons and MainView. MainView holds the guide view, the path view
        // and both sliders, so hiding MainView removes the driving controls but keeps the buttons.
        CtrlView = newView(Cntx, this, 0);
        MainView = newView(Cntx, CtrlView, 0);
        guideView = lxGuideView.init(Cntx, MainView);
        mPathView = newPathView(Cntx, MainView, this);

        // Vertical axis: a value above 0.6 gives code 1, below 0.4 gives code 2, and 0.4..0.6 is a
        // neutral dead zone. For example, 0.7 gives 1 and 0.5 gives 0. Release always sends 0. A
        // move sends only when the code changes.
        udSlider = lxUdSlider.init(Cntx, MainView, R.drawable.rocker_ud, R.drawable.rocker_ud_th, (slider, even) -> {
            if (even == lxUdSlider.Even.UP) {
                cacheLeft = 0;
                sendData();
                LogUtils.i("cacheLeft:" + cacheLeft);
            } else if (even == lxUdSlider.Even.MOVE) {
                int direction = slider.Value() > 0.6 ? 1 : (slider.Value() < 0.4 ? 2 : 0);
                if (direction == cacheLeft) {
                    return;
                }
                cacheLeft = direction;
                sendData();
                LogUtils.i("cacheLeft:" + cacheLeft);
            }
        });
        rlSlider = lxUdSlider.init(Cntx, MainView, R.drawable.rocker_ud, R.drawable.rocker_ud_th, (slider, even) -> {
            // Maps a value in 0..1 to a steering angle in -1..1; 0.75 gives 0.5. It runs on every
            // event, before the release and move branches.
            float dvl = (slider.Value() - 0.5f) / 0.5f;
            guideView.setSteeringAngle(dvl);
            if (even == lxUdSlider.Even.UP) {
                cacheRight = 0;
                sendData();
                LogUtils.i("cacheRight:" + cacheRight);
            } else if (even == lxUdSlider.Even.MOVE) {
                // The mapping is reversed from udSlider: above 0.6 gives code 2 and below 0.4
                // gives code 1, with the same 0.4..0.6 dead zone.
                int direction = slider.Value() > 0.6 ? 2 : (slider.Value() < 0.4 ? 1 : 0);
                if (direction == cacheRight) {
                    return;
                }
                cacheRight = direction;
                LogUtils.i("cacheRight:" + cacheRight);
                sendData();
            }
        });
        // The rotation turns the vertical slider into a horizontal one. setCtrlUdrlRLmode
        // therefore gives it swapped width and height.
        rlSlider.setRotation(90);
        returnBtn = newImgBtn(Cntx,     CtrlView,   false, this,  R.drawable.btn_back_nor,       R.drawable.btn_back_sel);
        moreBtn = newImgBtn(Cntx,       CtrlView,   true, this,  R.drawable.btn_more_nor,       R.drawable.btn_more_sel);
        photoBtn = newImgBtn(Cntx,      CtrlView,   false, this,  R.drawable.btn_takephoto_nor, R.drawable.btn_takephoto_sel);
        recordBtn = newImgBtn(Cntx,     CtrlView,   true, this,  R.drawable.btn_record_nor,     R.drawable.btn_record_sel);
        lightBtn = newImgBtn(Cntx,      CtrlView,   false, this,  R.drawable.btn_light_nor,      R.drawable.btn_light_sel);
        lightBtn.flgPts = 0;
        // The path and guide views start hidden until their row buttons select them.
        mPathView.setVisibility(GONE);
        guideView.setVisibility(GONE);
    }
    private void onInitRecLabelView(){
        // The label and STOP show only while recording. STOP uses this view as its click listener
        // and is handled at the top of onClick.
        RecLabel = lxNew.Text(Cntx, this, "00:00", Color.RED, 0, null);
        stopBtn = lxNew.Text(Cntx, this, "STOP", Color.WHITE, 0, this);
        RecLabel.setVisibility(GONE);
        stopBtn.setVisibility(GONE);
    }
    private void onInitMoreBtnView(){
        MoreBtnView = newView(Cntx, this, 0);
        pathBtn = newImgBtn(Cntx,   MoreBtnView,  true, this,  R.drawable.btn_trajectory_nor,    R.drawable.btn_trajectory_sel);
        albumBtn = newImgBtn(Cntx,   MoreBtnView,  false, this,  R.drawable.btn_album_nor,        R.drawable.btn_album_sel);
        onoffBtn = newImgBtn(Cntx,   MoreBtnView,  true, this,  R.drawable.btn_ctrl_nor,         R.drawable.btn_ctrl_sel);
        guideBtn = newImgBtn(Cntx,   MoreBtnView,  true, this,  R.drawable.btn_dottedline_nor,   R.drawable.btn_dottedline_sel);
        gyoBtn = newImgBtn(Cntx,   MoreBtnView,  true, this,  R.drawable.btn_gyo_nor,           R.drawable.btn_gyo_sel);
        speedBtn = newImgBtn(Cntx,   MoreBtnView,  true, this,  R.drawable.btn_speed_nor,           R.drawable.btn_speed_sel);
        driftBtn = newImgBtn(Cntx,   MoreBtnView,  false, this,  R.drawable.drift_off,           R.drawable.drift_on);
        bleBtn = newImgBtn(Cntx,   MoreBtnView,  false, this,  R.drawable.connect_off,           R.drawable.connect_on);
        // MoreBtnView keeps its default visibility, so the row starts shown, matching the selected
        // moreBtn.
        moreBtn.setSel(true);
    }

    private float CtrlW, CtrlH;
    private float mSteAg;
    /**
     * Places STOP centred at the bottom, half a button high and 2.4 times as wide, with the timer
     * label centred just above it. Example: with x = 2000, y = 1000 and bH = 100, STOP is 120 by
     * 50 at (940, 930). The label is 175 by 50 at (912.5, 880).
     */
    private void onSetRecordLabelLayout(){
        float x, y, sth, stw, tW, tH, idn;
        x = vx; y = vy;
        idn = y * 0.02f;
        float bH = Math.min(lxConfig.mBtnHScl * y, lxConfig.mBtnMaxH);
        tW = tH = y * 0.05f;
        sth = bH * 0.5f;
        stw = sth * 2.4f;
        lgUtil.setViewFLayout((x - stw) / 2.0f, y - idn - sth, stw, sth, stopBtn);
        stopBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, sth * 0.7f);
        stopBtn.setPadding(0,0,0,0);
        lgUtil.setRadius(0xffe70012, 0,0, sth * 0.1f, stopBtn);

        lgUtil.setViewFLayout((x - tW * 3.5f) / 2.0f, y - idn - sth - tH, tW * 3.5f, tH, RecLabel);
        RecLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, tH * 0.7f);
        RecLabel.setPadding(0,0,0,0);
    }

    /**
     * The four container views fill the whole size. Return sits top-left, with record and photo
     * stacked below it at 1.2 times the button size. Light sits at the right edge on the record
     * row, and more sits at the top-right. Example: with y = 1000 and bH = 100, idn = 20, so
     * return is at (20, 20), record at (20, 150) and photo at (20, 300).
     */
    private void onSetCtrlViewLayout(){
        float Lofx = 0,     Tofx = 0;
        float x, y, bH;
        bH = 0;

        x = vx; y = vy;

        float ofx = Lofx, ofy = Tofx, idn, bth;
        idn = y * 0.02f;
        ofy = idn;
        bH = Math.min(lxConfig.mBtnHScl * y, lxConfig.mBtnMaxH);
        bth = bH * 1.2f;
        // 窗口全屏
        lgUtil.setViewFLayout(0,0, vx,vy, CtrlView);
        lgUtil.setViewFLayout(0,0, vx,vy, MainView);
        lgUtil.setViewFLayout(0,0, vx,vy, guideView);

        lgUtil.setViewFLayout(0,0, vx,vy, mPathView);
        ofx = idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, returnBtn);
        ofy += bH + idn * 1.5f;
        ofx = Lofx + x - bH - idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, lightBtn);
        ofx = Lofx + idn;
        lgUtil.setViewFLayout(ofx, ofy, bth, bth, recordBtn);
        ofy += bth + idn * 1.5f;
        ofx = Lofx + idn;
        lgUtil.setViewFLayout(ofx, ofy, bth, bth, photoBtn);
        ofy += bth + idn * 1.5f;

        ofx = Lofx + idn;
        ofy = Tofx + idn;

        ofx = Lofx + x - idn - bH;
        ofy = Tofx + y * (0.02f);
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, moreBtn);
        ofx = Lofx + x * 0.06f;

        ofy = Tofx + y * 0.5f;
        Log.d(TAG, "onSetCtrlViewLayout " + "bH: " + bH + "  " + y * lxConfig.mBtnHScl);
    }

    /**
     * Lays out a row of n equal buttons with idn gaps; n must match the eight buttons placed
     * below. The row's right edge stops bH + 2*idn short of the view's right edge, leaving room
     * for moreBtn. Example: with x = 2000, bH = 100 and idn = 20, mvW = 940, the row starts at 920
     * and ends at 1860, and moreBtn starts at 1880.
     */
    private void onSetMoreBtnViewLayout(){
        float x, y;
        float bH, mvW, idn, sl;
        int n;

        x = vx; y = vy;
        idn = y * 0.02f;
        bH = Math.min(lxConfig.mBtnHScl * y, lxConfig.mBtnMaxH);
        n = 8;
        sl = 1.0f;
        mvW = n * bH + idn * sl * (n - 1);

        lgUtil.setViewFLayout(x - bH - idn * sl - mvW - idn, idn, mvW,bH, MoreBtnView);
        float ofx = 0, ofy = 0;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, bleBtn);
        ofx += idn * sl + bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, pathBtn);
        ofx += idn * sl + bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, albumBtn);
        ofx += idn * sl + bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, onoffBtn);
        ofx += idn * sl + bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, guideBtn);
        ofx += idn * sl + bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, gyoBtn);
        ofx += idn * sl + bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, driftBtn);
        ofx += idn * sl + bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, speedBtn);
    }
    /**
     * Reads the saved handedness, default false, and places the sliders to match.
     */
    private void onLoadUserData(){
        boolean bRight = (boolean)SPUtils.get(Cntx, kUserDataRLHand, false);
        setCtrlUdrlRLmode(bRight);
        float vl;
        vl = (float)SPUtils.get(Cntx, kUserDataSpeed, 30.0f);
        vl = (float)SPUtils.get(Cntx, kUserDataRurn, 30.0f);
    }
    /**
     * Returns the saved mirror flag, default false, whatever isJcm is.
     */
    public boolean onLoadMirrorState(boolean isJcm){
        return (boolean)SPUtils.get(Cntx, kUserDataMirrorUavMc, false);
    }

    /**
     * Splits the width into two halves, each sW wide and sH = vy - TvH high, and centres one
     * slider in each half. rlSlider is laid out with its sides swapped because it is rotated 90
     * degrees about its centre. When rhandVl is true, rlSlider goes left and udSlider right;
     * otherwise they swap sides. SlOfst is set differently for each side.
     */
    public void setCtrlUdrlRLmode(boolean rhandVl){
        float x, y, sH, sW;
        x = vx; y = vy;
        sH = TvH;
        float vH = (y - sH);
        float idn;
        float bH = Math.min(lxConfig.mBtnHScl * y, lxConfig.mBtnMaxH);
        idn = y * 0.02f;
        CtrlW = vx;
        CtrlH = vy - TvH;
        sH = CtrlH;
        sW = CtrlW / 2.0f;

        idn = (Math.min(sH, sW) * 0.5f) * 0.18321617f;

        Log.d(TAG, "setCtrlUdrlRLmode: "+rhandVl);
        if(rhandVl == true){
            rlSlider.SlOfst.set(0.1f, 0.0f);
            udSlider.SlOfst.set(0.1f, 0.1f);
            lgUtil.setViewFLayout((x / 2.0f - sH) / 2.0f, (vH - sW) / 2.0f, sH, sW, rlSlider);
            lgUtil.setViewFLayout((x / 2.0f) + (x / 2.0f - sW) / 2.0f, (vH - sH) / 2.0f, sW, sH, udSlider);
        }else{
            udSlider.SlOfst.set(-0.1f, 0.1f);
            rlSlider.SlOfst.set(0.1f, 0.0f);
            lgUtil.setViewFLayout((x / 2.0f - sW) / 2.0f, (vH - sH) / 2.0f, sW, sH, udSlider);
            lgUtil.setViewFLayout((x / 2.0f) + (x / 2.0f - sH) / 2.0f, (vH - sW) / 2.0f, sH, sW, rlSlider);
        }
    }
    public void setRecordText(String text){
        RecLabel.setText(text);
    }
    /**
     * Sets both sliders from outside, with x for rlSlider and y for udSlider. The codes use
     * exactly 0.5 as neutral with no dead zone, so y = 0.55 gives code 1 here, where a touch at
     * 0.55 gives 0. It sends only if either code differs from the cache, and it updates the
     * steering angle only while the guide view is shown.
     */
    public void setEaSliderXValue(float xvl, float yvl){
        LogUtil.d("===setEaSliderXValue: " + xvl + "  " + yvl);
        rlSlider.setValue(xvl);
        udSlider.setValue(yvl);
        int left, right;
        if (yvl == 0.5) {
            left = 0;
        } else if (yvl > 0.5) {
            left = 1;
        } else {
            left = 2;
        }
        if (xvl == 0.5) {
            right = 0;
        } else if (xvl < 0.5) {
            right = 1;
        } else {
            right = 2;
        }
        if (cacheRight != right || cacheLeft != left) {
            cacheLeft = left;
            cacheRight = right;
            sendData();
        }
        if(guideView.getVisibility() == VISIBLE){
            float dvl = (rlSlider.Value() - 0.5f) / 0.5f;
            guideView.setSteeringAngle(dvl);
        }
    }
    /**
     * The host may override the requested state through its return value. The label and STOP
     * follow that returned state, and the timer text is reset to 00:00 either way.
     */
    public void setRecordBtnState(boolean sel){
        boolean retsel = sel;
        if(mCbk != null)
            retsel = mCbk.lxCtrlViewRecordBtnClick(this, sel);
        recordBtn.setSel(retsel);
        RecLabel.setVisibility((retsel==false)?GONE:VISIBLE);
        stopBtn.setVisibility((retsel==false)?GONE:VISIBLE);
        RecLabel.setText("00:00");
    }
    public void onSpeedBtnState(boolean sel) {

    }

    public void onRurnBtnState(boolean sel) {

    }

    /**
     * Each call clears the path and zeroes PathPercent. The sliders are shown only when path mode
     * is off and controls are on.
     */
    public void setPathBtnState(boolean sel){
        pathBtn.setSel(sel);
        mPathView.setVisibility(sel == false ? GONE : VISIBLE);
        mPathView.clean();
        PathPercent.x = PathPercent.y = 0;
        int visb = (pathBtn.getSel() == true || onoffBtn.getSel() == false) ? GONE : VISIBLE;
        rlSlider.setVisibility(visb);
        udSlider.setVisibility(visb);
    }
    /**
     * Gyro mode disables touch on both sliders and recentres them at 0.5. Turning it off also
     * recentres them.
     */
    public void setGyoBtnState(boolean sel){
        gyoBtn.setSel(sel);
        if(mCbk != null) mCbk.lxCtrlViewGyoBtnClick(this, sel);
        boolean enTouch = !sel;
        udSlider.bEnTouch = enTouch;
        rlSlider.bEnTouch = enTouch;
        udSlider.setValue(0.5f);
        rlSlider.setValue(0.5f);
    }

    /**
     * Toggles the light and sends its state. After 500 ms it sends sendActCtrlStop on the looper
     * of the calling thread, which is the UI thread when this is reached from onClick.
     */
    public void onLightClick() {
        lightBtn.setSel(!lightBtn.getSel());
        BlueUtil.sendLight(lightBtn.getSel());
        new Handler().postDelayed(BlueUtil::sendActCtrlStop, 500);
    }

    public void setBleState(boolean sel) {
        bleBtn.setSel(sel);
    }

    /**
     * INVISIBLE hides MainView but keeps its layout. It also enables or disables five row buttons
     * and clears the path. Forcing gyro off recentres the sliders and notifies the host.
     */
    public void setOnoffBtnState(boolean sel){
        LogUtils.i("setOnoffBtnState: " + sel);
        onoffBtn.setSel(sel);
        MainView.setVisibility(sel ? VISIBLE : INVISIBLE);
        guideBtn.setEnable(sel);
        gyoBtn.setEnable(sel);
        pathBtn.setEnable(sel);
        driftBtn.setEnable(sel);
        speedBtn.setEnable(sel);
        PathPercent.x = PathPercent.y = 0;
        mPathView.clean();
        setGyoBtnState(false);
    }
    public void setMoreBtnState(boolean sel){
        moreBtn.setSel(sel);
        MoreBtnView.setVisibility(sel ? VISIBLE : GONE);
    }
    public void setMirrorBtnState(boolean sel){
        if(mCbk != null) mCbk.lxCtrlViewMirrorBtnClick(this, sel);
    }
    public void setVr3DBtnState(boolean sel){
        if(mCbk != null) mCbk.lxCtrlViewVr3DBtnClick(this, sel);
    }
    public void updateVr3dBtnState(boolean vl){
    }

    public boolean getRecordBtnState(){
        return recordBtn.getSel();
    }
    public boolean getPathBtnState(){
        return pathBtn.getSel();
    }
    public boolean getGyoBtnState(){
        return gyoBtn.getSel();
    }
    public boolean getOnoffBtnState(){
        return onoffBtn.getSel();
    }
    public boolean getMoreBtnState(){
        return moreBtn.getSel();
    }
    public boolean getMirrorBtnState(){

        return false;
    }
    public boolean getLightBtnState(){
        return lightBtn.getSel();
    }
    public float getSliderYpercent(){
        return udSlider.Value();
    }
    public float getSliderXpercent(){
        return rlSlider.Value();
    }

    public float getPathPercentX(){
        return PathPercent.x;
    }
    public float getPathPercentY(){
        return PathPercent.y;
    }
    /**
     * Each axis is divided by 20, scaled by 0.8, clamped to -1..1, then scaled by 0.4, giving
     * -0.4..0.4. Example: pf.x = 10 gives 0.4, then 0.16; pf.x = 30 clamps to 1, then 0.4.
     * Dividing by 0.5 caps the steering angle at 0.8.
     */
    @Override
    public void onlxPathViewCmdCbk(lxPathView pv, PointF pf) {
        PathPercent.set(clampVl(pf.x / 20.0f * 0.8f) * 0.4f, clampVl(pf.y / 20.0f * 0.8f) * 0.4f);
        if(guideView.getVisibility() == VISIBLE){
            float dvl = PathPercent.x / 0.5f;
            LogUtil.d("====x:" + PathPercent.x + " y:" + PathPercent.y + "  dvl:" + dvl);
            guideView.setSteeringAngle(dvl);
        }
    }
    /**
     * Clamps to the range -1..1.
     */
    private float clampVl(float vl){
        return vl < -1.0f ? -1.0f : (vl > 1.0f ? 1.0f : vl);
    }
    private void setGuideBtnState(boolean sel){
        guideBtn.setSel(sel);
        guideView.setVisibility(sel ? VISIBLE : GONE);
    }

    /**
     * STOP is a plain TextView, so after stopping the recording it leaves at the lxBtn check.
     * Toggle buttons pass the inverse of their current state. Path and gyro exclude each other:
     * selecting one forces the other off, and forcing gyro off also recentres the sliders.
     */
    @Override
    public void onClick(View v) {
        if(v == stopBtn) setRecordBtnState(false);
        if(v instanceof lxBtn == false) return;
        lxBtn btn = (lxBtn)v;
        if(btn == returnBtn){
            if(mCbk != null)mCbk.lxCtrlViewReturnBtnClick(this);
        }else if(btn == albumBtn){
            if(mCbk != null)mCbk.lxCtrlViewAlbumBtnClick(this);
        }else if(btn == moreBtn){
            setMoreBtnState(btn.getSel() ? false : true);
        }else if(btn == photoBtn){
            if(mCbk != null)mCbk.lxCtrlViewPhotoBtnClick(this);
        }else if(btn == recordBtn){
            setRecordBtnState(btn.getSel() ? false : true);
        }else if(btn == onoffBtn) {
            setOnoffBtnState(btn.getSel() ? false : true);
        }else if(btn == pathBtn) {
            setPathBtnState(btn.getSel() ? false : true);
            setGyoBtnState(false);
        }else if(btn == guideBtn) {
            setGuideBtnState(guideBtn.getSel() ? false : true);
        }else if(btn == gyoBtn) {
            setGyoBtnState(btn.getSel() ? false : true);
            setPathBtnState(false);
        }else if(btn == lightBtn){
            onLightClick();
        }else if(btn == driftBtn){
            driftBtn.setSel(!driftBtn.getSel());
            BlueUtil.sendDrift(driftBtn.getSel());
        }else if(btn == speedBtn){
            speedBtn.setSel(!speedBtn.getSel());
            BlueUtil.sendSpeedChange(speedBtn.getSel());
        }else if(btn == bleBtn){
            // Only the Bluetooth button uses clickListener, and only when it is set.
            if (null != clickListener){
                clickListener.onBleClick();
            }
        }
    }
    /**
     * Set by the host; may be null.
     */
    public OnCarClickListener clickListener;

    /**
     * Adds a new FrameLayout with the given background colour to the parent and returns it. Colour
     * 0 is fully transparent.
     */
    private FrameLayout newView(Context c, FrameLayout sbuv, int color){
        FrameLayout v = new FrameLayout(c);
        v.setBackgroundColor(color);
        sbuv.addView(v);
        return v;
    }
    private lxPathView newPathView(Context c, FrameLayout sbuv, lxPathView.CmdCbk cbk){
        lxPathView p = new lxPathView(c);
        p.mCmdCbk = cbk;
        sbuv.addView(p);
        return p;
    }
    private lxTuningSlider newTuningSlider(Context c, FrameLayout sbuv, lxTuningSlider.SeekbarCallback cbk ){
        lxTuningSlider t = new lxTuningSlider(c);
        t.mCallback = cbk;
        t.setLimit(4.0f, 0.0f, 8.0f);
        sbuv.addView(t);
        return t;
    }
    /**
     * Creates an image button with normal and selected drawables, initial state isSeld and the
     * given click listener, and adds it to the parent.
     */
    private lxBtn newImgBtn(Context c,  FrameLayout sbuv, boolean isSeld,  View.OnClickListener click,
                                int norRid, int selRid){
        lxBtn b = new lxBtn(c);
        b.Init(false, isSeld, norRid, selRid);
        b.setOnClickListener(click);
        sbuv.addView(b);
        return b;
    }
}
