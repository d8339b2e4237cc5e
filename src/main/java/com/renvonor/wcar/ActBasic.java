/*
 * Base activity that keeps the screen on, loads a shared layout with four indexed container views
 * and a full-screen prompt overlay, and measures the real display size before handing control to
 * subclass hooks. It tracks runtime permissions for fine location, external storage and
 * notifications as 1 (granted), 0 (not granted or pending) or -1 (blocked until enabled in system
 * settings). Results arrive later through onRequestPermissionsResult and onActivityResult, which
 * update the same fields. onCreate must run the size pass before onInitView and onSetLayout,
 * because those hooks read the measured width and height. Back presses go through an optional
 * two-press exit.
 */
package com.renvonor.wcar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.frank.dog.R;
import com.frank.dog.base.BaseActivity;
import com.renvonor.wcar.myview.lxPromitView;
import com.briviLio.lxConfig;
import com.tools.Lg;
import com.tools.SPUtils;
import com.tools.lgUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses override onInitView, onSetLayout and onUpdataUiLanguage, and place their content into
 * containers fetched with getView.
 */
public class ActBasic extends BaseActivity {
    private final static String TAG = "ActBasic";
    /**
     * Each permission state field holds 1, 0 or -1 as returned by RequestPower; all start at 0 and
     * are changed only by the check methods and the result callbacks.
     */
    private int AccessFLPermis = 0;
    private int WRiteExtPermis = 0;
    private int NotificationsPermis = 0;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single granted entry counts as success; RequestPower asks for one permission at a
        // time, so this is that permission's answer. A denial leaves the field untouched, so it
        // keeps whatever the last check stored.
        boolean IsOk = false;
        for (int i = 0; i < permissions.length; i++){
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                IsOk = true;
                break;
            }
        }
        if(IsOk){
            // The request code picks the field to update; codes other than the three constants are
            // ignored.
            switch (requestCode){
                case eReqCodeAccessFLPermis: AccessFLPermis = 1;break;
                case eReqCodeWRiteExtPermis: WRiteExtPermis = 1;break;
                case eReqCodeNotificationsPermis: NotificationsPermis = 1;break;
            }
        }
    }
    /**
     * Returns false when the package cannot be looked up. Apps targeting API 23 or later ask the
     * context directly; older targets go through PermissionChecker.
     */
    private boolean checkSelfPermission(Context context, String PermissionKey) {
        boolean hasPermis = false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.applicationInfo.targetSdkVersion >= android.os.Build.VERSION_CODES.M) {// 6.0才用动态权限
                hasPermis = context.checkSelfPermission(PermissionKey) == PackageManager.PERMISSION_GRANTED;
            } else {
                hasPermis = PermissionChecker.checkSelfPermission(context, PermissionKey) == PermissionChecker.PERMISSION_GRANTED;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return hasPermis;
    }
    /**
     * Returns 1 when already granted, -1 when the system will no longer show a dialog, and 0
     * otherwise. With 0 and bRequest true, a dialog has been started and its outcome arrives in
     * onRequestPermissionsResult; with bRequest false nothing is asked, so the result is only 1 or
     * 0.
     */
    public int RequestPower(String PermissionKey,int permissionId,boolean bRequest) {
      int IsOk = 0;
        if(checkSelfPermission(this,PermissionKey)){
            IsOk = 1;
        }else 
        if(bRequest) {
            //先获取之前是否可以再次询问
            boolean canRq = false;
            // A stored flag per permission key marks that no request has been made yet; only a
            // stored Boolean true counts.
            Object obj = SPUtils.get(this, PermissionKey, true);
            //如果之前用户点了拒绝并选中了不在询问，可以改变key对应的value值，实现再次弹框提示
            if(obj instanceof Boolean && (Boolean)obj){
                canRq = true;
            }

            // The rationale check is false both before the first request and after the user chose
            // not to be asked again, so the stored flag tells these apart. Trace: first call, flag
            // true, flag cleared and dialog shown; user denies, next call sees rationale true and
            // shows the dialog again; user then blocks it, rationale false and flag false, giving
            // -1.
            boolean shouldRq = ActivityCompat.shouldShowRequestPermissionRationale(this, PermissionKey);
            /*
             1.没有允许过
             2.用户选了拒绝并选择了我不在询问知识点
            */
            if (!shouldRq && !canRq) {
                IsOk = -1;
                //这种情况需要用户手动去设置页面开启，否则以后都不弹窗授权
            } else {
                // Clearing the flag on the first request makes any later false rationale mean a
                // lasting denial.
                if(canRq){
                    //设置为不可再次询问，以便点击了拒绝之后，下次可以立即弹框提示
                    SPUtils.put(this, PermissionKey, false);
                }
                //开始动态权限申请
                ActivityCompat.requestPermissions(this, new String[]{PermissionKey}, permissionId);
            }
        }
        return IsOk;
    }
    public int getAccessFLPermis() { return AccessFLPermis; }
    /**
     * When the result is -1, this method also shows the prompt overlay; the callback handles only
     * the Ok event, which dismisses the overlay and opens the app's permission settings. Returns
     * the stored state.
     */
    public int checkAccessFLPermis(boolean isRequest) {
        AccessFLPermis = RequestPower(Manifest.permission.ACCESS_FINE_LOCATION,eReqCodeAccessFLPermis,isRequest);
        Log.d(TAG, "checkAccessFLPermis: "+AccessFLPermis+"  "+isRequest);
        if(AccessFLPermis == -1){
            promitView.show(getString(R.string.promitview_title),
                    getString(R.string.lcPermissionRqTip),
                    getString(R.string.tip_NoBtn),
                    getString(R.string.tip_YesBtn),-1,new lxPromitView.Cbk(){

                        @Override
                        public void onlxPromitViewWillShow(lxPromitView v, TextView tipv) {

                        }

                        @Override
                        public void onlxPromitViewCbk(lxPromitView v, lxPromitView.Ev ev) {
                            if(ev == lxPromitView.Ev.Ok) {
                                v.dismiss();
                                lgUtil.gotoSetPermission(ActBasic.this);
                            }
                        }
                    });
        }
        return AccessFLPermis;
    }

    public int getWRiteExtPermis() { return WRiteExtPermis; }
    /**
     * On API 29 and above the state is set to 1 without any check. On lower versions the
     * WRITE_EXTERNAL_STORAGE runtime permission is used, and a -1 result shows the prompt whose Ok
     * button opens the settings page.
     */
    public int checkWRiteExtPermis(boolean isRequest) {
        if (android.os.Build.VERSION.SDK_INT>28){
            WRiteExtPermis = 1;
        }else
        if (android.os.Build.VERSION.SDK_INT>=30){
            WRiteExtPermis = Environment.isExternalStorageManager() ? 1:0;
            if(WRiteExtPermis != 1) {
                if(isRequest) {
                    promitView.show(getString(R.string.promitview_title),
                            getString(R.string.rwPermissionRqTip),
                            getString(R.string.tip_NoBtn),
                            getString(R.string.tip_YesBtn), -1, new lxPromitView.Cbk() {

                                @Override
                                public void onlxPromitViewWillShow(lxPromitView v, TextView tipv) {

                                }

                                @Override
                                public void onlxPromitViewCbk(lxPromitView v, lxPromitView.Ev ev) {
                                    if (ev == lxPromitView.Ev.Ok) {
                                        v.dismiss();
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                        startActivityForResult(intent, eManageAllFilesPermissionCode);
                                    }
                                }
                            });
                    }
            }
        }else {
            WRiteExtPermis = RequestPower(Manifest.permission.WRITE_EXTERNAL_STORAGE, eReqCodeWRiteExtPermis, isRequest);
            if (WRiteExtPermis == -1) {
                promitView.show(getString(R.string.promitview_title),
                        getString(R.string.rwPermissionRqTip),
                        getString(R.string.tip_NoBtn),
                        getString(R.string.tip_YesBtn), -1, new lxPromitView.Cbk() {

                    @Override
                    public void onlxPromitViewWillShow(lxPromitView v, TextView tipv) {

                    }

                    @Override
                    public void onlxPromitViewCbk(lxPromitView v, lxPromitView.Ev ev) {
                        if (ev == lxPromitView.Ev.Ok) {
                            v.dismiss();
                            lgUtil.gotoSettingAct(ActBasic.this);
                        }
                    }
                });
            }
        }
        return WRiteExtPermis;
    }
    public int getNotificationsPermis() { return NotificationsPermis; }
    /**
     * Notifications need a runtime grant only from API 33; older versions report 1 without asking.
     */
    public int checkNotificationsPermis(boolean isRequest) {
        if (android.os.Build.VERSION.SDK_INT>=33){
            NotificationsPermis = RequestPower(Manifest.permission.POST_NOTIFICATIONS,eReqCodeNotificationsPermis,isRequest);
        }else {
            NotificationsPermis = 1;
        }
        return NotificationsPermis;
    }
    /**
     * Request code for the all-files-access settings screen, matched in onActivityResult.
     */
    public static final int eManageAllFilesPermissionCode = 999;
    /**
     * Distinct codes let onRequestPermissionsResult route each answer to its own field.
     */
    public static final int eReqCodeAccessFLPermis = 100;
    public static final int eReqCodeWRiteExtPermis = 101;
    public static final int eReqCodeNotificationsPermis = 102;

    public static final int eDefBgColor = Color.BLACK;
    private ViewGroup mBgView = null;
    /**
     * Keys 0 to 3 map to the layout's four container views; the map is filled in onCreate.
     */
    private final Map<Integer, ViewGroup> mMainViewMap = new HashMap<>();

    private lxPromitView promitView = null;
    /**
     * Subclasses set bEnableDoubleExit to require a second back press within two seconds;
     * ExitTimeOut holds the time, in milliseconds, of the last first press.
     */
    protected boolean bEnableDoubleExit = false;
    private long ExitTimeOut = 0;

    private final Handler mHandler = new Handler();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see the newest launch data
        // instead of the one that created the activity.
        if(intent != null) {
            setIntent(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //設置常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_basic);
        lgUtil.setNavigationBarColor(this,Color.BLACK);
        // Drop fragments restored from a saved state
        if( savedInstanceState!=null )
        {
            // After a restore, the fragment manager recreates earlier fragments; removing them all
            // leaves subclasses to add fresh ones. commitAllowingStateLoss avoids the exception a
            // normal commit can raise once state has been saved.
            FragmentManager mg = getSupportFragmentManager();
            List<Fragment> frgmlist = mg.getFragments();
            Log.d(TAG, "onCreate -->frgmlist: "+(frgmlist != null?frgmlist.size():-1));
            if(frgmlist != null){
                FragmentTransaction ts = mg.beginTransaction();
                for(Fragment frgm : frgmlist)
                {
                    ts.remove(frgm);
                }
                ts.commitAllowingStateLoss();
            }
        }

        // Clearing first keeps the map to exactly the four views of this layout.
        mMainViewMap.clear();
        mMainViewMap.put(0, findViewById(R.id.act_main0_view));
        mMainViewMap.put(1, findViewById(R.id.act_main1_view));
        mMainViewMap.put(2, findViewById(R.id.act_main2_view));
        mMainViewMap.put(3,  findViewById(R.id.act_main3_view));
        mBgView = findViewById(R.id.act_bg_view);
        mBgView.setVisibility(View.VISIBLE);
        if(mBgView != null)
        {
            // The overlay must exist before lxSetLayout, which sizes it to the full display.
            promitView = new lxPromitView(this);
            mBgView.addView(promitView);
        }

        // Passing false only records the current grant state; no dialog or prompt appears at
        // startup.
        checkAccessFLPermis(false);
        checkWRiteExtPermis(false);
        // Measuring comes first because onInitView and onSetLayout rely on Vx and Vy being set.
        lxSetLayout(getResources().getConfiguration() );
        onInitView();
        onSetLayout(Vx,Vy);
        Lg.d(TAG , "onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so subclass text follows a language change made while the activity
        // was in the background.
        onUpdataUiLanguage();
    }
    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        // Cancels any exit hint message still on screen.
        lgUtil.lgMsgCancel();
        super.onDestroy();
    }
    private void lgExitApp()
    {
        Log.d("AAA ", "lgExitApp: "+ (System.currentTimeMillis() - ExitTimeOut > 2000));
        // Example: a first press at 10000 ms, with ExitTimeOut 0, shows the hint and stores 10000.
        // A press at 11500 comes only 1500 ms later, so the activity finishes; a press at 12500
        // would show the hint again. With double exit off, every press finishes at once.
        if(bEnableDoubleExit && System.currentTimeMillis() - ExitTimeOut > 2000){
            ExitTimeOut = System.currentTimeMillis();
            lgUtil.lgShowMsg(this ,getString(R.string.ShowMsg_DClickExit));
        }else {
            lgUtil.lgMsgCancel();
            finish();
        }
    }

    @Override

    public void onBackPressed() {
        lgExitApp();
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean IsProtrait = newConfig.orientation==Configuration.ORIENTATION_PORTRAIT;
        Log.d(TAG, "导航栏 w onConfigurationChanged: "+(IsProtrait?"竖":"横"));
        // Recomputes sizes and the portrait flag for the new configuration; getVx and getVy then
        // return the new values.
        lxSetLayout(newConfig);
    }
    /**
     * Vx and Vy are the full display size in pixels, including system bars, as reported by
     * getRealMetrics; Idn is a spacing unit of 2% of the shorter side.
     */
    private float Vx=0,Vy=0,Idn=0;
    private float barH=0,ntvH=0;
    private boolean bProtrait=false,isNS=false;
    public boolean bProtrait(){return bProtrait;}
    private void lxSetLayout(Configuration config)
    {
        isNS = lgUtil.isNotchScreen(this);
        barH = lgUtil.getBarHeight(this);
        ntvH = lgUtil.getBottomHeightCheckFull(this);
        lgUtil.getLayoutHeightCheckFull(this,config);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        Vx = displayMetrics.widthPixels;
        Vy = displayMetrics.heightPixels;
        lxConfig.update(Vx,Vy);
        // Example: a 1080 by 2400 display gives a minimum of 1080, so Idn is 21.6 pixels, the same
        // in portrait and landscape.
        Idn = Math.min(Vx,Vy)*0.02f;
        // The prompt overlay is resized to cover the whole display on each layout pass.
        lgUtil.setFrame(0,0,Vx,Vy,promitView);
        bProtrait = config.orientation==Configuration.ORIENTATION_PORTRAIT;
        if(bProtrait){
            lxSetLayoutPort(Vx,Vy);
        }else{
            lxSetLayoutLand(Vx,Vy);
        }
        Lg.d(TAG,"屏幕 WxH:%.0fx%.0f",Vx,Vy,bProtrait);
    }
    private void lxSetLayoutPort(float x,float y){
        Lg.d(TAG,"竖屏 WxH:%.0fx%.0f",x,y);
    }
    private void lxSetLayoutLand(float x,float y){
        Lg.d(TAG,"横屏 WxH:%.0fx%.0f",x,y);
    }
    protected float getBarH(){return barH;}
    protected float getIdn(){return Idn;}
    protected float getVx(){return Vx;}
    protected float getVy(){return Vy;}
    protected void onInitView(){}
    protected void onSetLayout(float Vx,float Vy){

    }
    public void onUpdataUiLanguage(){}

    /**
     * Returns null for any index other than 0 to 3.
     */
    protected ViewGroup getView(Integer idx){
        return mMainViewMap.get(idx);
    }

    public lxPromitView getPromitView(){
        return promitView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         Log.i(TAG, "onActivityResult: "+resultCode+"   requestCode:"+requestCode);
         // Re-reads all-files access when returning from that settings screen; below API 30 the
         // result is always 0.
         if(requestCode==eManageAllFilesPermissionCode){
             WRiteExtPermis = android.os.Build.VERSION.SDK_INT >=30 && Environment.isExternalStorageManager() ? 1:0;
         }
        // Results are forwarded to every attached fragment, whatever the request code.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment mFragment : fragments) {
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }
}
