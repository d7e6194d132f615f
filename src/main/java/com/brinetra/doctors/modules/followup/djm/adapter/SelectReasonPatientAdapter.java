/*
 * Renders MedicineInfoBean options by their itemName. The row at the stored index gets a visible
 * check icon and blue text, while the rest hide the icon and turn grey.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.MedicineInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

public class SelectReasonPatientAdapter extends CommonAdapter<MedicineInfoBean.Option> {
    private TextView base_item_select_tv;
    private ImageView base_item_selected_iv;
    /**
     * Starts at -1, which no position equals, so no row is marked until setSelectItem is called.
     */
    private int selectItem = -1;

    public SelectReasonPatientAdapter(Context context, List<MedicineInfoBean.Option> itemList, int itemLayoutRes) {
        super(context, itemList, itemLayoutRes);
    }

    @Override
    protected void convert(ViewHolderHelper holder, final MedicineInfoBean.Option item, final int position) {
        base_item_selected_iv = holder.getView(R.id.base_item_selected_iv);
        base_item_select_tv = holder.getView(R.id.base_item_select_tv);

        // Every bind sets both visibility and color, so reused row views never keep a previous
        // highlight.
        if (position == selectItem) {
            base_item_selected_iv.setVisibility(View.VISIBLE);
            base_item_select_tv.setTextColor(Color.parseColor("#1b7ed9"));
        } else {
            base_item_selected_iv.setVisibility(View.GONE);
            base_item_select_tv.setTextColor(Color.parseColor("#ABABAB"));
        }
        base_item_select_tv.setText(item.itemName);
    }


    /**
     * Stores the index without redrawing; the list has to rebind rows for the change to show.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
