/*
 * Lists the event kinds posted on the event bus, so subscribers can tell medicine orders, pause
 * and recovery, patient info and similar updates apart.
 */
package com.brinetra.doctors.eventbus;

public enum Event {
    UPDATE_MEDICINE_EVENT,//订药
    UPDATE_PAUSE_RECOVERY,//暂停与恢复
    UPDATE_PAUSE_RECOVERY_MSG,//请求消息
    UPDATE_PAUSE_RECOVERY_FRAG,//暂停与恢复的fragment
    UPDATE_PATIENT_INFO,
    UPDATE_JPUSH_MESSAGE,
    UPDATE_TELPHONE,
    CLOSE_COFIRMATION_PAGE,//关闭随访确认页
    UPDATE_FELLOW_EVENT
}
