/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: turns replies into results and failures into messages, and keeps the cache.
 */
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;
import java.lang.reflect.Type;
import okhttp3.Response;

public interface IRequestHandler {
    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Throwable;

    Throwable requestFail(HttpRequest<?> httpRequest, Throwable throwable);

    Throwable downloadFail(HttpRequest<?> httpRequest, Throwable throwable);

    Object readCache(HttpRequest<?> httpRequest, Type type, long cacheTime);

    boolean writeCache(HttpRequest<?> httpRequest, Response response, Object result);

    void clearCache();
}
