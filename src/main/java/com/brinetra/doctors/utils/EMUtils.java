/*
 * Wraps the Hyphenate chat client and JPush setup: chat login and logout, sending text messages,
 * importing and reading conversation history, and one shared listener that forwards incoming
 * messages. Each Hyphenate call is skipped when App.isDebug is true, returning null or doing
 * nothing, so callers must handle null results. regiesterReceivedMessage and
 * unregiesterReceivedMessage add and remove the same static msgListener instance, which is what
 * lets the removal match. loginJpush initializes push through JPushUtils and then installs the
 * custom notification style as the default.
 */
package com.brinetra.doctors.utils;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EMUtils {

    public static EMMessage sendTextMessage(String msg, String toUsername) {
        if (App.isDebug) {
            return null;
        }
        // The created message is returned to the caller after the send call; in debug mode the
        // caller gets null instead.
        EMMessage message = EMMessage.createTxtSendMessage(msg, toUsername);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    public static void regiesterReceivedMessage() {
        if (App.isDebug) {
            return;
        }
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    public static void unregiesterReceivedMessage() {
        if (App.isDebug) {
            return;
        }
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    public static void save2EMdb(List<EMMessage> messages) {
        if (App.isDebug) {
            return;
        }
        EMClient.getInstance().chatManager().importMessages(messages);
    }

    public static List<EMMessage> getAllMessage(String userName) {
        if (App.isDebug) {
            return null;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userName);
        // Returns null both in debug mode and when no conversation exists for userName, so a null
        // result does not by itself mean debug mode.
        if (conversation != null) {
            return conversation.getAllMessages();
        }
        return null;
    }

    public static EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // A batch is handled only when it is non-empty and its first message comes from the
            // sender "yiyi". Other batches are dropped, and later messages in an accepted batch
            // are not checked one by one.
            if (messages != null && !messages.isEmpty() && messages.size() > 0 && messages.get(0).getFrom().equals("yiyi")) {
                // The batch is imported into the local chat store before it is posted, so
                // subscribers that read history already find it there. EventBus subscribers must
                // take a List of EMMessage.
                save2EMdb(messages);
                EventBus.getDefault().post(messages);

            }

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public static void logout() {
        if (App.isDebug) {
            return;
        }
        EMClient.getInstance().logout(true);
    }

    public static void login(Context context, String telephon) {
        if (App.isDebug) {
            return;
        }
        // A null phone number is logged, and the method returns without trying to log in to chat.
        if (telephon == null) {
            Log.d("tag", "huanxin telephone null");
            return;
        }
        //环信登录
        EMClient.getInstance().login(telephon, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // After a successful login, groups and conversations are loaded, so later
                // getConversation lookups in getAllMessage can find existing conversations.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("tag", "登陆聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // A failed login is only logged, and callers get no signal of it.
                Log.d("main", "登陆聊天服务器失败！");
                Log.d("code", code + "");
                Log.d("message", message);
            }
        });
    }

    public static void loginJpush(Context context, String telephone) {
        Log.d("tag", "Jpush telephone = " + telephone);
        JPushUtils.init(context, telephone);
        // Runs after JPushUtils.init, so this custom builder becomes the default for incoming
        // notifications.
        setStyleCustom(context);
    }

    public static void setStyleCustom(Context context) {
        // Uses the custom notification layout with its icon, title and text view ids.
        // Notifications cancel themselves when tapped and vibrate by default.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context.getApplicationContext(), R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = R.drawable.jpush_notification_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE;  //设置为铃声（ Notification.DEFAULT_SOUND）或者震动（ Notification.DEFAULT_VIBRATE）
        builder.developerArg0 = "developerArg2";
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    public static void setStyleBasic(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context.getApplicationContext());
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声（ Notification.DEFAULT_SOUND）或者震动（ Notification.DEFAULT_VIBRATE）
        // Registered under builder id 1 rather than as the default, so it applies only to pushes
        // that request that builder id.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }
}
