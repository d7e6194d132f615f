package com.brinetra.doctors.database.beans;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class IdEntity implements Serializable{
    private static final long serialVersionUID = 4019782962893270965L;
    /**
     * localId is the generated local key; id holds the server's id.
     */
    @DatabaseField(canBeNull = true, generatedId = true)
    public long localId;

    @DatabaseField
    public long id;
}
