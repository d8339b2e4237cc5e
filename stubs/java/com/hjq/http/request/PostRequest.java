/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: a POST request; the API's fields
 * go in the body (form fields, or JSON when the API asks for RequestBodyType.JSON).
 */
package com.hjq.http.request;

public final class PostRequest extends HttpRequest<PostRequest> {
    @Override
    public String getRequestMethod() {
        return "POST";
    }
}
