/*
 * Generic reply whose data holds a list of T, together with an integer result and desc text. In
 * the sample, result is 0 and data is an array of records. Unlike Response, the payload is
 * declared as a list.
 */
package com.brinetra.doctors.database.beans;

import java.util.List;

public class ResponseB<T> {

    /**
     * result : 0
     * desc :
     * data : [{"projectid":"","taskid":"","doctorid":"1","cycle":"更多xxxx","isDelete":1,"timeStamp":1456645496},{"projectid":"","taskid":"","doctorid":"1","cycle":"1-1","isDelete":1,"timeStamp":1456645496},{"projectid":"","taskid":"","doctorid":"1","cycle":"12,回家,睡觉","isDelete":1,"timeStamp":1456645496},{"projectid":"","taskid":"","doctorid":"1","cycle":"1222,回家,睡觉啊啊","isDelete":1,"timeStamp":1456645496},{"projectid":"","taskid":"","doctorid":"1","cycle":"123,回家,睡觉","isDelete":1,"timeStamp":1456645496},{"projectid":"","taskid":"","doctorid":"1","cycle":"12,回家,睡觉","isDelete":1,"timeStamp":1456645496},{"projectid":"","taskid":"","doctorid":"1","cycle":"1,回家,很多","isDelete":1,"timeStamp":1456645496},{"projectid":"","taskid":"","doctorid":"1","cycle":"拉拉丫丫,回家,睡觉啊啊","isDelete":1,"timeStamp":1456645496}]
     */

    public int result;
    public String desc;

    /**
     * Stays null, not an empty list, until something assigns it.
     */
    public List<T> data;

}
