// Stand-in for the iFlytek MSC speech SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.iflytek.cloud;

/**
 * Told when a recognizer has started up.
 */
public interface InitListener {

    void onInit(int code);
}
