/*
 * Runs the main screen: onCreate starts the native SDK and a background poller. onInitView builds
 * the Wi-Fi name button, the language toggle, the next button, the help button and the version
 * text, and onSetLayout sizes them all from the screen height. About once a second the poller
 * (MyThread) refreshes the Wi-Fi label, and when lgUtil.canSysWrite changes it adjusts the network
 * type and re-runs onUpdateHelpBtn on the UI thread. The help button shows only while canSysWrite
 * returns 0 and opens a popup whose red line starts the write-settings check. onResume and onPause
 * null the SDK callbacks and resume or pause the poller, and onDestroy stops it before the native
 * SDK is destroyed.
 */
package com.renvonor.wcar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sdk.UAVSDK;
import com.frank.dog.R;
import com.frank.dog.base.AppConfig;
import com.renvonor.wcar.myview.lxImg;
import com.renvonor.wcar.myview.lxPromitView;
import com.garteTra.garteTraUtil;
import com.tools.Lg;
import com.tools.lgLocal;
import com.tools.lgUtil;
import com.tools.lxNew;

import java.io.File;
import java.util.Locale;

public class ActMain extends ActBasic implements View.OnClickListener {
    final static private String TAG = "ActMain";
    private final static String eFilingKey = "";
    /**
     * Shared SDK helper whose mCntStateCbk and mStreamCbk fields this screen nulls on every resume
     * and pause.
     */
    private final garteTraUtil mSdkUtil = garteTraUtil.getInstance();
    private final static int eManageAllFilesPermissionCode = 300;
    private boolean copyThreadRun = true;
    private Thread copyThread = null;
    private ViewGroup bgimgView = null;                  //  背景图画
    private ViewGroup mMainView = null;
    private lxImg playBtn = null;
    private lxImg mainSet = null;
    private TextView FilingTxt = null;
    private lxImg helpBtn = null;
    private TextView versionV = null;
    private FrameLayout WiFiView = null;
    private TextView WiFiBtn = null;
    private float spacing = 0;
    private float screenWidth = 0;
    private float screenHeight = 0;
    private float mBtnH = 0;     //  按钮内空间的高度
    private PopupWindow mFileInFoWindow = null;
    /**
     * Poller created in onCreate; onResume and onPause read it directly, so they rely on onCreate
     * having run startMThread.
     */
    private MyThread mThread = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The native SDK is created before InitSdk here and destroyed in onDestroy only after the
        // poller has been stopped.
        UAVSDK.getInstance().nativeCreate();
        mSdkUtil.InitSdk(this);
        startMThread();

