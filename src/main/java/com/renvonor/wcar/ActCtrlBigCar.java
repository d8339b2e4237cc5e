/*
 * Runs the big-car control screen. A start image is drawn through an EGL view, with a control
 * overlay and a slide-in side panel on top. The screen takes photos, records MP4 files, toggles
 * mirror and VR split, steers by tilt and shows Bluetooth state. onCreate starts MyThread, which
 * checks system write permission once a second. It also starts a polling thread that follows the
 * auto-rotate setting, drives the ripple and roll animations every 25 ms and shows elapsed
 * recording time about three times a second. mRunThread stops that polling thread, and mRecPath
 * carries the recording path from startVideo to stopVideo.
 */
package com.renvonor.wcar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.welteTo.WeiShengPro;
import com.frank.dog.R;
import com.frank.dog.base.MyApplication;
import com.frank.dog.ble.BlueUtil;
import com.renvonor.wcar.lxCtrlView.OnCarClickListener;
import com.renvonor.wcar.lxCtrlView.lxMvView;
import com.renvonor.wcar.lxCtrlView.lxUavCtrlView2;
import com.welsaVex.lxHwEncoder;
import com.briviLio.lxConfig;
import com.briviLio.lxEglView;
import com.tools.LgFile;
import com.tools.lgUtil;
import com.tools.lxAnimation;
import com.tools.lxSaveImg;

import java.io.File;
import java.util.Date;

