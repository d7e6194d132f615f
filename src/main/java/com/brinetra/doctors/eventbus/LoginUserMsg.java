/*
 * Event-bus message that carries an account and password pair, stored as given with no checks.
 */
package com.brinetra.doctors.eventbus;

public class LoginUserMsg {

    public String account;
    public String password;

    public LoginUserMsg(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
