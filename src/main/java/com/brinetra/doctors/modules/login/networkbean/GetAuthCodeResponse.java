/*
 * Plain response holder with a message and a string data payload.
 */
package com.brinetra.doctors.modules.login.networkbean;

public class GetAuthCodeResponse {
    public String message;
    public String data;
}
