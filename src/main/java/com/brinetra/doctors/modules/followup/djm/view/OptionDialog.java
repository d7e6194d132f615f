/*
 * Presents OptionBean choices in a centred list; a tap highlights a row and records its name, and
 * confirm hands that name, with a fixed true flag, to the listener and closes. Construction runs
 * the themed constructor, which inflates and binds once, and the list constructor then rebinds to
 * the supplied data. Unlike EntrustReasonDialog there is no empty check, so confirming before any
 * tap passes an empty string.
 */
package com.brinetra.doctors.modules.followup.djm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.adapter.OptionDialogAdapter;
import com.brinetra.doctors.modules.followup.djm.bean.OptionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An option picker that reports the last tapped name through SelectBackReasonListener when
 * confirm is pressed.
 */
public class OptionDialog extends Dialog {

    private ListView select_reason;
    private View contentView;
    private Context mContext;
    private TextView make_sure;
    private List<OptionBean.OptionList> mdata = new ArrayList<>();
    private OptionDialogAdapter adapter;
    /**
     * Cleared on each tap, so it holds only the last tapped name. Tapping A, then B, then A gives
     * "A".
     */
    private StringBuilder content=new StringBuilder();


    public OptionDialog(Context context, int themeResId) {
        super(context, themeResId);
        LayoutInflater inflater = getLayoutInflater();
        contentView = inflater.inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    protected OptionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        contentView = getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    private SelectBackReasonListener mOnReasonSelected;

    public void setOnReasonSelected(SelectBackReasonListener mOnReasonSelected) {
        this.mOnReasonSelected = mOnReasonSelected;
    }

    public OptionDialog(Context context, List<OptionBean.OptionList> mdata) {
        this(context, R.style.quick_option_dialog);
        this.mContext = context;
        this.mdata = mdata;
        // The second initView makes the adapter and item clicks use mdata instead of the initial
        // empty list.
        initView();
    }

    private void initView() {
        make_sure = (TextView) contentView.findViewById(R.id.make_sure);
        select_reason = (ListView) contentView.findViewById(R.id.select_reason);
        adapter = new OptionDialogAdapter(getContext(), mdata);
        select_reason.setAdapter(adapter);
        select_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setSelectItem(i);
                adapter.notifyDataSetInvalidated();
                content.setLength(0);
                // If the tapped option's name is null, StringBuilder appends the text "null".
                content.append(mdata.get(i).name);
            }
        });
        make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnReasonSelected must run
                // before confirm is pressed; the second argument is always true.
                mOnReasonSelected.onReasonSelected(content.toString(), true);
                    dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Same sizing as EntrustReasonDialog: 40% of display height and 80% of width, truncated to
        // an int.
        p.height = (int) (d.getHeight() * 0.4);//高度设置
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p);
    }


    public interface SelectBackReasonListener {
        void onReasonSelected(String content, boolean val);
    }

}
