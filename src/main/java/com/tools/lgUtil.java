/*
 * Static Android helpers for screen and system-bar sizes, view layout and backgrounds, sharing
 * files through a FileProvider, media-store lookups, toasts, text formatting of bytes, times and
 * sizes, network binding, navigation to activities and settings screens, and notch detection. Most
 * methods stand alone and read everything they need from the Context or Activity passed in. The
 * only shared static state is the single Toast in mToast and the network callback in mNetCbk. The
 * nested lxFragment turns activity results and permission requests into callbacks: a view-less
 * fragment is found or added by tag, receives the result, passes it to the stored callback and
 * then removes itself. Several helpers try vendor-specific settings keys, reflective calls or
 * explicit intents first, and fall back to platform behavior when those fail.
 */
package com.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.frank.dog.utils.LogUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class lgUtil {

    private final static String TAG = "lgUtil";
    /**
     * Holds the one toast that is showing, so lgShowMsg and lgMsgCancel can cancel it; because it
     * is static it is shared by every caller in the process.
     */
    private static Toast mToast = null;

    public static final int VIVO_FILLET = 8;
    /**
     * Feature id passed unchanged to the reflective isFeatureSupport call in hasNotchAtVivo.
     */
    public static final int VIVO_NOTCH = 32;

    /**
     * 当前版本
     */
    public static String getVersion() {
        return "v1.0.0(1)";
    }

    /**
     * When the app cannot write system settings, the system screen for this package is opened
     * through lxFragment, and cbk later receives onResult or onCancel depending on the result
     * code; when writing is already allowed, onResult(null) runs at once on the calling thread.
     */
    public static void checkWriteSettngsPrms(Activity act, lxFragment.lxResultCbk cbk) {
        if (!Settings.System.canWrite(act)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + act.getPackageName()));
            lxFragment.reqFrgm(act, intent, cbk);
        } else {
            if (cbk != null) {
                cbk.onResult(null);
            }
        }
    }


    public enum NetworkType {
        WiFi,      // Wi-Fi
        CELLULAR   // 蜂窝移动网络
    }

    /**
     * Callback of the last setNetworkType request; it is static, so a new call from any Activity
     * unregisters the request made by the previous call.
     */
    private static ConnectivityManager.NetworkCallback mNetCbk = null;

    /**
     * 将进程绑定到指定类型的网络 (WiFi 或 蜂窝移动网络)。
     *
     * @param act
     * @param type 使用手机 WiFi 还是 蜂窝移动网络。
     *             NetworkType.WiFi,      // Wi-Fi
     *             NetworkType.CELLULAR   // 蜂窝移动网络
     */
    public static void setNetworkType(Activity act, NetworkType type) {
        // The whole body runs inside one try, so a failing service lookup or request is only
        // printed and the caller gets no signal.
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder;
            if (type == NetworkType.WiFi) {
                builder = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            } else {
                builder = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
            // Internet capability is required together with the transport, so only a WiFi or
            // cellular network that offers internet can match.
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // The request made by an earlier call is released, so repeated calls hold one request.
            if (mNetCbk != null) connectivityManager.unregisterNetworkCallback(mNetCbk);
            // The callback is stored in mNetCbk as it is registered, so the next call can release
            // it; onAvailable binds the whole process, and the app's later sockets use that
            // network until another binding is made.
            connectivityManager.requestNetwork(builder.build(), mNetCbk = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // 解除进程当前绑定的网络。
                    connectivityManager.bindProcessToNetwork(null);
                    // 设置默认网络
                    connectivityManager.bindProcessToNetwork(network);
                    Log.d(TAG, "xxh 设置网络类型: " + network.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same test as Settings.System.canWrite, returned as 1 or 0 instead of a boolean.
     */
    public static int canSysWrite(Context cntx) {
        return (Settings.System.canWrite(cntx) ? 1 : 0);
    }

    public static boolean isPad(Context context) {
        // Uses the configuration's screen size class: LARGE and XLARGE count as a pad, so the
        // answer depends on the size bucket and not on pixels or density.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isMainThread() {
        return (Looper.getMainLooper() == Looper.myLooper());
    }

    public static String getFileExtend(String fname) {
        // Splits on every dot and keeps the last part, e.g. "a.tar.gz" gives "gz" and "photo" with
        // no dot gives "photo"; "name." gives "name" because split drops trailing empty parts, and
        // "." gives an empty array, so null.
        String[] strarray = ((fname == null || fname.equals("")) ? null : fname.split("\\."));
        return ((strarray != null && strarray.length > 0) ? strarray[strarray.length - 1] : null);
    }

    public static boolean checkFType(String fpath, String... types) {
        String ftype = getFileExtend(fpath);
        // The extension is compared ignoring case, e.g. "IMG.JPG" with types "png","jpg" returns
        // true; a null or empty list of types always returns false.
        if (ftype == null || ftype.equals("") || types == null || types.length == 0) {
            return false;
        }
        for (String tp : types) {
            if (ftype.equalsIgnoreCase(tp)) {
                return true;
            }
        }
        return false;
    }

    public static void setNavigationBarColor(Activity act, int color) {
        act.getWindow().setNavigationBarColor(color);
    }


    /**
     * 判断是否手势全面屏
     *
     * @return true为全面屏手势, false则是虚拟按键
     */
    public static boolean isFullScreen(Context context) {
        // A missing key yields the default 0, so a device that lacks the chosen key is reported as
        // using button navigation.
        int val = Settings.Global.getInt(context.getContentResolver(), getFullScreenSettingName(), 0);
        return val != 0;
    }

    /**
     * 手势/虚拟按键 设置的键值
     * 虚拟按键: 0
     * 手势全面屏: 1
     */
    public static String getFullScreenSettingName() {
        // Brand, compared ignoring case, selects one of three global-setting key names; an empty
        // brand and any unlisted brand fall back to the same key as the first listed brand.
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }
        if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else { //其他手机
            return "navigationbar_is_min";
        }
    }

    public static int getBottomHeightCheckFull(Context context) {
        if (isFullScreen(context)) {
            return 0;
        }
        // With gesture navigation the result is 0; otherwise the platform dimension
        // navigation_bar_height is looked up by name and returned in pixels.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        return (context.getResources().getDimensionPixelSize(resourceId));
    }


    public static PointF getLayoutHeightCheckFull(Activity act, Configuration config) {

        // The result is a PointF whose x is the usable width and y the usable height, both in
        // pixels.
        Resources res = act.getResources();
        Display dmd = act.getWindowManager().getDefaultDisplay();
        android.util.DisplayMetrics rmt = new android.util.DisplayMetrics();
        android.util.DisplayMetrics mmt = new android.util.DisplayMetrics();
        // Real metrics cover the whole display, while plain metrics cover the area given to the
        // app, so equal heights mean no navigation bar is taking space.
        dmd.getRealMetrics(rmt);
        dmd.getMetrics(mmt);

        // config only chooses the orientation word in the log lines; the returned size does not
        // depend on it.
        if (config == null)
            config = res.getConfiguration();
        boolean IsProtrait = (config.orientation == Configuration.ORIENTATION_PORTRAIT);
        android.util.DisplayMetrics dm = res.getDisplayMetrics();

        if (rmt.heightPixels == mmt.heightPixels) {
            Lg.d(TAG, "导航栏 %dx%d %dx%d %dx%d %s --", rmt.widthPixels, rmt.heightPixels, mmt.widthPixels, mmt.heightPixels, dm.widthPixels, dm.heightPixels, (IsProtrait ? "竖" : "横"));
            return new PointF(mmt.widthPixels, mmt.heightPixels);
        } else if (isFullScreen(act)) {
            Lg.d(TAG, "导航栏 %dx%d %dx%d %dx%d %s ++", rmt.widthPixels, rmt.heightPixels, mmt.widthPixels, mmt.heightPixels, dm.widthPixels, dm.heightPixels, (IsProtrait ? "竖" : "横"));
            // Gesture navigation leaves the full real height usable, so the app width is paired
            // with the real height.
            return new PointF(mmt.widthPixels, rmt.heightPixels);
        } else {
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            int ntvH = res.getDimensionPixelSize(resourceId);
            Lg.d(TAG, "导航栏 %dx%d %dx%d %dx%d %s ntvH:%d", rmt.widthPixels, rmt.heightPixels, mmt.widthPixels, mmt.heightPixels, dm.widthPixels, dm.heightPixels, (IsProtrait ? "竖" : "横"), ntvH);
            // Button navigation: the nominal bar height is subtracted from the real height, e.g.
            // real 1080x2400 and bar 130 give PointF(1080, 2270).
            return new PointF(mmt.widthPixels, rmt.heightPixels - ntvH);
        }
    }


    public static void setViewFLayout(float x, float y, float w, float h, View view) {
        if (view == null) {
            return;
        }
        LogUtil.d("===setViewFLayout: x-" + x + " y-" + y + " w-" + w + " h-" + h);
        // The int casts truncate, e.g. 10.9 becomes 10; new FrameLayout params replace any earlier
        // ones, with x and y as left and top margins and right and bottom margins 0.
        FrameLayout.LayoutParams margin = new FrameLayout.LayoutParams((int) w, (int) h);
        margin.setMargins((int) x, (int) y, 0, 0);
        view.setLayoutParams(margin);
    }

    public static void setViewFLayout(float x, float y, float w, float h, View view, int gravity) {
        if (view == null) {
            return;
        }
        LogUtil.d("===setViewFLayout: x-" + x + " y-" + y + " w-" + w + " h-" + h);
        FrameLayout.LayoutParams margin = new FrameLayout.LayoutParams((int) w, (int) h);
        // Gravity is set before the margins; the margins then offset the view from the edges that
        // gravity picks.
        margin.gravity = gravity;
        margin.setMargins((int) x, (int) y, 0, 0);
        view.setLayoutParams(margin);
    }

    public static void setViewALLayout(float w, float h, View view) {
        if (view == null) {
            return;
        }
        // Only width and height are set, as AbsListView params for a row inside a list-type
        // parent; earlier params are replaced.
        android.widget.AbsListView.LayoutParams margin = new AbsListView.LayoutParams((int) w, (int) h);
        view.setLayoutParams(margin);
    }

    public static void setSize(float w, float h, View view) {
        if (view == null) return;
        android.view.ViewGroup.LayoutParams par = view.getLayoutParams();
        // Missing params are replaced by FrameLayout params, which extend MarginLayoutParams, so
        // the size is still applied below.
        if (par == null) {
            par = new android.widget.FrameLayout.LayoutParams((int) w, (int) h);
            Log.e("lxNew", "setFrame()  LayoutParams:null   \nView:" + view);
        }
        // Params without margins, such as plain ViewGroup.LayoutParams, are left untouched and
        // only logged.
        if (par instanceof android.view.ViewGroup.MarginLayoutParams == false) {
            Log.e("lxNew", "setFrame()  LayoutParams:" + par + "   \nView:" + view);
            return;
        }

        ViewGroup.MarginLayoutParams mar = (ViewGroup.MarginLayoutParams) par;
        mar.width = (int) w;
        mar.height = (int) h;
        // Passing the params back makes the view request a new layout; changing the fields alone
        // would not trigger one.
        view.setLayoutParams(par);
    }

    public static void setFrame(float x, float y, float w, float h, View view) {
        if (view == null) return;
        // Same flow as setSize, but it also sets left and top margins; right and bottom margins
        // are reset to 0.
        android.view.ViewGroup.LayoutParams par = view.getLayoutParams();
        if (par == null) {
            par = new android.widget.FrameLayout.LayoutParams((int) w, (int) h);
        }
        if (par instanceof android.view.ViewGroup.MarginLayoutParams == false) {
            Log.e("lxNew", "setFrame()  LayoutParams:" + par + "   \nView:" + view);
            return;
        }

        ViewGroup.MarginLayoutParams mar = (ViewGroup.MarginLayoutParams) par;
        mar.width = (int) w;
        mar.height = (int) h;
        mar.setMargins((int) x, (int) y, 0, 0);
        view.setLayoutParams(par);
    }

    public static void setRadius(int bgColor, int stW, int stColor, float radius, View view) {
        if (view == null) return;

        // A new GradientDrawable replaces the whole background on each call; stW is the stroke
        // width in pixels, and radius applies to all four corners.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        gd.setCornerRadius(radius);
        gd.setStroke(stW, stColor);
        view.setBackground(gd);
    }

    public static void setViewClickBg(Context Ctx, View view, int norRid, int preRid) {
        // An id of 0 stops the method, while a negative id gives a null drawable for that state,
        // e.g. preRid -1 leaves the pressed state without an image.
        if (Ctx == null || view == null || norRid == 0 || preRid == 0)
            return;
        StateListDrawable bg = new StateListDrawable();
        Drawable nor = ((norRid < 0) ? null : Ctx.getResources().getDrawable(norRid));
        Drawable pre = ((preRid < 0) ? null : Ctx.getResources().getDrawable(preRid));
        // StateListDrawable uses the first state set that matches, so pressed-and-enabled must
        // come before enabled alone; the empty set comes last and catches disabled views, which
        // then show nor.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pre);
        bg.addState(new int[]{android.R.attr.state_enabled}, nor);
        bg.addState(new int[]{}, nor);
        view.setBackground(bg);
    }

    public static void setTextClickClr(Context Ctx, TextView Tv, int norClor, int preClor) {
        if (Ctx == null || Tv == null) return;

        // Colors pair with the state sets by index: pressed and enabled gets preClor, and enabled
        // or any other state gets norClor; the first matching set wins, as with drawables.
        int colors[] = new int[]{preClor, norClor, norClor};
        int states[][] = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, // pressed
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{}
        };
        Tv.setTextColor(new android.content.res.ColorStateList(states, colors));

    }

    public static float RefitText(TextView textView) {
        if (textView == null) return 0;
        // Measures the pixel width of the current text with the view's own paint; nothing is
        // resized, and a null view gives 0.
        return textView.getPaint().measureText(textView.getText().toString());
    }

    /**
     * Returns -1 for a null context or path, -2 when no Uri is produced, and 0 once the chooser
     * has been started.
     */
    public static int ShareVideos(Context Cntx, String path, String titel) {
        if (Cntx == null || path == null)
            return -1;

        final int type = 2;
        // The authority is the package name plus ".fileprovider", so a provider with that
        // authority must be declared; the library's getUriForFile throws for a file outside the
        // provider's configured roots.
        Uri mUri = androidx.core.content.FileProvider.getUriForFile(Cntx, Cntx.getPackageName() + ".fileprovider", new File(path));
        if (mUri == null)
            return -2;

        Log.d(TAG, "ShareVideos: [" + type + "]:" + mUri);
        Intent imageIntent = new Intent(Intent.ACTION_SEND);
        imageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The receiving app gets read and write access to the content Uri through these grant
        // flags.
        imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        imageIntent.setType("video/*");

        imageIntent.putExtra(Intent.EXTRA_STREAM, mUri);
        Cntx.startActivity(Intent.createChooser(imageIntent, titel));
        return 0;
    }

    /**
     * Returns -1 for a null activity or list, -2 when no path produced a Uri, and 0 after the
     * chooser starts; requs plays no part in the result.
     */
    public static int ShareImages(Activity act, List<String> paths, String titel, int requs) {
        if (act == null || paths == null) return -1;

        Intent share_intent = new Intent();
        ArrayList<Uri> imageUris = new ArrayList<>();

        for (String pth : paths) {
            final int type = 2;
            Uri mUri = androidx.core.content.FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", new File(pth));
            // Paths that map to a null Uri are skipped, so fewer Uris than paths may be shared.
            if (mUri == null)
                continue;
            imageUris.add(mUri);
            Log.d(TAG, "ShareImages: [" + type + "]:" + mUri);
        }

        // One Uri is sent with ACTION_SEND as a single stream; two or more are sent with
        // ACTION_SEND_MULTIPLE as a list of streams.
        if (imageUris.size() == 0) {
            return -2;
        } else if (imageUris.size() == 1) {
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.setType("image/*");
            share_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share_intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
            act.startActivity(Intent.createChooser(share_intent, titel));
        } else {
            share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            share_intent.setType("image/*");
            share_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            act.startActivity(Intent.createChooser(share_intent, titel));
        }
        return 0;
    }

    public static Uri getVideoContentUri(Context Cntx, String Path, Uri MediaUri) {
        // Null or empty input, a null MediaUri, or a file that does not exist all give null before
        // any media-store call is made.
        if (Cntx == null || Path == null || Path.equals("") || MediaUri == null) return null;
        Uri uri = null;
        File videoFile = new File(Path);
        if (!videoFile.exists()) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q onward the Uri comes from lxSaveImg.insertFileIntoMediaStoreShear;
            // the false argument is the one flag that differs from the image variant, which passes
            // true.
            uri = lxSaveImg.insertFileIntoMediaStoreShear(Cntx, videoFile, false);
        } else {
            String filePath = videoFile.getAbsolutePath();
            // Below Q the row is looked up by its DATA column, which stores the file's absolute
            // path, so only an exact path match is found.
            Cursor cursor = Cntx.getContentResolver().query(MediaUri, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{filePath}, null);
            // A new row is inserted whenever the lookup produced no Uri, including a query that
            // matched nothing.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int rid = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                    if (rid >= 0) {
                        long id = cursor.getLong(rid);
                        // The row Uri is the collection Uri with the _ID appended, e.g. id 42
                        // gives MediaUri followed by "/42".
                        uri = Uri.withAppendedPath(MediaUri, "" + id);
                    }
                }
                cursor.close();
            }
            if (uri == null) {
                ContentValues values = new ContentValues();
                // The Images DATA constant names the same _data column as the video one, so the
                // inserted row stores the file path.
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = Cntx.getContentResolver().insert(MediaUri, values);
            }
        }
        return uri;
    }

    private static Uri getImageContentUri(Context Cntx, String Path, Uri MediaUri) {
        if (Cntx == null || Path == null || Path.equals("")) {
            Log.e(TAG, "getImageContentUri: 路径空");
            return null;
        }

        Uri uri = null;
        File imageFile = new File(Path);
        if (!imageFile.exists()) {
            Lg.e(TAG, "getImageContentUri: 路径不存在:%s", Path);
            return null;
        }
        // type records which branch produced the result and is used only in the failure log: 1 for
        // Q and later, 2 for a found row, 3 for an inserted row.
        int type = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            type = 1;
            uri = lxSaveImg.insertFileIntoMediaStoreShear(Cntx, imageFile, true);
        } else {
            String filePath = imageFile.getAbsolutePath();
            // type: 2 已存在于媒体库
            Cursor cursor = Cntx.getContentResolver().query(MediaUri, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{filePath}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    type = 2;
                    int rid = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    if (rid >= 0) {
                        long id = cursor.getLong(rid);
                        uri = Uri.withAppendedPath(MediaUri, "" + id);
                    }
                }
                cursor.close();
            }
            // As in the video variant, a row is inserted whenever the lookup produced no Uri,
            // including a query that matched nothing.
            if (uri == null) {
                type = 3;
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = Cntx.getContentResolver().insert(MediaUri, values);
            }
        }

        // Only a null result is logged; every branch still returns whatever Uri it obtained.
        if (uri == null) {
            Lg.e(TAG, "getImageContentUri 加载异常[%d]:%s", type, Path);
        }
        return uri;
    }


    public static void lgMsgCancel() {
        // Cancelling and clearing the field keeps later calls from cancelling a toast that is
        // already gone.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public static void lgShowMsg(Context context, String msg) {
        if (context == null || msg == null || msg.equals("")) {
            return;
        }
        // The previous toast is cancelled first, so a new message replaces the old one at once
        // instead of queueing behind it.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    //获得状态栏的高度
    public static float getBarHeight(Context cntx) {
        // Three sources are tried in order, and each later one runs only when the earlier result
        // is 0 or less; the last one always gives a positive estimate when density is above 0.
        float ret = getStatusBarHeight1(cntx);
        if (ret <= 0) {
            ret = getStatusBarHeight2(cntx);
        }
        if (ret <= 0) {
            ret = getStatusBarHeight3(cntx);
        }
        return ret;
    }


    public static int getStatusBarHeight1(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the name is unknown, so 0 is returned here and getBarHeight
        // moves to the next source.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 上边状态栏高度
     */
    public static int getStatusBarHeight2(Context context) {
        int result = 0;
        try {
            // Reads the status_bar_height id from the platform's internal resource class by
            // reflection; any failure is printed and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());

            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 方法3 ：通过屏幕密度估算状态栏高度
    public static float getStatusBarHeight3(Context context) {
        // Estimates 20 dp rounded up, e.g. density 2.75 gives 55 pixels.
        return (float) Math.ceil(20f * (context.getResources().getDisplayMetrics().density));
    }


    public static Resources getResources(Context context) {
        // The application context's resources are used, so the values do not depend on any one
        // Activity.
        return context.getApplicationContext().getResources();
    }

    public static String getString(Context context, int resId) {
        return getResources(context).getString(resId);
    }


    /**
     * Returns "" for null data or a size of 0 or less; the string is always returned, and it is
     * also logged when Msg is not null.
     */
    public static String lgShowByteArray(String Msg, boolean bHex, byte[] Dt, int size) {
        String Str;
        if (Dt == null || size <= 0)
            return "";
        // At most 100 bytes are formatted, e.g. 150 bytes with size 120 give limt 120 and slen
        // 100, a "[100/120]" prefix and a note that 20 bytes were left out.
        int limt = Math.min(Dt.length, size);
        int slen = Math.min(100, limt);
        Str = "[" + slen + "/" + limt + "] " + (bHex ? "HEX" : "DEC") + "->{ ";
        for (int i = 0; i < slen; i++) {
            if (bHex) {
                // For a byte, %02x prints the unsigned two-digit value, e.g. -1 becomes ff, while
                // %-3d prints the signed value left-aligned in three columns.
                Str += String.format(Locale.ENGLISH, "%02x ", Dt[i]);
            } else {
                Str += String.format(Locale.ENGLISH, "%-3d ", Dt[i]);
            }
        }
        if (slen < limt) {
            Str += " ...(还有" + (limt - slen) + "个字节没显示) ";
        }
        Str += "}";

        if (Msg != null)
            Log.i("lgShowByteArray", Msg + " " + Str);
        return Str;
    }

    //时间戳转换成字符窜
    public static String TimeLong2Str(String format, long tms) {
        // tms counts milliseconds since the epoch; an empty format falls back to the default
        // pattern, and an invalid pattern makes SimpleDateFormat throw, so null is returned.
        Date date = new Date(tms);
        try {
            if (TextUtils.isEmpty(format))
                format = "yyyy-MM-dd HH:mm:ss";
            // The formatter uses the default time zone and English names for months and days.
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
            return formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "TimeLong2Str: 转换失败,可能'format'参数(" + format + ")不对! 正确格式如:yyyy-MM-dd HH:mm:ss");
        }
        return null;
    }

    public static String getSizeStr(long size) {
        if (size <= 0) return "0";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The power of 1024 is the floor of log base 1024, e.g. 1536 gives 1, so 1.5 KB; 1023
        // gives 0, so "1,023 B"; sizes of 1024^5 or more give "?".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        if (digitGroups < 0 || digitGroups > 4)
            return "?";
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String getBitStr(long size) {
        if (size <= 0) return "0";
        String[] units = new String[]{"b", "Kb", "Mb", "Gb", "Tb"};
        // Same computation as getSizeStr with bit units and a divisor of 1024, e.g. 2048 gives "2
        // Kb".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        if (digitGroups < 0 || digitGroups > 4)
            return "?";
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    public static String getWiFiName(Context con) {
        if (con == null) return null;
        String wifiname = null;

        // The first source is the active network's extra info, which is used only when that
        // network is WiFi; quotes are stripped from the name.
        ConnectivityManager connManager = (ConnectivityManager) con.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            try {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiname = networkInfo.getExtraInfo();
                    if (wifiname != null) {
                        wifiname = wifiname.replaceAll("\"", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When the first source gave nothing, WifiManager's SSID is used instead, also with its
        // quotes removed.
        if (TextUtils.isEmpty(wifiname)) {
            WifiManager wifiManager = (WifiManager) con.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String wifissid = wifiManager.getConnectionInfo().getSSID();
            if (wifissid != null) {
                wifiname = wifissid.replaceAll("\"", "");
            }
        }
        return wifiname;
    }

    /**
     * 跳转Activity,
     *
     * @param Cntx   当前页面 Context
     * @param cls    要跳转的Activity.class
     * @param bundle Bundle对象,需另行创建
     */
    public static void GotoActivity(Context Cntx, Class<?> cls, Bundle bundle) {
        if (cls == null || Cntx == null)
            return;
        Intent intent = new Intent();
        intent.setClass(Cntx, cls);
        // CLEAR_TOP with SINGLE_TOP means that if the target is already in the task, the
        // activities above it are finished and the existing instance receives the intent rather
        // than a new one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Cntx.startActivity(intent);
    }


    public static void GotoActivityRs(Activity Cntx, Class<?> cls, Bundle bundle, int rq) {
        if (cls == null || Cntx == null)
            return;
        Intent intent = new Intent();
        intent.setClass(Cntx, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // rq comes back as the request code in Cntx's onActivityResult; the same flags as in
        // GotoActivity apply.
        Cntx.startActivityForResult(intent, rq);
    }

    /**
     * 刘海屏检测
     *
     * @param activity
     * @return
     */
    public static boolean isNotchScreen(Activity activity) {
        // The checks short-circuit from left to right, so the platform cutout check runs only
        // after all the vendor checks return false.
        return getInt("ro.miui.notch", activity) == 1 || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity) || hasNotchAtVivo(activity) || isAndroidP(activity) != null;
    }

    /**
     * 谷歌原生
     *
     * @param activity
     * @return
     */
    public static DisplayCutout isAndroidP(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Root insets exist only once the decor view is attached to a window, so calling this too
        // early, or below API 28, gives null and reads as no notch.
        if (decorView != null && Build.VERSION.SDK_INT >= 28) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                return windowInsets.getDisplayCutout();
            }
        }
        return null;
    }

    public static int getInt(String key, Context activity) {
        int result = 0;
        // The property is read only when the manufacturer test in this class passes; on other
        // devices, or on any reflective failure, the result is 0.
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressLint("PrivateApi") Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] paramTypes = {String.class, int.class};
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {key, 0};
                // SystemProperties.getInt is static, so the receiver object passed to invoke is
                // ignored; 0 is the default when the key is not set.
                result = (int) getInt.invoke(SystemProperties, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断小米
     *
     * @return
     */
    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * 华为刘海屏判断
     *
     * @param context
     * @return
     */
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressLint("PrivateApi") Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static and is invoked by reflection; any failure, including an Error,
            // leaves the result false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (
                Exception e) {
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * VIVO刘海屏判断方式
     *
     * @param context
     * @return
     */
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressLint("PrivateApi") Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // Same reflective pattern, with VIVO_NOTCH as the argument; any failure gives false.
            ret = (boolean) method.invoke(FtFeature, VIVO_NOTCH);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * OPPO刘海屏判断方式
     *
     * @param context
     * @return
     */
    public static boolean hasNotchAtOPPO(Context context) {
        // Checks a vendor system-feature name through PackageManager, so no reflection is needed.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * A fragment with no view, added by tag so that results arrive here instead of in the host
     * Activity; each Activity uses at most one instance, which getFrgm finds again by the tag.
     */
    public static class lxFragment extends Fragment {

        /**
         * The request codes keep results meant for this fragment apart from other requests;
         * anything with a different code is ignored.
         */
        static final int eACTIVITY_REQUEST_CODE = 100;
        static final int ePERMISSION_REQUEST_CODE = 101;
        private static final String eFragmentByTag = "ActivityResultPermissionUtilsResult";
        /**
         * Only one callback of each kind is kept, so a second request made before the first
         * returns replaces the earlier callback.
         */
        private lxResultCbk resultCbk = null;
        private lxPermissionResultCbk permissionResultCbk = null;

        public void startActivityForResult(Intent intent, lxResultCbk cbk) {
            this.resultCbk = cbk;
            startActivityForResult(intent, eACTIVITY_REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results with other codes return here, and the fragment stays attached.
            if (requestCode != eACTIVITY_REQUEST_CODE) {
                return;
            }
            // Only RESULT_OK reaches onResult with the returned data; every other code, including
            // a canceled one, calls onCancel.
            if (resultCode == Activity.RESULT_OK) {
                if (resultCbk != null) {
                    resultCbk.onResult(data);
                }
            } else {
                if (resultCbk != null) {
                    resultCbk.onCancel();
                }
            }
            Log.d(TAG, "xxh  Intent 跳转返回: " + (resultCode == Activity.RESULT_OK));
            //移除Fragment
            remove();
        }

        public void requestPermissions(String permissions[], lxPermissionResultCbk cbk) {
            this.permissionResultCbk = cbk;
            requestPermissions(permissions, ePERMISSION_REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != ePERMISSION_REQUEST_CODE) {
                return;
            }
            if (permissionResultCbk == null) {
                return;
            }
            // Denials are reported one by one during the loop, and the overall verdict is reported
            // once after it.
            int permissionCount = 0;
            Activity activity = getActivity();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (activity != null) {
                        //是否仍应显示权限说明
                        boolean bprm = activity.shouldShowRequestPermissionRationale(permissions[i]);
                        permissionResultCbk.permissionDenied(permissions[i], bprm);
                    } else {
                        permissionResultCbk.permissionDenied(permissions[i], false);
                    }
                }
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionCount++;
                }
            }
            // Three permissions with one denied give one permissionDenied call and then
            // permissionGranted(false); empty result arrays give a count of 0 equal to the length
            // 0, so permissionGranted(true).
            permissionResultCbk.permissionGranted(permissionCount == permissions.length);//是否通过所有的权限
            remove();
        }


        @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
        private void remove() {
            // Removal is skipped when the Activity is gone or finishing, so the fragment goes away
            // with it.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            FragmentManager fragmentManager = getActivity().getFragmentManager();
            if (fragmentManager != null) {
                // commitAllowingStateLoss lets the removal proceed even after the Activity has
                // saved its state, where a plain commit would throw.
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private static lxFragment getFrgm(Activity act) {
            if (act == null) return null;

            FragmentManager fragmentManager = act.getFragmentManager();
            lxFragment fragment = (lxFragment) fragmentManager.findFragmentByTag(eFragmentByTag);
            if (fragment == null) {
                fragment = new lxFragment();
                // A new fragment is added under the tag only when none is found, so repeated
                // requests reuse one instance.
                fragmentManager.beginTransaction().add(fragment, eFragmentByTag).commit();
                // Running the pending transaction now attaches the fragment at once; requests made
                // on a fragment that is not yet attached would fail.
                fragmentManager.executePendingTransactions();
            }
            return fragment;
        }

        /**
         * Returns the fragment, or null when act is null, in which case no activity is started.
         */
        public static lxFragment reqFrgm(Activity act, android.content.Intent intent, lxResultCbk cbk) {
            lxFragment fragment = getFrgm(act);
            if (fragment != null) {
                fragment.startActivityForResult(intent, cbk);
            }
            return fragment;
        }

        /**
         * Asks for all permissions in prms at once; the result comes back through the
         * lxPermissionResultCbk methods and then the fragment removes itself.
         */
        public static lxFragment reqFrgm(Activity act, lxPermissionResultCbk cbk, String... prms) {
            lxFragment fragment = getFrgm(act);
            if (fragment != null) {
                fragment.requestPermissions(prms, cbk);
            }
            return fragment;
        }

        /**
         * onResult receives the returned Intent on RESULT_OK, and onCancel is called for any other
         * result code.
         */
        public interface lxResultCbk {
            void onResult(android.content.Intent data);

            void onCancel();

            void onBreak();
        }

        public interface lxPermissionResultCbk {
            void permissionGranted(boolean isAllGranted);// 全部权限通过

            void permissionDenied(String permissionName, boolean denyForever); // 权限通过失败
        }

    }

    /**
     * 跳转手机设置 全权限设置界面
     *
     * @param act 上下文
     */
    public static void gotoSetPermission(Activity act) {
        // Opens the system details screen for this package, where the user can change its
        // permissions; EXCLUDE_FROM_RECENTS keeps that screen out of the recent-apps list.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + act.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        act.startActivity(intent);
    }


    /**
     * 跳转到设置界面，适配多机型
     *
     * @param act
     */
    public static void gotoSettingAct(Context act) {
        if (act==null)return;
        // The brand is lowercased and matched against three groups of brands, each with its own
        // permission screen; any other brand opens the standard app details screen.
        String brand = Build.BRAND;
        if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
            gotoMiuiPermission(act);//小米
        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
            gotoMeizuPermission(act);
        } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {//华为
            gotoHuaweiPermission(act);
        } else {
            act.startActivity(getAppDetailSettingIntent(act));
        }
    }

    /**
     * 跳转小米权限管理页面
     */
    private static void gotoMiuiPermission(Context act) {
        if (act==null)return;
        try {
            // startActivity throws when the explicit component is absent, which moves on to the
            // second activity name and then to the app details screen.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", act.getPackageName());
            act.startActivity(localIntent);
        } catch (Exception e) {
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", act.getPackageName());
                act.startActivity(localIntent);
            } catch (Exception e1) { // 否则跳转到应用详情
                act.startActivity(getAppDetailSettingIntent(act));
            }
        }

    }

    /**
     * 跳转魅族权限管理页面
     */
    private static void gotoMeizuPermission(Context act) {
        if (act == null) return;
        try {
            // Any failure to start the vendor screen is printed, and the app details screen is
            // opened instead.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.frank.dog");
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            act.startActivity(getAppDetailSettingIntent(act));
        }
    }

    /**
     * 华为权限管理，跳转到本app的权限管理页面
     */
    private static void gotoHuaweiPermission(Context act) {
        if (act == null) return;
        try {
            Intent intent = new Intent();
            // NEW_TASK allows the start from a Context that is not an Activity; if the component
            // is absent, the app details screen is opened instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.ActMain");
            intent.setComponent(comp);
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            act.startActivity(getAppDetailSettingIntent(act));
        }
    }

    /**
     * 获取应用详情页面intent
     *
     * @param act
     * @return
     */
    private static Intent getAppDetailSettingIntent(Context act) {
        Intent localIntent = new Intent();
        // A null context gives an empty Intent with no action or data; otherwise the intent
        // targets this package's details screen in a new task.
        if (act == null) return localIntent;
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", act.getPackageName(), null));
        return localIntent;
    }


}
