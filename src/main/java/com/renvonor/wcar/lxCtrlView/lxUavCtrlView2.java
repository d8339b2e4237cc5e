/*
 * Builds a transparent control overlay whose two sliders turn finger position into direction codes
 * 0, 1 or 2, sent in pairs through BlueUtil, alongside icon buttons for back, more, light,
 * connection, on/off, guide and speed. Construction creates every child view, but nothing is
 * placed until setLayoutParams receives a positive width and height. That call lays out the
 * buttons and record label, then reads the saved hand mode to place the sliders. Taps reach
 * onClick, which toggles button states and forwards them to the Callback, to BlueUtil or to the
 * OnCarClickListener. A background thread started during construction loops until stopThread.
 */
package com.renvonor.wcar.lxCtrlView;

import android.content.Context;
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

public class lxUavCtrlView2 extends FrameLayout implements lxPathView.CmdCbk, View.OnClickListener
{
    private static final String TAG = "lxUavCtrlView";
    private static final boolean bEnRlThSliderVsb = false;
    public static final String kUserDataRLHand = "UserDataRLHand";		    //右手模式
    public static final String kUserDataSpeed = "UserDataSpeed";		    //速度
    public static final String kUserDataRurn = "UserDataRurn";		        //转弯
    public static final String kUserDataUdTun = "UserDataUdTun";		    //上下调参 yaw
    public static final String kUserDataRlTun = "UserDataRlTun";		    //左右调参 pitch/roll
    public static final String kUserDataMirrorUavMc = "UserDataMirrorUavMc";		    //镜像模式 mc

    /**
     * Host hooks for button actions; the record hook returns the state the view should show, so
     * the host can refuse a recording start.
     */
    public interface Callback
    {
        void lxCtrlViewPhotoBtnClick(lxUavCtrlView2 v);
        void lxCtrlViewMvBtnClick(lxUavCtrlView2 v);
        void lxCtrlViewAlbumBtnClick(lxUavCtrlView2 v);
        void lxCtrlViewReturnBtnClick(lxUavCtrlView2 v);
        void lxCtrlViewGyoBtnClick(lxUavCtrlView2 v, boolean sel);
        void lxCtrlViewVr3DBtnClick(lxUavCtrlView2 v, boolean sel);
        void lxCtrlViewMirrorBtnClick(lxUavCtrlView2 v, boolean sel);
        boolean lxCtrlViewRecordBtnClick(lxUavCtrlView2 v, boolean sel);
    }
    /**
     * Optional; when null, the button actions still change local state but nobody is told.
     */
    public Callback mCbk = null;

    private Context Cntx = null;
    private volatile int mThreadRunning;

    /**
     * Path position scaled into -0.4..0.4 on each axis by onlxPathViewCmdCbk, and reset to zero by
     * setOnoffBtnState.
     */
    private final PointF PathPercent = new PointF(0, 0);
    /**
     * Last codes sent for the vertical and horizontal axes (0 means stop); sendData always sends
     * both, so moving one slider resends the other's cached code.
     */
    private int cacheLeft = 0;
    private int cacheRight = 0;
    /**
     * Width and height taken from the last setLayoutParams; every layout method computes its sizes
     * from these, so they must be set first.
     */
    private float vx = 0, vy=0;

    private float TvH=0;
    private float CtrlW=0;
    private float CtrlH=0;
    private float mSteAg=0;

    private FrameLayout CtrlView;
    private FrameLayout MainView;
    private lxGuideView guideView;
    private lxPathView mPathView;
    private lxUdSlider udSlider;
    private lxUdSlider rlSlider;

    private lxBtn onoffBtn;
    private lxBtn moreBtn;
    private lxBtn speedBtn;
    private lxBtn lightBtn;
    private lxBtn guideBtn;
    private lxBtn bleBtn;
    private lxBtn returnBtn;

    private FrameLayout MoreBtnView;
    private TextView RecLabel;
    private TextView stopBtn;

    public lxUavCtrlView2(Context context)
    {
        super(context);
        Init(context);
    }

