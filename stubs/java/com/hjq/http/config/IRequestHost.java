/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: the host a request API goes to.
 */
package com.hjq.http.config;

public interface IRequestHost {
    String getHost();
}
