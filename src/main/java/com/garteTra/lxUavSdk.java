/*
 * Wraps the native UAVSDK link to a drone camera as a singleton. It starts and stops the native
 * stream, takes the native callbacks for JPEG frames, control messages, firmware-update progress
 * and tracking, keeps the connection state, and reposts each event to the Callback listeners
 * through a Handler. InitSdk registers this object as the data listener and starts CntThread.
 * CntThread clears the connection when frames stop, and it asks for the firmware version until a
 * version reply arrives. VerInFo parses that reply into feature flags, which gate the custom text
 * commands that SetWiFiSsid frames and sends.
 */
package com.garteTra;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.example.sdk.UAVSDK;
import com.tools.Lg;

import java.util.Locale;

public class lxUavSdk extends lxBasicSdk implements UAVSDK.DataListener {
    private static final String TAG = "lxUavSdk";
    /**
     * Built eagerly. The Handler field is created on the thread that initializes this class, and
     * every posted listener callback runs there.
     */
    private static final lxUavSdk mUavSdk = new lxUavSdk();
    /**
     * Checked only when stream frames are delivered in handleJpeg.
     */
    private volatile boolean isLegalWifi = true;
    private UAVSDK mPro = null;
    private Callback mCbk = null;
    public UpdateFwCbk mUpdateFwCbk = null;
    public final DiyCmd diyCmd = new DiyCmd();
    private final VerInFo mVerInFo = new VerInFo();
    /**
     * Last rotation value sent to the device. A value of -1 means none has been sent since the
     * last reset, so any requested value passes the change check.
     */
    private int oldCamRotate180 = -1;
    private final Handler mHandler = new Handler();
    private boolean bCnded = true;
    private CntThread mCntThread = null;
    /**
     * Set by a control message with second byte 0x69, and cleared by the next delivered frame or
     * version reply.
     */
    private boolean isDevBusy = false;
    /**
     * Records whether nativeStart has been issued, so onResume and Connect start the stream once
     * and onPause and DisConnect stop it once.
     */
    private boolean bConnecting = false;
    /**
     * Becomes true only on a version reply. It becomes false on a disconnect message, a watchdog
     * timeout or DisConnect.
     */
    private boolean bConnected = false;
    /**
     * True while a version reply is awaited. The watchdog requests the version once a second while
     * this is set.
     */
    private boolean bGetVering = true;
    /**
     * Wall-clock time in ms of the last JPEG frame. A value of 0 means no frame has arrived since
     * the last reset, which keeps the watchdog idle.
     */
    private long uavSdkStTmsPts = 0;
    /**
     * One instance, reused and overwritten by every tracking event.
     */
    private final TrackRect mRect = new TrackRect();

    private lxUavSdk() {
        mPro = UAVSDK.getInstance();
    }

    public static lxUavSdk getInstance() {
        return mUavSdk;
    }

    @Override
    public boolean isFlowDev() {
        return mVerInFo.bFlow();
    }

    @Override
    public boolean bSupSaveDiy() {
        return mVerInFo.bSupSaveDiy();
    }

    @Override
    public DiyInFo getDiyInFo() {
        return mVerInFo.difInFo;
    }

    /**
     * Needs a live link and a parsed I= field. It sends "imgfunc=<hex>", so diyVl 0x21 goes out as
     * "imgfunc=21". It returns the framed byte count, or -1.
     */
    @Override
    public int setDiyValue(final long diyVl) {
        if (!bCntState() || !bSupSaveDiy()) return -1;
        final String cmdStr = mVerInFo.getDiyCmd(diyVl);
        return SetWiFiSsid(cmdStr);
    }

    @Override
    public String getDiyCmd(final long diyVl) {
        return bSupSaveDiy() ? mVerInFo.getDiyCmd(diyVl) : null;
    }

    @Override
    public String getWiFiChannelCmd(int cn) {
        // Channels 1 to 14 are accepted. Anything else, or no diy support, gives null.
        if (cn < 1 || cn > 14) return null;
        return bSupSaveDiy() ? String.format(Locale.ENGLISH, "chn=%d", cn) : null;
    }

    @Override
    public String getBauterateCmd(int btl) {
        return String.format(Locale.ENGLISH, "bauterate=%d", btl);
    }

    @Override
    public int getDiyMirror(boolean bmain) {
        return bSupSaveDiy() ? (bmain ? mVerInFo.difInFo.mMir : mVerInFo.difInFo.jMir) : 0;
    }

    /**
     * Works on a copy, so the stored DiyInFo keeps the values last parsed from the version string.
     * With a stored value of 0x12 (mMir 2, jMir 1), setDiyMirror(true, 3) sends "imgfunc=13".
     */
    @Override
    public int setDiyMirror(boolean bmain, int mir) {
        if (!bSupSaveDiy()) return -1;
        final DiyInFo mDif = new DiyInFo(mVerInFo.difInFo);
        if (bmain)
            mDif.mMir = mir;
        else
            mDif.jMir = mir;
        return setDiyValue(mDif.getValue());
    }

