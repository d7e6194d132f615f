/*
 * Message entity extending IdEntity that carries a title, text, flag, state, int type, sender
 * doctor, patient age and gender, time, relation id and state, and a read marker stored as an int.
 */
package com.brinetra.doctors.modules.message.bean;

import com.brinetra.doctors.database.beans.IdEntity;

public class Msg extends IdEntity {

    /**
     * Seven int type constants are declared, with codes running from 0 to 7 and no 6;
     * TYPE_SYSTEM_M uses 0, distinct from TYPE_SYSTEM's 1.
     */
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_ENTRUST = 2;
    public static final int TYPE_MEDICINE = 3;
    public static final int TYPE_FOLLOW = 4;
    public static final int TYPE_PAUSE = 5;
    public static final int TYPE_CONFIRMATION = 7;
    public static final int TYPE_SYSTEM_M = 0;

    public String msgTitle;
    public String msgInfo;
    public String msgFlag;
    public String msgState;
    public int msgType;
    public String projectId;
    public String gender;
    public String msgDiseaseId;
    public String msgIcon;
    public String doctorName;
    public String age;
    public String msgTime;
    public int relationId;
    public int relationState;
    public String doctorId;
    public int isRead;
    public String efangMsg;
    public String zongMsg;
    public int messageId;
}
