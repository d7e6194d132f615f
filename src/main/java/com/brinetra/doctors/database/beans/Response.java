/*
 * Generic reply: a typed data payload with an integer result and desc text.
 */
package com.brinetra.doctors.database.beans;

public class Response<T> {

    /**
     * data : {"result":0,"desc":"注册用户失败，此手机号已存在","timeStamp":1456369867}
     */
    
    public T data;
    public String desc;
    public int result;

}
