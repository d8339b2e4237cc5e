/*
 * Shows the live camera stream from a connected device in a GL view, with a control overlay and a
 * slide-in effects panel, and sends control packets back to the device. onCreate reads the speed
 * and turn limits, connects the SDK helper and starts two background loops. The anonymous loop
 * watches the auto-rotate setting, drives the ripple and roll effects every 25 ms, refreshes the
 * recording clock every 330 ms and sends a control packet every 50 ms. MyThread polls the
 * system-write permission once a second. onResume registers this activity for connection, stream,
 * serial-data, accelerometer and gesture callbacks, and onPause clears them again. onSdkStreamCbk
 * keeps mImgWH set to the latest frame size, and takePhoto and startVideo use it to size their
 * output.
 */
package com.renvonor.wcar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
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
import com.example.sdk.UAVSDK;
import com.frank.dog.R;
import com.frank.dog.base.MyApplication;
import com.frank.dog.ble.BlueUtil;
import com.renvonor.wcar.lxCtrlView.OnCarClickListener;
import com.renvonor.wcar.lxCtrlView.lxMvView;
import com.renvonor.wcar.lxCtrlView.lxUavCtrlView;
import com.welsaVex.lxHwEncoder;
import com.briviLio.lxConfig;
import com.briviLio.lxEglView;
import com.garteTra.lxBasicSdk;
import com.garteTra.garteTraUtil;
import com.garteTra.lxUavSdk;
import com.tools.LgFile;
import com.tools.SPUtils;
import com.tools.lgUtil;
import com.tools.lxAnimation;
import com.tools.lxSaveImg;

import java.io.File;
import java.util.Date;

