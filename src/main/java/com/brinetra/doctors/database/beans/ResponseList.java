/*
 * Generic reply that holds only a list of T under data, as in the sample array of publish records.
 * Unlike ResponseB, it has no result or desc field.
 */
package com.brinetra.doctors.database.beans;

import java.util.List;

public class ResponseList<T> {

    /**
     * data : [{"publishTime":"2016-02-19","id":"1","content":"大多数","createdAt":"2016-02-01T23:22:27.000Z","doctorId":"1","updatedAt":"2016-03-01T23:22:27.000Z","state":"1"},{"publishTime":"2016-02-19","id":"2","content":"杀杀杀","createdAt":"2016-02-19T11:50:15.000Z","doctorId":"1","updatedAt":"2016-02-19T11:50:15.000Z","state":"1"},{"publishTime":"2016-02-25","id":"3","content":"2222","createdAt":"2016-02-25T14:50:44.000Z","doctorId":"1","updatedAt":"2016-02-25T14:50:44.000Z","state":"1"}]
     */


    public List<T> data;
}
