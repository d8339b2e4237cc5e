/*
 * Saves the app's chosen language and country in the default SharedPreferences and applies them to
 * a Context. getLanguage reads both keys. When nothing is stored yet, it saves the system default
 * locale and returns it. loadAppLanguage builds a copy of the configuration with that locale. It
 * returns a new context created from that configuration and also updates the existing Resources in
 * place. setLanguage is the only writer, and getLanguage calls it on first use.
 */
package com.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class lgLocal {
    private static final String eLanguageKey = "Language";
    private static final String eCountryKey = "Country";
    private static final String TAG = "lgLocal";

    /**
     * 设置存储当前APP 的语言
     * @return 1:设置成功, 0:设置失败, -1:无效参数
     */
    public static int setLanguage (Context ctx, Locale mLocale) {
           // Null arguments return -1 and nothing is written.
           if (ctx == null || mLocale == null)
               return -1;
           SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
           SharedPreferences.Editor editor = preferences.edit();
           editor.putString(eLanguageKey, mLocale.getLanguage());
           editor.putString(eCountryKey, mLocale.getCountry());
           // commit writes synchronously and reports whether the values were saved, and that is
           // mapped to 1 or 0.
           boolean isok = editor.commit();
           Log.i(TAG, "设置语言["+(isok?1:0)+"]: " + mLocale.getLanguage() + "/" +mLocale.getCountry());
           return (isok?1:0);
    }

    public static Locale getLanguage (Context ctx) {
           return getLanguage(ctx, Locale.ENGLISH);
    }

    /**
     * 获取当前APP使用的语言
     * @param ctx 上下文
     * @param defloc 默认返回的语言
     * @return 返回存储的语言
     */
    public static Locale getLanguage (Context ctx, Locale defloc) {
           if (ctx == null)
               return defloc;
           Locale mLocale;
           SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
           String lang = preferences.getString(eLanguageKey, "");
           String cnty = preferences.getString(eCountryKey, "");
           // An empty stored language means nothing has been saved yet; saving the system locale
           // here means later calls return that same locale even if the system setting changes.
           if (TextUtils.isEmpty(lang)) {
               mLocale  = Locale.getDefault();
               lang = mLocale.getLanguage();
               cnty = mLocale.getCountry();
               setLanguage(ctx, mLocale);
               Log.i(TAG, "默认系统语言: " + lang + "-" + cnty);
           } else {
               // An empty stored country gives a locale with a language only.
               mLocale = new Locale(lang, TextUtils.isEmpty(cnty)?"":cnty);
           }
           // defloc is returned only when the resulting locale has no language code.
           if (TextUtils.isEmpty(mLocale.getLanguage()))
               mLocale = defloc;
           return mLocale;
    }

    public static Context loadAppLanguage (Context cntx) {
           Locale myLocale = getLanguage(cntx, Locale.ENGLISH);
           Resources res = cntx.getResources();
           // The copy gets the locale and a matching layout direction, e.g. right-to-left for
           // Arabic, before it is applied both ways below.
           Configuration conf = new Configuration(res.getConfiguration());
           conf.setLocale(myLocale);
           conf.setLayoutDirection(myLocale);
           Context context = cntx.createConfigurationContext(conf);
           DisplayMetrics dm = res.getDisplayMetrics();
           res.updateConfiguration(conf, dm);
           Log.d(TAG, "attachBaseContext 加载语言: " + myLocale.getLanguage() + "  SDKint:" + Build.VERSION.SDK_INT);
           return context;
    }
}
