package com.brinetra.doctors.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

public class StringUtils {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * 输入框没有内容（或只有空格）时返回 true
     */
    public static boolean et(EditText editText) {
        return isEmpty(editText.getText().toString());
    }

    /**
     * TextView 没有内容时返回 true
     */
    public static boolean tv(TextView textView) {
        return TextUtils.isEmpty(textView.getText());
    }

    /**
     * 患者申请状态的显示文字。14 and 15 are the two states the patient list filters by; any other
     * status is shown as it is.
     */
    public static String statusToString(String applyStatus) {
        if ("14".equals(applyStatus)) {
            return "援助中";
        } else if ("15".equals(applyStatus)) {
            return "已停止援助";
        }
        return applyStatus == null ? "" : applyStatus;
    }
}
