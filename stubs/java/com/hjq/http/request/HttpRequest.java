/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: a request being built.
 */
package com.hjq.http.request;

import com.hjq.http.config.IRequestApi;

public abstract class HttpRequest<T extends HttpRequest<?>> {
    private IRequestApi requestApi;

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        requestApi = api;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return requestApi;
    }

    public abstract String getRequestMethod();
}
