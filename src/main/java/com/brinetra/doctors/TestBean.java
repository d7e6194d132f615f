/*
 * Plain holder of two public string fields, id and age.
 */
package com.brinetra.doctors;

public class TestBean {
    public String id;
    public String age;
}
