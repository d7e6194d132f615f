package com.brinetra.doctors.database.beans;

/**
 * Same shape as EfangMsgList except that relationId and age are int here instead of String.
 */
public class ZongMsgList {

    public  int messageId;// 消息id
    public  int projectId; //项目id
    public  String msgTitle; //消息标题
    public  String msgIcon; //消息图标
    public  int msgType; //消息类型 1-随访消息，2-任务消息，3-普通提醒信息，4-跟踪信息，5-医生周期提醒消息，6-康复计划制定提醒消息，7-康复计划任务提醒消息，8-普通提醒消息(以推送消息格式存储)
    public  long msgTime; //消息时间时间戳
    public  String msgTimeString; //消息时间字符串 yyyy-MM-dd HH:mm:ss,该字符串为移动端展现样式 例如：今天 13:09
    public  int zongMsg; //“我的医生”未读消息
    public int efangMsg; //“enfang”未读消息
    public int isRead; //是否已读 0-"否"1-"是"
    public String msgInfo; //消息内容信息
    public int relationId; //关联Id 进行跳转
    public String doctorName; //拥有该消息的医生姓名
    public String gender; //用户性别 0-女，1-男
    public String genderString;
    public int age; //年龄
}
