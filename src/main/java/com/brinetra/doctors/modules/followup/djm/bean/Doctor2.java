/*
 * Holds a doctor's message summary: two integer values named efangMsg and zongMsg, an unread
 * count, one message list for each of those two names, and the doctor's profile in aCpapDoctor.
 * The class is marked as an ORMLite table and extends IdEntity. Only the fields of the nested
 * profile class carry @DatabaseField; the outer fields and lists have none.
 */
package com.brinetra.doctors.modules.followup.djm.bean;

import com.brinetra.doctors.database.beans.IdEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable
public class Doctor2 extends IdEntity {


    public int efangMsg;
    public int zongMsg;
    public int unreadNum;

    /**
     * ZongMsgList and EfangMsgList hold the same fields but are separate types, so code written
     * for one list can't take the other without copying.
     */
    public List<ZongMsgList> zongMsgList;

    public List<EfangMsgList> efangMsgList;

    public ACpapDoctorBean aCpapDoctor;

    /**
     * Non-static inner class, so creating one with new needs an enclosing Doctor2 instance.
     * msgTime holds the time as a long and msgTimeString holds it as ready text; isRead is an int
     * flag.
     */
    public class ZongMsgList {
        public String msgTitle;
        public String msgIcon;
        public String msgInfo;
        public long msgTime;
        public String msgTimeString;
        public String doctorName;
        public int messageId;
        public int relationId;
        public int msgType;
        public String gender;
        public String genderString;
        public int age;
        public int isRead;
        public int projectId;
        public int efangMsg;
        public int zongMsg;
    }

    /**
     * Same layout as ZongMsgList, and likewise an inner class that needs a Doctor2 instance to
     * build.
     */
    public class EfangMsgList {
        public String msgTitle;
        public String msgIcon;
        public String msgInfo;
        public long msgTime;
        public String msgTimeString;
        public String doctorName;
        public int messageId;
        public int relationId;
        public int msgType;
        public String gender;
        public String genderString;
        public int age;
        public int isRead;
        public int projectId;
        public int efangMsg;
        public int zongMsg;
    }


    public static class ACpapDoctorBean {

        @DatabaseField
        public int age;
        @DatabaseField
        public long birthday;
        @DatabaseField
        public String birthdayString;
        @DatabaseField
        public String cardNo;
        @DatabaseField
        public int cardType;
        @DatabaseField
        public String cardTypeString;
        @DatabaseField
        public String careareaId;
        @DatabaseField
        public String careareaString;
        @DatabaseField
        public int charityId;
        @DatabaseField
        public String charityName;
        @DatabaseField
        public int cityId;
        @DatabaseField
        public String cityName;
        @DatabaseField
        public String contactPhone;
        @DatabaseField
        public int counts;
        @DatabaseField
        public long creatTime;
        @DatabaseField
        public String creatTimeString;
        @DatabaseField
        public int deleteFlag;
        @DatabaseField
        public int departmentId;
        @DatabaseField
        public String departmentName;
        @DatabaseField
        public String diseaseId;
        @DatabaseField
        public String diseaseString;
        @DatabaseField
        public int doctorGender;
        @DatabaseField
        public String doctorGenderString;
        @DatabaseField
        public int doctorId;
        @DatabaseField
        public String doctorName;
        @DatabaseField
        public String email;
        @DatabaseField
        public int followPersons;
        @DatabaseField
        public int followupCount;
        @DatabaseField
        public int hospitalId;
        @DatabaseField
        public String hospitalName;
        @DatabaseField
        public String info;
        @DatabaseField
        public int jobTitle;
        @DatabaseField
        public String officePhone;
        @DatabaseField
        public String photo;
        @DatabaseField
        public int provinceId;
        @DatabaseField
        public String provinceName;
        @DatabaseField
        public int recommend;
        @DatabaseField
        public String signature;
        @DatabaseField
        public String speciality;
        @DatabaseField
        public int state;
        @DatabaseField
        public String stateName;
        @DatabaseField
        public String telephone;
        @DatabaseField
        public String token;
        @DatabaseField
        public int violationCount;
        @DatabaseField
        public String workTime;
    }


}
