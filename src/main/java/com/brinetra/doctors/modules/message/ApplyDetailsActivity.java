/*
 * Shows an application-details screen with two buttons, each opening a centred confirmation popup
 * inflated from popup_apply that differs only in its question text. Opening a popup dims the
 * activity window to alpha 0.6; the popup's no button dismisses it and restores full alpha, while
 * its ok button finishes the activity. mPopupWindow holds the popup last shown, and onDestroy
 * dismisses it and restores alpha if it is still showing.
 */
package com.brinetra.doctors.modules.message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinetra.doctors.BaseAutoActivity;
import com.brinetra.doctors.R;

public class ApplyDetailsActivity extends BaseAutoActivity implements View.OnClickListener {

    Button btn_no_disagree, btn_disagree;
    /**
     * Each open overwrites this reference, so onFinishPopupwindow and onDestroy act only on the
     * most recently created popup.
     */
    PopupWindow mPopupWindow;
    private LinearLayout lin_ss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lin_ss = (LinearLayout) findViewById(R.id.lin_ss);
        btn_no_disagree = (Button) findViewById(R.id.btn_no_disagree);
        btn_no_disagree.setOnClickListener(this);
        btn_disagree = (Button) findViewById(R.id.btn_disagree);
        btn_disagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_disagree:
                disagreeDialogShow();
                break;
            case R.id.btn_no_disagree:
                DialogShow();
                break;

        }
    }

    private void DialogShow() {
        final View view = View.inflate(ApplyDetailsActivity.this, R.layout.popup_apply, null);

        view.findViewById(R.id.btn_popup_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishPopupwindow();
            }
        });
        view.findViewById(R.id.btn_popup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ok finishes without dismissing; onDestroy then dismisses the still-showing popup
                // and resets alpha.
                finish();
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tv_popup_content);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        textView.setText("你确定不接受此次委托吗？");
        mPopupWindow.setAnimationStyle(R.style.popwin_hint_anim_style);
        // Alpha 0.6 fades the whole activity window behind the popup; it stays faded until
        // onFinishPopupwindow or onDestroy sets it back to 1.
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        // A focusable popup takes key and touch focus from the activity while it is shown.
        mPopupWindow.setFocusable(true);
        // lin_ss only supplies the window to show in; Gravity.CENTER with zero offsets centres the
        // popup in that window.
        mPopupWindow.showAtLocation(lin_ss, Gravity.CENTER, 0, 0);
    }

    /**
     * Same steps as DialogShow with the other question text; any change to one popup's wiring
     * needs the same change here.
     */
    private void disagreeDialogShow() {
        final View view = View.inflate(ApplyDetailsActivity.this, R.layout.popup_apply, null);
        view.findViewById(R.id.btn_popup_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishPopupwindow();
            }
        });
        view.findViewById(R.id.btn_popup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tv_popup_content);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        textView.setText("你确定接受此次委托吗？");
        mPopupWindow.setAnimationStyle(R.style.popwin_hint_anim_style);
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(lin_ss, Gravity.CENTER, 0, 0);
    }

    private void onFinishPopupwindow() {
        // Clearing the reference after dismissing makes a second call skip the dismiss, while
        // alpha is reset on every call.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Alpha is restored only inside this check, since a popup already closed by
        // onFinishPopupwindow has already reset it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            WindowManager.LayoutParams lp = getWindow()
                    .getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_details;
    }
}
