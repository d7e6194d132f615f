/*
 * Renders a list of ReasonBean rows where the user can select one, and relabels a submit button
 * passed in by the caller. A tap stores the row index and copies the reason text and isReturn
 * value into text and type, then redraws the list. While rebinding, the selected row is painted
 * red and sets the button label from its isReturn value. getText and getTextType return the copied
 * values once a row is chosen, and an empty string before that.
 */
package com.brinetra.doctors.modules.followup.wqt.adapter;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.wqt.bean.ReasonBean;

import java.util.List;

/**
 * 停药、调整计划减量或原因选择
 */
public class WqtMdSelectReasonAdapter extends BaseQuickAdapter<ReasonBean, BaseViewHolder> {

    /**
     * The value -1 means nothing is selected. Both getters check it before returning the copied
     * values.
     */
    public int layoutPosition = -1;
    private AppCompatButton mSubmit;

    /**
     * The button is shared with the caller. This adapter changes only its text.
     */
    public WqtMdSelectReasonAdapter(int layoutResId, List<ReasonBean> data, AppCompatButton mSubmitBtn) {
        super(layoutResId, data);
        mSubmit = mSubmitBtn;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReasonBean item) {
        TextView textView = helper.getView(R.id.glw_select_item_tv);
        textView.setText(item.getReasons());
        textView.setTextSize(14);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPosition = helper.getLayoutPosition();
                notifyDataSetChanged();
                // The reason and return flag are copied at tap time, so the getters do not read
                // the list afterwards.
                setText(item.getReasons());
                setType(item.getIsReturn());
            }
        });
        if (layoutPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.glw_select_item_tv, R.drawable.bg_shap_red);
            helper.setTextColor(R.id.glw_select_item_tv, mContext.getResources().getColor(R.color.white));
            // Only an isReturn of "2" gives the first label. Null or any other value gives the
            // second. The label changes only when the selected row is rebound.
            if (item.getIsReturn() != null && item.getIsReturn().equals("2") ){
                mSubmit.setText("退回患者");
            }else {
                mSubmit.setText("提交慈善总会项目办");
            }
        } else {
            helper.setBackgroundRes(R.id.glw_select_item_tv, R.drawable.bg_shap_grey);
            helper.setTextColor(R.id.glw_select_item_tv, mContext.getResources().getColor(R.color.item_text_color));
        }
    }

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String isReturn){
        this.type = isReturn;
    }

    private String type;

    /**
     * Returns the tapped row's isReturn value, which may be null, once a row is selected.
     */
    public String getTextType() {
        if (layoutPosition != -1) {
            return type;
        } else {
            return "";
        }
    }

    /**
     * Returns the reason text copied at the last tap, or an empty string if nothing is selected.
     */
    public String getText() {
        if (layoutPosition != -1) {
            return text;
        } else {
            return "";
        }
    }
}
