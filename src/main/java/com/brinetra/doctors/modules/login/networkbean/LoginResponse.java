/*
 * Plain response holder pairing a message with a Doctor data payload.
 */
package com.brinetra.doctors.modules.login.networkbean;

import com.brinetra.doctors.database.beans.Doctor;

public class LoginResponse {
    public String message;
    public Doctor data;
}
