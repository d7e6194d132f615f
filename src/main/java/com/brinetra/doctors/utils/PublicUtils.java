/*
 * Switches an EditText between read-only and editable by turning focus by keys and by touch off or
 * on together.
 */
package com.brinetra.doctors.utils;

import android.widget.EditText;

public class PublicUtils {

    /**
     * 输入框不可编辑
     */
    public static void setFocusableFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * 输入框可编辑
     */
    public static void setFocusableTrue(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
    }
}
