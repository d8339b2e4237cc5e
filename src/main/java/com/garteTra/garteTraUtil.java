/*
 * Routes device operations to the SDK instance registered for the currently selected SdkType,
 * through a map whose only entry is the lxUavSdk singleton keyed by Uav. Per-device queries and
 * commands look up mSdkType in mSupSdkList under its lock and return a fixed fallback (0, -1,
 * false, null or State.Dis) while the type is Null. Lifecycle and connection calls instead go to
 * every registered SDK. InitSdk must run first: it stores the context used for Wi-Fi name lookups
 * and registers this object as the lxUavSdk callback, so connection, stream, serial-data,
 * palm-tracking and firmware-update events reach the public listener fields. getInterpolation
 * picks an output resolution from the frame size, a device-supplied custom value, or resolution
 * tags found in the Wi-Fi name.
 */
package com.garteTra;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tools.Lg;
import com.tools.lgUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Because it extends lxBasicSdk, the singleton can be handed to code that expects an lxBasicSdk.
 * The two lxUavSdk callback interfaces let the wrapped SDK report its events back here, where they
 * are forwarded to the listener fields.
 */
public class garteTraUtil extends lxBasicSdk implements lxUavSdk.Callback, lxUavSdk.UpdateFwCbk {
    private final static String TAG = "garteTraUtil" ;
    /**
     * mSdkType is only assigned in onSetSdkType, which ignores Null, so once a real type has been
     * set the selection never goes back to Null.
     */
    public enum SdkType {
        Null,
        Uav,
    };

    /**
     * Created eagerly when the class loads, and the constructor is private, so this is the only
     * instance; that is why code below can use mSdkUtil and this interchangeably.
     */
    private static final garteTraUtil mSdkUtil = new garteTraUtil();
    private SdkType mSdkType = SdkType.Null;

    public static garteTraUtil getInstance (){
        return mSdkUtil;
    }

    public SdkType getSdkType(){
        return mSdkType;
    }

    public boolean isNullSdk(){
        return mSdkType == SdkType.Null ;
    }
    public boolean isUavSdk(){
        return mSdkType == SdkType.Uav ;
    }