public class ActCtrlBigCar extends ActBasic implements lxMvView.Callback, lxEglView.SnapshotCbk,
        lxEglView.GestureCbk, lxHwEncoder.ErrCallback, lxUavCtrlView2.Callback, Accelerate.Callback {

    private static final String TAG = "ActCtrl";

    private final boolean bScreen = false;
    private WeiShengPro mWelteTo = new WeiShengPro();
    private ViewGroup mBgView = null;
    private ViewGroup mMainView = null;
    private lxMvView MvView;
    private lxEglView video_view;
    private lxUavCtrlView2 CtrlView;
    /**
     * 1 keeps the polling thread from onCreate looping; onDestroy writes 0 to end it, and the
     * thread writes 0 itself when it leaves.
     */
    private volatile int mRunThread = 0;
    private Bitmap StartImg = null;
    private MyThread mThread = null;
    /**
     * Path of the MP4 being recorded: set by startVideo and cleared by stopVideo once the file is
     * handed on for indexing.
     */
    private String mRecPath = "";
    private PointF mErrPointF = null;
    private int snapshotCount = 0;
    private int defSendCmdCount = 10;
    private boolean disableSendData = true;
    private boolean bChgeMirrorState = false;
    private final Handler mirHdl = new Handler(Looper.getMainLooper());
    /**
     * Size used for snapshots and recordings. It starts at 640x480, onInitView replaces it with
     * the start image's size, and onsetRevState tests its shorter side.
     */
    private final PointF mImgWH = new PointF(640, 480);
    private Accelerate mAccelerate;
    private int mOldAngel = -1;

    private boolean bPhoto = false, bRecord = false;
    private TextView devBusyTxtV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, because onRequesOrientation and the polling thread both call
        // mAccelerate.bOpen().
        mAccelerate = new Accelerate(this);
        onSendDefCtrlCmd();
        startMThread();
        // Set before the thread starts, so its loop condition holds on the first check.
        mRunThread = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // -1 differs from any setting value, so the first read always reapplies the
                // orientation.
                int mAutoHv = -1;
                long sendCmdTimeMs = 0;
                long recordTimeMs = 0;
                long waterAnimerTms = 0;
                while (mRunThread == 1) {
                    try {
                        // An interrupt during this 1 ms sleep ends the loop.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        break;
                    }
                    try {
                        // When the system auto-rotate switch changes, the orientation request is
                        // reapplied; a missing setting is ignored.
                        int autoHv = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                        if (mAutoHv != autoHv) {
                            mAutoHv = autoHv;
                            onRequesOrientation();
                        }
                    } catch (Settings.SettingNotFoundException e) {

                    }

                    long tms = System.currentTimeMillis();
                    // At most every 25 ms, roll mode makes the view follow content and rotate by
                    // 1, and the water filter adds 0.1 ripple speed; a render is requested only if
                    // one of them is active.
                    if (tms - waterAnimerTms > 25) {
                        waterAnimerTms = tms;
                        if (video_view != null && MvView != null) {
                            boolean bWater = MvView.getWaterRippleFilter();
                            boolean bRoll = MvView.getBRoll();
                            video_view.setbFollowContentMode(bRoll);
                            boolean bRefresh = false;
                            if (bWater) {
                                MvView.setWaterRippleAddSpeed(0.1f);
                                bRefresh = true;
                            }
                            if (bRoll) {
                                video_view.setRotateDx(1);
                                bRefresh = true;
                            }
                            if (bRefresh)
                                video_view.requestRender();
                        }
                    }
                    // State 2 is treated as recording. The time text updates at most every 330 ms
                    // on the UI thread; otherwise recordTimeMs tracks the clock, so the first
                    // update after a start waits 330 ms.
                    if (video_view != null && video_view.getRecState() == 2) {
                        if (tms - recordTimeMs > 330) {
                            recordTimeMs = tms;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    long time = video_view.getRecTimeMs();
                                    String recTime = lgformatTime(time);
                                    CtrlView.setRecordText(recTime);
                                }
                            });
                        }
                    } else
                        recordTimeMs = tms;

                    if (tms - sendCmdTimeMs > 50) {//50ms
                        sendCmdTimeMs = tms;
                    }
                }
                mRunThread = 0;
            }
        }).start();
        onRequesOrientation();
    }

    /**
     * With gravity steering on, the screen is locked to the landscape side it is on now (reverse
     * for ROTATION_270), so tilting to steer cannot flip it; otherwise either landscape side is
     * allowed.
     */
    private void onRequesOrientation() {
        if (mAccelerate.bOpen()) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation();
            setRequestedOrientation(rotation == Surface.ROTATION_270 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
    }

    @Override
    protected void onInitView() {
        mBgView = getView(0);
        mMainView = getView(1);
        // Both containers are required; if either is missing, no views are built.
        if (mBgView == null || mMainView == null)
            return;
        mBgView.setVisibility(View.VISIBLE);
        mBgView.setBackgroundResource(R.mipmap.startimg_big_car);
        mMainView.setVisibility(View.VISIBLE);
        // The bitmap is decoded only to read its size into mImgWH.
        StartImg = BitmapFactory.decodeResource(getResources(), R.mipmap.startimg_big_car);
        mImgWH.set(StartImg.getWidth(), StartImg.getHeight());
        video_view = lxEglView.init(this, mBgView, this);
        video_view.bAutoRander = true;
        // Zoom is limited to 1.0 to 5.9 times, rendered at 25 fps.
        video_view.setLimtScale(1.0f, 5.9f);
        video_view.setRanderFps(25);
        video_view.setRotate(0f);
        video_view.setVisibility(View.INVISIBLE);

        CtrlView = new lxUavCtrlView2(this);
        CtrlView.mCbk = this;
        mMainView.addView(CtrlView);
        CtrlView.clickListener = new OnCarClickListener() {
            @Override
            public void onBleClick() {
                BlueUtil.INSTANCE.onConnect(ActCtrlBigCar.this);
            }
        };

        MvView = new lxMvView(this);
        MvView.mCbk = this;
        MvView.setGlView(video_view);
        // Added after CtrlView, so the panel draws above the controls.
        mMainView.addView(MvView);


        devBusyTxtV = Text(this, mMainView, getString(R.string.DevBeBusyNew), 0xFFFFFF66, 0, null);
        devBusyTxtV.setVisibility(View.GONE);
    }

    @Override
    protected void onSetLayout(float x, float y) {
        Log.d(TAG, "onSetLayoutx " + x + ", y" + y);
        float MaxL = Math.max(x, y);
        float minl = Math.min(x, y);
        // Button height is a fraction of the screen height, capped at lxConfig.mBtnMaxH.
        float btnh = Math.min((y * lxConfig.mBtnHScl), lxConfig.mBtnMaxH);

        lgUtil.setViewFLayout(0f, 0f, x, y, mBgView);
        lgUtil.setViewFLayout(0f, 0f, x, y, mMainView);
        // The video view is 16:9 by height and centred, e.g. a height of 1080 gives a width of
        // 1920.
        lgUtil.setViewFLayout(0f, 0f, (y * 16f / 9f), y, video_view, Gravity.CENTER);
        lgUtil.setViewFLayout(0f, 0f, x, y, CtrlView);
        // The panel starts one screen width to the right, off screen, and is slid in by
        // lxCtrlViewMvBtnClick.
        lgUtil.setViewFLayout(x, 0f, x, y, MvView);
        // The busy label is as wide as its fitted text plus one button height, and it is centred.
        float tvw = (lgUtil.RefitText(devBusyTxtV) + btnh);
        lgUtil.setViewFLayout((x - tvw) / 2f, (y - btnh) / 2f, tvw, btnh, devBusyTxtV);
        devBusyTxtV.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.3f * btnh);
        lgUtil.setRadius(0x80000000, 0, 0, 0.1f * minl / 2f, devBusyTxtV);
    }


    private void takePhoto() {
        // Only a result of 1 from the permission check lets the capture go on.
        if (checkWRiteExtPermis(true) != 1)return;
        String savePath = LgFile.getRootPath(this, "WiCamCar PIC");
        LgFile.createDir(savePath);
        // Named by the current time in FileManageSys.y_sformat.
        String picPath = new File(savePath, FileManageSys.y_sformat.format(new Date()) + ".jpg").getAbsolutePath();
        // Snapshot at mImgWH size; the sound and message follow whether or not it succeeds.
        video_view.snapshot((int) mImgWH.x, (int) mImgWH.y, 1, picPath);

        MyApplication.playSound(1, 0);
        lgUtil.lgShowMsg(this, getString(R.string.snapshot));
    }

    private boolean startVideo() {
        if (checkWRiteExtPermis(true) != 1)return false;
        Log.d(TAG, "startVideo: " + video_view.getRecState());
        // A recording already running counts as success, so the button stays selected.
        if (video_view.getRecState() != 0) return true;
        String savePath = LgFile.getRootPath(this, "WiCamCar REC");
        LgFile.createDir(savePath);
        Date date = new Date();
        String time = FileManageSys.y_sformat.format(date);
        mRecPath = new File(savePath, time + ".mp4").getAbsolutePath();
        // Only -2 aborts, as in ActCtrl. Any other return value is treated as a started recording.
        if (video_view.startARecord((int) mImgWH.x, (int) mImgWH.y, MvView.mMusicPath, mRecPath, false, this) == -2) {
            lgUtil.lgShowMsg(this, "Error!");
            return false;
        }
        MyApplication.playSound(4, 0);
        return true;
    }

    private void stopVideo() {
        if (video_view.getRecState() != 0) {
            video_view.stopRecord();
            // isEmpty also covers null, and mRecPath is cleared when publishing, so a second stop
            // does not publish the same file again.
            if (!TextUtils.isEmpty(mRecPath)) {
                MyApplication.playSound(5, 0);
                if (Build.VERSION.SDK_INT >= 29) {
                    // The delayed save keeps its own copy of the path, so a recording started
                    // within those 500 ms keeps its own.
                    final String recPath = mRecPath;
                    mRecPath = null;
                    video_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean save = lxSaveImg.SaveVideoFile(ActCtrlBigCar.this, new File(recPath));
                            Log.i(TAG, "录像 path:[>=29 " + save + "] " + recPath);
                        }
                    }, 500);
                } else {
                    try {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mRecPath)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "录像 path:[<29] " + mRecPath);
                    mRecPath = null;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the callbacks that onPause detaches, so tilt and gestures reach this screen
        // only while it is in front.
        mAccelerate.mCbk = this;
        video_view.mGestureCbk = this;
        onSetCtrlViewType();
        if (CtrlView != null)
            CtrlView.setBleState(BlueUtil.INSTANCE.isConnected());
        // MyThread keeps looping while paused but skips its work.
        mThread.IsPause = false;
    }

    private void startMThread() {
        // Any previous thread is stopped first, so only one instance runs.
        stopMThread();
        if (mThread == null) {
            mThread = new MyThread();
            mThread.start();
        }
    }

    private void stopMThread() {
        if (mThread != null) {
            mThread.IsRun = false;
            // The interrupt wakes the 10 ms sleep so the loop ends at once.
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    protected void onPause() {
        CtrlView.setOnoffBtnState(CtrlView.getOnoffBtnState());
        mAccelerate.mCbk = null;
        video_view.mGestureCbk = null;
        CtrlView.setRecordBtnState(false);
        mThread.IsPause = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mRunThread != 0) {
            // The polling thread sees this within about a millisecond and exits.
            mRunThread = 0;
        }
        CtrlView.stopThread();
        stopMThread();
        super.onDestroy();
    }


    private void onSetCtrlViewType() {

    }

    private void onsetRevState(boolean mirror) {
        if (video_view != null) {
            // Small camera when the shorter side is under 320; e.g. 640x480 gives false. The flag
            // picks which stored mirror state is loaded.
            boolean bJCamera = Math.min(mImgWH.x, mImgWH.y) < 320;
            boolean bmirror = CtrlView.onLoadMirrorState(bJCamera);
            Log.i(TAG, "setMirrorBtnState: " + mirror + "  " + bmirror + "  " + bJCamera);
            // The stored mirror flips the chosen one, as the stored bits do in ActCtrl.
            video_view.setMirror(mirror != bmirror, mirror != bmirror);
            video_view.requestRender();
        }
    }

    private void onsetGravityState(boolean on) {
        mAccelerate.setEnableGravity(on);
        onRequesOrientation();
    }

    /**
     * Loops every 10 ms until IsRun is false; IsPause skips the work but keeps the thread alive.
     */
    public class MyThread extends Thread {
        public boolean IsRun = true;
        public boolean IsPause = false;
        private long TimeOutMs = 0;
        private long moveTms = 0;
        private int canwriteOld = -1;

        @Override
        public void run() {
            while (IsRun) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    break;
                }
                long newTime = System.currentTimeMillis();
                if (IsPause) continue;
                // canwriteOld starts at -1, so the first result always counts as a change; WiFi is
                // set only when write access becomes 1.
                if (newTime - TimeOutMs > (1000)) {//检查一次系统写权限，每秒一次
                    TimeOutMs = newTime;
                    int canwrite = lgUtil.canSysWrite(ActCtrlBigCar.this);
                    if (canwriteOld != canwrite) {
                        canwriteOld = canwrite;
                        if (canwriteOld == 1)
                            lgUtil.setNetworkType(ActCtrlBigCar.this, lgUtil.NetworkType.WiFi);
                    }
                }
            }
        }
    }

    /**
     * E.g. 125000 ms gives 2 min and 5 s, "02:05"; minutes do not wrap at 60, so 3725000 ms gives
     * "62:05".
     */
    public static String lgformatTime(long msTime) {
        long s = (msTime / 1000) % 60;
        long m = msTime / 60 / 1000;
        String minute = m < 10 ? "0" + m : m + "";
        String second = s < 10 ? "0" + s : s + "";
        return minute + ":" + second;
    }

    @Override
    public void lxHwEncoderErrorCbk(lxHwEncoder hev) {

    }

    @Override
    public void onSnapshotCbk(int state, int w, int h, int tw, int th, int type, int[] rgbaBuf, String path) {
        // Callbacks that carry a path are ignored; the others are counted, and only successful
        // ones (state 0) are logged.
        if (path != null) return;
        snapshotCount++;
        if (state != 0)
            return;
        Log.d(TAG, "onSnapshotCbk: " + snapshotCount + "  " + w + "x" + h + "  " + tw + "x" + th + "  " + rgbaBuf.length + "=" + (w * h) + "  " + lgUtil.isMainThread());
    }

    private void onSendDefCtrlCmd() {
        defSendCmdCount = 10;
    }

    private void onGetFwVersion(long delay) {

    }

    @Override
    public void lxCtrlViewReturnBtnClick(lxUavCtrlView2 v) {
        // Record button cleared before leaving the screen.
        CtrlView.setRecordBtnState(false);
        finish();
    }

    @Override
    public void lxCtrlViewPhotoBtnClick(lxUavCtrlView2 v) {

        takePhoto();
    }

    @Override
    public boolean lxCtrlViewRecordBtnClick(lxUavCtrlView2 v, boolean sel) {
        try {
            // The value returned becomes the button's selected state. If starting throws, false is
            // returned.
            if (sel)
                sel = startVideo();
            else
                stopVideo();
        } catch (Exception e) {
            e.printStackTrace();
            lgUtil.lgShowMsg(this, getString(R.string.enableFail));
            sel = false;
        }
        return sel;
    }

    @Override
    public void lxCtrlViewAlbumBtnClick(lxUavCtrlView2 v) {
        // Record button cleared before opening the album.
        CtrlView.setRecordBtnState(false);
        startActivity(new Intent(this, ActFTypeSel.class));
    }

    @Override
    public void lxCtrlViewGyoBtnClick(lxUavCtrlView2 v, boolean sel) {
        onsetGravityState(sel);
    }

    @Override
    public void lxCtrlViewMirrorBtnClick(lxUavCtrlView2 v, boolean sel) {
        onsetRevState(sel);
    }

    @Override
    public void lxCtrlViewVr3DBtnClick(lxUavCtrlView2 v, boolean sel) {
        if (video_view != null) {
            video_view.setVr3d(sel);
            // The panel's split value mirrors VR mode (1 on, 0 off); onlxMvViewReturnBtnClick
            // reads it back to set the VR button.
            MvView.setSplit(sel ? 1 : 0);
        }
    }

    @Override
    public void lxCtrlViewMvBtnClick(lxUavCtrlView2 v) {
        Log.i(TAG, "lxCtrlViewMvBtnClick: " + MvView.getWidth());
        // Both views move left by the panel width over 200 ms, bringing the panel on screen and
        // pushing the controls off.
        onSetMoveAnim(-MvView.getWidth(), 0, 200, MvView);
        onSetMoveAnim(-MvView.getWidth(), 0, 200, CtrlView);
    }

    @Override
    public void onlxMvViewReturnBtnClick(lxMvView v) {
        int split = MvView.getSplit();
        // Reverses the slide, returning both views to where they were laid out.
        CtrlView.updateVr3dBtnState(split == 1);
        onSetMoveAnim(MvView.getWidth(), 0, 200, MvView);
        onSetMoveAnim(MvView.getWidth(), 0, 200, CtrlView);
    }

    private void onSetMoveAnim(float dx, float dy, long tms, View v) {
        lxAnimation.Translate(0, dx, 0, dy, tms, v, null, null);
    }

    @Override
    public void lxEglViewTouchEvenCbk(lxEglView eglView, int even) {
    }

    @Override
    public void lxEglViewScaleChangeCbk(lxEglView eglView, int even) {
        Log.d(TAG, "lxEglViewScaleChangeCbk: " + eglView.getScale());
    }

    @Override
    public void onAccelerateCallback(float x, float y) {
        if (CtrlView == null) {
            return;
        }
        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        // In reverse landscape both axes are negated, so tilt direction feels the same on either
        // side.
        if (rotation == Surface.ROTATION_270) {
            x = -x;
            y = -y;
        }
        final float ANGLE = 1;
        // Tilts under 1 in either direction are a dead zone. The rest is divided by 15 and taken
        // from the 0.5 centre, with y steering the X slider: y=4.5 gives 0.5-(-0.3)=0.8, and x=0.5
        // gives 0.5.
        float xvl = -(((y >= ANGLE || y <= -ANGLE) ? y : 0) / 15);
        float yvl = ((x >= ANGLE || x <= -ANGLE) ? x : 0) / 15;
        final float maxL = 0.5f;
        CtrlView.setEaSliderXValue(maxL - xvl, maxL - yvl);
    }


    /**
     * gy below 0 aligns the text to the start, above 0 to the end, and 0 centres it. A click
     * listener also adds a pressed colour, and the label is added to subv when one is given.
     */
    public static TextView Text(Context ctx, ViewGroup subv, String text, int color, int gy,
                                final View.OnClickListener clickCbk) {
        TextView v = new TextView(ctx);
        v.setText(text);
        v.setTextColor(color);
        v.setAllCaps(false);
        v.setGravity(gy < 0 ? Gravity.START | Gravity.CENTER_VERTICAL : (gy > 0 ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER));
        if (clickCbk != null) {
            lgUtil.setTextClickClr(ctx, v, color, 0x80999999);
            v.setClickable(true);
            v.setOnClickListener(clickCbk);
        }

        if (subv != null) subv.addView(v);
        return v;
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        if (CtrlView != null)
            CtrlView.setBleState(true);
    }

    @Override
    public void onDisConnected() {
        super.onDisConnected();
        if (CtrlView != null)
            CtrlView.setBleState(false);
    }
}
