/*
 * Shows a centered dialog where the user picks one of four hard-coded reasons from a list. Every
 * constructor inflates the same layout and runs initView before setting it as content. Tapping a
 * row writes the reason into the text view given to the two-argument constructor, passes it to any
 * registered OnReasonSelected, and marks the row in the adapter. The confirm view only dismisses
 * the dialog, and onCreate sizes the window relative to the display.
 */
package com.brinetra.doctors.modules.followup.djm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.adapter.StopDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class StopDialog extends Dialog {
    private OnReasonSelected mOnReasonSelected;

    private Context mContext;
    private TextView make_sure;
    /**
     * Held per instance; the view passed at construction.
     */
    private TextView contentTv;
    private ListView select_reason;
    private StopDialogAdapter adapter;
    private String[] mStrings = {"一", "二",
            "三", "四", "五"};
    private View contentView;
    private int selectItem=0;

    public StopDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated without a parent, so the layout root's own size params are dropped and the
        // window size set in onCreate decides the dialog's dimensions.
        contentView = getLayoutInflater().inflate(R.layout.stop_dialog_style, null);

        initView();
        this.setContentView(contentView);
    }

    public void setOnReasonSelected(OnReasonSelected mOnReasonSelected) {
        this.mOnReasonSelected = mOnReasonSelected;
    }

    protected StopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        contentView = getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        this.setContentView(contentView);
    }

    public interface OnReasonSelected {
        void onReasonSelected(String reason);
    }

    /**
     * Delegates to the themed constructor, which has already run initView once; the second call
     * builds a new adapter and listeners over the same views. The click listener reads contentTv
     * only at tap time, so assigning it after initView still takes effect.
     */
    public StopDialog(Context mContext,TextView contentTv) {
        this(mContext, R.style.quick_option_dialog);
        this.mContext = mContext;
        this.contentTv= contentTv;
        initView();
    }

    private void initView() {
        make_sure = (TextView) contentView.findViewById(R.id.make_sure);
        select_reason = (ListView) contentView.findViewById(R.id.select_reason);


        // The click listener captures this same list, so a tapped position indexes exactly the
        // text the adapter shows for that row.
        final List<String> data = new ArrayList<>();
        data.add("原因一");
        data.add("原因二");
        data.add("原因三");
        data.add("原因四");

        adapter = new StopDialogAdapter(getContext(), data);
        select_reason.setAdapter(adapter);

        select_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contentTv.setText(data.get(position));
                if (mOnReasonSelected != null) {
                    mOnReasonSelected.onReasonSelected(data.get(position));
                }
                // Records the tapped position in the adapter, then invalidates it so every row is
                // redrawn with the new selection.
                StopDialog.this.adapter.setSelectItem(position);
                adapter.notifyDataSetInvalidated();
            }
        });

        make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        //获取对话框当前的参数值
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // Sizes the dialog from the full display, truncating the result: on a 1080 by 1920 display
        // it becomes 864 wide and 768 tall.
        params.height = (int) (display.getHeight() * 0.4);
        params.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(params);
    }
}
