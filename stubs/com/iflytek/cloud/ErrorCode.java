// Stand-in for the iFlytek MSC speech SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.iflytek.cloud;

/**
 * Result codes of the speech calls.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    /**
     * No speech engine is present in this build.
     */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 20999;
}
