package com.brinetra.doctors.database.beans;

/**
 *  {
 "code": 0,
 "msg": "注销成功",
 "data": null
 }
 */
public class Cancellation {
    /**
     * data is null in the sample reply.
     */
    public int code;
    public String msg;
    public String data;
}
