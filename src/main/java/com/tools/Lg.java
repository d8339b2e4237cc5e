/*
 * Writes debug and error logs. The format string goes through String.format (Locale.ENGLISH) only
 * when arguments are passed, so a plain message containing % is logged as it is.
 */
package com.tools;

import android.util.Log;

import java.util.Locale;

/**
 * 日志: 有参数时按 String.format 格式化, 没有参数时原样输出.
 */
public class Lg {
    public static void d(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void e(String tag, String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }

    private static String format(String fmt, Object... args) {
        return (args == null || args.length == 0) ? fmt : String.format(Locale.ENGLISH, fmt, args);
    }
}
