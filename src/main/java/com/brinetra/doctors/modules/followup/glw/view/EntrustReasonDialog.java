/*
 * Shows a centered dialog where the user picks one reason from a list the caller supplies, then
 * confirms it. Each public constructor chains to the theme constructor, which clears the static
 * reason and builds the views over an empty list. The list constructors then store their arguments
 * and call initView again, which rebuilds the title, adapter and listeners around the real data.
 * Confirm closes the dialog only once a reason has been tapped.
 */
package com.brinetra.doctors.modules.followup.glw.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.adapter.StopDialogAdapter;
import com.brinetra.doctors.utils.T;

import java.util.ArrayList;
import java.util.List;

public class EntrustReasonDialog extends Dialog {
    private TextView make_sure, titleTv;
    private StopDialogAdapter adapter;
    private ListView select_reason;
    private OnReasonSelected mOnReasonSelected;
    /**
     * Per instance, so each dialog writes only into the view it was constructed with.
     */
    private TextView contentTv;
    /**
     * Static, so screens can read it after the dialog closes; cleared when a new dialog is built.
     */
    public static String reason;
    private View contentView;
    private Context mContext;
    /**
     * Starts empty so that the first initView, which runs before the constructor assigns the real
     * list, still has a list to bind.
     */
    private List<String> listReasons = new ArrayList<>();
    /**
     * Static and shared by all instances; initView reads it, so whichever constructor set it last
     * decides the header text.
     */
    public static String title;
    public interface OnReasonSelected {
        void onReasonSelected(String reason);
    }

    public EntrustReasonDialog(Context context, int theme) {
        super(context, theme);
        reason = null;
        contentView = this.getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    protected EntrustReasonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        contentView = this.getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    public void setOnReasonSelected(OnReasonSelected mOnReasonSelected){
        this.mOnReasonSelected = mOnReasonSelected;
    }

    public EntrustReasonDialog(Context context, TextView textview, List<String> listReasons) {
        this(context, R.style.quick_option_dialog);
        this.mContext = context;
        contentTv = textview;
        this.listReasons = listReasons;
        // Cleared before the second initView so this dialog shows the default header and not a
        // title left by an earlier dialog.
        title = null;
        initView();
    }

    /**
     * 停止随访 委托选择原因
     */
    public EntrustReasonDialog(Context context, List<String> listReasons,String title) {
        this(context, R.style.quick_option_dialog);
        this.mContext = context;
        this.listReasons = listReasons;
        // Written to the static field through this, and it must be set before the initView below
        // for the custom header to appear.
        this.title = title;
        initView();
    }

    private void initView() {
        make_sure = (TextView) contentView.findViewById(R.id.make_sure);
        titleTv = (TextView) contentView.findViewById(R.id.select_reason_text);
        select_reason = (ListView) contentView.findViewById(R.id.select_reason);
        // Reads the static title, so the first initView from the theme constructor may show an
        // earlier dialog's title until the second initView replaces it.
        if (TextUtils.isEmpty(this.title)){
            titleTv.setText("请选择停止原因");
        } else {
            titleTv.setText(this.title);
        }
        adapter = new StopDialogAdapter(this.getContext(), listReasons);
        select_reason.setAdapter(adapter);
        select_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Reads the field when the row is tapped, so it indexes the list passed to the
                // constructor; tapping position 2 of [a, b, c] stores c.
                reason = listReasons.get(arg2);
                adapter.setSelectItem(arg2);
                adapter.notifyDataSetInvalidated();
            }
        });

        make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View element) {
                // The target view is written before the empty check, so it shows the current
                // reason, even none, while the dialog stays open.
                if (contentTv != null) {
                    contentTv.setText(reason);
                }
                if (TextUtils.isEmpty(reason)){
                    T.showShort(mContext,"请选择原因");
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        // On a 1080x1920 display the window becomes 768 tall and 864 wide, with fractions dropped
        // by the int cast.
        lp.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        lp.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(lp); // 设置生效
    }
}
