/*
 * Pairs a list of message items with an integer total.
 */
package com.brinetra.doctors.modules.message.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable{

    public int total;
    public List<ItemsBean> items;

}
