/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: one kind of request failure.
 */
package com.hjq.http.exception;

public final class FileMd5Exception extends HttpException {
    public FileMd5Exception(String message) {
        super(message);
    }

    public FileMd5Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
