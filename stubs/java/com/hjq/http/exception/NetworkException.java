/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: one kind of request failure.
 */
package com.hjq.http.exception;

public final class NetworkException extends HttpException {
    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