        final File PICTURES = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Log.d(TAG, "onCreate  cnnect:  " + PICTURES.getAbsolutePath());
    }

    @Override
    protected void onInitView() {
        bgimgView = this.getView(0);
        mMainView = this.getView(1);
        // Without a main container nothing is built, so every widget field keeps its null value.
        if (null == mMainView) {
            return;
        }
        bgimgView.setVisibility(View.VISIBLE);
        bgimgView.setBackgroundColor(0xff000000);
        mMainView.setVisibility(View.VISIBLE);

        // Drops any earlier children, then replaces the plain black fill with the main background
        // drawable.
        bgimgView.removeAllViews();
        bgimgView.setBackgroundResource(R.drawable.mainbgimg);
        WiFiView = lxNew.View(this, mMainView, 0);
        // WiFiBtn sits inside WiFiView; it gets no text here, because the poller fills it with the
        // current Wi-Fi name.
        WiFiBtn = lxNew.Text(this, WiFiView, null, 0xffffffff, 0xffff6b6b, 0, this);
        mainSet = lxImg.init(this, mMainView, R.drawable.btn_lge_zh, R.drawable.btn_lge_en, this);
        playBtn = lxImg.init(this, mMainView, R.drawable.btn_next_nor, R.drawable.btn_next_sel, this);
        helpBtn = lxImg.init(this, mMainView, R.drawable.mainhelp_bg_nor, R.drawable.mainhelp_bg_sel, this);
        FilingTxt = lxNew.Text(this, mMainView, "", 0x80ffffff, 0x80ffffff, 0, null);
        versionV = lxNew.Text(this, mMainView, lgUtil.getVersion(), 0xff333333, 0xff333333, -1, null);

        // Sets the help button's first visibility from the current canSysWrite value, before the
        // poller's first pass.
        onUpdateHelpBtn();
    }

    /**
     * Joins three lines (title, body, action) and styles them: the title is white, and the action
     * is red and clickable and calls lgUtil.checkWriteSettngsPrms, whose callbacks only log. Span
     * ranges come from indexOf of each piece in the joined text; e.g. title "A", body "BB" and
     * action "C" give "A\nBB\nC", so the title spans 0..1 and the action spans 5..6. indexOf takes
     * the first match, so a piece that also occurs earlier in the text would be styled at that
     * earlier spot.
     */
    private void onSetHelpTipView(TextView tv) {
        final String tiptitle = getString(R.string.connect_noimg_txt);
        final String tipgoset = getString(R.string.connect_noimg_itp1);
        final String tipTxt = String.format(Locale.ENGLISH, "%s\n%s\n%s",
                tiptitle,
                getString(R.string.connect_noimg_itp0),
                tipgoset);
        final int tmst = tipTxt.indexOf(tiptitle);
        final int tmen = tmst + tiptitle.length();
        final int pyst = tipTxt.indexOf(tipgoset);
        final int pyen = pyst + tipgoset.length();
        final SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(tipTxt);
        final String info = String.format(Locale.ENGLISH,
                "onSetPrivacyTipView: tmst:%d, tmen:%d, pyst:%d, pyen:%d",
                tmst, tmen, pyst, pyen);
        android.util.Log.d(TAG, info);
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the action line red but removes the underline a clickable span normally
                // draws.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                android.util.Log.d(TAG, "onClick: 去设置");
                lgUtil.checkWriteSettngsPrms(ActMain.this, new lgUtil.lxFragment.lxResultCbk() {
                    @Override
                    public void onResult(Intent data) {
                        android.util.Log.d(TAG, "xxh checkWriteSettngsPrms: 2 " + (null != data));
                    }

                    @Override
                    public void onCancel() {
                        android.util.Log.d(TAG, "xxh checkWriteSettngsPrms: 1");
                    }

                    @Override
                    public void onBreak() {
                        Lg.d(TAG, "xxh checkWriteSettngsPrms: 0  %d >= %d", Build.VERSION.SDK_INT, Build.VERSION_CODES.M);
                    }
                });
            }
        };
        style.setSpan(clickableSpan, pyst, pyen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xffffffff), tmst, tmen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xffff3333), pyst, pyen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文本
        tv.setText(style);
        //设置点击移动的背景
        tv.setHighlightColor(0);
        //开始响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Button height is 12.96% of the screen height, capped at 130 px, and spacing is 0.3 of that;
     * e.g. a 1080 px tall screen gives min(139.97, 130) = 130 and spacing 39.
     */
    @Override
    protected void onSetLayout(float screenWidth, float screenHeight) {
        final float btnH = Math.min(0.1296f * screenHeight, 130);
        final float spacing = 0.3f * btnH;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        lgUtil.setViewFLayout(0, 0, screenWidth, screenHeight, bgimgView);
        lgUtil.setViewFLayout(0, 0, screenWidth, screenHeight, mMainView);

        // playBtn and mainSet are 1.5×mBtnH squares stacked at the right edge, with mainSet one
        // spacing above the bottom and playBtn one square plus one spacing higher; at 1080 px tall
        // each square is 195, x is width − 273, mainSet's y is 807 and playBtn's y is 573.
        mBtnH = btnH;
        //  设置模式切换布局
        lgUtil.setViewFLayout(
                screenWidth - mBtnH * 1.5f - spacing * 2,
                screenHeight - spacing - (mBtnH * 1.5f + spacing) * 2,
                mBtnH * 1.5f, mBtnH * 1.5f, playBtn);
        lgUtil.setViewFLayout(
                screenWidth - mBtnH * 1.5f - spacing * 2,
                screenHeight - spacing - (mBtnH * 1.5f + spacing),
                mBtnH * 1.5f, mBtnH * 1.5f, mainSet);
        // The Wi-Fi pill is 0.8 of the button height and five times as wide; for 130 that is 104
        // by 520, with a 5.2 px inset (menu_dr) around a 93.6 px inner button.
        WiFiVH = btnH * 0.8f;
        WiFiVW = WiFiVH * 5;
        final float menu_h = 0;
        final float menu_dr = WiFiVH * 0.05f;
        final float menuBtnH = WiFiVH - menu_dr * 2;
        final int lpdx = (int) (WiFiVH * 0.1f);

        lgUtil.setViewFLayout(spacing, spacing * 1.5f, WiFiVW,
                WiFiVH + menu_h, WiFiView);
        lgUtil.setViewFLayout(menu_dr, menu_dr, WiFiVW - menu_dr * 2, menuBtnH, WiFiBtn);
        WiFiBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (WiFiVH / 2.5f));
        lgUtil.setRadius(0x00, 2, 0x50ffffff, ((WiFiVW - menu_dr * 2) / 2f), WiFiBtn);
        lgUtil.setRadius(0x00, 2, 0x50ffffff, WiFiVH / 2f, WiFiView);
        WiFiBtn.setPadding(lpdx, 0, lpdx, 0);

        FilingTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, spacing * 0.7f);
        // The filing text fills the top spacing band just above the pill, since the pill starts at
        // 1.5×spacing, and it uses the pill's width.
        lgUtil.setViewFLayout(spacing,
                spacing * 0.5f, WiFiVW, spacing, FilingTxt);
        // The help button is a square of pill height, placed one spacing to the right of the pill
        // on the same top line.
        lgUtil.setViewFLayout(spacing + WiFiVW + spacing,
                spacing * 1.5f, WiFiVH, WiFiVH, helpBtn);

        // The version text sits against the bottom edge and is three inner-button heights wide.
        lgUtil.setViewFLayout(spacing, screenHeight - menuBtnH, menuBtnH * 3, menuBtnH, versionV);
        versionV.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuBtnH * 0.4f);
    }

    /**
     * Sizes the popup from the shorter screen side: its height is half of that side and its width
     * 2.5 times its height, so a 1080 px short side gives 540 by 1350 with 54 px padding. Setting
     * it focusable and outside-touchable with a transparent background lets an outside touch or
     * back dismiss it. A failure while styling the text is caught, so the popup still opens.
     */
    private void showTipInFoWindow() {
        if (null == mMainView) {
            return;
        }
        final DisplayMetrics dmSize = this.getResources().getDisplayMetrics();
        final float screenW = dmSize.widthPixels;
        final float screenH = dmSize.heightPixels;
        final float vH = Math.min(screenW, screenH) * 0.5f;
        final float vW = (vH * 1000 / 400f);
        final int lpdx = (int) (vH * 0.1f);
        final FrameLayout mView = (FrameLayout) getLayoutInflater().inflate(R.layout.lx_confirm_window, null);
        final TextView textV = new TextView(this);
        mView.addView(textV);
        textV.setVerticalScrollBarEnabled(true);
        textV.setMovementMethod(ScrollingMovementMethod.getInstance());
        textV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textV.setTextColor(0xffffffff);
        // setTextSize without a unit takes sp, unlike the px sizes used in onSetLayout.
        textV.setTextSize(vH * 0.1f * 0.33f);
        textV.setPadding(lpdx, lpdx / 2, lpdx, lpdx / 2);
        textV.setLineSpacing(0.1f * vH, 0.25f);
        lgUtil.setViewFLayout(0, 0, vW, vH, textV);
        lgUtil.setRadius(0xaa000000, 2, 0xffffffff, vH * 0.05f, textV);
        try {
            onSetHelpTipView(textV);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFileInFoWindow = new PopupWindow(mView, (int) vW, (int) vH);
        mFileInFoWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mFileInFoWindow.setFocusable(true);
        mFileInFoWindow.setOutsideTouchable(true);
        mFileInFoWindow.update();
        mFileInFoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // showAsDropDown places the window below mMainView; with mMainView spanning the screen,
        // the −screenH term lifts it back to the top and half the spare height centres it, e.g.
        // 2400 tall with a 540 popup gives −2400 + 930.
        mFileInFoWindow.showAsDropDown(mMainView, (int) (screenW - vW) / 2, (int) (-screenH + (screenH - vH) / 2));
    }

    private float WiFiVW = 0;
    private float WiFiVH = 0;

    /**
     * Opens the system Wi-Fi settings only when checkAccessFLPermis(true) returns 1.
     */
    private void oncheckAccessFLPermis() {
        if (1 == checkAccessFLPermis(true)) {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // When checkAccessFLPermis(false) returns 1 the tap goes straight on; otherwise a prompt
        // is shown first and only its Ok event continues to the same path.
        if (v == WiFiBtn) {
            if (1 == checkAccessFLPermis(false)) {
                oncheckAccessFLPermis();
            } else {
                lxPromitView promitView = getPromitView();
                promitView.show(getString(R.string.promitview_title),
                        getString(R.string.lcPermissionRqTip),
                        getString(R.string.tip_NoBtn),
                        getString(R.string.tip_YesBtn), -1L, new lxPromitView.Cbk() {
                            @Override
                            public void onlxPromitViewWillShow(final lxPromitView v, final TextView tipv) {
                            }

                            @Override
                            public void onlxPromitViewCbk(final lxPromitView v, final lxPromitView.Ev ev) {
                                if (ev == lxPromitView.Ev.Ok) {
                                    v.dismiss();
                                    oncheckAccessFLPermis();
                                }
                            }
                        });
            }
        } else if (v == mainSet) {
            // Inverts the current selection, so an English-selected button switches to Chinese and
            // the reverse.
            setAppLanguage(!mainSet.getSel());
        } else if (v == playBtn) {
            onGotoActCtrl();
        } else if (v == helpBtn) {
            showTipInFoWindow();
        }
    }

    private void onGotoActCtrl() {
        android.util.Log.d(TAG, "onGotoActCtrl: ");
        lgUtil.GotoActivity(this, ActCtrl.class, null);
    }

    @Override
    public void onUpdataUiLanguage() {
        android.util.Log.d(TAG, "onUpdataUiLanguage: " + getString(R.string.help_imgname));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSdkUtil.mCntStateCbk = null;
        mSdkUtil.mStreamCbk = null;
        mThread.IsPause = false;
        // Re-syncs the selector from the help_imgname resource, so it matches the language the
        // resources now resolve to after returning to this screen.
        setAppLanguage("en".equals(getString(R.string.help_imgname)));
        android.util.Log.d(TAG, "onResume: ");
    }

    @Override
    protected void onPause() {
        mSdkUtil.mCntStateCbk = null;
        mSdkUtil.mStreamCbk = null;
        // Pausing only makes the poller skip its work; the thread keeps looping until stopMThread.
        mThread.IsPause = true;
        android.util.Log.d(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        android.util.Log.d(TAG, "onDestroy: ");
        copyThreadRun = false;
        if (copyThread != null) {
            copyThread.interrupt();
            copyThread = null;
        }

        stopMThread();
        UAVSDK.getInstance().nativeDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Polls roughly once a second: each loop sleeps 10 ms and skips work while paused or until
     * more than 1000 ms have passed since the last pass. TimeOutMs starts at 0, so the first pass
     * runs right after the first sleep, and an interrupt during a sleep, as stopMThread sends,
     * returns at once.
     */
    public class MyThread extends Thread {
        public boolean IsRun = true;
        public boolean IsPause = false;
        private long TimeOutMs = 0;
        private long moveTms = 0;
        /**
         * Starts at -1, so the first pass re-runs onUpdateHelpBtn unless canSysWrite itself gives
         * -1.
         */
        private int canwriteOld = -1;

        @Override
        public void run() {
            while (IsRun) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    return;
                }
                final long newTime = System.currentTimeMillis();
                if (IsPause || (newTime - TimeOutMs) <= 1000) {
                    continue;
                }
                TimeOutMs = newTime;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be touched on the UI thread, hence the post.
                        WiFiBtn.setText(lgUtil.getWiFiName(ActMain.this));
                    }
                });

                final int canwrite = lgUtil.canSysWrite(ActMain.this);
                if (canwriteOld != canwrite) {
                    canwriteOld = canwrite;
                    // Only a change to 1 switches the network type to Wi-Fi; any other change just
                    // refreshes the help button.
                    if (canwriteOld == 1) {
                        lgUtil.setNetworkType(ActMain.this, lgUtil.NetworkType.WiFi);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUpdateHelpBtn();
                        }
                    });
                }
            }
        }
    }

    /**
     * Stops any running poller first, so at most one instance runs, and the null check after it
     * always passes.
     */
    private void startMThread() {
        stopMThread();
        if (mThread == null) {
            mThread = new MyThread();
            mThread.start();
        }
    }

    private void stopMThread() {
        if (mThread != null) {
            mThread.IsRun = false;
            // The interrupt wakes the 10 ms sleep, so the thread returns without waiting to read
            // IsRun again.
            mThread.interrupt();
            mThread = null;
        }
    }

    private void onUpdateHelpBtn() {
        final int canwrite = lgUtil.canSysWrite(this);
        helpBtn.setVisibility((0 == canwrite) ? View.VISIBLE : View.GONE);
        // Once canSysWrite is no longer 0, an open help popup is closed together with the button
        // being hidden.
        if (0 != canwrite && null != mFileInFoWindow && mFileInFoWindow.isShowing()) {
            mFileInFoWindow.dismiss();
        }
    }

    //  设置语言
    public void setAppLanguage(final boolean ben) {
        // The selector is set before the early return, so it shows the requested language even
        // when that locale is already active; only a real change is saved, passed to AppConfig,
        // reloaded and followed by onUpdataUiLanguage.
        mainSet.setSel(ben);
        final Locale lage = ben ? Locale.ENGLISH : Locale.CHINESE;
        final Locale curlage = lgLocal.getLanguage(this);
        if (lage.equals(curlage)) {
            return;
        }
        // 保存所选语言 (本页与之后打开的页面都用它)
        lgLocal.setLanguage(this, lage);
        AppConfig.INSTANCE.setAppLanguage(lage);
        lgLocal.loadAppLanguage(this);
        onUpdataUiLanguage();
    }
}
