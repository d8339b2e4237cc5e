/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: a reply with a bad status, keeping the reply.
 */
package com.hjq.http.exception;

import okhttp3.Response;

public final class ResponseException extends HttpException {
    private final Response response;

    public ResponseException(String message, Response response) {
        super(message);
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
