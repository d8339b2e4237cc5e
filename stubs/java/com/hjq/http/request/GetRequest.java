/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: a GET request; the API's fields
 * go in the query.
 */
package com.hjq.http.request;

public final class GetRequest extends HttpRequest<GetRequest> {
    @Override
    public String getRequestMethod() {
        return "GET";
    }
}
