/*
 * Stores a user's login and profile fields in an ORMLite table, inheriting localId and id from
 * IdEntity.
 */
package com.brinetra.doctors.database.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Users extends IdEntity{
    @DatabaseField
    public String token;
    @DatabaseField
    public String name;
    @DatabaseField
    public int result;
    @DatabaseField
    public String desc;
    @DatabaseField
    public String photo;
    /**
     * password has no DatabaseField annotation, so it stays in memory and is not written to the
     * table.
     */
    public String password;
    @DatabaseField
    public int patientId;
    @DatabaseField
    public String birthday;
    @DatabaseField
    public String gender;
    @DatabaseField
    public String idcardNumber;
    @DatabaseField
    public String idcardType;
    @DatabaseField
    public String age;
    @DatabaseField
    public String telephone;
    @DatabaseField
    public int flag;
    @DatabaseField
    public String timeStamp;
}
