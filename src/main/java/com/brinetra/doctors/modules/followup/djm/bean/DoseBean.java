/*
 * Wraps a plain list of strings under the field data.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import java.util.List;

public class DoseBean {

    public List<String> data;
}
