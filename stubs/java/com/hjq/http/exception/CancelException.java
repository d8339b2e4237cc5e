/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: one kind of request failure.
 */
package com.hjq.http.exception;

public final class CancelException extends HttpException {
    public CancelException(String message) {
        super(message);
    }

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
