/*
 * Shows a centered dialog that lists OptionBean entries; the user taps one and confirms, and the
 * tapped entry's name goes to a registered listener. The public list constructor chains to the
 * theme constructor, which builds the views once over an empty list. It then stores the data and
 * calls initView again to rebind the adapter and listeners. The item handler and the confirm
 * handler share the tapped name through a string builder.
 */
package com.brinetra.doctors.modules.followup.glw.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.adapter.OptionDialogAdapter;
import com.brinetra.doctors.modules.followup.glw.bean.OptionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收回单时选择原因的dialog
 */

public class OptionDialog extends Dialog {
    private TextView make_sure;
    private OptionDialogAdapter adapter;
    private ListView select_reason;
    private SelectBackReasonListener mOnReasonSelected;
    private View contentView;
    private Context mContext;
    /**
     * Empty until the list constructor assigns it, so the first initView binds an adapter with no
     * rows.
     */
    private List<OptionBean.OptionList> mdata = new ArrayList<>();
    /**
     * Holds the name of the most recently tapped option; replaced on each tap.
     */
    private StringBuilder content = new StringBuilder();

    public interface SelectBackReasonListener {
        void onReasonSelected(String reason,boolean isSelect);
    }

    public OptionDialog(Context context, int theme) {
        super(context, theme);
        contentView = this.getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    protected OptionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        contentView = this.getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    /**
     * Must be called before the user confirms, because the confirm handler calls this listener
     * without a null check.
     */
    public void setOnReasonSelected(SelectBackReasonListener mOnReasonSelected) {
        this.mOnReasonSelected = mOnReasonSelected;
    }

    public OptionDialog(Context context, List<OptionBean.OptionList> datum) {
        this(context, R.style.quick_option_dialog);
        this.mContext = context;
        mdata = datum;
        initView();
    }

    private void initView() {
        make_sure = (TextView) contentView.findViewById(R.id.make_sure);
        select_reason = (ListView) contentView.findViewById(R.id.select_reason);
        adapter = new OptionDialogAdapter(this.getContext(), mdata);
        select_reason.setAdapter(adapter);

        // Reads mdata when a row is tapped, so after the list constructor it indexes the data that
        // was passed in.
        select_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                adapter.setSelectItem(arg2);
                adapter.notifyDataSetInvalidated();
                // Keeps only the latest tapped name, so tapping "A" then "B" yields "B".
                content.setLength(0);
                content.append(mdata.get(arg2).name);
            }
        });

        make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View element) {
                // If no row was tapped, the listener receives an empty string; the flag passed is
                // always true.
                mOnReasonSelected.onReasonSelected(content.toString(), true);
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Height is 40% and width 80% of the display, truncated to int; a 720x1280 screen gives a
        // window 576 wide and 512 tall.
        lp.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        lp.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(lp); // 设置生效
    }
}
