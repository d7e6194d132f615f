/*
 * Small wrappers that build and show dialogs at once: SweetAlertDialog for error, progress,
 * success and two-button confirm boxes, and a platform AlertDialog for single-choice lists. Only
 * showDialog returns its dialog, because a progress box has no button and must be closed by its
 * caller. The other methods report back only through the listeners they are given.
 */
package com.brinetra.doctors.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

/**
 * 对话框
 */
public class DialogUtils {

    /**
     * 列表选择的回调，o 是选中项的 Integer 下标
     */
    public interface IOnSelectedListener {
        /**
         * The index arrives boxed as an Integer, so callers cast or unbox it.
         */
        void onSelected(Object o);
    }

    /**
     * 错误提示
     */
    public static void showErrorDialog(Context context, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(message);
        dialog.setConfirmText("确定");
        dialog.show();
    }

    /**
     * 进度框，已显示；由调用者关闭
     */
    public static SweetAlertDialog showDialog(Context context, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        // Only the progress bar colour is set here; title and layout come from the library's
        // progress style.
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(message);
        // Back and outside taps cannot close it, so a caller that never dismisses it leaves the
        // screen blocked.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 完成提示；对话框关闭时调用 listener
     */
    public static void showDoneDialog(Context context, String message, DialogInterface.OnDismissListener listener) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(message);
        dialog.setConfirmText("确定");
        // Runs on any close, whether by the confirm button or another dismissal, so the caller can
        // go on in one place.
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    /**
     * 确认框：左边按钮 leftText，右边按钮 rightText。The listeners get the dialog and close it
     * themselves.
     */
    public static void showConfirmDialog(Context context, String title, String message, String leftText, String rightText,
                                         final DialogInterface.OnClickListener leftListener,
                                         final DialogInterface.OnClickListener rightListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        // The cancel slot is the left button and the confirm slot the right one, which is why
        // leftText and rightText go to these two setters.
        dialog.setCancelText(leftText);
        dialog.setConfirmText(rightText);
        dialog.showCancelButton(true);
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The left button is reported as BUTTON_NEGATIVE, so one listener can tell the two
                // buttons apart by its second argument.
                leftListener.onClick(sweetAlertDialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The right button is reported as BUTTON_POSITIVE; nothing here closes the dialog.
                rightListener.onClick(sweetAlertDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        dialog.show();
    }

    /**
     * 单选列表。checked 是开始时选中的下标（-1 为不选）；按 ok 时把当前选中的下标交给 listener
     * （没有选中时只关闭），按 cancel 只关闭。
     */
    public static void showListDialog(Context context, String title, List<String> items, String ok, String cancel,
                                      final IOnSelectedListener listener, int checked) {
        // A one-element array lets the click listeners below change the choice, since they can
        // only capture final locals.
        final int[] selected = {checked};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[items.size()]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping a row only records it; nothing is reported until ok. Example:
                        // checked 2, tap row 0, press ok, and onSelected gets 0.
                        selected[0] = which;
                    }
                })
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With checked -1 and no tap, selected stays -1 and ok just closes the
                        // dialog.
                        if (selected[0] >= 0) {
                            listener.onSelected(selected[0]);
                        }
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
