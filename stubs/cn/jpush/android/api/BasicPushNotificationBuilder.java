// Stand-in for JPush (not served by any registry): plain stand-in, only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * How a push notification looks: status bar icon, flags and defaults (sound, vibration).
 */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    protected Context mContext;

    public BasicPushNotificationBuilder(Context context) {
        mContext = context;
    }
}
