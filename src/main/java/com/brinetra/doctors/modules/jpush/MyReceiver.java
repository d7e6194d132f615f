/*
 * Handles JPush broadcasts by action. The registration, custom-message, notification-received,
 * rich-push and connection-change actions are only logged, while a tapped notification is routed
 * to a screen. For a tap, the extras JSON is parsed into EntityJson, and the wrapped Msg's msgType
 * picks the activity and its extras; for prescription messages, relationState also takes part. A
 * payload that yields no Msg may open the main screen instead. printBundle renders every extra for
 * the log, and processCustomMessage with initNotifer turns a custom message into a system
 * notification whose tap target is chosen from the same message types.
 */
package com.brinetra.doctors.modules.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.UiMainActivity;
import com.brinetra.doctors.eventbus.Event;
import com.brinetra.doctors.modules.followup.glw.activity.FollowListDeatils;
import com.brinetra.doctors.modules.followup.glw.activity.MedicineDetailsActivity;
import com.brinetra.doctors.modules.message.ApplyDetailsActivity;
import com.brinetra.doctors.modules.message.DoseConfirmationActivity;
import com.brinetra.doctors.modules.message.EntrustApplyActivity;
import com.brinetra.doctors.modules.message.MakesureEprescribingActivity;
import com.brinetra.doctors.modules.message.YFMessageListInfoActivity;
import com.brinetra.doctors.modules.message.bean.Msg;
import com.brinetra.doctors.modules.network.RESTService;
import com.brinetra.doctors.utils.NetUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag for most messages here; a few lines log under "tag" instead.
     */
    private static final String TAG = "JPush";
    /**
     * Filled lazily by initNotifer on first use, then reused by later calls on the same receiver
     * instance.
     */
    private NotificationManager notificationManager;
    private RESTService restService;

    /**
     * Runs for each broadcast the receiver gets. The action string selects one branch, and any
     * action not listed is only logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle walks every extra, so the whole bundle is read here before any branch runs.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        Log.d(TAG, "Action ====== " + intent.getAction());
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        }

        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        }

        else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the id extra is absent, so a missing id is logged as 0.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        }

        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // Routing is driven by the EXTRA_EXTRA JSON; the message text read on the line above
            // is discarded.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.d("tag", "content = " + extras);

            // The update events are posted only when extras are present, and always before
            // routing. Routing itself still runs when extras is null.
            if (extras != null) {
                EventBus.getDefault().post("");
                EventBus.getDefault().post(Event.UPDATE_JPUSH_MESSAGE);
            }

            // A null parse result and an absent entityJson both leave msg null, which sends the
            // tap to the fallback branch at the end.
            EntityJson entity = JSON.parseObject(extras, EntityJson.class);
            Msg msg = entity != null ? entity.entityJson : null;

            // One intent is shared by whichever branch matches. A msgType that matches none of the
            // branches starts nothing.
            Intent mIntent = new Intent();
            if (msg != null) {
                // Follow-up and pause messages both open FollowListDeatils with relationId as an
                // int "id" and msgDiseaseId as a String. Only the "which" label differs between
                // them.
                if (msg.msgType == Msg.TYPE_FOLLOW) {//随访
                    mIntent.setComponent(new ComponentName(context, FollowListDeatils.class));
                    int relationId = msg.relationId;
                    String msgDiseaseId = msg.msgDiseaseId;
                    mIntent.putExtra("id", relationId);
                    mIntent.putExtra("diseaseId", msgDiseaseId);
                    mIntent.putExtra("which", "随访");

                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // receiver's context rather than from an activity.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
                else if (msg.msgType == Msg.TYPE_MEDICINE) {//用药申请
                    mIntent.setComponent(new ComponentName(context, MedicineDetailsActivity.class));
                    int relationId = msg.relationId;
                    String msgDiseaseId = msg.msgDiseaseId;
                    mIntent.putExtra("id", relationId);
                    mIntent.putExtra("diseaseId", msgDiseaseId);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
                else if (msg.msgType == Msg.TYPE_ENTRUST) {//抢单
                    mIntent.setComponent(new ComponentName(context, EntrustApplyActivity.class));
                    int relationId = msg.relationId;
                    String doctorId = msg.doctorId;
                    mIntent.putExtra("entrustId", relationId);
                    mIntent.putExtra("orgDoctorId", doctorId);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
                else if (msg.msgType == Msg.TYPE_PAUSE) {//暂停恢复

                    mIntent.setComponent(new ComponentName(context, FollowListDeatils.class));
                    int relationId = msg.relationId;
                    String msgDiseaseId = msg.msgDiseaseId;
                    mIntent.putExtra("id", relationId);
                    mIntent.putExtra("diseaseId", msgDiseaseId);
                    mIntent.putExtra("which", "暂停恢复");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
                else if (msg.msgType == Msg.TYPE_SYSTEM || msg.msgType == Msg.TYPE_SYSTEM_M) {

                    mIntent.setComponent(new ComponentName(context, YFMessageListInfoActivity.class));
                    mIntent.putExtra("info", msg.msgInfo != null ? msg.msgInfo : "");
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
                else if (msg.msgType == Msg.TYPE_CONFIRMATION) {//处方审批

                    // relationState 0 opens dose confirmation. Any other state opens the
                    // prescription view with isShow "gone" and type "2". The ids are sent as
                    // Strings, so relationId 42 becomes "42".
                    if (msg.relationState == 0) {
                        mIntent.setComponent(new ComponentName(context, DoseConfirmationActivity.class));
                        mIntent.putExtra("id", msg.relationId + "");
                        mIntent.putExtra("msgId", msg.messageId + "");
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    }
                    else {
                        mIntent.setComponent(new ComponentName(context, MakesureEprescribingActivity.class));
                        mIntent.putExtra("recipeId", msg.relationId + "");
                        mIntent.putExtra("chufangId", msg.relationId + "");
                        mIntent.putExtra("msgId", msg.messageId + "");
                        mIntent.putExtra("isShow", "gone");
                        mIntent.putExtra("type", "2");
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    }
                }
            }
            else {
                // Without a parsed message, the main screen opens only when NetUtils.isBackground
                // returns false for this context; otherwise the tap starts nothing.
                if (!NetUtils.isBackground(context)) {
                    mIntent.setComponent(new ComponentName(context, UiMainActivity.class));
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            }

        }
        else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        }
        else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // getBooleanExtra defaults to false, so a missing extra is logged as a disconnected
            // state.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        }
        else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Reads each extra with the getter that matches its key: the notification id as an int,
        // the connection change as a boolean, the extras payload expanded per JSON key, and every
        // other key as a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }
            else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras payload adds no line to the output and only writes an info log.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This tab_message_select has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line. For a payload
                    // {"a":"1","b":"2"}, two lines are added that end in "[a - 1]" and "[b - 2]",
                    // in the order JSONObject.keys() returns them.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                }
                catch (JSONException e) {
                    // Invalid JSON adds no lines for this key and only logs an error, and the loop
                    // goes on to print the remaining keys.
                    Log.e(TAG, "Get tab_message_select extra JSON error!");
                }

            }
            else {
                // Any other key is read with getString, which gives null for values stored as
                // another type, so such values print as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 将自定义消息显示为通知
    private void processCustomMessage(Context context, Bundle bundle) {
        // Here the custom message body itself is parsed as a Msg, unlike the tap path, which
        // parses the EXTRA_EXTRA payload through EntityJson.
        String tab_message_select = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Msg msg = JSON.parseObject(tab_message_select, Msg.class);
        initNotifer(context, bundle, msg);
        Log.d("tag", "zzc  tab_message_select = " + tab_message_select + ",extras = " + extras);
    }

    /**
     * Builds a tap intent from msg, wraps it in a PendingIntent and posts a notification titled
     * with the bundle's notification title. The notification goes under one fixed id, so each new
     * one replaces the previous one. It is marked ongoing, so it can't be swiped away, and it
     * auto-cancels when tapped.
     */
    private void initNotifer(Context context, Bundle bundle, Msg msg) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Intent mIntent = new Intent();
        // Unlike onReceive, medicine and pause messages here put msgDiseaseId under "id" where
        // onReceive passes relationId. An entrust message opens ApplyDetailsActivity with no
        // extras.
        if (msg != null) {
            if (msg.msgType == Msg.TYPE_FOLLOW) {
                mIntent.setComponent(new ComponentName(context, FollowListDeatils.class));
                int relationId = msg.relationId;
                String msgDiseaseId = msg.msgDiseaseId;
                mIntent.putExtra("id", relationId);
                mIntent.putExtra("diseaseId", msgDiseaseId);
                mIntent.putExtra("which", "随访");
            }
            else if (msg.msgType == Msg.TYPE_MEDICINE) {
                mIntent.setComponent(new ComponentName(context, MedicineDetailsActivity.class));
                mIntent.putExtra("id", msg.msgDiseaseId);
                mIntent.putExtra("diseaseId", msg.msgDiseaseId);
            }
            else if (msg.msgType == Msg.TYPE_ENTRUST) {
                mIntent.setComponent(new ComponentName(context, ApplyDetailsActivity.class));
            }
            else if (msg.msgType == Msg.TYPE_PAUSE) {
                mIntent.setComponent(new ComponentName(context, FollowListDeatils.class));
                mIntent.putExtra("id", msg.msgDiseaseId);
                mIntent.putExtra("diseaseId", msg.msgDiseaseId);
                mIntent.putExtra("which", "暂停恢复");
            }
        }
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent from this
        // call, so only the latest extras are delivered. When msg is null or its type is none of
        // the four above, the intent carries no component.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        //创建一个Notification
        Notification notification = new Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText("")
                .setContentIntent(contentIntent)
                .setSmallIcon(R.mipmap.icon)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .getNotification();
        //发送通知
        notificationManager.notify(153512351, notification);
    }
}