    /**
     * Reads the active SDK's mCameraState field directly rather than through a method, and gives 0
     * while no SDK is selected.
     */
    public int getCameraState(){
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.mCameraState ;
        }
        return 0 ;
    }

    /**
     * Listeners are notified only when the type changes or the selected SDK's follow-device flag
     * flips. For example, the first Uav connection callback finds Null, so bCbk is true and
     * onSdkSwitchCbk(Uav) fires; later callbacks with the same type and an unchanged isFlowDev()
     * do nothing.
     */
    public void onSetSdkType(SdkType ckSdkType){
        if(ckSdkType == SdkType.Null)
            return  ;
        boolean bCbk = false ;
        if(mSdkUtil.mSdkType !=  ckSdkType )
            bCbk = true ;
        // The type must be stored before the check below, because isFlowDev() looks up mSdkType
        // and would otherwise report the old SDK's flag.
        mSdkUtil.mSdkType = ckSdkType ;
        if(bCbk || bFlowDev != mSdkUtil.isFlowDev() ){
            bFlowDev = mSdkUtil.isFlowDev() ;
            // The SSID is fetched only for the log line; it does not affect the switch.
            String curSsid = lgUtil.getWiFiName(Cntx) ;
            Log.i(TAG, "检测SDK +: SSID:" + curSsid + "   mSdkType:" + mSdkUtil.mSdkType + "  bFlowDev:" + bFlowDev );
            if(mCntStateCbk!= null )
                mCntStateCbk.onSdkSwitchCbk(mSdkType);

        }
    }

    /**
     * Same value as getSdkType, exposed through the lxBasicSdk contract.
     */
    @Override
    public SdkType getType() {
      return mSdkType ;
    }

    /**
     * onSdkCntStateCbk only ever receives State.Ed or State.Dis from this class, mapped from the
     * SDK's boolean connected flag.
     */
    public interface CntStateListener {
        void onSdkCntStateCbk(lxBasicSdk sdk,  State st );

        //SDK 切换
        void onSdkSwitchCbk( SdkType sdkType );
    }
    /**
     * onSdkStreamCbk gets each frame wrapped in a new lgFrameInFo. onTrakePalmCbk is not told
     * which SDK produced the event.
     */
    public interface StreamListener {
        void onSdkStreamCbk(lxBasicSdk sdk, lgFrameInFo lpcFrame);
        void onTrakePalmCbk(int ev, lxUavSdk.TrackRect eframe);
    }
    /**
     * The sdk argument is always the Uav entry of mSupSdkList.
     */
    public interface UpdateFwListener {
        //换固件更新回调
        void onSdkUpdateFwCbk(lxBasicSdk sdk , int ev, float percen );
    }
    /**
     * Bytes are passed on exactly as the SDK delivered them, without copying or parsing.
     */
    public interface SrlDataListener  {
        void onUavSrlDataCbk(lxBasicSdk sdk , byte[] data );
    }

    /**
     * Serves as both the SDK registry and the lock that every delegating method holds during its
     * lookup and call, so calls into the SDK are serialized and a slow SDK call blocks the others.
     * No code here adds to the map after construction. A new SdkType needs an entry here, or every
     * call made while it is selected falls through to the fallback value.
     */
    private final Map<SdkType,  lxBasicSdk > mSupSdkList =  new HashMap<SdkType, lxBasicSdk >() {{
        put(SdkType.Uav, lxUavSdk.getInstance());
    }};

    /**
     * Application context set by InitSdk; before that it is null when passed to
     * lgUtil.getWiFiName.
     */
    private Context Cntx = null;
    /**
     * Each listener is checked for null when an event arrives, so it may be set or cleared at any
     * time; events that arrive while it is null are dropped.
     */
    public  CntStateListener   mCntStateCbk = null; //连接状态回调
    public  StreamListener     mStreamCbk = null; //视频数据回调
    public  SrlDataListener    mSrlDataCbk = null ;  //串口数据回调
    public  UpdateFwListener   mUpdateFwCbk = null; //换固件更新回调

    /**
     * Last isFlowDev() value seen by onSetSdkType, kept so a change can be detected and reported
     * even when the type stays the same.
     */
    private boolean bFlowDev = false ;
    private garteTraUtil() {

    }
    @Override
    public int InitSdk(Context cntx) {
        Cntx = (cntx != null) ? cntx.getApplicationContext() : null;
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {     //初始化所有SDK并设置回调
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null) {
                    dev.InitSdk(cntx);
                    // Only lxUavSdk instances are wired to this object's callbacks; any other
                    // lxBasicSdk in the map would be initialized but its events would not reach
                    // the listeners.
                    if (dev instanceof lxUavSdk) {
                        lxUavSdk uv = (lxUavSdk) dev;
                        uv.setInterface(this, this);  //回调
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public boolean isFlowDev() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.isFlowDev() ;
        }
        return false ;
    }

    @Override
    public void getFwVersion() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                dev.getFwVersion() ;
        }
    }

    @Override
    public boolean bSupSaveDiy() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.bSupSaveDiy() ;
        }
        return false ;
    }

    @Override
    public lxUavSdk.DiyInFo getDiyInFo() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.getDiyInFo() ;
        }
        return null ;
    }

    @Override
    public int getDiyMirror(boolean bmain) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.getDiyMirror(bmain) ;
        }
        return 0 ;
    }

    /**
     * Commands give -1 when no SDK is selected, so callers can tell "not sent" from the SDK's own
     * result codes.
     */
    @Override
    public int setDiyMirror(boolean bmain, int mir) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.setDiyMirror(bmain, mir) ;
        }
        return -1;
    }

    @Override
    public int setDiyValue(long diyVl) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.setDiyValue(diyVl) ;
        }
        return -1;
    }

    @Override
    public String getDiyCmd(long diyVl) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.getDiyCmd(diyVl) ;
        }
        return null ;
    }

    @Override
    public String getWiFiChannelCmd(int cn) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.getWiFiChannelCmd(cn) ;
        }
        return null ;
    }
    @Override
    public String getBauterateCmd(int btl) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.getBauterateCmd(btl) ;
        }
        return null ;
    }

    @Override
    public int checkDiyValue(long diyVl) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.checkDiyValue(diyVl) ;
        }
        return -1;
    }

    @Override
    public int setWiFiChannel(int cn) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.setWiFiChannel(cn) ;
        }
        return -1;
    }

    @Override
    public boolean bSupFBCamer() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.bSupFBCamer() ;
        }
        return false ;
    }

    @Override
    public boolean bSupCmd() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.bSupCmd() ;
        }
        return false ;
    }

    @Override
    public void updateSceneVl(int sid) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                dev.updateSceneVl(sid) ;
        }
    }

    @Override
    public boolean bSupScene() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.bSupScene() ;
        }
        return false ;
    }

    @Override
    public int getSceneMaxVl() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.getSceneMaxVl() ;
        }
        return 0 ;
    }

    @Override
    public int getSceneVl(int type) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.getSceneVl(type) ;
        }
        return -1;
    }

    @Override
    public int readSceneVl() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.readSceneVl() ;
        }
        return -1;
    }

    @Override
    public int setSceneVl(int sid) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.setSceneVl(sid) ;
        }
        return -1;
    }

    @Override
    public boolean bSupHvCamera() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.bSupHvCamera() ;
        }
        return false ;
    }

    @Override
    public int hvCameraSte() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.hvCameraSte() ;
        }
        return 0 ;
    }

    @Override
    public int readHvCamera() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.readHvCamera() ;
        }
        return -1;
    }

    @Override
    public int turnHvCamera() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.turnHvCamera() ;
        }
        return -1;
    }

    @Override
    public int fbCameraSte() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.fbCameraSte() ;
        }
        return 0 ;
    }

    /**
     * Delegates to the active SDK's custom size table. A null result, which also happens with no
     * SDK selected, sends the public overload on to its Wi-Fi name rules.
     */
    @Override
    protected Point getInterpolation(int w, int h, int type) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.getInterpolation(w, h, type);
        }
        return null ;
    }

    /**
     * Orientation comes from wscl = w/h. The default 16/9 applies when either side is not
     * positive, so a 0x0 frame takes the landscape branch; the portrait branch therefore always
     * has both sides positive, and 1/wscl there cannot divide by zero. A square frame (wscl == 1)
     * counts as portrait.
     */
    public Point  getInterpolation(int w, int h, boolean isPhoto, boolean en4K)
    {
        float wscl = 16/9.0f;
        if(w > 0 && h > 0 )             //预防出现0 0 的情况
            wscl = w*1.0f/h ;

        /*自定义插值处理*/
        if(bSupSaveDiy()){
            // isPhoto selects type 1 and video selects type 2 for the SDK lookup.
            Point sclpt = getInterpolation(w, h, isPhoto?1:2) ;
           if(sclpt != null){
               if(sclpt.x > 0 && sclpt.y > 0){
                   Lg.d(TAG, "自定义差值: en4K:%d [%d, %d] -> [%d, %d]", en4K?1:0, w, h, sclpt.x, sclpt.y) ;
                   return sclpt;
               }else if(sclpt.x == 0 && sclpt.y == 0) {
                   sclpt.x = w; sclpt.y = h ;
                   Lg.d(TAG, "自定义默认: en4K:%d [%d, %d] -> [%d, %d]", en4K?1:0,w, h, sclpt.x, sclpt.y) ;
                  return sclpt;
               }
           }
        }

        String curSsid = lgUtil.getWiFiName(Cntx) ;
        // The fallback for the K-tagged SSIDs is 1920x1080, or 4096x2160 when en4K is set; en4K
        // has no other effect outside the logs.
        final Point rels = new Point(en4K?4096:1920, en4K?2160:1080);   //默认
        if(wscl > 1.0f) {
            // Frames whose short side is under 480 start from 640x480. Tags are then applied in
            // the listed order and the first match wins. Example: 1280x720 with "1080P" in the
            // SSID gives (int)(1.778*1080), about 1920, and 1080; aligning 1920/16 = 120 gives
            // 1920x1080.
            Point pt = (Math.min(w,h) < 480) ? new Point(640, 480): new Point(w, h);
            // chpt shares pt's object, so with an empty SSID the possibly unaligned pt is
            // returned. Example: 1000x600 comes back as 1000x600.
            Point chpt = pt;
            if(!TextUtils.isEmpty(curSsid)) {
                if(curSsid.contains("720P") )
                    pt.set( (int)(wscl*720), 720);
                else if(curSsid.contains("1080P") )
                    pt.set( (int)(wscl*1080), 1080);
                else if(curSsid.contains("4K") )
                    pt.set( rels.x , rels.y  );
                else if(curSsid.contains("5K") )
                    pt.set( rels.x , rels.y  );
                else if(curSsid.contains("6K") )
                    pt.set( rels.x , rels.y  );
                else if(curSsid.contains("7K") )
                    pt.set( rels.x , rels.y  );
                else if(curSsid.contains("8K") )
                    pt.set( rels.x , rels.y  );
                else if(curSsid.contains("9K") )
                    pt.set( rels.x , rels.y  );
                else if(curSsid.contains("10K") )
                    pt.set( rels.x , rels.y  );
                // Alignment runs even when no tag matched. Example: 1000x600 with an untagged SSID
                // gives Math.round(62.5f) = 63, so the width becomes 1008.
                chpt = new Point(Math.round(pt.x / 16.0f) * 16,  pt.y) ;   //宽度按16对齐
            }
            Log.d(TAG, String.format(Locale.ENGLISH,"getInterpolation w > h: [%4dx%4d]->[%4dx%4d]->[%4dx%4d]  %5.2f  %s",  w, h, pt.x, pt.y, chpt.x, chpt.y, wscl, curSsid));
            return chpt;
        }
        else{
            // The portrait branch mirrors the landscape one with the axes swapped: the width is
            // fixed by the tag and the height scales by h/w. Example: 720x1280 with "720P" gives
            // 720 by (int)(1.778*720), about 1280, and 1280/16 = 80 keeps the height at 1280.
            float wsclnew = 1.0f/wscl;
            // A short side under 480 starts from 480x640, the portrait form of the landscape
            // minimum.
            Point pt = (Math.min(w,h) < 480) ? new Point(480, 640): new Point(w, h);
            Point chpt = pt;
            if(!TextUtils.isEmpty(curSsid)) {
                if(curSsid.contains("720P") )
                    pt.set(  720, (int)(wsclnew*720));
                else if(curSsid.contains("1080P") )
                    pt.set( 1080, (int)(wsclnew*1080));
                else if(curSsid.contains("4K") )
                    pt.set( rels.y , rels.x  );
                else if(curSsid.contains("5K") )
                    pt.set( rels.y , rels.x  );
                else if(curSsid.contains("6K") )
                    pt.set( rels.y , rels.x  );
                else if(curSsid.contains("7K") )
                    pt.set( rels.y , rels.x  );
                else if(curSsid.contains("8K") )
                    pt.set( rels.y , rels.x  );
                else if(curSsid.contains("9K") )
                    pt.set( rels.y , rels.x  );
                else if(curSsid.contains("10K") )
                    pt.set( rels.y , rels.x  );
                chpt = new Point(pt.x,  Math.round(pt.y / 16.0f) * 16) ;   //高度按16对齐
            }

            Log.d(TAG, String.format(Locale.ENGLISH,"getInterpolation w < h: [%4dx%4d]->[%4dx%4d]->[%4dx%4d]  %5.2f  %s",  w, h, pt.x, pt.y, chpt.x, chpt.y, wsclnew, curSsid));
            return chpt;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null)
                    dev.onCreate(savedInstanceState);
            }
        }
    }

    @Override
    public void onStart() {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null)
                    dev.onStart();
            }
        }

    }

    @Override
    public void onResume() {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null)
                    dev.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null)
                    dev.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null)
                    dev.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null)
                    dev.onDestroy();
            }
        }
    }

    @Override
    public void onLowMemory() {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null)
                    dev.onLowMemory();
            }
        }
    }

    @Override
    public int Connect() {
        synchronized (mSupSdkList) {
             for (SdkType cktm : mSupSdkList.keySet()) {
                 lxBasicSdk dev = mSupSdkList.get(cktm);
                 if (dev != null) {
                     dev.Connect();
                 }
             }
        }

        Log.d(TAG, "Connect: -----" + mSdkType ) ;
        return 0 ;
    }

    @Override
    public int DisConnect() {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null) {
                    dev.DisConnect();
                }
            }
        }
        return -1;
    }

    @Override
    public int ReConnect() {
        synchronized (mSupSdkList) {
            for (SdkType cktm : mSupSdkList.keySet()) {
                lxBasicSdk dev = mSupSdkList.get(cktm);
                if (dev != null) {
                    dev.ReConnect();
                }
            }
        }
        return -1;
    }

    @Override
    public boolean bCntState() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.bCntState();
        }
        return  false ;
    }

    @Override
    public State CntState() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.CntState();
        }
        return  State.Dis ;
    }

    @Override
    public int StPlay() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            // Logs whether a matching SDK was found before the play request is delegated.
            Log.d(TAG, "StPlay: " + mSdkType + " " + (dev!= null));
            if(dev != null )
                return dev.StPlay();
        }
        return -1 ;
    }

    @Override
    public int StStop() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.StStop();
        }
        return -1 ;
    }

    @Override
    public int SwitchCamera(boolean bFCam) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.SwitchCamera(bFCam);
        }
        return -1 ;
    }

    @Override
    public int DataForward(byte[] data) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.DataForward(data);
        }
        return -1 ;
    }
    @Override
    public int SdRecode(boolean start){
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.SdRecode(start);
        }
        return -1 ;
    }
    @Override
    public int SdCapture(int count) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.SdCapture(count);
        }
        return -1 ;
    }

    @Override
    public int AppCtrlSt() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
            if(dev != null )
                return dev.AppCtrlSt();
        }
        return 0 ;
    }

    @Override
    public boolean setHandFlow(boolean bstart) {
        synchronized (mSupSdkList) {   //开启手掌跟随
            if(bstart ){
                if(mSdkUtil.bCntState() && mSdkUtil.isUavSdk() ) {
                    lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
                    if(dev != null )
                        return dev.setHandFlow(true);
                }
            }
            else{      //关闭所有SDK的手掌跟随
                for (SdkType cktm : mSupSdkList.keySet()) {
                    lxBasicSdk dev =  mSupSdkList.get(cktm);
                    if (dev != null)
                        dev.setHandFlow(false);
                }
                return true ;
            }
        }
        return false;
    }

    @Override
    public boolean startPersonFlow(float x, float y) {
        synchronized (mSupSdkList) {
            if(mSdkUtil.bCntState() && mSdkUtil.isUavSdk() ) {
                lxBasicSdk dev = mSupSdkList.get(mSdkType) ;
                if(dev != null )
                    return dev.startPersonFlow(x, y);
            }
        }
        return false;
    }

    @Override
    public void stopPersonFlow() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                dev.stopPersonFlow();
        }
    }

    @Override
    public boolean bSupportUpdateFw() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType);
            if (dev != null)
                return dev.bSupportUpdateFw();
        }
        return false ;
    }

    @Override
    public int StartUpdateFw(String fwpath) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType);
            if (dev != null)
                return dev.StartUpdateFw(fwpath) ;
        }
        return -1;
    }

    @Override
    public void StopUpdateFw() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType);
            if (dev != null)
                dev.StopUpdateFw() ;
        }
    }

    @Override
    public boolean bRollCamera() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return dev.bRollCamera() ;
        }
        return false;
    }

    @Override
    public boolean isDevBusy() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return dev.isDevBusy() ;
        }
        return false ;
    }

    @Override
    public int SetWiFiSsid(String ssid) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return dev.SetWiFiSsid(ssid) ;
        }
        return -1  ;
    }

    @Override
    public String GetEidInFo(int eid) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return dev.GetEidInFo(eid) ;
        }
        return null ;
    }

    @Override
    public String getVsStr() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return dev.getVsStr() ;
        }
        return null ;
    }

    @Override
    public void SetQPara(int firThreshold, int firQp, int secThreshold, int secQp) {
        Log.d(TAG, "onClick: " + firThreshold + " " + firQp + " " + secThreshold + " " + secQp ) ;
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                dev.SetQPara(firThreshold, firQp, secThreshold, secQp) ;
        }
    }

    @Override
    public void SetCameraRotate180(int type) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                 dev.SetCameraRotate180(type) ;

        }
    }

    @Override
    public void setFrameCount(int count) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                 dev.setFrameCount(count) ;

        }
    }

    @Override
    public int getFrameCount() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return  dev.getFrameCount() ;

        }
        return 0;
    }

    /**
     * Returns 0 rather than -1 when no SDK is selected.
     */
    @Override
    public int setMirror(int vl) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return  dev.setMirror(vl) ;

        }
        return 0;
    }

    @Override
    public int getFileList(int type) {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return  dev.getFileList(type) ;

        }
        return -1 ;
    }

    @Override
    public int setSdFormat() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return  dev.setSdFormat() ;

        }
        return 0 ;
    }

    @Override
    public boolean bSupportSdCar() {
        synchronized (mSupSdkList) {
            lxBasicSdk dev =  mSupSdkList.get(mSdkType) ;
            if (dev != null)
                return  dev.bSupportSdCar() ;

        }
        return false ;
    }

    @Override
    public void onlxUavSdkCntsteCbk(lxUavSdk dev, boolean bcnted) {
        onSetSdkType(SdkType.Uav);
        if(mCntStateCbk != null )
           mCntStateCbk.onSdkCntStateCbk(dev, bcnted ? State.Ed : State.Dis); //关于终端连接状态回调
    }

    @Override
    public void onlxUavSdkStreamCbk(lxUavSdk dev, byte[] jpg) {
        if(mStreamCbk != null ){
            lgFrameInFo lpcFrame = new lgFrameInFo() ;
            lpcFrame.FrameType = 1 ;
            lpcFrame.FrameBuf  = jpg ;
            mStreamCbk.onSdkStreamCbk(dev ,  lpcFrame ) ;
        }
    }
    @Override
    public void onlxUavSdkSrlDataCbk(lxUavSdk dev, byte[] data) {
        if(mSrlDataCbk != null )
            mSrlDataCbk.onUavSrlDataCbk(dev, data) ;
    }
    @Override
    public void onlxUavSdkTrakePalmCbk(lxUavSdk dev, int ev, lxUavSdk.TrackRect eframe) {
        if(mStreamCbk != null )
            mStreamCbk.onTrakePalmCbk(ev, eframe) ;
    }

    @Override
    public void onlxUavSdkUpdateFwCbk(lxUavSdk dev, int ev, float percen) {
        Log.d(TAG, "onlxUavSdkUpdateFwCbk: " + lgUtil.isMainThread());
        if(mUpdateFwCbk != null )
            mUpdateFwCbk.onSdkUpdateFwCbk(mSupSdkList.get(SdkType.Uav) , ev, percen);
    }
}
