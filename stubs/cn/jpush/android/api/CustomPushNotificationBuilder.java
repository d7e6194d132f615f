// Stand-in for JPush (not served by any registry): plain stand-in, only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * A notification builder with the app's own layout, whose icon, title and text views are given
 * by id.
 */
public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;
    public String developerArg0;

    private int layout;
    private int layoutIconId;
    private int layoutTitleId;
    private int layoutContentId;

    public CustomPushNotificationBuilder(Context context, int layout, int layoutIconId, int layoutTitleId, int layoutContentId) {
        super(context);
        this.layout = layout;
        this.layoutIconId = layoutIconId;
        this.layoutTitleId = layoutTitleId;
        this.layoutContentId = layoutContentId;
    }
}
