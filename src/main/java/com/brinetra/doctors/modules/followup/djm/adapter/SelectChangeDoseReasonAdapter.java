/*
 * Lists dose-change reason options with at most one marked as selected. setSelectItem stores a
 * position, and each later convert compares its row position against it: the matching row shows
 * its check icon and highlight text color, and every other row hides the icon and uses a muted
 * color.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

public class SelectChangeDoseReasonAdapter extends CommonAdapter<FollowInfoBean.Option> {
    public SelectChangeDoseReasonAdapter(Context context, List<FollowInfoBean.Option> list, int layoutId) {
        super(context, list, layoutId);
    }
    private ImageView base_item_selected_iv;
    private TextView base_item_select_tv;
    /**
     * -1 matches no row, because list positions start at 0, so no option is highlighted until
     * setSelectItem is called.
     */
    private int selectItem = -1;
    @Override
    protected void convert(ViewHolderHelper helper, FollowInfoBean.Option option, int position) {
        base_item_selected_iv = helper.getView(R.id.base_item_selected_iv);
        base_item_select_tv = helper.getView(R.id.base_item_select_tv);
        // Both branches set the icon and the color, so a recycled row never keeps the look of the
        // row it showed before.
        if (position == selectItem) {
            base_item_selected_iv.setVisibility(View.VISIBLE);
            base_item_select_tv.setTextColor(Color.parseColor("#1b7ed9"));
        } else {
            base_item_selected_iv.setVisibility(View.GONE);
            base_item_select_tv.setTextColor(Color.parseColor("#ABABAB"));
        }

        base_item_select_tv.setText(option.itemName);
    }

    /**
     * This only records the position, and rows change their look only when the list binds them
     * again.
     */
    public void setSelectItem(int position) {
        selectItem = position;
    }
}
