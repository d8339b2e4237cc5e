/*
 * Wraps a native rendering context in a SurfaceView. The context handle is created from manifest
 * meta-data during construction and passed to every ntv call. Frames pushed through the set
 * overloads go to native code and are timestamped for a frames-per-second count, while a
 * background thread requests redraws at a clamped rate for as long as the surface exists. Touch
 * input becomes panning, pinch zoom, and single- or double-click callbacks. The class also saves
 * snapshots as JPEG files and starts or stops hardware-encoder recording, where native code
 * renders into the encoder's input surface.
 */
package com.briviLio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.welsaVex.lxHwEncoder;
import com.briviLio.lxFilter.lxFilter;
import com.tools.lxSaveImg;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class lxEglView extends SurfaceView implements SurfaceHolder.Callback{
    private static final String TAG = "lxEglView";
    //加载本地库-------------------------------------------------------------------------s
    static {
        // The static block loads the library before any native method can be reached; if the
        // library cannot be loaded, class initialization fails and no instance can be built.
        System.loadLibrary("lxEglView");
    }
    private Context mCntx = null;
    /**
     * Handle returned by ntvCreate and passed to every native call; destroy() sets it back to 0.
     */
    private long lxCntx = 0;
//帧率-------------------------------------------------------------
    private final List<Long> fpsList = new ArrayList<Long>();
    //消息回调--------------------------------------------------
    public Callback mCbk = null;
    //自动渲染----------------------------------------------------------
    public boolean bAutoRander = true;
    private static final int lxFpsMin = 20;
    private static final int lxFpsMax = 45;
    /**
     * Starts at the lower bound; the render thread recomputes its interval from this on every
     * loop.
     */
    private long mRanderFps = lxFpsMin;
    private RanderThread mThread = null;
    /**
     * Only the callback overload of snapshot sets this, so a later plain snapshot still reports to
     * the last callback given.
     */
    private SnapshotCbk mSnapshotCbk = null;
    /**
     * Non-null while a recording is active; createEncoder refuses with -1 while it is set.
     */
    private lxHwEncoder mHwEncoder = null;
    private boolean bVr3d = false;//当前Vr 3d状态
    public GestureCbk mGestureCbk = null;//手势回调

    //构造函数--------------------------------------------------------------------------s
    public lxEglView(Context context) {
        super(context);
        // All three constructors end in init, so the native context exists before the holder
        // callback is registered.
        init(context);
    }
    public lxEglView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public lxEglView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //刷新帧率统计----------------------------------------------------
    private void addFps(){
        synchronized (fpsList) {
            fpsList.add(System.currentTimeMillis());
        }
    }
    /**
     * Drops timestamps older than 1000 ms and counts the rest. Example: frames at now-1200,
     * now-800 and now-100 leave two entries, so the result is 2. Trimming happens only here.
     */
    public int getCurFps() {
        synchronized (fpsList) {
            long curTms = System.currentTimeMillis();
            Iterator<Long> itor = fpsList.iterator();
            while (itor.hasNext()) {
                Long tms = itor.next();
                if ((curTms - tms) > 1000) {
                    itor.remove();
                }
            }
            return fpsList.size();
        }
    }
    /**
     * A null parent leaves attaching the view to the caller; otherwise it is added to the parent
     * with default layout parameters.
     */
    public static lxEglView init(Context cntx, ViewGroup subv, GestureCbk cbk ) {
        lxEglView v = new lxEglView(cntx);
        v.mGestureCbk = cbk;
        if (subv != null ) {
            subv.addView(v);
        }
        return v;
    }
    //初始化此对象-------------------------------------------------------------------------s
    private void init(Context context) {
        mCntx = context;
        // Reads manifest meta-data; it is null when the package lookup fails or the manifest has
        // none, and is passed on as is.
        String msig = com.briviLio.lxEglView.getInfo(context, "LXLIB_SIGKEY");
        // The context is created before addCallback, so surfaceCreated always receives a valid
        // handle.
        lxCntx = ntvCreate(msig);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Field initializers have already run because init is called from the constructor body, so
        // this sends the 1 to 50 bounds to native code.
        setLimtScale(mSclMin,mSclMax);
        scaleGestureDetector = new ScaleGestureDetector(mCntx, new MyScaleGestureDetector());
    }
    public void setRanderFps(int fps) {
        // Clamps to the 20 to 45 range. For example, 10 becomes 20, 60 becomes 45, and 30 stays
        // 30.
        mRanderFps = fps < lxFpsMin ? lxFpsMin:(fps > lxFpsMax ? lxFpsMax : fps);
    }
    private void createCmdThread() {
        // Stopping any current thread first means this view drives at most one thread;
        // destroyCmdThread always leaves mThread null, so a new thread is always started.
        destroyCmdThread();
        if ( mThread == null ) {
            mThread = new RanderThread();
            mThread.start();
        }
    }
    private void destroyCmdThread() {
        if ( mThread != null ) {
            // Clearing the flag ends the loop, and the interrupt makes a pending sleep throw so
            // the loop exits at once.
            mThread.IsRun = false;
            mThread.interrupt();
            mThread = null;
        }
    }
    /**
     * Wakes about every millisecond and requests a render once more than 1000/mRanderFps ms have
     * passed since the last request.
     */
    private class RanderThread extends Thread {
        public boolean IsRun = true;
        private long mRanderTms = 0;
        @Override
        public void run() {
            while ( IsRun ) {
                try {
                    Thread.sleep(1);
                } catch (Exception e) {
                    break;
                }
                long tms = System.currentTimeMillis();
                // Integer division: 20 fps gives 50 ms and 45 fps gives 22 ms. Because the
                // comparison is strict, requests come at least 51 or 23 ms apart.
                long outtms = 1000/mRanderFps;
                if ( (tms - mRanderTms ) > outtms ) {
                    mRanderTms = tms;
                    // The timing still advances while auto rendering is off, so switching it back
                    // on does not cause a burst of requests.
                    if ( bAutoRander ) {
                        ntvRequestRender(lxCntx);
                    }
                }
            }
            Log.w(TAG,"退出自动渲染线程！");
        }
    }


    //获取私有数据
    public static String getInfo(Context context, String infoName) {
        String msg = null;
        try {
            PackageManager pkg=context.getPackageManager();
            ApplicationInfo info=null;
            //兼容安卓13
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                info = pkg.getApplicationInfo(context.getPackageName(),
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
            } else {
                info = pkg.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            }
            if (info.metaData != null) msg = info.metaData.getString(infoName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }
    //----------------------------------------------------------------------e
    //回调函数----------------------------------------------------------------s
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The native side gets the surface before the thread starts, so no redraw request comes
        // before the surface exists.
        ntvSurfaceCreated(lxCntx, holder.getSurface());
        createCmdThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stores the surface size for the pinch handler, which divides focus points by it to get
        // fractions.
        WinSize.set(width,height);
        ntvSurfaceChanged(lxCntx,holder.getSurface(),width,height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread is stopped before the native surface is torn down, so auto requests stop
        // first.
        destroyCmdThread();
        ntvSurfaceDestroyed(lxCntx);
    }
    public void destroy() {
        // Releases the native context only; the render thread and any recording are left to
        // surfaceDestroyed and stopRecord.
        ntvDestroy(lxCntx);
        lxCntx = 0;
    }
//回调函数----------------------------------------------------------------e

    public void addRunnable(Runnable runnable) {
        // Hands the runnable to the native context to run there; cleanFilter relies on this.
        ntvAddRunnable(lxCntx, runnable);
    }
    public void requestRender(){
        //非自动渲染才需要手动mRender----------
        if(!bAutoRander) {
            ntvRequestRender(lxCntx);
        }
    }
    //设置有效值----------------------------------------------------------------s
    public synchronized int set(int color) {
        addFps();
        return ntvSetColor(lxCntx,color);
    }
    public synchronized int set(Bitmap bitmap) {
        addFps();
        return ntvSetBitmap(lxCntx,bitmap);
    }
    public synchronized int set(byte[] yuv , int w, int h) {
        addFps();
        return ntvSetYuv420p(lxCntx,yuv,w,h);
    }
    public synchronized int set(byte[] yuv , int w, int h, int fomat) {
        addFps();
        // The format code is passed through unchanged.
        return ntvSetYuv(lxCntx,yuv,w,h,fomat);
    }
    //设置有效值----------------------------------------------------------------e

    //截图------------------------------------------------------------------------s
    public void snapshot(int w, int h,int type, String path) {
        ntvSnapshot(lxCntx,w,h,type,path);
        // This only has an effect in manual mode; with auto rendering on, the thread's next
        // request handles it.
        requestRender();
    }
    public void snapshot(int w, int h,int type, String path, SnapshotCbk cbk) {
        mSnapshotCbk = cbk;
        ntvSnapshot(lxCntx,w,h,type,path);
        requestRender();
    }
    /**
     * Logs the result, forwards it to the registered callback, and on success rebuilds an
     * ARGB_8888 bitmap from the int pixels. The bitmap is optionally resized, written as JPEG, and
     * then made visible to the media store unless the path ends in .pic. copyPixelsFromBuffer
     * throws if the array holds fewer than w*h ints.
     */
    private void onSnapshotCbk(int state,int w,int h, int tw , int th ,int type, int[] rgbaBuf ,String path) {
        Log.d(TAG,String.format(Locale.ENGLISH,"截图回调[%d]: %dx%d  type:%d  dsize:%d  %s",
                state,w,h,type, (rgbaBuf != null? rgbaBuf.length : 0), ((path != null)? path : "nil")));
        if ( mSnapshotCbk != null ) {
            mSnapshotCbk.onSnapshotCbk(state,w,h,tw,th,type,rgbaBuf,path);
        }
        // The null check on path comes before isEmpty, and state 0 means success.
        if ( rgbaBuf != null && w > 0 && h > 0 && path != null && state == 0 && !TextUtils.isEmpty(path)) {
            Bitmap Img = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
            Img.copyPixelsFromBuffer(IntBuffer.wrap(rgbaBuf));
            // A zero target size keeps the source size on that axis, and imageScale takes the
            // height first. Example: 1920x1080 with tw=1280 and th=0 gives a 1280x1080 image.
            if ( tw != 0 || th != 0 ){
                //缩放一下大小-----------
                Img = imageScale(Img,th == 0 ? h : th,tw == 0 ? w : tw);
            }
            // The file is written even for .pic paths; only the media registration is skipped.
            onSaveBitmap(Img,path);
            if (!TextUtils.isEmpty(path) && (!path.endsWith(".pic"))) {
                // API 29 and later go through lxSaveImg and log its boolean result; older versions
                // broadcast a media scan for the file URI.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
                    boolean save = lxSaveImg.SavePictureFile(mCntx,new File(path));
                    Log.i(TAG,"抓拍: "+w+"x"+h+" path:[>=29 "+ save + "] "+path);
                }else {
                    try {
                        mCntx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    }catch (Exception e){
                       e.printStackTrace();
                    }
                    Log.i(TAG,"抓拍: "+w+"x"+h+" path:[<29]"+path);
                }
            }else {
                // Only .pic paths reach this branch, because empty paths were excluded above.
                Log.e(TAG,"抓拍: "+w+"x"+h+" path:[error]"+path);
            }
        }
    }
    /**
     * Returns without writing when the bitmap or path is null or the path is a directory.
     * Otherwise it deletes any existing file and writes a quality-100 JPEG whatever the extension
     * is. The stream is closed in finally, and exceptions are printed and swallowed.
     */
    public static void onSaveBitmap(Bitmap bm, String path) {
        boolean ret = false;
        //保存之前判断bitmap与路径是否为空
        if (null == bm || null == path) {
            return;
        }
        File f = new File(path);
        if(f.isDirectory()){
            return ;
        }
        if (f.exists()) { //若是该文件存在
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                ret = bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            Log.i(TAG,"图片保存:"+ret+"["+bm.getWidth()+"*"+bm.getHeight()+"]   path:"+path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static Bitmap imageScale(Bitmap bitmap,int dst_h, int dst_w){
        //要缩放的Bitmap的宽和高
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        // Each axis gets its own factor, so the aspect ratio can change. Example: a width of 1920
        // scaled to 1280 gives 0.667, and filtering is on.
        float scale_w = ((float)dst_w) / src_w;
        float scale_h = ((float)dst_h) / src_h;
        Matrix matrix = new Matrix();
        //利用Matrix缩放, 之后通过这个方法合成新的Bitmap
        matrix.postScale(scale_w, scale_h);
        Bitmap img = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h,
                matrix, true);
        return img;
    }

    //录像-------------------------------------------------------------------------------s
    private int getHwEncoderCount() {
        // Returns 0 when no encoder exists.
        return (mHwEncoder != null)? mHwEncoder.getEncoderCount():0;
    }

    public int getRecState() {
        return (mHwEncoder != null)? mHwEncoder.getRecordState() : 0;
    }
    public long getRecTimeMs() {
        // Reads the time from native code, independent of whether mHwEncoder is set.
        return ntvRecTms(lxCntx);
    }

    public int startLRecord(int w, int h , boolean bScreen, lxHwEncoder.HwEncoderCallback Interface, lxHwEncoder.ErrCallback errCbk ) {
        // Passes no audio or output path and routes the encoded output through the
        // HwEncoderCallback.
        return createEncoder(w,h, null, null, bScreen,Interface, errCbk);
    }
    public int startARecord(int w, int h, String mMP3path, String pathName,  boolean bScreen , lxHwEncoder.ErrCallback errCbk ) {
        // Passes the audio and output paths and no HwEncoderCallback.
        return createEncoder(w,h,mMP3path, pathName, bScreen,null, errCbk);
    }
    /**
     * Returns -1 if already recording, -2 if the encoder constructor throws, and -3 if it gives no
     * input surface; otherwise it returns the native start result. Any failure after construction
     * destroys the encoder and clears the field, so a later call can try again.
     */
    public int createEncoder(int w, int h, String mMP3path, String pathName, boolean bScreen, lxHwEncoder.HwEncoderCallback Interface, lxHwEncoder.ErrCallback errCbk) {
        if ( mHwEncoder != null ) return -1;
        try {
            //创建新对象
            mHwEncoder = new lxHwEncoder(w,h,mMP3path,pathName);
        } catch (Exception ioe) {
            //创建失败!
            ioe.printStackTrace();
            mHwEncoder = null;
            return -2;
        }
        // The callbacks are attached before native rendering into the encoder starts.
        mHwEncoder.mErrCbk = errCbk;
        mHwEncoder.mHwCallback = Interface;
        Surface encoderSurface = mHwEncoder.getInputSurface();
        if (encoderSurface == null) {
            Log.e(TAG, "Failed to get input surface from encoder.");
            mHwEncoder.destroy();
            mHwEncoder = null;
            return -3;
        }
        // Native code draws into the encoder's input surface; bScreen is passed through unchanged.
        int ret = ntvStartRec(lxCntx,encoderSurface, bScreen);
        Log.i("FboSurfaceCreated", "开始录像["+ret+"] Path: "+pathName);
        if (ret != 0){
            mHwEncoder.destroy();
            mHwEncoder = null;
        }
        return ret;
    }
    //停止编码
    public void stopRecord() {
        // Uses the same monitor as the set overloads, so stopping never interleaves with a frame
        // push. The native side stops writing before the encoder is released. The field is cleared
        // first, so a new recording can begin while the old encoder is released on its own thread.
        synchronized (this){
            if ( mHwEncoder == null ) return;
            ntvStopRec(lxCntx);
            lxHwEncoder encoderToDestroy = mHwEncoder;
            mHwEncoder = null;
            new Thread(()->encoderToDestroy.destroy()).start(); //开始新的线程慢慢销毁
            Log.d(TAG, "停止录像!");
        }
    }
    //--------------------------------------------------------------------------------e
    //图层处理_-------------------------------------s
    public int addFilter(lxFilter filter) {
        // Passes the filter's own native handle, and returns the native result.
        return ntvAddFilter(lxCntx, filter.lxCntx);
    }
    public int delFilter(lxFilter filter) {
        return ntvDelFilter(lxCntx, filter.lxCntx);
    }
    public void cleanFilter() {
        // Unlike add and delete, clearing is queued through addRunnable instead of being called
        // directly.
        addRunnable(new Runnable() {
            @Override
            public void run() {
                ntvCleanFilter(lxCntx);
            }
        });
    }
    /**
     * h and v are split counts; setVr3d uses 2x1 or 1x1.
     */
    public void setSplitScreen(int h, int v) {
        ntvSetSplitScreen(lxCntx,h,v);
        Log.e(TAG,"setSplitScreen: "+h+" "+v);
        requestRender();
    }
    public boolean getVr3d(){
        return bVr3d;
    }
    public void trunVr3d() {
        setVr3d(!bVr3d);
    }
    public void setVr3d(boolean enable) {
        bVr3d = enable;
        // Enabling selects content mode 1 and disabling selects mode 0, which replaces any mode
        // set earlier. The split-screen call then requests the render.
        ntvSetContentMode(lxCntx, bVr3d ? 1 : 0);
        setSplitScreen(bVr3d ? 2 : 1,1);
    }
    //设置平移-------------------------s
    public void setPtMove(float x, float y, float z) {
        ntvSetPtMove(lxCntx,x,y,z);
    }
    public void setPtMoveDx(float dx, float dy, float dz) {
        // These pass deltas, while setPtMove passes absolute values.
        ntvSetPtMoveDx(lxCntx,dx,dy,dz);
    }
    //设置百分比移动-----------------------------------s
    public lxPt2f getStMove() {
       return ntvGetStMove(lxCntx);
    }
    public void setStMove(float x, float y) {
        ntvSetStMove(lxCntx,x,y);
    }
    public void setStMoveDx(float dx, float dy) {
        ntvSetStMoveDx(lxCntx,dx,dy);
    }
    public void setRoll(float r) {
        ntvSetRoll(lxCntx,r);
    }
    //设置缩放---------------s
    public float getScale() {
        return ntvGetScale(lxCntx);
    }
    /**
     * Java does not clamp this value; only onSetScale clamps against mSclMin and mSclMax.
     */
    public void setScale(float s) {
        ntvSetScale(lxCntx, s);
    }
    public void setLimtScale(float min, float max) {
        // Only the native limits change; the mSclMin and mSclMax fields that onSetScale clamps
        // against stay the same.
        ntvSetLimtScale(lxCntx, min, max);
    }
    public void setScaleDx(float s, float cx, float cy) {
        // onSetScale passes the center as a fraction of the surface size.
        ntvSetScaleDx(lxCntx, s, cx,cy);
    }

    //设置旋转---------------------
    public void setRotate(float r){
        ntvSetRotate(lxCntx, r);
    }
    public void setRotateDx(float dr) {
        ntvSetRotateDx(lxCntx, dr);
    }
    //设置比率-----s
    public void setContentMode(ContentMode m) {
        // Maps the enum to codes 0, 1 and 2, which setContentMode(int) and setVr3d also send.
        int ctm = 0;
        switch (m) {
            case ScaleToFill: {
                ctm = 0;
                break;
            }
            case AspectFit: {
                ctm = 1;
                break;
            }
            case AspectFill: {
                ctm = 2;
                break;
            }
        }
        ntvSetContentMode(lxCntx, ctm);
        requestRender();
    }
    public void setbFollowContentMode(boolean follow) {
        ntvSetbFollowContentMode(lxCntx, follow);
    }
    public void setContentMode(int ctm) {
        ntvSetContentMode(lxCntx, ctm);
        requestRender();
    }
    //设置反转
    public void setMirror(boolean h, boolean v) {
        // Unlike turnMirror, this does not request a render, so in manual mode the change shows on
        // the next request.
        ntvSetMirror(lxCntx, h, v);
    }
    public void turnMirror(boolean h, boolean v) {
        ntvTurnMirror(lxCntx,h,v);
        requestRender();
    }
    //---------------------------------------------------e
    //触摸事件
    private ScaleGestureDetector scaleGestureDetector;
    private static final int MSG_SingleClick = 0x5555;//单击消息
    /**
     * Time of the last ACTION_DOWN; a gap of 300 ms or more resets the click count.
     */
    private long ClickOldTms = 0;
    /**
     * Set to 1 between ACTION_POINTER_DOWN and ACTION_POINTER_UP.
     */
    private int isPointer = 0;
    /**
     * Becomes 2 once a two-finger event has been forwarded. Until the next ACTION_DOWN it blocks
     * panning and tap counting.
     */
    private int OldpointerCount = 0;
    /**
     * A tap counts as a click only if the touch had ten or fewer move events.
     */
    private int mMoveCount = 0 ;
    private int mClickCount = 0 ;
    /**
     * These are reused on every event instead of being allocated each time.
     */
    private final lxPt2f oldPt = new lxPt2f();
    private final lxPt2f newPt = new lxPt2f();
    private final lxPt2f dtPt = new lxPt2f();
    /**
     * Touch codes are 1 for a single click and 2 for a double click; scale codes are 1 at begin, 2
     * while scaling and 0 at end.
     */
    public interface GestureCbk {
        void lxEglViewTouchEvenCbk(lxEglView view, int ev); //触摸事件
        void lxEglViewScaleChangeCbk(lxEglView view, int ev); //缩放中
    }
    public enum ContentMode {
        ScaleToFill,
        AspectFit,
        AspectFill
    }

    public interface Callback {
        /**
         * Receives the pinch focus point in view pixels when a pinch starts.
         */
        void onlxEglViewScaleCenterPoint(lxPt2f PosPt);
    }

    public interface SnapshotCbk {
        // state 为 0 时表示截图成功
        void onSnapshotCbk(int state, int w, int h, int tw, int th, int type, int[] rgbaBuf, String path);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SingleClick: {
                    mHandler.removeMessages(MSG_SingleClick);
                    if ( mGestureCbk != null ) {
                        mGestureCbk.lxEglViewTouchEvenCbk(lxEglView.this, 1);
                    }
                    break;
                }
            }
        }
    };
    private void lgOnDoubleClick() {
        if ( mGestureCbk != null ) {
            mGestureCbk.lxEglViewTouchEvenCbk(lxEglView.this, 2);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // newPt is updated for every event before the switch, so DOWN and MOVE both read the
        // current position.
        int pointerCount = event.getPointerCount();
        newPt.set(event.getX(),event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                oldPt.set(newPt.x,newPt.y);
                isPointer = 0;
                OldpointerCount = 0;
                mMoveCount = 0;
                //--------------------------------
                long ClickTms = System.currentTimeMillis();
                // A new press 300 ms or more after the previous one starts a fresh click sequence.
                if ( (ClickTms - ClickOldTms) >= 300 ) {
                    mClickCount = 0;
                }
                ClickOldTms = ClickTms;
                break;
            case MotionEvent.ACTION_MOVE:
                if ( OldpointerCount != 0 ) break;
                mMoveCount ++;
                // The pan is a quarter of the finger delta, then divided by 100. Example: moving
                // 40 px right gives dtPt.x = 10 and calls setStMoveDx(0.1, 0).
                dtPt.set((newPt.x - oldPt.x)*0.25f, (newPt.y - oldPt.y)*0.25f);
                oldPt.set(newPt.x,newPt.y);
                setStMoveDx(dtPt.x/100f,dtPt.y/100f);
                requestRender();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isPointer = 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isPointer = 0;
                // Releasing a pointer is forwarded so the detector can end the scale gesture.
                scaleGestureDetector.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both count as a tap.
                if ( OldpointerCount == 0 && mMoveCount <= 10 ) {
                    mClickCount ++;
                    if ( mClickCount >= 2 ) {
                        // The pending single click is cancelled, so a double tap reports only code
                        // 2.
                        mHandler.removeMessages(MSG_SingleClick);
                        mClickCount = 0;
                        lgOnDoubleClick();
                    }
                    else {
                        mHandler.sendEmptyMessageDelayed(MSG_SingleClick,300);
                    }
                }
                break;
        }
        // Events go to the detector only while exactly two pointers are down after a pointer-down.
        if (isPointer == 1 && pointerCount == 2) {
            OldpointerCount = 2;
            scaleGestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, so this view receives the whole gesture.
        return true;
    }
    /*缩放手势*/
    private float mSclMin = 1f;
    private float mSclMax = 50f;
    /**
     * Zero until surfaceChanged runs.
     */
    private final lxPt2f WinSize = new lxPt2f();

    private class MyScaleGestureDetector implements ScaleGestureDetector.OnScaleGestureListener {
        float OldDp = 0f;
        final lxPt2f mVSlpt = new lxPt2f();
        @Override
        public boolean onScaleBegin(ScaleGestureDetector mDt) {
            // The starting span is the baseline for the deltas computed in onScale.
            OldDp = mDt.getCurrentSpan();
            // The focus becomes a fraction of the surface and stays fixed for the whole pinch.
            // Example: (540, 960) on a 1080x1920 surface gives (0.5, 0.5).
            mVSlpt.set(mDt.getFocusX()/WinSize.x,mDt.getFocusY()/WinSize.y);
            if ( mCbk != null ) {
                mCbk.onlxEglViewScaleCenterPoint(new lxPt2f(mDt.getFocusX(),mDt.getFocusY()));
            }
            // A zero delta notifies the gesture callback with code 1 without changing the zoom.
            onSetScale( 0f, mVSlpt, 1);
            return true;
        }
        @Override
        public boolean onScale(ScaleGestureDetector mDt) {
            final float NewDp = mDt.getCurrentSpan();
            final float dt = 300f;
            // 300 px of span change is one unit before onSetScale multiplies it. Example: the span
            // growing by 150 px gives 0.5.
            float dscl = (NewDp - OldDp)/dt;
            OldDp = NewDp;
            onSetScale( dscl, mVSlpt, 2);
            // The return value only affects the detector's own scale factor, which is not used;
            // the delta is tracked through OldDp.
            return false;
        }
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            onSetScale( 0f, mVSlpt, 0);
        }
    }
    //手势设置-------------------------------------e
    public boolean onSetScale(float Scl, final lxPt2f Vpt, int ev) {
        // Applies the clamped change and then always reports the event code to the gesture
        // callback.
        boolean ret = onSetScale(Scl,Vpt);
        if ( mGestureCbk != null ) {
            mGestureCbk.lxEglViewScaleChangeCbk(this,ev);
        }
        return ret;
    }
    /**
     * At a current scale of 1 or more, the delta is multiplied by that scale, and the result is
     * clamped to the bounds. Example: at 2, a delta of 0.5 becomes 1.0, giving 3. At 49, 0.5
     * becomes 24.5 and is cut to 1. At 1.2, -0.5 becomes -0.6 and is cut to -0.2. It always
     * returns true.
     */
    public boolean onSetScale(float Scl, final lxPt2f Vpt) {
        float curScl = getScale();
        if ( curScl >= 1f) {
            Scl *= curScl;
        }
        if ((curScl + Scl) <= mSclMin) {
            Scl = (mSclMin - curScl);
        } else if ((curScl + Scl) >= this.mSclMax) {
            Scl = (mSclMax - curScl);
        }
        setScaleDx(Scl,Vpt.x,Vpt.y);
        requestRender();
        return true;
    }
    public static native long getTimeUs();
    /*上下文与渲染表面*/
    private native long ntvCreate(String msig);
    private native void ntvDestroy(long cntx);
    private native void ntvAddRunnable(long cntx, Runnable runnable);
    private native void ntvRequestRender(long cntx);
    private native void ntvSnapshot(long cntx, int w, int h, int type, String path);
    private native void ntvSurfaceCreated(long cntx, Surface surface);
    private native void ntvSurfaceChanged(long cntx, Surface surface, int width, int height);
    private native void ntvSurfaceDestroyed(long cntx);
    /*录像*/
    private native int ntvStartRec(long cntx, Surface surface, boolean bScreen);
    private native int ntvStopRec(long cntx);
    private native long ntvRecTms(long cntx);
    /*设置有效数据*/
    private native int ntvSetBitmap(long cntx, Bitmap bitmap);
    private native int ntvSetColor(long cntx, int color);
    private native int ntvSetYuv(long cntx, byte[] texture, int width, int height, int fomat);
    private native int ntvSetYuv420p(long cntx, byte[] texture, int width, int height);
    /*添加图层过滤对象*/
    private native int ntvAddFilter(long cntx, long filter);
    private native int ntvDelFilter(long cntx, long filter);
    private native void ntvCleanFilter(long cntx);
    /*基本属性：翻转镜像*/
    private native void ntvTurnMirror(long cntx, boolean h, boolean v);
    private native void ntvSetMirror(long cntx, boolean h, boolean v);
    /*分屏设置:横竖*/
    private native void ntvSetSplitScreen(long cntx, int h, int v);
    /*平移--------*/
    private native void ntvSetPtMove(long cntx, float x, float y, float z);
    private native void ntvSetPtMoveDx(long cntx, float dx, float dy, float dz);
    private native lxPt2f ntvGetStMove(long cntx);
    private native boolean ntvBStMoveX(long cntx);
    private native boolean ntvBStMoveY(long cntx);
    private native void ntvSetStMove(long cntx, float x, float y);
    private native void ntvSetStMoveDx(long cntx, float dx, float dy);
    private native void ntvSetRoll(long cntx, float roll);
    /*缩放*/
    private native float ntvGetScale(long cntx);
    private native void ntvSetScale(long cntx, float scale);
    private native void ntvSetLimtScale(long cntx, float min, float max);
    private native void ntvSetScaleDx(long cntx, float scl, float cx, float cy);//dx and cx cy
    /*旋转*/
    private native void ntvSetRotate(long cntx, float rotate);
    private native void ntvSetRotateDx(long cntx, float dr);
    /*比率*/
    private native void ntvSetbFollowContentMode(long cntx, boolean follow);
    private native void ntvSetContentMode(long cntx, int mode);
/*时间信息----------------------------------------s*/
    public static class lxTm{
        /**
         * Fields modeled on the C tm struct plus timezone values; this is the type getTm returns.
         */
        public int tm_sec;
        public int tm_min;
        public int tm_hour;
        public int tm_mday;
        public int tm_mon;
        public int tm_year;
        public int tm_wday;
        public int tm_yday;
        public int tm_isdst;
        public long tm_gmtoff;
        public int tz_minuteswest; /* minutes west of Greenwich */
        public int tz_dsttime; /* type of DST correction */
        public lxTm(){
            tm_sec=0;
            tm_min=0;
            tm_hour=0;
            tm_mday=0;
            tm_mon=0;
            tm_year=0;
            tm_wday=0;
            tm_yday=0;
            tm_isdst=0;
            tm_gmtoff=0;
            tz_minuteswest=0;
            tz_dsttime=0;
        }
        @Override
        public String toString() {
            // The label reads utcTm whichever clock was requested.
            return "utcTm{" +
                    "tm_sec=" + tm_sec +
                    ", tm_min=" + tm_min +
                    ", tm_hour=" + tm_hour +
                    ", tm_mday=" + tm_mday +
                    ", tm_mon=" + tm_mon +
                    ", tm_year=" + tm_year +
                    ", tm_wday=" + tm_wday +
                    ", tm_yday=" + tm_yday +
                    ", tm_isdst=" + tm_isdst +
                    ", tm_gmtoff=" + tm_gmtoff +
                    ", tz_minuteswest=" + tz_minuteswest +
                    ", tz_dsttime=" + tz_dsttime +
                    '}';
        }
    }

    /**
     * bUtc selects UTC or local time on the native side.
     */
    public static native lxTm getTm(boolean bUtc);
    /**
     * A mutable point whose set methods change it in place; the arithmetic methods return new
     * instances and leave it unchanged. Division by zero follows float rules and gives Infinity or
     * NaN.
     */
    public static class lxPt2f {
        public float x = 0;
        public float y = 0;
        public lxPt2f() {}
        public lxPt2f(float xvl ,float yvl) {
            this.x = xvl;
            this.y = yvl;
        }
        public void set(float xvl ,float yvl) {
            this.x = xvl;
            this.y = yvl;
        }
        public void set(lxPt2f pt) {
            this.x = pt.x;
            this.y = pt.y;
        }
        public lxPt2f center(){
            // Halves both values. Example: a 1080x1920 size gives (540, 960).
            return new lxPt2f(x/2f, y/2f);
        }
        public lxPt2f add(lxPt2f pt) {
            return new lxPt2f(x + pt.x, y + pt.y);
        }
        public lxPt2f sub(lxPt2f pt) {
            return new lxPt2f(x - pt.x, y - pt.y);
        }
        public lxPt2f mul(lxPt2f pt) {
            return new lxPt2f(x * pt.x, y * pt.y);
        }
        public lxPt2f div(lxPt2f pt) {
            return new lxPt2f(x / pt.x, y / pt.y);
        }
        public lxPt2f add(float vx ,float vy) {
            return new lxPt2f(x + vx, y + vy);
        }
        public lxPt2f sub(float vx ,float vy) {
            return new lxPt2f(x - vx, y - vy);
        }
        public lxPt2f mul(float vx ,float vy) {
            return new lxPt2f(x * vx, y * vy);
        }
        public lxPt2f div(float vx ,float vy) {
            return new lxPt2f(x / vx, y / vy);
        }
    }

}