    @Override
    public int checkDiyValue(final long diyVl) {
        // Three-way result: -1 without diy support, 1 when the packed stored value equals diyVl,
        // otherwise 0.
        return bSupSaveDiy() ? mVerInFo.difInFo.getValue() == diyVl ? 1 : 0 : -1;
    }

    @Override
    public int setWiFiChannel(int cn) {
        // Returns -1 for an out-of-range channel, -2 without diy support, otherwise the byte count
        // from SetWiFiSsid.
        if (cn < 1 || cn > 14) return -1;
        return bSupSaveDiy() ? SetWiFiSsid(String.format(Locale.ENGLISH, "chn=%d", cn)) : -2;
    }

    public boolean bWfsCmd() {
        return mVerInFo.bWfsCmd;
    }

    @Override
    public boolean bSupFBCamer() {
        return mVerInFo.difInFo.bFBCm == 1;
    }

    @Override
    public boolean bSupCmd() {
        return mVerInFo.bSupCmd;
    }

    @Override
    public void updateSceneVl(int sid) {
        diyCmd.mScene = sid;
    }

    @Override
    public boolean bSupScene() {
        // Needs command support and a scene report: mScene set and a maximum above 1.
        return bSupCmd() && diyCmd.mScene > -1 && diyCmd.mMax > 1;
    }

    @Override
    public int getSceneMaxVl() {
        return diyCmd.mMax;
    }

    @Override
    public int getSceneVl(int type) {
        // Type 1 gives the next scene, wrapping modulo mMax. With mScene 2 and mMax 3 the result
        // is 0. Any other type returns the current scene.
        return (type == 1) && diyCmd.mMax > 1 ? (diyCmd.mScene + 1) % diyCmd.mMax : diyCmd.mScene;
    }


    @Override
    public int readSceneVl() {
        return bSupCmd() ? SetWiFiSsid(DiyCmd.readSceneVl()) : -1;
    }

    @Override
    public int setSceneVl(int sid) {
        return bSupScene() ? SetWiFiSsid(DiyCmd.setSceneCmd(sid)) : -1;
    }

    @Override
    public boolean bSupHvCamera() {
        // Excluded when the diy info sets the FB-camera flag. In that case fbCameraSte reports the
        // same hvCamSte value instead.
        return bSupCmd() && diyCmd.bSupHvCam == 1 && !bSupFBCamer();
    }

    @Override
    public int hvCameraSte() {
        return bSupCmd() ? diyCmd.hvCamSte : 0;
    }

    @Override
    public int readHvCamera() {
        return bSupCmd() ? SetWiFiSsid(DiyCmd.readHvCameraVl()) : -1;
    }

    @Override
    public int turnHvCamera() {
        return bSupCmd() ? SetWiFiSsid(DiyCmd.turnHvCamera()) : -1;
    }

    @Override
    public int fbCameraSte() {
        return bSupCmd() && bSupFBCamer() ? diyCmd.hvCamSte : 0;
    }

    /**
     * The reply comes back as a control message with second byte 0x67, and DiyCmd.set stores the
     * SSID from it.
     */
    private int readWiFiSsid() {
        return bWfsCmd() ? SetWiFiSsid(DiyCmd.readWiFiSsid()) : -1;
    }

    public void setVerInFo(String vs) {
        mVerInFo.init(vs);
    }


    @Override
    public void getFwVersion() {
        mPro.nativeGetVersion();
    }

    @Override
    public boolean isDevBusy() {
        return isDevBusy;
    }

    @Override
    public garteTraUtil.SdkType getType() {
        return garteTraUtil.SdkType.Uav;
    }

    @Override
    public int InitSdk(Context cntx) {
        // Does not start the stream. Connect or onResume does that through nativeStart.
        diyCmd.resetDef();
        mPro.nativeInit();
        mPro.setDataListener(this);
        // Replaces any existing watchdog, so repeated calls leave one thread running.
        createCntThread();
        Log.d(TAG, "InitSdk: xxxxx");
        return 0;
    }

    public void setInterface(Callback cbk, UpdateFwCbk upcbk) {
        mCbk = cbk;
        mUpdateFwCbk = upcbk;
    }

