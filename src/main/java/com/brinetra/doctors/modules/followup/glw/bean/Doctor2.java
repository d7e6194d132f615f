/*
 * Holds two message counters, an unread count, a nested doctor profile and two lists of message
 * summaries, all as plain public fields. The class is marked @DatabaseTable and extends IdEntity,
 * but its own fields carry no @DatabaseField. Every field of the nested ACpapDoctorBean does carry
 * one. The two message classes have identical layouts but are separate types, so code that handles
 * both must treat them as distinct classes.
 */
package com.brinetra.doctors.modules.followup.glw.bean;

import com.brinetra.doctors.database.beans.IdEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable
public class Doctor2 extends IdEntity{

    /**
     * efangMsg : 123
     * zongMsg : 1234
     * unreadNum : 222
     * efangMsgList : [{"messageId":335414,"msgType":3,"msgTitle":"qqq11","msgTime":1,"msgTimeString":"时间错误","msgInfo":"111111","msgIcon":"","isRead":0,"gender":"1","genderString":"男","age":18,"doctorName":"医生姓名","relationId":786,"projectId":1,"zongMsg":0,"efangMsg":181},{"messageId":335412,"msgType":3,"msgTitle":"qqq11","msgTime":1,"msgTimeString":"时间错误","msgInfo":"111111","msgIcon":"","isRead":0,"gender":"1","genderString":"男","age":18,"doctorName":"医生姓名","relationId":784,"projectId":1,"zongMsg":0,"efangMsg":181},{"messageId":335411,"msgType":3,"msgTitle":"qqq11","msgTime":1,"msgTimeString":"时间错误","msgInfo":"111111","msgIcon":"","isRead":0,"gender":"1","genderString":"男","age":18,"doctorName":"医生姓名","relationId":783,"projectId":1,"zongMsg":0,"efangMsg":181},{"messageId":335408,"msgType":3,"msgTitle":"qqq11","msgTime":1,"msgTimeString":"时间错误","msgInfo":"111111","msgIcon":"","isRead":0,"gender":"1","genderString":"男","age":18,"doctorName":"医生姓名","relationId":780,"projectId":1,"zongMsg":0,"efangMsg":181},{"messageId":335407,"msgType":3,"msgTitle":"qqq11","msgTime":1,"msgTimeString":"时间错误","msgInfo":"111111","msgIcon":"","isRead":0,"gender":"1","genderString":"男","age":18,"doctorName":"医生姓名","relationId":779,"projectId":1,"zongMsg":0,"efangMsg":181}]
     * zongMsgList : [{"messageId":335407,"msgType":3,"msgTitle":"qqq11","msgTime":1,"msgTimeString":"时间错误","msgInfo":"111111","msgIcon":"","isRead":0,"gender":"1","genderString":"男","age":18,"doctorName":"医生姓名","relationId":779,"projectId":1,"zongMsg":0,"efangMsg":181}]
     * a_cpapDoctor : {"doctorId":0,"hospitalId":0,"hospitalName":"","departmentId":0,"departmentName":"","provinceId":0,"provinceName":"","cityId":0,"cityName":"","doctorName":"","doctorGender":0,"doctorGenderString":"","age":0,"signature":"","jobTitle":0,"speciality":"","info":"","diseaseId":"","diseaseString":"","photo":"","email":"","telephone":"","officePhone":"","cardType":0,"cardTypeString":"","cardNo":"","contactPhone":"","careareaId":"","careareaString":"","birthday":0,"birthdayString":"","charityId":0,"charityName":"","recommend":0,"workTime":"","creatTime":0,"creatTimeString":"","token":"","state":0,"stateName":"","followupCount":0,"deleteFlag":0,"followPersons":0,"counts":0,"violationCount":0}
     */

    public int efangMsg;
    /**
     * An int counter next to efangMsg; each message entry also carries its own zongMsg and
     * efangMsg values.
     */
    public int zongMsg;
    /**
     * A separate counter; nothing in this class ties it to the sizes of the two lists.
     */
    public int unreadNum;
    /**
     * Null until assigned, since the field has no initializer.
     */
    public ACpapDoctorBean aCpapDoctor;
    /**
     * Both lists start null, not empty, so readers must check before iterating.
     */
    public List<EfangMsgList> efangMsgList;
    public List<ZongMsgList> zongMsgList;

    public static class ACpapDoctorBean {
        /**
         * doctorId : 0
         * hospitalId : 0
         * hospitalName :
         * departmentId : 0
         * departmentName :
         * provinceId : 0
         * provinceName :
         * cityId : 0
         * cityName :
         * doctorName :
         * doctorGender : 0
         * doctorGenderString :
         * age : 0
         * signature :
         * jobTitle : 0
         * speciality :
         * info :
         * diseaseId :
         * diseaseString :
         * photo :
         * email :
         * telephone :
         * officePhone :
         * cardType : 0
         * cardTypeString :
         * cardNo :
         * contactPhone :
         * careareaId :
         * careareaString :
         * birthday : 0
         * birthdayString :
         * charityId : 0
         * charityName :
         * recommend : 0
         * workTime :
         * creatTime : 0
         * creatTimeString :
         * token :
         * state : 0
         * stateName :
         * followupCount : 0
         * deleteFlag : 0
         * followPersons : 0
         * counts : 0
         * violationCount : 0
         */