public class ActCtrl extends ActBasic implements
        lxMvView.Callback,
        lxEglView.SnapshotCbk,
        lxEglView.GestureCbk,
        lxHwEncoder.ErrCallback,
        garteTraUtil.CntStateListener,
        garteTraUtil.SrlDataListener,
        garteTraUtil.StreamListener,
        lxUavCtrlView.Callback,
        Accelerate.Callback {
    private static final String TAG = "ActCtrl";
    private static final boolean bScreen = false;

    /**
     * Created in onCreate; bOpen() decides which landscape lock onRequesOrientation uses, and its
     * callback is attached in onResume and detached in onPause.
     */
    private Accelerate mAccelerate;

    /**
     * -----------------------------wifi 模块---------------------------------------------------
     */
    private garteTraUtil mSdkUtil = garteTraUtil.getInstance();
    /**
     * Holds the stick, trim and flag values that getCtrlData packs into the automatic-mode packet;
     * it also parses acknowledgement data from the 0x88 serial message.
     */
    private WeiShengPro mWelteTo = new WeiShengPro();

    private ViewGroup mBgView = null;
    private ViewGroup mMainView = null;
    /**
     * Read on the background loop's thread, hence volatile; 1 keeps the loop running, and
     * onDestroy writes 0 so it exits at its next check.
     */
    private volatile int mRunThread = 0;
    /**
     * Created in onInitView; the background loop and several callbacks check it for null before
     * use.
     */
    private lxEglView video_view;
    /**
     * Its size is the default for mImgWH before any frame arrives, and onResume restores that size
     * whenever the device is not connected.
     */
    private Bitmap StartImg = null;
    private lxUavCtrlView CtrlView;
    private lxMvView MvView;
    /**
     * Started by startMThread in onCreate; onPause and onResume only toggle its IsPause flag and
     * do not stop it.
     */
    private MyThread mThread = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mAccelerate = new Accelerate(this);
        // 前后/左右的幅度: 用户的速度/转弯设置 (默认 30%)
        mWelteTo.UdLimit = (float) SPUtils.get(this, lxUavCtrlView.kUserDataSpeed, 30.0f) / 100f;
        // Both limits are stored as percentages with a default of 30, so a stored 30 becomes 0.3
        // here.
        mWelteTo.RlLimit = (float) SPUtils.get(this, lxUavCtrlView.kUserDataRurn, 30.0f) / 100f;
        mSdkUtil.onCreate(savedInstanceState);
        mSdkUtil.Connect();
        // Rearms the countdown so that the first ten manual-mode ticks send the fixed packet.
        onSendDefCtrlCmd();
        UAVSDK.getInstance().nativeCreate();
        mSdkUtil.InitSdk(this);
        startMThread();

        // Set before the thread starts, so the loop condition already holds on its first check.
        mRunThread = 1;
        new Thread(new Runnable() {

            public void run() {
                // Starts at -1 so the first reading of the setting always differs and triggers an
                // orientation request.
                int mAutoHv = -1;
                long sendCmdTimeMs = 0;
                long recordTimeMs = 0;
                long waterAnimerTms = 0;
                while (mRunThread == 1) {
                    try {
                        // The 1 ms sleep bounds the spin rate; an interrupt ends the loop.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        break;
                    }


                    // Re-requests the orientation whenever the user toggles the system auto-rotate
                    // setting; a missing setting is ignored.
                    try {
                        //横竖屏切换
                        int autoHv = Settings.System.getInt(getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION);
                        if (mAutoHv != autoHv) {
                            mAutoHv = autoHv;
                            onRequesOrientation();
                        }
                    } catch (Settings.SettingNotFoundException e) {
                    }

                    // One timestamp serves all three timers below.
                    long tms = System.currentTimeMillis();
                    // At most about 40 times a second it advances the ripple effect and the roll
                    // rotation, and requests a render only while one of them is active.
                    if (tms - waterAnimerTms > 25) {
                        waterAnimerTms = tms;
                        if (video_view != null && MvView != null) {
                            boolean bWater = MvView.getWaterRippleFilter();
                            boolean bRoll = MvView.getBRoll();
                            video_view.setbFollowContentMode(bRoll);
                            if (bWater) {
                                MvView.setWaterRippleAddSpeed(0.1f);
                            }
                            if (bRoll) {
                                video_view.setRotateDx(1);
                            }
                            if (bWater || bRoll) {
                                video_view.requestRender();
                            }
                        }
                    }

                    // 2: recording in progress
                    if (video_view != null && video_view.getRecState() == 2) {
                        // Posts the label update to the UI thread at most every 330 ms; for
                        // example, 65000 ms is shown as 01:05.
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
                    } else {
                        // Keeps the timer current while not recording, so the first label update
                        // comes about 330 ms after recording starts.
                        recordTimeMs = tms;
                    }

                    // Sends a control packet about every 50 ms, roughly 20 per second.
                    if (tms - sendCmdTimeMs > 50) {
                        sendCmdTimeMs = tms;
                        onSendManualCtrlCmd();
                    }
                }
                // Whether the loop ended by interrupt or by the flag, the flag ends at 0.
                mRunThread = 0;
            }
        }).start();

        onRequesOrientation();
    }

    /**
     * With mAccelerate open, the screen is locked to the landscape side that matches the current
     * rotation: ROTATION_270 gives reverse landscape and anything else gives landscape. Otherwise
     * the user may choose either landscape side.
     */
    private void onRequesOrientation() {
        if (mAccelerate.bOpen()) {
            setRequestedOrientation(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() == Surface.ROTATION_270 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
    }


    /**
     * 查找所有需要用到的view,属性等
     */
    @Override
    protected void onInitView() {

        // Layers 0 and 1 come from ActBasic; if either is missing the method returns early and
        // leaves video_view and CtrlView unset.
        mBgView = getView(0);
        mMainView = getView(1);

        if (mBgView == null || mMainView == null) {
            return;
        }

        mBgView.setVisibility(View.VISIBLE);

        mBgView.setBackgroundResource(R.drawable.startimg);

        mMainView.setVisibility(View.VISIBLE);
        StartImg = BitmapFactory.decodeResource(getResources(), R.drawable.startimg);
        mImgWH.set(StartImg.getWidth(), StartImg.getHeight());


        // The view is attached to the background layer and stays invisible until the first stream
        // frame arrives, so the start image behind it shows until then.
        video_view = lxEglView.init(this, mBgView, this);
        video_view.bAutoRander = true;
        video_view.setLimtScale(1, 5.9f);
        video_view.setRanderFps(25);
        video_view.setRotate(0);
        video_view.setVisibility(View.INVISIBLE);
        CtrlView = new lxUavCtrlView(this);
        CtrlView.mCbk = this;

        mMainView.addView(CtrlView);
        // The overlay's Bluetooth button starts a connection through BlueUtil, which later reports
        // back through onConnectSuccess or onDisConnected.
        CtrlView.clickListener = new OnCarClickListener() {
            @Override
            public void onBleClick() {
                BlueUtil.INSTANCE.onConnect(ActCtrl.this);
            }
        };
        MvView = new lxMvView(this);
        MvView.mCbk = this;
        // Gives the effects panel the same GL view, so its ripple, roll and split settings act on
        // the shown video.
        MvView.setGlView(video_view);

        mMainView.addView(MvView);
        // Centered yellow text, hidden until the device reports busy (serial 0x69) or onResume
        // finds the SDK busy.
        devBusyTxtV = Text(this, mMainView, getString(R.string.DevBeBusyNew), 0xFFFFFF66, 0, null);
        devBusyTxtV.setVisibility(View.GONE);
    }

    @Override
    protected void onSetLayout(float x, float y) {
        Log.d(TAG, "onSetLayoutx " + x + ", y" + y);

        float maxl = Math.max(x, y);
        float minl = Math.min(x, y);

        // The button height scales with the screen height but is capped at lxConfig.mBtnMaxH.
        float btnh = Math.min(lxConfig.mBtnHScl * y, lxConfig.mBtnMaxH);

        float tripleBtnH = btnh * 3f;
        int margin = (int) ((minl * 0.1) * 0.2f);

        lgUtil.setViewFLayout(0, 0, x, y, mBgView);
        lgUtil.setViewFLayout(0, 0, x, y, mMainView);
        // Keeps the video at 16:9 and centered; for example, y = 1080 gives a width of 1920.
        float realX = y * 16 / 9;
        lgUtil.setViewFLayout(0, 0, realX, y, video_view, Gravity.CENTER);
        lgUtil.setViewFLayout(0, 0, x, y, CtrlView);
        // Placed at x, just past the right edge, so that lxCtrlViewMvBtnClick can slide it into
        // view.
        lgUtil.setViewFLayout(x, 0, x, y, MvView);

        //有线无图
        float tvw = lgUtil.RefitText(devBusyTxtV) + btnh;
        // Width is the fitted text width plus one button height, centered on the screen.
        lgUtil.setViewFLayout((x - tvw) / 2, (y - btnh) / 2, tvw, btnh, devBusyTxtV);
        devBusyTxtV.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnh * 0.3f);
        // Half-transparent black background with a corner radius of half of 10% of the short side;
        // for example, 1080 gives 54.
        lgUtil.setRadius(0x80000000, 0, 0, (minl * 0.1f) / 2, devBusyTxtV);
    }

    //拍照
    private void takePhoto() {

        // Continues only when the write-permission check returns 1.
        if (checkWRiteExtPermis(true) != 1) {
            return;
        }

        if (!mSdkUtil.bCntState()) {
            lgUtil.lgShowMsg(this, getString(R.string.plsConnect));
            return;
        }

        String savePath = LgFile.getRootPath(this, "WiCamCar PIC");
        LgFile.createDir(savePath);

        Date date = new Date();
        String name = FileManageSys.y_sformat.format(date) + ".jpg";
        String picPath = new File(savePath, name).getAbsolutePath();
        // The current frame size from mImgWH is passed through getInterpolation to get the
        // snapshot size; startVideo uses the same call with both flags false.
        Point pt = mSdkUtil.getInterpolation((int) mImgWH.x, (int) mImgWH.y, true, true);
        video_view.snapshot(pt.x, pt.y, 1, picPath);
        mSdkUtil.SdCapture(1);
        MyApplication.playSound(1, 0);

        lgUtil.lgShowMsg(this, getString(R.string.snapshot));

    }


    /**
     * Path of the running recording; startVideo sets it and stopVideo clears it to null, and
     * TextUtils.isEmpty treats null and "" alike.
     */
    private String mRecPath = "";
    /**
     * When set, its x and y replace the interpolated recording size.
     */
    private PointF mErrPointF = null;

    //开始录像
    private boolean startVideo() {

        if (checkWRiteExtPermis(true) != 1) {
            return false;
        }

        Log.d(TAG, "startVideo: " + video_view.getRecState());
        if (!mSdkUtil.bCntState()) {
            lgUtil.lgShowMsg(this, getString(R.string.plsConnect));
            return false;
        }

        // Already recording, so it reports success and the record button stays selected.
        if (video_view.getRecState() != 0) {
            return true;
        }

        Point pt = mSdkUtil.getInterpolation((int) mImgWH.x, (int) mImgWH.y, false, false);
        if (mErrPointF != null) {
            pt = new Point((int) mErrPointF.x, (int) mErrPointF.y);
        }
        // Checked after the override because getInterpolation may return null.
        if (pt == null) {
            return false;
        }

        String savePath = LgFile.getRootPath(this, "WiCamCar REC");
        LgFile.createDir(savePath);

        Date date = new Date();
        String time = FileManageSys.y_sformat.format(date);
        mRecPath = new File(savePath, time + ".mp4").getAbsolutePath();
        // Device-side recording is switched on before local recording; stopVideo and onPause
        // switch it off.
        mSdkUtil.SdRecode(true);
        Log.d(TAG, "startVideo: " + MvView.mMusicPath);
        //录屏  音乐路径，视频路径
        int re = video_view.startARecord(pt.x, pt.y, MvView.mMusicPath, mRecPath, false, this);

        // Only -2 is treated as failure; every other return value counts as a started recording.
        if (re == -2) {
            lgUtil.lgShowMsg(this, "Error!");
            return false;
        }

        //视频截图
        float whscl = 480.0f / Math.min(pt.x, pt.y);
        video_view.snapshot((int) (pt.x * whscl), (int) (pt.y * whscl), 1, mRecPath + ".pic");

        MyApplication.playSound(4, 0);
        Log.d(TAG, "开始录像 [" + pt.x + "x" + pt.y + "]:" + mRecPath);
        return true;
    }

    //停止录像
    private void stopVideo() {

        // Only acts while a recording is in progress, so repeated stops are harmless.
        if (video_view.getRecState() != 0) {
            mSdkUtil.SdRecode(false);
            video_view.stopRecord();

            if (!TextUtils.isEmpty(mRecPath)) {
                MyApplication.playSound(5, 0);
                // From API 29 the file is saved through lxSaveImg 500 ms later on the view's UI
                // handler; older versions announce it with a media-scan broadcast.
                if (Build.VERSION.SDK_INT >= 29) {

                    // mRecPath is cleared now, so the isEmpty check stops a later stop call from
                    // saving again; the delayed save keeps its own copy, so a recording started
                    // within those 500 ms keeps its path.
                    final String recPath = mRecPath;
                    mRecPath = null;
                    video_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean save = lxSaveImg.SaveVideoFile(ActCtrl.this, new File(recPath));
                            Log.i(TAG, "录像 path:[>=29 " + save + "] " + recPath);
                        }
                    }, 500);

                } else {
                    try {
                        //这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mRecPath)));//低版本的只需要用这个就可以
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
        //加载waifi配置信息
        mSdkUtil.onResume();

        // The same five callbacks are cleared in onPause, so none arrive while the activity is
        // paused.
        mSdkUtil.mCntStateCbk = this;
        mSdkUtil.mStreamCbk = this;
        mSdkUtil.mSrlDataCbk = this;
        this.mAccelerate.mCbk = this;
        this.video_view.mGestureCbk = this;


        devBusyTxtV.setVisibility(mSdkUtil.isDevBusy() ? View.VISIBLE : View.GONE);
        if (mSdkUtil.bCntState()) {
            mSdkUtil.StPlay();
        }
        // While disconnected, the start image size and zero rotation are restored so that the
        // start image renders correctly.
        if (!mSdkUtil.bCntState() && video_view != null) {
            mImgWH.set(StartImg.getWidth(), StartImg.getHeight());
            video_view.setRotate(0);
            video_view.requestRender();
        }
        onSetCtrlViewType();
        boolean bJcam = false;
        //这个对应切换摄像图按钮
        boolean bmirror = CtrlView.getMirrorBtnState();
        // The mirror button state is passed as both the horizontal and the vertical flag.
        setMirrorState(bJcam, bmirror, bmirror);
        if (CtrlView != null) {
            CtrlView.setBleState(BlueUtil.INSTANCE.isConnected());
        }
        // mThread is created in onCreate, so it exists here.
        mThread.IsPause = false;
    }

    /**
     * Stops any previous thread first so that only one runs; since stopMThread nulls the field, a
     * new thread is always created.
     */
    private void startMThread() {
        stopMThread();
        if (mThread == null) {
            mThread = new MyThread();
            mThread.start();
        }
    }

    /**
     * Clears IsRun and interrupts, so the thread's sleep throws and run returns at once.
     */
    private void stopMThread() {
        if (mThread != null) {
            mThread.IsRun = false;
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    //当我们往下拖动手机的【状态栏】时 <=> 当前Activity[app]会失去焦点
    protected void onPause() {

        CtrlView.setOnoffBtnState(CtrlView.getOnoffBtnState());
        mSdkUtil.mCntStateCbk = null;
        mSdkUtil.mStreamCbk = null;
        this.mAccelerate.mCbk = null;
        mSdkUtil.mSrlDataCbk = null;
        this.video_view.mGestureCbk = null;
        // The record button is turned off here, and device recording and the stream are stopped
        // below.
        CtrlView.setRecordBtnState(false);
        mSdkUtil.onPause();
        mSdkUtil.SdRecode(false);
        mSdkUtil.StStop();
        // The thread keeps sleeping but skips its work until onResume clears the flag.
        mThread.IsPause = true;

        super.onPause();
    }

    @Override
    /* 退出这个窗口 */
    protected void onDestroy() {
        mSdkUtil.DisConnect();

        // Writing 0 makes the background loop exit at its next check.
        if (mRunThread != 0) {
            mRunThread = 0;
        }

        CtrlView.stopThread();
        stopMThread();
        UAVSDK.getInstance().nativeDestroy();
        super.onDestroy();
    }

    /**
     * The camera is switched only on the UAV SDK; the return value is the connection state either
     * way.
     */
    private boolean onSetSwitchCameraState(boolean bFCam) {

        //飞行器 是否可以切换摄像头
        if (mSdkUtil.isUavSdk()) {
            mSdkUtil.SwitchCamera(bFCam);
        }

        return mSdkUtil.bCntState();
    }


    private void onSetCtrlViewType() {

    }

    /**
     * The argument is only logged; the applied state comes from CtrlView.onLoadMirrorState, keyed
     * on whether the frame's shorter side is under 320 (640x480 is not, 240x320 is).
     */
    private void onsetRevState(boolean mirror) {
        if (video_view != null) {

            boolean bJCamera = Math.min(mImgWH.x, mImgWH.y) < 320;
            boolean bmirror = CtrlView.onLoadMirrorState(bJCamera);
            Log.i(TAG, "setMirrorBtnState: " + mirror + "  " + bmirror + "  " + bJCamera);
            setMirrorState(bJCamera, bmirror, bmirror);

            video_view.requestRender();
        }
    }

    /**
     * When connected with DIY support, the stored mirror for the main camera (!bJcam) is read as
     * bit 0 for horizontal and bit 1 for vertical, and each requested flag is flipped when its bit
     * is set; for example, h true with mir 1 gives h false. A front camera (fbCameraSte 1) inverts
     * both flags. In every branch, the 180-degree rotate is 1 only for a non-small camera with an
     * effective horizontal flag.
     */
    private void setMirrorState(boolean bJcam, boolean h, boolean v) {


        if (mSdkUtil.bCntState()) {
            if (mSdkUtil.bSupSaveDiy()) {//支持扩展
                int mir = mSdkUtil.getDiyMirror(!bJcam);
                boolean mirH = (mir & 1) != 0;
                boolean mirV = (mir & 2) != 0;

                // Uses the flipped horizontal value inline because h is reassigned only on the
                // next line.
                mSdkUtil.SetCameraRotate180((!bJcam && (h ? !mirH : mirH)) ? 1 : 0);
                h = h ? !mirH : mirH;
                v = v ? !mirV : mirV;

                if (mSdkUtil.bSupFBCamer() && mSdkUtil.fbCameraSte() == 1) {//前摄像头
                    if (video_view != null) {
                        video_view.setMirror(!h, !v);
                    }
                } else {
                    if (video_view != null) {
                        video_view.setMirror(h, v);
                    }
                }
            } else {
                mSdkUtil.SetCameraRotate180((!bJcam && h) ? 1 : 0);
                if (video_view != null) {
                    video_view.setMirror(h, v);
                }
            }

        } else {
            mSdkUtil.SetCameraRotate180((!bJcam && h) ? 1 : 0);
            if (video_view != null) {
                video_view.setMirror(h, v);
            }
        }
    }

    /**
     * The orientation is requested again because enabling gravity can change mAccelerate.bOpen().
     */
    private void onsetGravityState(boolean on) {
        this.mAccelerate.setEnableGravity(on);
        onRequesOrientation();
    }

    /**
     * Minutes do not wrap into hours; for example, 3725000 ms gives minute 62 and second 5, shown
     * as "62:05".
     */
    public static String lgformatTime(long msTime) {
        long second = (msTime / 1000) % 60;
        long minute = msTime / 60000;

        String minStr = (minute < 10 ? "0" : "") + minute;
        String secStr = (second < 10 ? "0" : "") + second;

        return minStr + ":" + secStr;
    }


    private int snapshotCount = 0;

    @Override
    //编码回调
    public void lxHwEncoderErrorCbk(lxHwEncoder hev) {

    }

    @Override
    public void onSnapshotCbk(int state, int w, int h, int tw, int th, int type, int[] rgbaBuf, String path) {

        // Snapshots written to a file (photos and video thumbnails) return here, so only buffer
        // snapshots are counted.
        if (path != null) {
            return;
        }

        snapshotCount++;

        if (state != 0) {
            return;
        }

        Log.d(TAG, "onSnapshotCbk: " + snapshotCount + "  " + w + "x" + h + "  " + tw + "x" + th + "  " + rgbaBuf.length + "=" + (w * h) + "  " + lgUtil.isMainThread());

    }


    /**
     * Number of fixed packets still to be sent in manual mode; onSendDefCtrlCmd resets it to 10 on
     * create and on each connection.
     */
    private int defSendCmdCount = 10;

    private void onSendDefCtrlCmd() {
        defSendCmdCount = 10;
    }

    /**
     * While true, the next manual tick after the countdown sends one all-zero packet on the UAV
     * SDK, then the flag is cleared.
     */
    private boolean disableSendData = true;

    /**
     * Runs every 50 ms from the background loop and sends only when connected and AppCtrlSt is 1.
     * In manual mode the fixed packet goes out ten times, about 0.5 s, then one zero packet
     * follows and nothing more. Automatic mode builds and sends a fresh packet on every tick.
     */
    private void onSendManualCtrlCmd() {

        if (!mSdkUtil.bCntState()) {
            return;
        }

        if (mSdkUtil.AppCtrlSt() != 1) {
            return;
        }

        if (CtrlView.getOnoffBtnState() == false) {//手动
            if (defSendCmdCount > 0) {
                defSendCmdCount--;
                mSdkUtil.DataForward(new byte[]{102, -128, -128, -128, -128, 64, 64, -103});
                // Keeping the flag true guarantees that the zero packet follows once the countdown
                // reaches 0.
                disableSendData = true;
            } else {

                if (mSdkUtil.isUavSdk()) {
                    if (disableSendData) {
                        disableSendData = false;
                        mSdkUtil.DataForward(new byte[]{0, 0, 0, 0, 0, 0, 0, 0});
                    }
                }
            }

        } else {//自动
            // Rearms the zero packet, so switching back to manual after the countdown sends it
            // once.
            disableSendData = true;

            mWelteTo.Landing = false;
            mWelteTo.Stop = false;
            mWelteTo.Roll = false;
            mWelteTo.ComeBack = false;
            mWelteTo.Headless = false;
            mWelteTo.Calibration = false;
            mWelteTo.Height = false;
            // Throttle, rudder and both trims are held at the center value 0.5; aileron and
            // elevator add the slider and path offsets.
            mWelteTo.Thro = 0.5f;
            mWelteTo.Rudd = 0.5f;
            mWelteTo.AileTim = 0.5f;
            mWelteTo.ElevTim = 0.5f;
            mWelteTo.Aile = CtrlView.getSliderXpercent() + CtrlView.getPathPercentX();
            mWelteTo.Elev = CtrlView.getSliderYpercent() + CtrlView.getPathPercentY();
            mWelteTo.bLight = CtrlView.getLightBtnState();
            byte[] ctrlData = mWelteTo.getCtrlData();
            mSdkUtil.DataForward(ctrlData);
            mWelteTo.Printf(ctrlData);
        }
    }

    /**
     * Set after a successful DIY mirror write; the next 0x65 version reply clears it and reapplies
     * the mirror.
     */
    private boolean bChgeMirrorState = false;

    /**
     * Toggles the stored mirror between 0 and 3, which sets both bits read by setMirrorState. On
     * success (ret > 0) it asks for the firmware version after 200 ms, and that reply reapplies
     * the mirror.
     */
    private void onChangeMir(boolean bmain) {//看扩展MCU固件

        int mir = mSdkUtil.getDiyMirror(bmain);
        int ret;
        if (mir != 0) {
            ret = mSdkUtil.setDiyMirror(bmain, 0);
        } else {
            ret = mSdkUtil.setDiyMirror(bmain, 3);
        }

        if (ret > 0) {
            bChgeMirrorState = true;
            onGetFwVersion(200);
        }

    }

    private final Handler mirHdl = new Handler(Looper.getMainLooper());

    /**
     * A negative delay is clamped to 0.
     */
    private void onGetFwVersion(long delay) {
        mirHdl.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSdkUtil.getFwVersion();
            }
        }, Math.max(0, delay));
    }

    @Override
    public void onSdkSwitchCbk(garteTraUtil.SdkType sdkType) {

        if (CtrlView == null) {
            return;
        }

        onSetCtrlViewType();
    }

    @Override
    public void onSdkCntStateCbk(lxBasicSdk sdk, lxBasicSdk.State state) {

        Log.d(TAG, "onSdkCntStateCbk:" + sdk.getType() + " lxUavSdk " + mSdkUtil.isUavSdk() + "  " + state + "  " + mSdkUtil.bSupCmd() + "  bSupFBCamer:" + sdk.bSupFBCamer());
        //连接
        if (state == lxBasicSdk.State.Ed) {
            sdk.StPlay();
            onSendDefCtrlCmd();
            devBusyTxtV.setVisibility(View.GONE);
            onRequesOrientation();

        } else if (state == lxBasicSdk.State.Dis) {//断开
            if (CtrlView != null) {
                CtrlView.setRecordBtnState(false);
            }
            Log.d(TAG, "onSdkCntStateCbk: 断开");
            try {
                video_view.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSdkStreamCbk(lxBasicSdk sdk, lxBasicSdk.lgFrameInFo frameInFo) {


        if (sdk == null || frameInFo == null) {
            return;
        }
        // The raw buffer is set before the type check, then each frame type is handled below.
        this.video_view.set(frameInFo.FrameBuf, frameInFo.W, frameInFo.H);

        Log.d("junbin", "frame info :" + frameInFo.W + ", " + frameInFo.H + ", " + frameInFo.FrameType + " ,vx" + getVx() + " ,vy" + getVy());
        this.video_view.setbFollowContentMode(MvView.getBRoll());
        this.video_view.setVisibility(View.VISIBLE);
        //视频的宽高
        int frameW = frameInFo.W;
        int frameH = frameInFo.H;

        // Type 0 needs nothing more; type 1 is decoded as a compressed image, and type 2 is set as
        // raw data again and rendered.
        if (frameInFo.FrameType == 0) {

        } else if (frameInFo.FrameType == 1) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(frameInFo.FrameBuf, 0, frameInFo.FrameBuf.length);

            if (bitmap == null) {
                // An undecodable frame returns here and leaves mImgWH unchanged.
                return;
            }

            if (this.video_view != null) {

                frameW = bitmap.getWidth();
                frameH = bitmap.getHeight();

                boolean bJCamera = Math.min(frameH, frameW) < 320;

                boolean bRollCm = sdk.bRollCamera();

                //重新设置视频 宽高
                if (!MvView.getBRoll()) {
                    // Unless roll is on, a small frame from a rolling camera is turned by -90 with
                    // width and height swapped. An HV camera in state 1 adds 90 and takes its size
                    // from the bitmap with the sides swapped.
                    int rotate = 0;

                    if (bJCamera && bRollCm) {
                        rotate = -90;
                        this.video_view.setRotate(-90);
                        int tmp = frameW;
                        frameW = frameH;
                        frameH = tmp;
                    } else {
                        this.video_view.setRotate(0);
                    }

                    if (mSdkUtil.bSupHvCamera() && mSdkUtil.hvCameraSte() == 1) {
                        this.video_view.setRotate(rotate + 90);
                        frameW = bitmap.getHeight();
                        frameH = bitmap.getWidth();
                    }
                }

                boolean bmirror = CtrlView.onLoadMirrorState(bJCamera);
                setMirrorState(bJCamera, bmirror, bmirror);


                this.video_view.set(bitmap);
                this.video_view.requestRender();
                bitmap.recycle();
            }

        } else if (frameInFo.FrameType == 2) {
            if (this.video_view != null) {
                this.video_view.set(frameInFo.FrameBuf, frameInFo.W, frameInFo.H);
                this.video_view.requestRender();
            }
        }


        // Outside VR mode, a display rotation change sets content mode 2 for portrait (rotation 0
        // or 180) and 0 for landscape on both views; mOldAngel starting at -1 makes the first
        // frame apply it.
        if (this.video_view != null && !this.video_view.getVr3d()) {
            //校正界面
            int angle = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            if (angle != mOldAngel) {
                mOldAngel = angle;
                boolean isPort = (angle == Surface.ROTATION_0 || angle == Surface.ROTATION_180);
                int mode = isPort ? 2 : 0;
                this.video_view.setContentMode(mode);
                MvView.setCMode(mode);
            }
        }

        // Only positive sizes are stored; takePhoto, startVideo and onsetRevState read this value.
        if (frameW > 0 && frameH > 0) {
            mImgWH.set(frameW, frameH);

        }

    }

    @Override
    public void onTrakePalmCbk(int event, lxUavSdk.TrackRect rect) {


    }

    @Override
    //接收手机数据回调
    public void onUavSrlDataCbk(lxBasicSdk sdk, byte[] Data) {

        // Byte 0 selects the message group (0 or 1), and byte 1 selects the command within it.
        if (Data == null || Data.length < 1) {
            return;
        }

        if ((Data[0] & 0xFF) == 0) {

            lgUtil.lgShowByteArray("onUavSrlDataCbk", true, Data, Data.length);


            if (Data.length < 2) {
                return;
            }
            switch (Data[1] & 0xFF) {
                case 0x88:// 136
                    if (Data.length < 5) {
                        break;
                    }
                    // Strips byte 0 before parsing; for example, a 10-byte message becomes a
                    // 9-byte copy starting at index 1.
                    byte[] flyData = new byte[Data.length - 1];
                    System.arraycopy(Data, 1, flyData, 0, flyData.length);
                    if (mWelteTo != null) {
                        mWelteTo.onParseAckData(flyData);
                    }
                    break;

                case 0x66:
                    // Needs more than 5 bytes and a length above byte 2. bPhoto and bRecord latch,
                    // so repeats of the same byte 5 act once until another value clears both; for
                    // example, 0x02, 0x02, 0x00, 0x02 takes two photos.
                    if (Data.length > 5 && Data.length > (Data[2] & 0xFF)) {
                        int header11 = Data[5] & 0xFF;
                        switch (header11) {
                            case 0x02:
                                if (!bPhoto) {
                                    bPhoto = true;
                                    takePhoto();
                                }
                                break;

                            case 0x04:
                                if (!bRecord) {
                                    bRecord = true;
                                    CtrlView.setRecordBtnState(!CtrlView.getRecordBtnState());
                                }
                                break;

                            default:
                                bPhoto = false;
                                bRecord = false;
                        }
                    }
                    break;

                case 0x71://polling Mcu take pic
                    // These commands act only on exactly two-byte messages.
                    if (Data.length == 2) {
                        Log.d(TAG, "MCU 拍照");
                        takePhoto();
                    }
                    break;
                case 0x72://polling Mcu record
                    if (Data.length == 2) {
                        Log.d(TAG, "MCU 录像");
                        if (CtrlView != null) {
                            CtrlView.setRecordBtnState(!CtrlView.getRecordBtnState());
                        }
                    }
                    break;
            }

        } else if ((Data[0] & 0xFF) == 1 && Data.length >= 2) {

            if ((Data[1] & 0xFF) == 0x65) {
                // The text runs from byte 2 to the end and is decoded with the platform default
                // charset.
                String version = new String(Data, 2, Data.length - 2);//<e=0>
                Log.d(TAG, "MCU Version : " + version);


                if (bChgeMirrorState) {
                    bChgeMirrorState = false;
                    if (CtrlView != null) {
                        onsetRevState(CtrlView.getMirrorBtnState());
                    }
                }
            } else if ((Data[1] & 0xFF) == 0x67) {
                String info = new String(Data, 2, Data.length - 2);//<e=0>

                boolean bErro = "<e=0>".equals(info);

                // Any 0x67 reply re-requests the orientation, whatever the text.
                onRequesOrientation();

            } else if ((Data[1] & 0xFF) == 0x69) {

                // The label stays visible until the next connection hides it.
                if (devBusyTxtV.getVisibility() != View.VISIBLE) {
                    devBusyTxtV.setVisibility(View.VISIBLE);
                }
            } else {

                switch (Data[1]) {
                    case 0x70:
                        break;
                    case 0x76:
                        break;

                }
            }
        }
    }

    private int mOldAngel = -1;
    /**
     * 640x480 applies only until onInitView sets the start image size.
     */
    private final PointF mImgWH = new PointF(640, 480);


    @Override
    //点击返回
    public void lxCtrlViewReturnBtnClick(lxUavCtrlView v) {
        // Releases the record button and stops the stream before closing.
        CtrlView.setRecordBtnState(false);
        mSdkUtil.StStop();
        finish();
    }

    /**
     * Latch for the 0x66 photo report, so that repeated reports take one photo.
     */
    private boolean bPhoto = false;

    @Override
    //点击拍照
    public void lxCtrlViewPhotoBtnClick(lxUavCtrlView v) {
        takePhoto();
    }

    private boolean bRecord = false;

    /**
     * Returns the state the record button should take: false when starting fails or throws, and
     * false after any stop.
     */
    @Override
    //录像
    public boolean lxCtrlViewRecordBtnClick(lxUavCtrlView v, boolean sel) {

        try {
            if (sel) {
                sel = startVideo();
            } else {
                stopVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            lgUtil.lgShowMsg(this, getString(R.string.enableFail));
            sel = false;
        }

        return sel;
    }

    @Override
    //相册
    public void lxCtrlViewAlbumBtnClick(lxUavCtrlView v) {
        // Recording is stopped before opening the album.
        CtrlView.setRecordBtnState(false);
        startActivity(new Intent(this, ActFTypeSel.class));
    }

    @Override
    //陀螺仪
    public void lxCtrlViewGyoBtnClick(lxUavCtrlView v, boolean sel) {
        onsetGravityState(sel);
    }

    @Override
    //镜像
    public void lxCtrlViewMirrorBtnClick(lxUavCtrlView v, boolean sel) {
        onsetRevState(sel);
    }


    @Override
    public void lxCtrlViewVr3DBtnClick(lxUavCtrlView v, boolean sel) {
        if (video_view != null) {
            video_view.setVr3d(sel);
            // The panel's split value (1 for VR, 0 otherwise) is read back in
            // onlxMvViewReturnBtnClick to update the VR button.
            MvView.setSplit(sel ? 1 : 0);
        }
    }

    @Override
    public void lxCtrlViewMvBtnClick(lxUavCtrlView v) {
        Log.i(TAG, "lxCtrlViewMvBtnClick: " + MvView.getWidth());
        // Moves both panels by minus the panel width over 200 ms; since MvView sits just past the
        // right edge, it comes into view as the overlay leaves.
        onSetMoveAnim(-MvView.getWidth(), 0, 200, MvView);
        onSetMoveAnim(-MvView.getWidth(), 0, 200, CtrlView);
    }

    @Override
    public void onlxMvViewReturnBtnClick(lxMvView v) {

        int split = MvView.getSplit();
        CtrlView.updateVr3dBtnState(split == 1);
        // Moves both panels back by the panel width, the reverse of lxCtrlViewMvBtnClick.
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

        // Acts only while the gyro button is selected; ROTATION_270 negates both axes.
        if (CtrlView != null && CtrlView.getGyoBtnState()) {
            //4 筐倍  90 度倍率
            //x 设置正方向往左转 负方向往右
            //y 正方向飞机往上 负方向下降
            if (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
                x = -x;
                y = -y;
            }

            // Readings within ±1 count as 0, and the rest are divided by 15. For example, y = 7.5
            // gives slider X 0.5 + 0.5 = 1.0, and x = -7.5 gives slider Y 1.0.
            float ANGLE = 1.0f;
            float xvl = y < ANGLE && y > -ANGLE ? 0 : y;    //x轴 的实现问题  左右
            xvl = -(xvl / (90 / 6));
            float yvl = x < ANGLE && x > -ANGLE ? 0 : x;  //y轴  上下
            yvl = yvl / (90 / 6f);
            float midVl = 0.5f;

            //视角每旋转90度，根据x,y轴来设置  sliderxy 的位置
            CtrlView.setEaSliderXValue(midVl - xvl, midVl - yvl);
        }

    }

    /**
     * A negative gy aligns the text to the start, a positive one to the end, and 0 centers it. The
     * pressed color and listener are set only when a listener is given, and the view is added only
     * when a parent is given.
     */
    public static TextView Text(Context ctx, ViewGroup subv, String text, int color, int gy, View.OnClickListener clickCbk) {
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

        if (subv != null) {
            subv.addView(v);
        }
        return v;
    }

    private TextView devBusyTxtV;

    /**
     * Marks Bluetooth as connected on the overlay, then runs lxUavSdk.checkWifi; any exception is
     * logged and otherwise ignored.
     */
    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();

        if (CtrlView != null) {
            CtrlView.setBleState(true);
        }

        try {

            lxUavSdk sdk = lxUavSdk.getInstance();
            sdk.checkWifi(MyApplication.context);


        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onConnectSuccess: " + e.getMessage());
        }
    }

    @Override
    public void onDisConnected() {
        super.onDisConnected();
        if (CtrlView != null) {
            CtrlView.setBleState(false);
        }
    }


    /**
     * Every 10 ms while not paused, and at most once a second, it polls the system-write
     * permission; when the result changes to 1 it sets the network type to WiFi once.
     */
    public class MyThread extends Thread {
        //线程是否运行标志
        public boolean IsRun = true;
        //线程是否可以暂停
        public boolean IsPause = false;
        private long TimeOutMs = 0;
        private long moveTms = 0;

        /**
         * Starts at -1 so that the first poll always counts as a change.
         */
        private int canwriteOld = -1;

        public void run() {
            while (IsRun) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    // An interrupt from stopMThread ends the thread here.
                    return;
                }
                long newTime = System.currentTimeMillis();

                if (IsPause) {
                    continue;
                }

                if (newTime - TimeOutMs > 1000) {
                    TimeOutMs = newTime;

                    int canwrite = lgUtil.canSysWrite(ActCtrl.this);
                    if (canwriteOld != canwrite) {
                        canwriteOld = canwrite;
                        if (canwriteOld == 1) {
                            lgUtil.setNetworkType(ActCtrl.this, lgUtil.NetworkType.WiFi);
                        }
                    }
                }
            }
        }
    }


}
