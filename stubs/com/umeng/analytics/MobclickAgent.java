// Stand-in for Umeng Analytics (not served by any registry): plain stand-in, only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

/**
 * Usage statistics; nothing is collected or sent here.
 */
public class MobclickAgent {

    public static void setScenarioType(Context context, EScenarioType scenarioType) {
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }
}
