/*
 * Callback contract that receives one untyped result object through OnBackResult.
 */
package com.brinetra.doctors.downloads.interf;

public interface ICallbackResult {
    void OnBackResult(Object o);
}
