/*
 * Shows a centered dialog with a fixed list of four reasons. Tapping a row writes that reason
 * straight into the TextView passed to the constructor and highlights the row, and the confirm
 * button only closes the dialog. The TextView constructor chains to the theme constructor, which
 * builds the views once. It then calls initView again, so the listeners in use are the ones
 * created after contentTv is set.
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
import com.brinetra.doctors.modules.followup.glw.adapter.StopDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class StopDialog extends Dialog {
    private TextView make_sure;
    private StopDialogAdapter adapter;
    private ListView select_reason;
    private String[] mStrings = {"一", "二", "三", "四", "五"};
    private int selectItem = 0;
    private OnReasonSelected mOnReasonSelected;
    /**
     * Held per instance; the view passed at construction.
     */
    private TextView contentTv;
    private View contentView;
    private Context mContext;


    public interface OnReasonSelected {
        void onReasonSelected(String reason);
    }

    public StopDialog(Context context, int theme) {
        super(context, theme);
        contentView = this.getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    protected StopDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        contentView = this.getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    public void setOnReasonSelected(OnReasonSelected mOnReasonSelected){
        this.mOnReasonSelected = mOnReasonSelected;
    }

    /**
     * This is the constructor for selecting a reason; with the theme constructor alone contentTv
     * stays null, and the item handler dereferences it on the first tap.
     */
    public StopDialog(Context context, TextView textview) {
        this(context, R.style.quick_option_dialog);
        this.mContext = context;
        contentTv = textview;
        initView();
    }

    private void initView() {
        make_sure = (TextView) contentView.findViewById(R.id.make_sure);
        select_reason = (ListView) contentView.findViewById(R.id.select_reason);
        // Each initView call builds a new list, and the item handler captures this local list, so
        // taps read from the list of the latest call.
        List<String> data = new ArrayList<String>();
        data.add("原因一");
        data.add("原因二");
        data.add("原因三");
        data.add("原因四");
        adapter = new StopDialogAdapter(this.getContext(), data);
        select_reason.setAdapter(adapter);
        select_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The view is updated on every tap rather than on confirm, so the last row tapped
                // stays shown however the dialog is closed.
                contentTv.setText(data.get(arg2));
                adapter.setSelectItem(arg2);
                adapter.notifyDataSetInvalidated();
            }
        });

        make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View element) {
                // There is no check for a selection; confirming without a tap leaves the view's
                // text unchanged.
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
        // On a 1440x2560 display this gives a window 1152 wide and 1024 tall.
        lp.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        lp.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(lp); // 设置生效
    }
}
