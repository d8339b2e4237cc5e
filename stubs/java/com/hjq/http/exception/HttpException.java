/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: a request failure with a message that the handler may rewrite.
 */
package com.hjq.http.exception;

public class HttpException extends Exception {
    private String message;

    public HttpException(String message) {
        super(message);
        this.message = message;
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
