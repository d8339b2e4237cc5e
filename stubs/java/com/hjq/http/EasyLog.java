/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: the request log, written to logcat.
 */
package com.hjq.http;

import android.util.Log;
import com.hjq.http.request.HttpRequest;

public final class EasyLog {
    private EasyLog() {
    }

    public static void printLog(HttpRequest<?> httpRequest, String log) {
        Log.d("EasyHttp", log);
    }

    public static void printJson(HttpRequest<?> httpRequest, String json) {
        printLog(httpRequest, json);
    }
}
