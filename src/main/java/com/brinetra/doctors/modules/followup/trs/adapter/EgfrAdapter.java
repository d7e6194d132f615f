/*
 * Shows a list of strings as single-choice chips: a row click stores its position, rebinds every
 * row so only that row is red with white text, and posts an EventBus string chosen by whether the
 * item equals "其他". getText later reads the chosen string back.
 */
package com.brinetra.doctors.modules.followup.trs.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinetra.doctors.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EgfrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EgfrAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Index of the clicked row, -1 until the first click; e.g. tapping the third row stores 2.
     */
    public int layoutPosition = -1;

    private View mLayoutView;

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.glw_select_item_tv, item);
        mLayoutView = helper.itemView;
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPosition = helper.getLayoutPosition();
                // A full rebind is needed so the row selected before turns grey again.
                notifyDataSetChanged();
                if (item.equals("其他")) {
                    EventBus.getDefault().post("显示输入");
                } else {
                    EventBus.getDefault().post("隐藏输入");
                }
            }
        });

        if (layoutPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.glw_select_item_tv, R.drawable.bg_shap_red);
            helper.setTextColor(R.id.glw_select_item_tv, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.glw_select_item_tv, R.drawable.bg_shap_grey);
            helper.setTextColor(R.id.glw_select_item_tv, mContext.getResources().getColor(R.color.item_text_color));
        }
    }

    /**
     * Returns the item at the saved index from the backing list, or an empty string when no row
     * has been clicked.
     */
    public String getText() {
        if (layoutPosition != -1) {
            return mData.get(layoutPosition);
        }
        return "";
    }
}