    @Override
    protected Point getInterpolation(int w, int h, int type) {
        return mVerInFo.ntvInterpolation(w, h, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        Log.d(TAG, "xxh onResume: " + bConnecting);
        if (!bConnecting) {
            bConnecting = true;
            mPro.nativeStart();
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "xxh onPause: " + bConnecting);
        if (bConnecting) {
            bConnecting = false;
            mPro.nativeStop();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public int Connect() {
        Log.d(TAG, "xxh Connect: " + bConnecting);
        if (!bConnecting) {
            bConnecting = true;
            mPro.nativeStart();
        }
        return 0;
    }

    @Override
    public int DisConnect() {

        // Clearing the frame timestamp makes the watchdog idle until frames arrive again, so the
        // rotation is forgotten here, as the watchdog does, and resent after a reconnect.
        oldCamRotate180 = -1;
        uavSdkStTmsPts = 0;

        // Only the raw version string is cleared. The parsed flags (bSupCmd, diy info and the
        // rest) keep their old values until the next version reply resets and reparses them.
        mVerInFo.cleanRecv();
        bConnected = false;
        // Lets the watchdog resume version polling once frames come back.
        bGetVering = true;
        Log.d(TAG, "xxh DisConnect: " + bConnecting);
        if (bConnecting) {
            bConnecting = false;
            mPro.nativeStop();
        }

        return 0;
    }

    @Override
    public int ReConnect() {
        // Restarts the native side without checking or changing bConnecting or the connection
        // flags.
        mPro.nativeStop();
        mPro.nativeStart();
        return 0;
    }

    @Override
    public boolean bCntState() {
        // Needs both a version reply and a frame within the last 1500 ms. The watchdog clears
        // bConnected only after 2000 ms, so from 1500 to 2000 ms this reports disconnected while
        // bConnected is still true.
        return bConnected && System.currentTimeMillis() - uavSdkStTmsPts < 1500;
    }

    @Override
    public State CntState() {
        return bCntState() ? State.Ed : State.Dis;
    }

    @Override
    public int StPlay() {
        // Index 0 is the lens that SwitchCamera logs as the main lens. Index 1 is logged as the
        // optical-flow lens.
        mPro.nativeSetCameraIndex(0);
        return 0;
    }

    @Override
    public int StStop() {
        return 0;
    }

    @Override
    public int SwitchCamera(boolean bFCam) {
        mPro.nativeSetCameraIndex(bFCam ? 1 : 0);
        Log.i(TAG, "SwitchCamera: " + (bFCam ? "光流镜头" : "主镜头"));
        return 0;
    }

    @Override
    public int DataForward(byte[] data) {
        // Passes the caller's bytes through unchanged, using their full length.
        mPro.nativeSendCtlMsg(data, data.length);
        return 0;
    }


    @Override
    public int SdRecode(boolean start) {
        return -1;
    }

    @Override
    public int SdCapture(int count) {
        return -1;
    }

    @Override
    public int AppCtrlSt() {
        return 1;
    }

    @Override
    public boolean setHandFlow(boolean bstart) {
        if (bstart) {
            mPro.nativeStartPalmTrack();
        } else {
            mPro.nativeStopPalmTrack();
        }
        return true;
    }

    @Override
    public boolean startPersonFlow(float x, float y) {
        mPro.nativeStartPersonTrack(x, y);
        return true;
    }

    @Override
    public void stopPersonFlow() {
        mPro.nativeStopPersonTrack();
    }

    @Override
    public boolean bSupportUpdateFw() {
        return false;
    }

    @Override
    public int StartUpdateFw(String fwpath) {

        return -1;
    }

    @Override
    public void StopUpdateFw() {

    }

    @Override
    public boolean bRollCamera() {
        return mVerInFo.bRollCamera();
    }

    @Override
    public int SetWiFiSsid(final String ssid) {
        // Carrier for every custom text command. "cmd=2" becomes "<i=2^bf_ssid=cmd=2>" (19 bytes),
        // goes out with a 2-byte prefix as 21 bytes, and 21 is returned.
        if (TextUtils.isEmpty(ssid)) return -1;
        String mCmd = String.format(Locale.ENGLISH, "<i=2^bf_ssid=%s>", ssid);
        Log.d(TAG, "SetWiFiSsid: " + mCmd);

        // Uses the platform default charset, so non-ASCII text takes several bytes each against
        // the limit.
        byte[] cmdbuf = mCmd.getBytes();
        byte[] buff = new byte[128];
        // The payload may be at most 126 bytes. The wrapper takes 14, which leaves 112 ASCII
        // characters for the text. Longer text returns -1 and nothing is sent.
        if (cmdbuf.length > buff.length - 2) return -1;
        buff[0] = 1;
        buff[1] = 'g';
        for (int i = 0; i < cmdbuf.length; i++) {
            buff[2 + i] = cmdbuf[i];
        }

        mPro.nativeSendCustomMsg(buff, 2 + cmdbuf.length);
        return 2 + cmdbuf.length;
    }

    @Override
    public String GetEidInFo(int eid) {
        return "";
    }

    @Override
    public String getVsStr() {
        return mVerInFo.getVerInFo();
    }


    @Override
    public void SetQPara(int firThreshold, int firQp, int secThreshold, int secQp) {
        mPro.nativeSetQPara(firThreshold, firQp, secThreshold, secQp);
    }

    @Override
    public void SetCameraRotate180(int type) {
        // Sent only while connected and only when the value changes. The disconnect paths reset
        // oldCamRotate180 to -1, so the setting is resent after a reconnect.
        if (bConnected && oldCamRotate180 != type) {
            oldCamRotate180 = type;
            mPro.nativeSetCameraRotate180(type);
        }
    }

    @Override
    public void setFrameCount(int count) {

    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    private void onDcSetCbkInFo(final String info) {
        diyCmd.set(info);
    }

    private void createCntThread() {
        // destroyCntThread always leaves mCntThread null, so the check below always passes and a
        // new thread starts.
        destroyCntThread();
        if (mCntThread == null) {
            mCntThread = new CntThread();
            mCntThread.start();
        }
    }

    private void destroyCntThread() {
        if (mCntThread != null) {
            // Interrupting wakes the thread from its 5 ms sleep, and the catch block breaks the
            // loop even if IsRun has not been reread yet.
            mCntThread.IsRun = false;
            mCntThread.interrupt();
            mCntThread = null;
        }
    }

    /**
     * Watchdog that polls every 5 ms. It reads the frame timestamp and the flags that the native
     * callbacks write.
     */
    private class CntThread extends Thread {
        /**
         * Cleared by destroyCntThread to end the loop.
         */
        public boolean IsRun = true;
        public boolean IsPause = true;
        private int isCnted = -1;
        /**
         * Time of the last version request, so requests go out at most once a second.
         */
        private long oldTimeMs = 0;
        private long StPlayPts = 0;

        @Override
        public void run() {
            while (IsRun) {
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                    break;
                }
                final long ts = System.currentTimeMillis();
                // Idle until the first frame after a reset.
                if (uavSdkStTmsPts == 0) continue;
                // More than 2000 ms without a frame: clear the connection state the same way a
                // disconnect frame does. Resetting oldCamRotate180 makes the next connection
                // resend the rotation.
                if ((ts - uavSdkStTmsPts) > 2000) {
                    oldCamRotate180 = -1;
                    uavSdkStTmsPts = 0;
                    mVerInFo.cleanRecv();
                    bConnected = false;
                    bGetVering = true;
                    continue;
                }
                // Polls for the version only while a reply is awaited. handleCtlMsg stops this by
                // clearing bGetVering.
                if (!bGetVering) continue;
                // oldTimeMs starts at 0, so the first request goes out on the first pass after
                // frames arrive. After that, requests go out whenever more than 1000 ms have
                // passed.
                if (ts - oldTimeMs > 1000) {
                    oldTimeMs = ts;
                    getFwVersion();
                }
            }
        }
    }

    @Override
    public void handleJpeg(final byte[] jpg, long seq, byte quality, int status) {
        // Each frame refreshes the timestamp used by the watchdog and bCntState, along with the
        // inherited mStCbkTimeMs and mCameraState.
        uavSdkStTmsPts = System.currentTimeMillis();
        mStCbkTimeMs = uavSdkStTmsPts;
        mCameraState = 0;
        // Frames that arrive before the version reply keep the link alive but are not delivered.
        if (bConnected) {
            isDevBusy = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCbk != null && isLegalWifi) {
                        mCbk.onlxUavSdkStreamCbk(lxUavSdk.this, jpg);
                    }
                }
            });
        }
    }

    @Override
    public void handleCtlMsg(final byte[] data, long seq) {
        // Control messages whose first byte is 0x01 are dispatched on the second byte: 0x65
        // version, 0x67 diy reply, 0x69 busy, 0x6a disconnect. Every message except 0x6a, handled
        // or not, is also forwarded raw through onlxUavSdkSrlDataCbk.
        if ((data[0] & 0xff) == 0x01) {
            if ((data[1] & 0xff) == 0x65) {
                // The version text runs from byte 2 to the end and is decoded with the default
                // charset.
                String version = new String(data, 2, data.length - 2);
                setVerInFo(version);
                // Only on the first reply after a disconnect: the diy state is cleared and the
                // scene, camera and SSID state are requested. This runs after setVerInFo, so the
                // support checks see the new version.
                if (!bConnected) {
                    diyCmd.resetDef();

                    if (bSupCmd()) {
                        readSceneVl();
                        readHvCamera();

                    }

                    if (bWfsCmd())
                        readWiFiSsid();

                }

                // Stops the watchdog's version polling and enables frame delivery.
                bGetVering = false;
                bConnected = true;
                isDevBusy = false;
                Log.d(TAG, "MCU Version : " + version);

                Log.i(TAG, "bRollCamera: " + bRollCamera() + "  isFlowDev:" + isFlowDev() + "  bSupCmd:" + bSupCmd() + "  bWfsCmd:" + bWfsCmd() + " ssid:" + diyCmd.wifiSsid);
                // Each version reply posts a connected notice, even while already connected.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCbk != null)
                            mCbk.onlxUavSdkCntsteCbk(lxUavSdk.this, true);
                    }
                });

            } else if ((data[1] & 0xff) == 0x67) {
                String info = new String(data, 2, data.length - 2);
                Log.d(TAG, " Set SSID info : " + info);
                onDcSetCbkInFo(info);
            } else if ((data[1] & 0xff) == 0x69) {
                isDevBusy = true;
            } else if ((data[1] & 0xff) == 0x6a) {
                Log.d(TAG, " MCU DISCONNECTED!!");
                // Same reset as the watchdog timeout, plus a disconnected notice. It returns
                // early, so this message is not forwarded as serial data.
                oldCamRotate180 = -1;

                uavSdkStTmsPts = 0;
                mVerInFo.cleanRecv();
                bConnected = false;
                bGetVering = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCbk != null)
                            mCbk.onlxUavSdkCntsteCbk(lxUavSdk.this, false);
                    }
                });
                return;
            }
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCbk != null) mCbk.onlxUavSdkSrlDataCbk(lxUavSdk.this, data);
            }
        });
    }

    @Override
    public void handleUpdateMsg(int status, int percent) {
        // Status mapping: 100 is ignored; 101 to 106 map to 0, -1, 1, 2, -2, -3; 200 maps to 3;
        // above 200 maps to -4. Progress is percent/100, so 50 becomes 0.5.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int retState = -4;
                switch (status) {
                    case 100:
                        return;
                    case 101:
                        retState = 0;
                        break;
                    case 102:
                        retState = -1;
                        break;
                    case 103:
                        retState = 1;
                        break;
                    case 104:
                        retState = 2;
                        break;
                    case 105:
                        retState = -2;
                        break;
                    case 106:
                        retState = -3;
                        break;
                    case 200:
                        retState = 3;
                        break;
                    default:
                        // Statuses above 200 keep -4. Any other unlisted status returns without a
                        // callback.
                        if (status > 200)
                            break;
                        return;
                }

                if (mUpdateFwCbk != null) {
                    mUpdateFwCbk.onlxUavSdkUpdateFwCbk(lxUavSdk.this, retState, percent / 100f);
                }
            }
        });

    }

    @Override
    public void handleTrack(final int event, final float[] data) {

        // The same TrackRect object goes to every event, and each later call overwrites it in
        // place. Fewer than four values leave it all zero.
        mRect.set(data);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCbk != null)
                    mCbk.onlxUavSdkTrakePalmCbk(lxUavSdk.this, event, mRect);
            }
        });

    }

    public void checkWifi(final Context cntx) {
    }

    /**
     * Every method here is called on the Handler's thread, never on the native callback thread.
     */
    public interface Callback {
        void onlxUavSdkCntsteCbk(lxUavSdk sdk, boolean isCnted);

        void onlxUavSdkStreamCbk(lxUavSdk sdk, byte[] jpg);

        void onlxUavSdkSrlDataCbk(lxUavSdk sdk, byte[] data);

        void onlxUavSdkTrakePalmCbk(lxUavSdk sdk, int eve, TrackRect rec);
    }

    public interface UpdateFwCbk {
        void onlxUavSdkUpdateFwCbk(lxUavSdk sdk, int state, float prg);
    }


    /**
     * Parses a version reply of the form "<fields joined by _>,I=<hex>". The underscore fields
     * give the start tag, resolution, version, date and beta, and the hex gives the packed diy
     * settings.
     */
    public static class VerInFo {
        public static final String eFlowKey0 = "FLOW";
        public static final String eFlowKey1 = "(FLOW)";
        public static final String eNoFlowKey = "(NOFLOW)";
        public static final String eSS60XKey = "SS60X";
        public static final String eSupCmdKey = "20211218";
        public static final String eWfsCmdKey = "20231226";
        /**
         * Packed the same way as verInt, so V1.1.0 gives 0x010100, which equals this value.
         */
        public static final int iRollVertion = (1 << 16) | (1 << 8);
        /**
         * Raw reply text. cleanRecv clears only this field.
         */
        private String recvVerStr = null;
        private String VerStr = null;
        private String start = null;
        private String reslt = null;
        private String ver = null;
        private String date = null;
        private String beta = null;
        private boolean bSupSaveDiy = false;
        public final DiyInFo difInFo = new DiyInFo();
        private int verInt = 0;
        private boolean isFlow = false;
        private boolean noFlow = false;
        private boolean bSupCmd = false;
        private boolean bWfsCmd = false;

        public VerInFo() {
            cleanRecv();
            resetdef();
        }

        public void cleanRecv() {
            recvVerStr = null;
        }


        private void resetdef() {
            VerStr = null;
            start = null;
            reslt = null;
            ver = null;
            date = null;
            beta = null;
            verInt = 0;
            isFlow = false;
            noFlow = false;
            bSupCmd = false;
            bWfsCmd = false;
            difInFo.reset();
        }

        /**
         * Example: "FLOW_720P_V1.2.3_b1,I=21" gives start FLOW, reslt 720P, ver V1.2.3, verInt
         * 0x010203, beta b1, isFlow true and mMir 1 / jMir 2. bSupCmd stays false because there is
         * no 8-character date token.
         */
        public boolean init(String vsstr) {
            resetdef();
            recvVerStr = vsstr;
            // resetdef has already run, so empty input leaves every flag cleared and returns
            // false.
            if (TextUtils.isEmpty(recvVerStr)) return false;
            final String[] sltpAry = recvVerStr.split(",");
            if (sltpAry == null) return false;
            if (sltpAry.length > 0) {
                VerStr = sltpAry[0];
                String[] sltp = VerStr.split("_");
                // The first token is always start. Later tokens are tested for a resolution suffix
                // before a version prefix, so "V720P" counts as a resolution. A later token of the
                // same kind replaces an earlier one.
                for (int i = 0; i < sltp.length; i++) {
                    final String str = sltp[i];
                    if (i == 0) {
                        start = str;
                    } else if (str.endsWith("P") || str.endsWith("K")
                            || str.endsWith("p") || str.endsWith("k")) {
                        reslt = str;
                    } else if (str.startsWith("V") || str.startsWith("v")) {
                        ver = str;
                    } else if (str.startsWith("2") && str.length() == 8) {
                        this.date = str;
                    } else {
                        beta = str;
                    }
                }
                for (String str : sltp) {
                    // Only an uppercase V is parsed here, so "v1.2.3" sets ver but leaves verInt
                    // at 0. Each part is masked to 8 bits and extra parts are ignored. The last
                    // parseable token wins, and a parse failure leaves verInt unchanged.
                    if (!str.startsWith("V")) continue;
                    //V1.0.1
                    String[] ver = str.split("\\.");
                    if (ver.length < 3 || ver[0].length() <= 1) continue;
                    try {
                        int v0 = Integer.parseInt(ver[0].substring(1));
                        int v1 = Integer.parseInt(ver[1]);
                        int v2 = Integer.parseInt(ver[2]);
                        verInt = ((v0 & 0xff) << 16) | ((v1 & 0xff) << 8) | (v2 & 0xff);
                    } catch (Exception e) {

                    }

                }
            }
            // Only the second comma field is read, and only when it starts with "I=". Otherwise
            // difInFo stays reset and bSupSaveDiy is false.
            if (sltpAry.length > 1) {
                final String sltpstr = sltpAry[1];
                if (sltpstr.startsWith("I=")) {
                    difInFo.init(sltpstr.substring(2));
                }
            }
            // "(NOFLOW)" matches neither flow key, so isFlow and noFlow are never both true.
            isFlow = !TextUtils.isEmpty(start) && (start.startsWith(eFlowKey0) || start.startsWith(eFlowKey1));
            noFlow = !TextUtils.isEmpty(start) && start.startsWith(eNoFlowKey);
            // Plain string comparison against the key text. date is set only from 8-character
            // tokens that start with '2'.
            bSupCmd = !TextUtils.isEmpty(date) && date.compareTo(eSupCmdKey) >= 0;
            bWfsCmd = !TextUtils.isEmpty(date) && date.compareTo(eWfsCmdKey) >= 0;
            Lg.d(TAG, "VerInFo: " + recvVerStr);
            Lg.d(TAG, "VerInFo: start:%s  resolution:%s  ver:%s(0x%08x)  date:%s(if:%d/wf:%d)  beta:%s  bFlow:%d  bNoFlow:%d  imgFun:0x%05x  (is/no)Flow:%d,%d"
                    , start, reslt, ver, verInt, date, bSupCmd ? 1 : 0, bWfsCmd ? 1 : 0, beta, bFlow() ? 1 : 0, bNoFlow() ? 1 : 0, difInFo.getValue(), isFlow ? 1 : 0, noFlow ? 1 : 0);

            return true;
        }

        public String getVerStr() {
            return VerStr;
        }

        public String getVerInFo() {
            return recvVerStr;
        }

        public boolean eqLagVer(final int v) {
            return verInt >= v;
        }

        public boolean bFlow() {
            return isFlow;
        }

        public boolean bNoFlow() {
            return noFlow;
        }

        public boolean bRollCamera() {
            return eqLagVer(iRollVertion) || (!TextUtils.isEmpty(start) && start.contains(eSS60XKey));
        }

        public boolean bSupSaveDiy() {
            return difInFo.bInit();
        }

        public String getDiyCmd(final long vl) {
            return String.format(Locale.ENGLISH, "imgfunc=%x", vl);
        }

        /**
         * Returns null without diy info. Type 1 uses picSl and type 2 uses recSl. Indexes 1 to 7
         * pick a fixed size, oriented landscape when w > h; any other index keeps (w, h). A new
         * Point is built on each call.
         */
        public Point ntvInterpolation(int w, int h, int type) {
            if (!bSupSaveDiy()) return null;
            int sclIdx = -1;
            if (type == 1)
                sclIdx = difInFo.picSl;
            else if (type == 2)
                sclIdx = difInFo.recSl;
            final boolean bdef = w > h;
            Point sclPt;
            switch (sclIdx) {
                case 1:
                    sclPt = bdef ? new Point(640, 480) : new Point(480, 640);
                    break;
                case 2:
                    sclPt = bdef ? new Point(1280, 720) : new Point(720, 1280);
                    break;
                case 3:
                    sclPt = bdef ? new Point(1920, 1080) : new Point(1080, 1920);
                    break;
                case 4:
                    sclPt = bdef ? new Point(2732, 1536) : new Point(1536, 2732);
                    break;
                case 5:
                    sclPt = bdef ? new Point(4096, 2160) : new Point(2160, 4096);
                    break;
                case 6:
                    sclPt = bdef ? new Point(6144, 3456) : new Point(3456, 6144);
                    break;
                case 7:
                    sclPt = bdef ? new Point(7680, 4320) : new Point(4320, 7680);
                    break;
                default:
                    sclPt = new Point(w, h);
                    break;
            }
            // A square input takes the larger side for both: w = h = 100 with index 2 gives (720,
            // 1280) and then (1280, 1280).
            if (w == h) {
                sclPt.x = sclPt.y = Math.max(sclPt.x, sclPt.y);
            }
            Log.d(TAG, "ntvInterpolation [" + sclIdx + "]: " + sclPt.x + "  " + sclPt.y);
            return sclPt;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH, "VerInFo: start:%s  resolution:%s  ver:%s(0x%08x)  date:%s(if:%d/wf:%d)  beta:%s  bFlow:%d  bNoFlow:%d  imgFun:0x%05x"
                    , start, reslt, ver, verInt, date, bSupCmd ? 1 : 0, bWfsCmd ? 1 : 0, beta, bFlow() ? 1 : 0, bNoFlow() ? 1 : 0, difInFo.getValue());
        }
    }

    /**
     * Rectangle given by its start corner (sx, sy) and end corner (ex, ey).
     */
    public static class TrackRect {
        public float sx = 0;
        public float sy = 0;
        public float ex = 0;
        public float ey = 0;

        public TrackRect() {

        }

        public TrackRect(float sxl, float syl, float exl, float eyl) {
            sx = sxl;
            sy = syl;
            ex = exl;
            ey = eyl;
        }

        public void zero() {
            sx = 0;
            sy = 0;
            ex = 0;
            ey = 0;
        }

        public void set(final TrackRect rect) {
            sx = rect.sx;
            sy = rect.sy;
            ex = rect.ex;
            ey = rect.ey;
        }

        public void set(final float[] d) {
            zero();
            if (d == null || d.length < 4) return;
            sx = d[0];
            sy = d[1];
            ex = d[2];
            ey = d[3];
        }

        /**
         * Builds a 60-unit square around the centre and divides by w and h. With ctx 100 and w
         * 200, sx is 0.35 and ex is 0.65. Nothing is clamped, and a zero w or h gives infinite or
         * NaN floats.
         */
        public void set(final float ctx, final float cty, final float w, final float h) {
            final float dt = 30;
            sx = (ctx - dt) / w;
            sy = (cty - dt) / h;
            ex = (ctx + dt) / w;
            ey = (cty + dt) / h;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH, "{%5.1f,%5.1f,%5.1f,%5.1f}", sx, sy, ex, ey);
        }
    }

    /**
     * Keeps the scene, camera and SSID state parsed from "<e=" device replies, and builds the
     * "cmd=" texts sent through SetWiFiSsid.
     */
    public static class DiyCmd {
        private static final String TAG = "DiyCmd";
        public static final String eScenePrmKey = "scene=";
        public static final String eSceneMaxKey = "max=";
        public static final String eBicamSupKey = "bicam=";
        public static final String eBicamSteKey = ",cam=";
        public static final String eWFSSIDSupKey = "ssid=";
        private int mScene = -1;
        private int mMax = 0;
        private int bSupHvCam = 0;
        private int hvCamSte = 0;
        private String wifiSsid = null;

        public DiyCmd() {
            resetDef();
        }

        public void resetDef() {
            mScene = -1;
            mMax = 0;
            bSupHvCam = 0;
            hvCamSte = 0;
            wifiSsid = null;
        }

        /**
         * Returns -1 for text that does not start with "<e=". It returns 1 for a scene report and
         * 2 for a camera report; 2 wins when both appear. Otherwise it returns 0. Fields absent
         * from the text keep their values. "<e=scene=2,max=4>" sets mScene 2 and mMax 4.
         */
        public int set(final String info) {
            if (TextUtils.isEmpty(info) || !info.startsWith("<e=")) return -1;
            int ret = 0;
            if (info.contains(eScenePrmKey)) {
                mScene = dcParmInStr(eScenePrmKey, info);
                if (info.contains(eSceneMaxKey)) {
                    mMax = dcParmInStr(eSceneMaxKey, info);
                }
                ret = 1;
            }

            if (info.contains(eBicamSupKey)) {
                bSupHvCam = dcParmInStr(eBicamSupKey, info);
                // The leading comma keeps this key from matching the "cam=" inside "bicam=".
                hvCamSte = dcParmInStr(eBicamSteKey, info);
                ret = 2;
            }

            if (info.contains(eWFSSIDSupKey)) {
                int st = info.indexOf(eWFSSIDSupKey);
                // Takes everything after "ssid=" to the end of the text, including any trailing
                // characters such as '>'.
                wifiSsid = info.substring(st + eWFSSIDSupKey.length());
            }
            return ret;
        }

        /**
         * Reads the leading decimal digits after the first occurrence of key, so "max=12>" gives
         * 12. It returns -1 when the key is missing, -2 when nothing follows it, and 0 when the
         * first character is not a digit. Long digit runs wrap as int.
         */
        private static int dcParmInStr(final String key, final String info) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(info) || !info.contains(key)) return -1;
            String prmstr = info.substring(info.indexOf(key) + key.length());
            if (TextUtils.isEmpty(prmstr)) return -2;
            int vl = 0;
            for (int i = 0; i < prmstr.length(); i++) {
                char ch = prmstr.charAt(i);
                if (ch < '0' || ch > '9') return vl;
                vl = vl * 10 + ch - '0';
            }
            return vl;
        }

        public static String setSceneCmd(int sid) {
            // The scene id sits above the low byte, and the low byte is 1. sid 3 gives 0x301, that
            // is "cmd=301".
            return String.format(Locale.ENGLISH, "cmd=%x", 1 | (sid << 8));
        }

        public static String readSceneVl() {
            return "cmd=2";
        }

        public static String readHvCameraVl() {
            return "cmd=3";
        }

        public static String turnHvCamera() {
            return "cmd=4";
        }

        public static String readWiFiSsid() {
            // Produces "cmd=106".
            return String.format(Locale.ENGLISH, "cmd=%x", 0x106);
        }


    }

    /**
     * Holds the diy settings as fields unpacked from one hex value, using 31 bits in all.
     */
    public static class DiyInFo {
        private static final String TAG = "DiyInFo";
        private String hexVlStr = null;
        public int mMir;
        public int jMir;
        public int flwXy;
        public int recSl;
        public int picSl;
        public int flwFm;
        public int flwFz;
        public int hFlwE;
        public int pFlwE;
        public int bFBCm;

        public DiyInFo() {
            reset();
        }

        public DiyInFo(final DiyInFo info) {
            // A null argument leaves Java defaults, so bInit is false. "%s" turns a null hexVlStr
            // into the text "null", so a copy of an unset instance reports bInit true.
            if (info == null) return;
            hexVlStr = String.format(Locale.ENGLISH, "%s", info.hexVlStr);
            mMir = info.mMir;
            jMir = info.jMir;
            flwXy = info.flwXy;
            recSl = info.recSl;
            picSl = info.picSl;
            flwFm = info.flwFm;
            flwFz = info.flwFz;
            hFlwE = info.hFlwE;
            pFlwE = info.pFlwE;
            bFBCm = info.bFBCm;

        }

        public DiyInFo(String info) {
            init(info);
        }

        public void reset() {
            hexVlStr = null;
            mMir = 0;
            jMir = 0;
            flwXy = 0;
            recSl = 0;
            picSl = 0;
            flwFm = 0;
            flwFz = 0;
            hFlwE = 0;
            pFlwE = 0;
            bFBCm = 0;
        }

        /**
         * True only after init received non-empty text. reset clears it.
         */
        public boolean bInit() {
            return !TextUtils.isEmpty(hexVlStr);
        }

        // Layout: seven 4-bit fields from the low end, then three 1-bit flags.
        public void init(final String hexStr) {
            if (TextUtils.isEmpty(hexStr)) {
                reset();
                return;
            }
            hexVlStr = hexStr;
            long value = 0;
            try {
                // On a parse failure, value stays 0 while hexVlStr is kept, so bInit is true and
                // every field is zero.
                value = Long.parseLong(hexVlStr, 16);
            } catch (Exception e) {
                Lg.e(TAG, "Error: Long.parseLong(\"%s\", 10)", value);
            }
            int i = 0;
            // For "21", mMir gets the low nibble 1 and jMir the next nibble 2. The three flags sit
            // at bits 28, 29 and 30.
            this.mMir = (int) ((value >> i) & 0xfL);
            i += 4;
            this.jMir = (int) ((value >> i) & 0xfL);
            i += 4;
            this.flwXy = (int) ((value >> i) & 0xfL);
            i += 4;
            this.recSl = (int) ((value >> i) & 0xfL);
            i += 4;
            this.picSl = (int) ((value >> i) & 0xfL);
            i += 4;
            this.flwFm = (int) ((value >> i) & 0xfL);
            i += 4;
            this.flwFz = (int) ((value >> i) & 0xfL);
            i += 4;
            this.hFlwE = (int) ((value >> i) & 1L);
            i++;
            this.pFlwE = (int) ((value >> i) & 1L);
            i++;
            this.bFBCm = (int) ((value >> i) & 1L);
            Log.d(TAG, String.format(Locale.ENGLISH, "setValue:%s[0x%08x](%x%x%x%x%x%x%x%x%x%x)", hexVlStr, value, bFBCm, pFlwE, hFlwE, flwFz, flwFm, picSl, recSl, flwXy, jMir, mMir));
        }

        /**
         * Reverses init. Each field is masked, so mMir 0x13 packs as 3, and bits above 30 of a
         * parsed value do not survive a round trip.
         */
        public long getValue() {
            long value = 0;
            int i = 0;
            value |= (this.mMir & 0xfL) << i;
            i += 4;
            value |= (this.jMir & 0xfL) << i;
            i += 4;
            value |= (this.flwXy & 0xfL) << i;
            i += 4;
            value |= (this.recSl & 0xfL) << i;
            i += 4;
            value |= (this.picSl & 0xfL) << i;
            i += 4;
            value |= (this.flwFm & 0xfL) << i;
            i += 4;
            value |= (this.flwFz & 0xfL) << i;
            i += 4;

            value |= (this.hFlwE & 1L) << i;
            i++;
            value |= (this.pFlwE & 1L) << i;
            i++;
            value |= (this.bFBCm & 1L) << i;
            Log.d(TAG, String.format(Locale.ENGLISH, "getValue:[0x%08x](%x%x%x%x%x%x%x%x%x%x)", value, bFBCm, pFlwE, hFlwE, flwFz, flwFm, picSl, recSl, flwXy, jMir, mMir));
            return value;
        }

        public String getHexVlStr() {
            // Recomputed from the fields in lowercase without leading zeros, so it can differ from
            // the stored text: "0021" comes back as "21".
            return String.format(Locale.ENGLISH, "%x", getValue());
        }

    }
}
