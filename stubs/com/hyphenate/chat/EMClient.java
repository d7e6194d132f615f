// Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * There is no chat server here: login only records the user and reports success, and messages
 * stay in this process's memory (EMChatManager).
 */
public class EMClient {
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    String getCurrentUser() {
        return currentUser;
    }
}