        @DatabaseField
        public int doctorId;
        /**
         * Numeric ids such as hospitalId, departmentId, provinceId and cityId are each paired with
         * a separately stored name string. The two can disagree if only one of them is updated.
         */
        @DatabaseField
        public int hospitalId;
        @DatabaseField
        public String hospitalName;
        @DatabaseField
        public int departmentId;
        @DatabaseField
        public String departmentName;
        @DatabaseField
        public int provinceId;
        @DatabaseField
        public String provinceName;
        @DatabaseField
        public int cityId;
        @DatabaseField
        public String cityName;
        @DatabaseField
        public String doctorName;
        @DatabaseField
        public int doctorGender;
        @DatabaseField
        public String doctorGenderString;
        @DatabaseField
        public int age;
        @DatabaseField
        public String signature;
        @DatabaseField
        public int jobTitle;
        @DatabaseField
        public String speciality;
        @DatabaseField
        public String info;
        /**
         * diseaseId is a String, while the ids above are ints.
         */
        @DatabaseField
        public String diseaseId;
        @DatabaseField
        public String diseaseString;
        @DatabaseField
        public String photo;
        @DatabaseField
        public String email;
        @DatabaseField
        public String telephone;
        @DatabaseField
        public String officePhone;
        /**
         * cardType is an int code with its text in cardTypeString. The same code-plus-String
         * pairing repeats for doctorGender and state.
         */
        @DatabaseField
        public int cardType;
        @DatabaseField
        public String cardTypeString;
        @DatabaseField
        public String cardNo;
        @DatabaseField
        public String contactPhone;
        /**
         * careareaId is a String, like diseaseId.
         */
        @DatabaseField
        public String careareaId;
        @DatabaseField
        public String careareaString;
        /**
         * birthday and creatTime are longs, wide enough for millisecond timestamps, and each has a
         * preformatted String companion.
         */
        @DatabaseField
        public long birthday;
        @DatabaseField
        public String birthdayString;
        @DatabaseField
        public int charityId;
        @DatabaseField
        public String charityName;
        @DatabaseField
        public int recommend;
        @DatabaseField
        public String workTime;
        @DatabaseField
        public long creatTime;
        @DatabaseField
        public String creatTimeString;
        @DatabaseField
        public String token;
        @DatabaseField
        public int state;
        @DatabaseField
        public String stateName;
        @DatabaseField
        public int followupCount;
        /**
         * deleteFlag is an int flag column, not a boolean.
         */
        @DatabaseField
        public int deleteFlag;
        @DatabaseField
        public int followPersons;
        @DatabaseField
        public int counts;
        @DatabaseField
        public int violationCount;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing Doctor2, as in doctor2.new
     * EfangMsgList().
     */
    public class EfangMsgList {
        /**
         * messageId : 335414
         * msgType : 3
         * msgTitle : qqq11
         * msgTime : 1
         * msgTimeString : 时间错误
         * msgInfo : 111111
         * msgIcon :
         * isRead : 0
         * gender : 1
         * genderString : 男
         * age : 18
         * doctorName : 医生姓名
         * relationId : 786
         * projectId : 1
         * zongMsg : 0
         * efangMsg : 181
         */
        public int messageId;
        public int msgType;
        public String msgTitle;
        /**
         * msgTime is a long, and msgTimeString carries its text form.
         */
        public long msgTime;
        public String msgTimeString;
        public String msgInfo;
        public String msgIcon;
        /**
         * isRead is an int flag, not a boolean.
         */
        public int isRead;
        /**
         * gender is a String here, while ACpapDoctorBean.doctorGender is an int.
         */
        public String gender;
        public String genderString;
        public int age;
        public String doctorName;
        /**
         * relationId and projectId refer to other records by int id.
         */
        public int relationId;
        public int projectId;
        /**
         * Per-message copies of the counters named like the outer zongMsg and efangMsg fields.
         */
        public int zongMsg;
        public int efangMsg;
    }

    /**
     * Has the same sixteen fields and types as EfangMsgList and is also non-static, so an instance
     * needs an enclosing Doctor2.
     */
    public class ZongMsgList {
        /**
         * messageId : 335407
         * msgType : 3
         * msgTitle : qqq11
         * msgTime : 1
         * msgTimeString : 时间错误
         * msgInfo : 111111
         * msgIcon :
         * isRead : 0
         * gender : 1
         * genderString : 男
         * age : 18
         * doctorName : 医生姓名
         * relationId : 779
         * projectId : 1
         * zongMsg : 0
         * efangMsg : 181
         */
        public int messageId;
        public int msgType;
        public String msgTitle;
        /**
         * As in EfangMsgList, msgTime is a long paired with a String form.
         */
        public long msgTime;
        public String msgTimeString;
        public String msgInfo;
        public String msgIcon;
        public int isRead;
        public String gender;
        public String genderString;
        public int age;
        public String doctorName;
        public int relationId;
        public int projectId;
        public int zongMsg;
        public int efangMsg;
    }
}
