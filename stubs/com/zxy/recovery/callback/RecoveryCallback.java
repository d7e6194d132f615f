// Stand-in for zxy Recovery (not served by any registry): plain stand-in, only the members this app calls.
package com.zxy.recovery.callback;

/**
 * Told the details of a crash.
 */
public interface RecoveryCallback {

    void stackTrace(String stackTrace);

    void cause(String cause);

    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);
}
