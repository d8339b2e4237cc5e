/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: starts a request.
 */
package com.hjq.http;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

public final class EasyHttp {
    private EasyHttp() {
    }

    public static GetRequest get() {
        return new GetRequest();
    }

    public static PostRequest post() {
        return new PostRequest();
    }
}
