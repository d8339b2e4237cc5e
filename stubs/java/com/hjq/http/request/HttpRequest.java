/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: a request being built and sent
 * through the registered EasyConfig's OkHttpClient. The API's @HttpHeader fields are sent as
 * headers, its other fields as the query (GET) or the body (POST); the host is the API's own
 * (IRequestHost) else the registered server's. The handler turns the reply into the listener's
 * type or the failure into its message, and keeps the cache when the request asks for it;
 * results reach the listener on the main thread.
 * Setting: the system property "easyhttp.host" (e.g. http://127.0.0.1:8080/), when set, sends
 * every request to that scheme, host and port instead, keeping its path (the server stand-ins).
 */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson2.JSON;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.RequestBodyType;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpRequest<T extends HttpRequest<?>> {
    public static final String HOST_PROPERTY = "easyhttp.host";

    private IRequestApi requestApi;
    private long cacheTime;

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        requestApi = api;
        return (T) this;
    }

    /** 先读缓存：cacheTime 毫秒内的缓存直接使用，否则请求成功后写入缓存 */
    @SuppressWarnings("unchecked")
    public T cache(long cacheTime) {
        this.cacheTime = cacheTime;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return requestApi;
    }

    public abstract String getRequestMethod();

    public <R> void request(OnHttpListener<R> listener) {
        EasyConfig config = EasyConfig.getInstance();
        IRequestHandler handler = config.getHandler();
        Type type = resultType(listener);
        if (cacheTime > 0) {
            Object cache = handler.readCache(this, type, cacheTime);
            if (cache != null) {
                deliver(listener, cache, null);
                return;
            }
        }
        Request request;
        try {
            request = createRequest(config);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        config.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                try {
                    result = handler.requestSuccess(HttpRequest.this, response, type);
                } catch (Throwable e) {
                    response.close();
                    deliver(listener, null, handler.requestFail(HttpRequest.this, e));
                    return;
                }
                if (cacheTime > 0) {
                    handler.writeCache(HttpRequest.this, response, result);
                }
                deliver(listener, result, null);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, handler.requestFail(HttpRequest.this, e));
            }
        });
    }

    private Request createRequest(EasyConfig config) throws IllegalAccessException {
        String host = requestApi instanceof IRequestHost ? ((IRequestHost) requestApi).getHost() : config.getServer().getHost();
        HttpUrl url = HttpUrl.get(host + requestApi.getApi());
        // EasyHttp itself reads no such system property; only this stub moves every request's
        // scheme, host and port to the given address, keeping the path and query.
        String standIn = System.getProperty(HOST_PROPERTY);
        if (standIn != null) {
            HttpUrl to = HttpUrl.get(standIn);
            url = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        }
        Headers.Builder headers = new Headers.Builder();
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = requestApi.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                field.setAccessible(true);
                Object value = field.get(requestApi);
                if (value == null) continue;
                if (field.isAnnotationPresent(HttpHeader.class)) {
                    headers.add(field.getName(), String.valueOf(value));
                } else {
                    params.put(field.getName(), value);
                }
            }
        }
        RequestBody body = null;
        if ("GET".equals(getRequestMethod())) {
            HttpUrl.Builder query = url.newBuilder();
            params.forEach((name, value) -> query.addQueryParameter(name, String.valueOf(value)));
            url = query.build();
        } else if (requestApi instanceof IRequestType && ((IRequestType) requestApi).getBodyType() == RequestBodyType.JSON) {
            body = RequestBody.create(JSON.toJSONString(params), MediaType.get("application/json; charset=utf-8"));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach((name, value) -> form.add(name, String.valueOf(value)));
            body = form.build();
        }
        return new Request.Builder().url(url).headers(headers.build()).method(getRequestMethod(), body).build();
    }

    /** 监听器声明的泛型就是结果要解析成的类型 */
    private static Type resultType(OnHttpListener<?> listener) {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private static <R> void deliver(OnHttpListener<R> listener, Object result, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (throwable != null) {
                listener.onHttpFail(throwable);
            } else {
                listener.onHttpSuccess((R) result);
            }
        });
    }
}
