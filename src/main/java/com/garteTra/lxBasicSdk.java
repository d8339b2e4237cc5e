/*
 * Abstract contract for a device SDK. Subclasses implement connection, streaming, recording,
 * capture, camera switching, firmware update and Activity lifecycle callbacks. Optional features
 * have default bodies returning false, null, 0 or -1, so a subclass overrides only what it
 * supports. lgFrameInFo carries one frame's buffer and metadata, and getType identifies the
 * concrete SDK.
 */
package com.garteTra;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

import java.util.Locale;

public abstract class lxBasicSdk {
    public enum State {Nil, Dis, Ing, Ed};    /* Nil: 初始状态 // Dis: 连接失败 // Ing: 连接中 // Ed: 连接成功  */

    public abstract int InitSdk(Context cntx);
    /**
     * The empty default means calling this on a subclass that doesn't override it does nothing.
     */
    public void getFwVersion(){}
    public abstract int Connect();
    public abstract int ReConnect();
    public abstract int DisConnect();   /* 断开连接: */

    public abstract boolean isFlowDev();    /* 判断是否为跟随设备 */
    public abstract State CntState();
    public abstract String getVsStr();      /* 获取版本描述信息 */
    public abstract int StPlay();
    public abstract int StStop();
    public abstract void onCreate(Bundle savedInstanceState);
    public abstract void onStart();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void onLowMemory();
    public abstract void SetCameraRotate180(int isRotate);
    public abstract void setFrameCount(int cn);
    public abstract int getFrameCount();

    protected abstract Point getInterpolation(int w, int h, int type);
    public abstract void SetQPara(int firThreshold, int firQp, int secThreshold, int secQp);

    /* SDK编码返回信息处理部分: */
    public static class lgFrameInFo{
        /**
         * May be null; toString handles that by reporting a length of 0.
         */
        public byte[] FrameBuf;
        public int W; /* 宽度 */
        public int H; /* 高度 */
        public int StType;  /* 流类型 */
        public int FrameType;   /* 帧类型 */
        public long Pts;    /* 时间戳 */

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale, and the null check
            // keeps logging a bufferless frame from throwing.
            return String.format(Locale.ENGLISH, "lxFrameInFo: WxH=%dx%d  StType:%d  FrameType:%d   fLength:%d  Pts:%d",
            W, H, StType, FrameType, FrameBuf == null ? 0 : FrameBuf.length, Pts);
        }
    }
    /**
     * Public, starts at 0, and is never written in this class.
     */
    public long mStCbkTimeMs = 0;

    public abstract int DataForward(byte[] data);
    public abstract String GetEidInFo(int index);
    public abstract boolean setHandFlow(boolean enable);
    public abstract boolean startPersonFlow(float rex, float rey);
    public abstract void stopPersonFlow();
    public abstract boolean isDevBusy();
/* 录制部分 */
    public abstract int SdRecode(boolean bStart); /* 设置是否进行录像 */
/* 照片部分 */
    public abstract int SdCapture(int timeMs);

/* I. 相机状态 子部分 */
    public int mCameraState = 0;
    /**
     * Boolean counterpart to CntState; the base class doesn't derive either one from the other, so
     * each subclass defines both.
     */
    public abstract boolean bCntState();                /* 连接状态 */
    public abstract int SwitchCamera(boolean forcePreview);    /* 切换相机 */
    public abstract boolean bRollCamera();
    public abstract int AppCtrlSt();
    public abstract int SetWiFiSsid(String ssid);       /* 设置WiFi SSID号 */
    public abstract boolean bSupportUpdateFw();
    public abstract int StartUpdateFw(String filePath);
    public abstract void StopUpdateFw();

    /* 以下为默认实现，子类按需重写 */
    public boolean bSupSaveDiy(){ return false; }
    /**
     * Every query of support returns false and every command-string getter returns null.
     * setDiyValue, getDiyMirror, hvCameraSte, fbCameraSte and setMirror return 0, and the
     * remaining int methods return -1. As a result, callers holding a base instance get these
     * values until a subclass overrides the method.
     */
    public lxUavSdk.DiyInFo getDiyInFo(){ return null; }
    public int setDiyValue(long diyVl){ return 0; }
    public String getDiyCmd(long diyVl){ return null; }
    public String getWiFiChannelCmd(int cn){ return null; }
    public String getBauterateCmd(int btl){ return null; }
    public int getDiyMirror(boolean bmain){ return 0; }
    public int setDiyMirror(boolean bmain, int mir){ return -1; }
    public int checkDiyValue(long diyVl){ return -1; }
    public int setWiFiChannel(int cn){ return -1; }
    public boolean bSupFBCamer(){ return false; }
    public boolean bSupCmd(){ return false; }
    public boolean bSupScene(){ return false; }
    /**
     * No-op by default; a subclass without scene support leaves it empty.
     */
    public void updateSceneVl(int sid){}
    public int getSceneMaxVl(){ return -1; }
    public int getSceneVl(int type){ return -1; }
    public int readSceneVl(){ return -1; }
    public int setSceneVl(int sid){ return -1; }
    public boolean bSupHvCamera(){ return false; }
    public int hvCameraSte(){ return 0; }
    public int readHvCamera(){ return -1; }
    public int turnHvCamera(){ return -1; }
    public int fbCameraSte(){ return 0; }
    public int setMirror(int vl){ return 0; }
    public int getFileList(int type){ return -1; }
    public int setSdFormat(){ return -1; }
    public boolean bSupportSdCar(){ return false; }

    /**
     * Each concrete SDK returns its own garteTraUtil.SdkType, so callers can tell implementations
     * apart while holding them as lxBasicSdk.
     */
    public abstract garteTraUtil.SdkType getType();

}
