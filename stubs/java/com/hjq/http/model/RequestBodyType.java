/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: the body formats: form fields or JSON.
 */
package com.hjq.http.model;

import com.hjq.http.config.IRequestBodyStrategy;

public enum RequestBodyType implements IRequestBodyStrategy {
    FORM, JSON
}
