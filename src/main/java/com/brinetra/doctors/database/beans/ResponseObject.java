/*
 * Generic reply holding one typed payload under data alone.
 */
package com.brinetra.doctors.database.beans;

public class ResponseObject<T> {
    public T data;
}
