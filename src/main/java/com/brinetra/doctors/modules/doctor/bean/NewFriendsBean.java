/*
 * Plain data holder for one friend entry, with mobile, nickname, docImid and avatar strings.
 */
package com.brinetra.doctors.modules.doctor.bean;

public class NewFriendsBean {

    public String mobile;
    public String nickname;
    public String docImid;
    public String avatar;
}
