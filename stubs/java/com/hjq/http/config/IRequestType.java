/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: how a request API's body is sent.
 */
package com.hjq.http.config;

public interface IRequestType {
    IRequestBodyStrategy getBodyType();
}
