/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: the path of a request API.
 */
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
