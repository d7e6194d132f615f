/*
 * Shows a centred list of reason strings, lets the user tap one and, on confirm, writes it into an
 * optional TextView and passes it to an OnReasonSelected callback. Building always goes through
 * the themed constructor, which inflates the layout and runs initView. The list constructors then
 * set their fields and run initView again, so the adapter and click handlers bind to the supplied
 * list. The selection lives in the static reason, which initView resets, so only one dialog's
 * choice is held at a time.
 */
package com.brinetra.doctors.modules.followup.djm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.adapter.StopDialogAdapter;
import com.brinetra.doctors.utils.T;

import java.util.ArrayList;
import java.util.List;

public class EntrustReasonDialog extends Dialog {

    private ListView select_reason;
    private View contentView;
    private Context mContext;
    private TextView make_sure;
    private TextView titleTv;
    private TextView contentTv;
    private List<String> listReasons = new ArrayList<>();
    private StopDialogAdapter adapter;
    /**
     * reason and title are static. They are shared by all instances and keep their values after
     * a dialog closes; reason is cleared whenever a new dialog is built.
     */
    public static String reason;
    public static String title;

    /**
     * initView runs before setContentView, so views are found in the freshly inflated contentView
     * rather than through the dialog's window.
     */
    public EntrustReasonDialog(Context context, int themeResId) {
        super(context, themeResId);
        LayoutInflater inflater = getLayoutInflater();
        contentView = inflater.inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    protected EntrustReasonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        contentView = getLayoutInflater().inflate(R.layout.stop_dialog_style, null);
        initView();
        super.setContentView(contentView);
    }

    private OnReasonSelected mOnReasonSelected;

    public void setOnReasonSelected(OnReasonSelected mOnReasonSelected) {
        this.mOnReasonSelected = mOnReasonSelected;
    }

    /**
     * This constructor clears title, so the default prompt shows.
     */
    public EntrustReasonDialog(Context context, TextView tv, List<String> listReasons) {
        // The first initView, inside this(...), binds the initial empty list; the second one below
        // rebinds to the supplied listReasons after title is cleared.
        this(context, R.style.quick_option_dialog);
        this.mContext = context;
        this.contentTv = tv;
        this.listReasons = listReasons;
        title = null;
        initView();
    }

    public EntrustReasonDialog(Context context, List<String> listReasons, String dialogTitle) {
        this(context, R.style.quick_option_dialog);
        this.mContext = context;
        this.listReasons = listReasons;
        // This writes the static title, so it also carries over to a later dialog built through
        // the themed or protected constructor, which do not reset it.
        this.title = dialogTitle;
        initView();
    }

    private void initView() {
        reason = null;
        make_sure = (TextView) contentView.findViewById(R.id.make_sure);
        titleTv = (TextView) contentView.findViewById(R.id.select_reason_text);
        select_reason = (ListView) contentView.findViewById(R.id.select_reason);
        if (TextUtils.isEmpty(title))
            titleTv.setText("请选择停止原因");
        else titleTv.setText(title);

        adapter = new StopDialogAdapter(getContext(), listReasons);
        select_reason.setAdapter(adapter);
        select_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap index matches listReasons because the adapter was built from that same
                // list.
                reason = listReasons.get(i);
                adapter.setSelectItem(i);
                adapter.notifyDataSetInvalidated();
            }
        });
        make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TextView is written before the empty check, so confirming with nothing
                // chosen blanks it while the dialog stays open.
                if (contentTv != null)
                    contentTv.setText(reason);
                if (TextUtils.isEmpty(reason))
                    T.showShort(mContext, "请选择原因");
                else {
                    if (mOnReasonSelected != null)
                        mOnReasonSelected.onReasonSelected(reason);
                    // Dismissal happens only after a non-empty reason has been handed to the
                    // callback.
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // On a 1920 by 1080 display this gives a window 768 px high and 864 px wide, each value
        // truncated to an int.
        p.height = (int) (d.getHeight() * 0.4);//高度设置
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p);
    }


    public interface OnReasonSelected {
        void onReasonSelected(String id);
    }

}