    public lxUavCtrlView2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Init(context);
    }

    public lxUavCtrlView2(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    /**
     * Set only at the end of Init, so setLayoutParams cannot lay out views that do not exist yet.
     */
    boolean IsInit;
    /**
     * Order matters: setOnoffBtnState touches onoffBtn, MainView, mPathView and both sliders, so
     * both init methods that create them must run first; mCbk is still null here, so its callbacks
     * reach no one.
     */
    private void Init(Context c)
    {
        Cntx = c;
        setBackgroundColor(0);

        onInitCtrlView();
        onInitRecLabelView();
        onInitMoreBtnView();
        setOnoffBtnState(true);

        // mThreadRunning is 1 while the loop runs and 2 once stopThread asks it to exit. The
        // thread writes 0 itself after leaving the loop, which happens within about one 5 ms
        // sleep. It is 1 before the thread starts, so a stopThread that comes first is not lost.
        mThreadRunning = 1;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                while(mThreadRunning == 1)
                {
                    try
                    {
                        Thread.sleep(5);
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt also leaves the loop, and the thread still writes 0 below.
                        break;
                    }

                    long cur = System.currentTimeMillis();

                }
                mThreadRunning = 0;
                Log.d(TAG, "退出线程 onThread:lxFldCtrlView");
            }
        }).start();

        IsInit = true;
    }

    /**
     * time[0] is refreshed to now while the button is unselected; once it is selected, it is reset
     * after more than Ot ms. Example: Ot 1000, last unselected sample at 0, check at 1200 while
     * selected, so it is reset.
     */
    private void setBtnTimeOutState(lxBtn btn, long[] time, long Ot)
    {
        if(btn==null || time==null)return;

        long CurTimes=System.currentTimeMillis();
        if(btn.getSel())
        {
            if(CurTimes-time[0]>Ot)
            {
                onResetBtnState(btn);
            }
        }
        else
        {
            time[0]=CurTimes;
        }
    }

    /**
     * Posting defers setSel to the view's UI thread, so this may be called from a worker thread.
     */
    private void onResetBtnState(lxBtn btn)
    {
        if(btn==null) return;

        post(new Runnable()
        {
            @Override
            public void run()
            {
                btn.setSel(false);
            }
        });
    }

    private void sendData() {
        BlueUtil.INSTANCE.sendDirection(cacheLeft, cacheRight);
    }

    private void onInitCtrlView()
    {
        // Views added later draw on top in a FrameLayout, so RecLabel, stopBtn and MoreBtnView,
        // added after CtrlView, sit above the sliders.
        CtrlView = newView(Cntx, this, 0x00000000);
        MainView = newView(Cntx, CtrlView, 0x00000000);

        guideView = lxGuideView.init(Cntx, MainView);
        mPathView = newPathView(Cntx, MainView, this);
        udSlider = lxUdSlider.init(Cntx, MainView, R.drawable.rocker_ud, R.drawable.rocker_ud_th, new lxUdSlider.Callback()
        {
            @Override
            public void lxUdSliderCallback(lxUdSlider s, lxUdSlider.Even e)
            {
                // Releasing the slider always sends stop for this axis, even when the cached code
                // is already 0.
                if (e == lxUdSlider.Even.UP) {
                    cacheLeft = 0;
                    sendData();
                    LogUtils.i("cacheLeft:" + cacheLeft);
                } else if (e == lxUdSlider.Even.MOVE) {
                    int speedType;
                    // 0.4 to 0.6 inclusive is a dead band: 0.7 gives 1, 0.5 gives 0, 0.3 gives 2.
                    // Data is sent only when the code changes.
                    if (s.Value() > 0.6) {
                        // 向下走
                        speedType = 1;
                    } else if (s.Value() < 0.4) {
                        // 向上走
                        speedType = 2;
                    } else {
                        // 停止
                        speedType = 0;
                    }
                    if (speedType != cacheLeft) {
                        cacheLeft = speedType;
                        sendData();
                        LogUtils.i("cacheLeft:" + cacheLeft);
                    }
                }
            }
        });
        rlSlider = lxUdSlider.init(Cntx, MainView, R.drawable.rocker_ud, R.drawable.rocker_ud_th, new lxUdSlider.Callback()
        {
            @Override
            public void lxUdSliderCallback(lxUdSlider s, lxUdSlider.Even e)
            {
                // Maps slider value 0 to -1, 0.5 to 0 and 1 to 1 as the guide's steering angle;
                // this runs on every event, not just on MOVE.
                float dvl=(s.Value()-0.5f)/0.5f;
                guideView.setSteeringAngle(dvl);
                if (e == lxUdSlider.Even.UP) {
                    cacheRight = 0;
                    sendData();
                    LogUtils.i("cacheRight:" + cacheRight);
                } else if (e == lxUdSlider.Even.MOVE) {
                    int speedType;
                    // Reversed from the vertical slider: above 0.6 gives 2 and below 0.4 gives 1.
                    if (s.Value() > 0.6) {
                        // 向右走
                        speedType = 2;
                    } else if (s.Value() < 0.4) {
                        // 向左走
                        speedType = 1;
                    } else {
                        // 停止
                        speedType = 0;
                    }
                    if (speedType != cacheRight) {
                        cacheRight = speedType;
                        LogUtils.i("cacheRight:" + cacheRight);
                        sendData();
                    }
                }

            }
        });
        // The rotation turns this vertical slider horizontal; setCtrlUdrlRLmode therefore gives it
        // swapped width and height.
        rlSlider.setRotation(90);

        returnBtn = newImgBtn(Cntx, CtrlView, false, this, R.drawable.btn_back_nor, R.drawable.btn_back_sel);
        moreBtn = newImgBtn(Cntx, CtrlView, true, this, R.drawable.btn_more_nor, R.drawable.btn_more_sel);


        // Path and guide start hidden; only the guide button shows the guide.
        mPathView.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);

        lightBtn = newImgBtn(Cntx, CtrlView, false, this, R.drawable.btn_light_nor, R.drawable.btn_light_sel);
        lightBtn.flgPts = 0;
    }

    private void onInitRecLabelView()
    {
        RecLabel = lxNew.Text(Cntx, this, "00:00", 0xffff0000, 0, null);
        stopBtn = lxNew.Text(Cntx, this, "STOP", 0xffffffff, 0, this);

        RecLabel.setVisibility(View.GONE);
        stopBtn.setVisibility(View.GONE);
    }

    private void onInitMoreBtnView()
    {
        MoreBtnView = newView(Cntx, this, 0x00000000);

        onoffBtn = newImgBtn(Cntx, MoreBtnView, true, this,
                R.drawable.btn_ctrl_nor,R.drawable.btn_ctrl_sel);

        guideBtn = newImgBtn(Cntx, MoreBtnView, true, this,
                R.drawable.btn_dottedline_nor, R.drawable.btn_dottedline_sel);
        speedBtn = newImgBtn(Cntx, MoreBtnView, true, this,
                R.drawable.btn_speed_nor, R.drawable.btn_speed_sel);

        bleBtn = newImgBtn(Cntx, MoreBtnView, false, this,
                R.drawable.connect_off, R.drawable.connect_on);

        // Starts selected to match MoreBtnView, which is visible by default.
        moreBtn.setSel(true);
    }

    /**
     * A width or height of zero or below, including the negative MATCH_PARENT and WRAP_CONTENT
     * constants, stores the values but lays out nothing.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams ps)
    {
        super.setLayoutParams(ps);
        vx = ps.width;
        vy = ps.height;

        if(vx<=0 || vy<=0)return;
        if(!IsInit)return;

        onSetRecordLabelLayout();
        onSetCtrlViewLayout();
        onSetMoreBtnViewLayout();

        onLoadUserData();
    }

    private void onSetRecordLabelLayout()
    {
        float x=vx, y=vy;
        float idn=y*0.02f;
        float bH=Math.min(y*lxConfig.mBtnHScl, lxConfig.mBtnMaxH);
        float tH=y*0.05f;
        float sth=0.5f*bH;
        float stw=1.2f*bH;

        // Stop button is 1.2·bH wide and 0.5·bH tall, centred idn above the bottom. Example: y
        // 1000, bH 100 gives idn 20 and a 120×50 button at top 930; the record label (50 tall, 175
        // wide) sits right above it at 880.
        lgUtil.setViewFLayout((x-stw)/2, y-idn-sth, stw, sth, stopBtn);
        stopBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, sth*0.7f);
        stopBtn.setPadding(0, 0, 0, 0);
        lgUtil.setRadius(0xffe70012, 0,0,0.1f*sth, stopBtn);

        lgUtil.setViewFLayout((x-tH*3.5f)/2, y-idn-sth-tH, tH*3.5f, tH, RecLabel);
        RecLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, tH*0.7f);
        RecLabel.setPadding(0,0,0,0);
    }

    private void onSetCtrlViewLayout()
    {
        float x=vx, y=vy;
        float bH=Math.min(y*lxConfig.mBtnHScl, lxConfig.mBtnMaxH);
        float idn=y*0.02f;
        float ofx=0, ofy=idn;

        float btnSpan=bH*1.2f; //按钮间隔
        float marginX=x*0.06f; //左右间隔



        lgUtil.setViewFLayout(0, 0, vx, vy, CtrlView);
        lgUtil.setViewFLayout(0, 0, vx, vy, MainView);

        lgUtil.setViewFLayout(0, 0, vx, vy, guideView);
        lgUtil.setViewFLayout(0, 0, vx, vy, mPathView);


        // returnBtn goes top left and moreBtn top right, with lightBtn under moreBtn at top
        // 2.5·idn+bH (150 for y 1000, bH 100).
        lgUtil.setViewFLayout(idn, ofy, bH, bH, returnBtn);

        ofy+=idn*1.5f+bH;
        lgUtil.setViewFLayout(x-bH-idn, ofy, bH, bH, lightBtn);

        ofx=idn; ofy=idn;

        ofx=x-idn-bH; ofy=idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, moreBtn);

        float halfY = y * 0.5f;

        Log.d(TAG, "onSetCtrlViewLayout bH: " + bH + "  " + y * lxConfig.mBtnHScl);
    }

    private void onSetMoreBtnViewLayout()
    {
        float x=vx, y=vy;
        float idn=y*0.02f;
        float bH=Math.min(y*lxConfig.mBtnHScl, lxConfig.mBtnMaxH);
        int btnCount = 4;
        float sl = 1.0f;

        // The strip holds four buttons with gaps of idn, and ends one idn left of moreBtn.
        // Example: x 2000, y 1000, bH 100 gives idn 20, width 460, left 1400, right 1860, while
        // moreBtn starts at 1880.
        float mvW=bH*btnCount+idn*sl*(btnCount-1);
        float ofx=x-bH-idn*sl-mvW-idn, ofy=idn;
        float cw=mvW, ch=bH;

        lgUtil.setViewFLayout(ofx, ofy, cw, ch, MoreBtnView);

        ofx=0; ofy=0;
        // Inside the strip, buttons sit at bH+idn steps: connection, on/off, guide, speed.
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, bleBtn);

        ofx+=idn*sl+bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, onoffBtn);

        ofx+=idn*sl+bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, guideBtn);

        ofx+=idn*sl+bH;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, speedBtn);

    }

    /**
     * Called from setLayoutParams because slider placement needs vx and vy; the hand flag defaults
     * to false when nothing is stored.
     */
    private void onLoadUserData()
    {
        boolean rlhand = (boolean) SPUtils.get(Cntx, kUserDataRLHand, false);
        setCtrlUdrlRLmode(rlhand);

        float speed = (float) SPUtils.get(Cntx, kUserDataSpeed, 30f);

        float rurn = (float) SPUtils.get(Cntx, kUserDataRurn, 30f);

    }

    /**
     * Only moves 1 to 2; when the state is 0 or 2, repeated calls change nothing.
     */
    public void stopThread()
    {
        if(mThreadRunning==0)return;

        if(mThreadRunning==1)
        {
            mThreadRunning=2;
        }
    }

    /**
     * Each slider is centred in one half of the width: the right-hand flag puts the rotated one
     * left, otherwise it goes right. Example, left-hand, x 2000, y 800: udSlider covers 0..1000 ×
     * 0..800; rlSlider is placed 800×1000 at (1100, -100), and after rotating about its centre it
     * covers 1000..2000 × 0..800.
     */
    public void setCtrlUdrlRLmode(boolean rhandVl) {
        float x = vx, y = vy;
        float vH = y - TvH;//坐标可用区域高度
        float bH = Math.min(y * lxConfig.mBtnHScl, lxConfig.mBtnMaxH);
        float idn = y * 0.02f;

        CtrlW = vx;
        CtrlH = vH;
        float sH = CtrlH;
        float sW = CtrlW / 2;
        float tW = Math.min(sH, sW) * 0.50f;
        float iconW = tW * 0.18321617f;

        Log.d(TAG, "setCtrlUdrlRLmode: " + rhandVl);
        if (rhandVl) {
            rlSlider.SlOfst.set(0.1f, 0);
            udSlider.SlOfst.set(0.1f, 0.1f);
            lgUtil.setViewFLayout(((x / 2) - sH) / 2, (vH - sW) / 2, sH, sW, rlSlider);
            lgUtil.setViewFLayout((x / 2) + ((x / 2) - sW) / 2, (vH - sH) / 2, sW, sH, udSlider);
        } else {
            udSlider.SlOfst.set(-0.1f, 0.1f);
            rlSlider.SlOfst.set(0.1f, 0);
            lgUtil.setViewFLayout(((x / 2) - sW) / 2, (vH - sH) / 2, sW, sH, udSlider);
            lgUtil.setViewFLayout((x / 2) + ((x / 2) - sH) / 2, (vH - sW) / 2, sH, sW, rlSlider);
        }
    }

    public void setRecordText(String tx)
    {
        RecLabel.setText(tx);
    }

    /**
     * Sets both sliders directly and derives the codes without a dead band: only exactly 0.5 means
     * stop, so yvl 0.45 gives 2 where a touch at 0.45 gives 0. Data is sent only if either code
     * changed.
     */
    public void setEaSliderXValue(float xvl, float yvl)
    {
        LogUtil.d("===setEaSliderXValue: " + xvl + "  " + yvl);
        rlSlider.setValue(xvl);
        udSlider.setValue(yvl);

        int speedType = 0;
        if (yvl == 0.5) {
            // 不移动
            speedType = 0;
        } else if (yvl > 0.5) {
            // 向下走
            speedType = 1;
        } else {
            // 向上走
            speedType = 2;
        }

        int steerType = 0;
        if (xvl == 0.5) {
            // 不移动
            steerType = 0;
        } else if (xvl < 0.5) {
            // 向左走
            steerType = 1;
        } else {
            // 向右走
            steerType = 2;
        }
        if (cacheRight != steerType || cacheLeft != speedType) {
            cacheLeft = speedType;
            cacheRight = steerType;
            sendData();
        }
        // Steering is read back from the slider rather than from xvl, so it follows whatever value
        // setValue kept.
        if(guideView.getVisibility()==View.VISIBLE)
        {
            float dvl=(rlSlider.Value()-0.5f)/0.5f;
            guideView.setSteeringAngle(dvl);
        }
    }

    /**
     * The label and stop button follow the callback's answer, not sel; both show only while
     * recording, and the timer text resets each time.
     */
    public void setRecordBtnState(boolean sel)
    {
        boolean retsel=sel;
        if(mCbk!=null)
        {
            retsel=mCbk.lxCtrlViewRecordBtnClick(this, sel);
        }
        RecLabel.setVisibility(retsel?View.VISIBLE:View.GONE);
        stopBtn.setVisibility(!retsel?View.GONE:View.VISIBLE);
        RecLabel.setText("00:00");
    }

    public void setGyoBtnState(boolean sel)
    {
        if(mCbk!=null)
        {
            mCbk.lxCtrlViewGyoBtnClick(this, sel);
        }

        // While sel is true, touch is off on both sliders and they are centred at 0.5.
        udSlider.bEnTouch = !sel;
        rlSlider.bEnTouch = !sel;
        udSlider.setValue(0.5f);
        rlSlider.setValue(0.5f);
    }

    public void setBleState(boolean sel){
        bleBtn.setSel(sel);
    }

    /**
     * INVISIBLE hides the sliders but keeps them laid out; this also clears the path and turns
     * gyro mode off, which notifies mCbk.
     */
    public void setOnoffBtnState(boolean sel)
    {
        LogUtils.i("setOnoffBtnState: " + sel);
        onoffBtn.setSel(sel);
        MainView.setVisibility(sel ? View.VISIBLE : View.INVISIBLE);

        guideBtn.setEnable(sel);
        speedBtn.setEnable(sel);

        PathPercent.set(0,0);
        mPathView.clean();
        setGyoBtnState(false);
    }

    public void setMoreBtnState(boolean sel)
    {
        moreBtn.setSel(sel);
        MoreBtnView.setVisibility(sel?View.VISIBLE:View.GONE);
    }

    public void setMirrorBtnState(boolean sel)
    {
        if(mCbk!=null)
        {
            mCbk.lxCtrlViewMirrorBtnClick(this, sel);
        }
    }

    public void setVr3DBtnState(boolean sel)
    {
        if(mCbk!=null)
        {
            mCbk.lxCtrlViewVr3DBtnClick(this, sel);
        }
    }

    public void updateVr3dBtnState(boolean sel)
    {
    }

    /**
     * Returns the stored mirror flag, false if none was saved.
     */
    public boolean onLoadMirrorState(boolean isJcm)
    {
        return (boolean) SPUtils.get(Cntx, kUserDataMirrorUavMc, false);
    }

    public boolean getOnoffBtnState()
    {
        return onoffBtn.getSel();
    }

    /**
     * Example: pf.x 10 gives 10/20·0.8 = 0.4, so PathPercent.x is 0.16 and the angle 0.32; pf.x 40
     * clamps to 1, giving 0.4 and 0.8, so angles from this path stay within ±0.8.
     */
    @Override
    public void onlxPathViewCmdCbk(lxPathView pv, PointF pf)
    {
        PathPercent.set(clampVl(pf.x/20*0.8f)*0.4f, clampVl(pf.y/20*0.8f)*0.4f);

        if(guideView.getVisibility()==View.VISIBLE)
        {
            float dvl=PathPercent.x/0.5f;
            LogUtil.d("====x:"+PathPercent.x+" y:"+PathPercent.y+"  dvl:"+dvl);
            guideView.setSteeringAngle(dvl);
        }
    }

    private float clampVl(float vl)
    {
        if(vl<-1)vl=-1;
        else if(vl>1)vl=1;
        return vl;
    }


    private void setGuideBtnState(boolean sel)
    {
        guideBtn.setSel(sel);
        guideView.setVisibility(sel?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        // stopBtn is a TextView, so after this the instanceof check returns.
        if(v == stopBtn)
        {
            setRecordBtnState(false);
        }

        if(!(v instanceof lxBtn))return;
        lxBtn btn=(lxBtn)v;

        if(btn==returnBtn)
        {
            if(mCbk!=null)mCbk.lxCtrlViewReturnBtnClick(this);
        }
        else if(btn==moreBtn)
        {
            setMoreBtnState(!btn.getSel());
        }
        else if(btn==onoffBtn)
        {
            setOnoffBtnState(!btn.getSel());
        }
        // A separate if chain, but each button matches one branch only, so one tap runs one
        // action.
        if(btn==guideBtn)
        {
            setGuideBtnState(!guideBtn.getSel());
        }
        else if(btn==lightBtn)
        {
            onLightClick();
        }
        else if(btn==speedBtn)
        {
            speedBtn.setSel(!speedBtn.getSel());
            BlueUtil.sendSpeedChange(speedBtn.getSel());
        }
        // The connection button is not toggled here; its look changes only through setBleState.
        if(btn == bleBtn && clickListener != null) {
            clickListener.onBleClick();
        }
    }

    /**
     * Optional; when null, taps on the connection button do nothing.
     */
    public OnCarClickListener clickListener;

    private FrameLayout newView(Context c, FrameLayout sbuv, int color)
    {
        FrameLayout v = new FrameLayout(c);
        v.setBackgroundColor(color);
        sbuv.addView(v);
        return v;
    }

    private lxPathView newPathView(Context c, FrameLayout sbuv, lxPathView.CmdCbk cbk)
    {
        lxPathView p=new lxPathView(c);
        p.mCmdCbk=cbk;
        sbuv.addView(p);
        return p;
    }

    private lxTuningSlider newTuningSlider(Context c, FrameLayout sbuv, lxTuningSlider.SeekbarCallback cbk)
    {
        lxTuningSlider t = new lxTuningSlider(c);
        t.mCallback = cbk;
        t.setLimit(4, 0, 8);
        sbuv.addView(t);
        return t;
    }

    /**
     * isSeld sets the initial selection; every button created here is wired to this view's
     * onClick.
     */
    private lxBtn newImgBtn(Context c, FrameLayout sbuv, boolean isSeld, View.OnClickListener click, int norRid, int selRid)
    {
        lxBtn b = new lxBtn(c);
        b.Init(false, isSeld, norRid, selRid);
        b.setOnClickListener(click);
        sbuv.addView(b);
        return b;
    }


    public void onLightClick() {
        lightBtn.setSel(!lightBtn.getSel());
        BlueUtil.sendLight( lightBtn.getSel());
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread; the stop command goes out 500 ms after the light
        // command.
        new Handler().postDelayed(BlueUtil::sendActCtrlStop, 500);
    }

    /**
     * True only within 800 ms of the timestamp in flgPts; a value of 0 means no timestamp and
     * gives false.
     */
    public boolean getLightBtnState() {
        return lightBtn.flgPts != 0 && System.currentTimeMillis() - lightBtn.flgPts < 800;
    }
}
