/*
 * A generic envelope that ResponseTransformer unwraps, by its code, into data or an error.
 */
package com.starbaba.base.net;

/** The server's reply: a code (0 is success), a message and the data. */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
