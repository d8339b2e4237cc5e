/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: one kind of request failure.
 */
package com.hjq.http.exception;

public final class TimeoutException extends HttpException {
    public TimeoutException(String message) {
        super(message);
    }

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
