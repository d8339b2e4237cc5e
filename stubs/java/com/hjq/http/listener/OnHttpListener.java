/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: receives a request's result on
 * the main thread; its type argument is the model type the reply is parsed into.
 */
package com.hjq.http.listener;

public interface OnHttpListener<T> {
    void onHttpSuccess(T result);

    void onHttpFail(Throwable throwable);
}
