// Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.hyphenate;

/**
 * Result of an asynchronous call such as login.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
