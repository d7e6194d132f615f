/*
 * Listener contract with one no-argument callback, onTabReselect, for implementers to react to.
 */
package com.brinetra.doctors.interf;

public interface OnTabReselectListener {
    /**
     * 再次点击已选中的Tab时回调
     */
    void onTabReselect();
}
