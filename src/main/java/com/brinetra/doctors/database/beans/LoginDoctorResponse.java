/*
 * Wraps the logged-in Doctor record in the aCpapDoctor field.
 */
package com.brinetra.doctors.database.beans;

public class LoginDoctorResponse {
    /**
     * data : {"result":0,"desc":"登录成功,token:<token>","patientid":"","timeStamp":1456120961};
     */

    public Doctor aCpapDoctor;

}
