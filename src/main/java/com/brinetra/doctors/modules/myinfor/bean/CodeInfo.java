/*
 * Holds a reply's status, code and message as serializable strings.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;

public class CodeInfo implements Serializable {

    public String status;
    public String code;
    public String msg;
}
