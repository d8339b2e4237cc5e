/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: the default server of every request.
 */
package com.hjq.http.config;

public interface IRequestServer extends IRequestHost {
}
