/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: one kind of request failure.
 */
package com.hjq.http.exception;

public final class ServerException extends HttpException {
    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
