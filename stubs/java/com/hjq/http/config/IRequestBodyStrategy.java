/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: a body format.
 */
package com.hjq.http.config;

public interface IRequestBodyStrategy {
}
