/*
 * Serializable holder for contact details: a photo URL, phone, mail, address and website, all
 * plain strings.
 */
package com.brinetra.doctors.modules.myinfor.bean;

import java.io.Serializable;

/**
 * 联系我们
 */
public class ContactUsBean implements Serializable {

    public String PhotoUrl;
    public String phone;
    public String mail;
    public String address;
    public String website;

}
