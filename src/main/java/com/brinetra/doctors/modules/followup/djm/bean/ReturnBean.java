/*
 * Pairs an integer result code with a text description.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

    public class ReturnBean{
       public String desc;
       public int result;
    }
