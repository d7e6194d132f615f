/*
 * Fills a reason-picking dialog list with plain strings, drawing the row at the stored selected
 * position with a visible check icon and blue text and every other row with a hidden icon and gray
 * text.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

/**
 * 选择原因的dialog列表（停止原因、委托原因），选中的一行高亮并打勾
 */
public class StopDialogAdapter extends CommonAdapter<String> {
    /**
     * Starts at -1, which equals no position, so nothing is highlighted at first.
     */
    private int selectItem = -1;

    public StopDialogAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.base_item_select_reason);
    }

    @Override
    protected void convert(ViewHolderHelper helper, String item, int position) {
        ImageView base_item_selected_iv = helper.getView(R.id.base_item_selected_iv);
        TextView base_item_select_tv = helper.getView(R.id.base_item_select_tv);
        // Both states are written each time, so the look of a row never carries over.
        if (position == selectItem) {
            base_item_selected_iv.setVisibility(View.VISIBLE);
            base_item_select_tv.setTextColor(Color.parseColor("#1b7ed9"));
        } else {
            base_item_selected_iv.setVisibility(View.GONE);
            base_item_select_tv.setTextColor(Color.parseColor("#ABABAB"));
        }
        base_item_select_tv.setText(item);
    }

    /**
     * Takes effect only when rows are drawn again.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
