/*
 * Generic serializable wrapper that holds a success flag, an error message and a typed result.
 */
package com.frank.dog.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {
    public boolean success;//是否成功
    public String error_msg;//错误消息
    public T result;//数据
}
