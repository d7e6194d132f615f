/*
 * Serializable holder for a status string and a message text.
 */
package com.brinetra.doctors.database.beans;

import java.io.Serializable;

public class Code  implements Serializable{
    public String status;
    public String msg;
}
