/*
 * Single-choice list of FollowInfoBean options. The row whose position equals selectItem shows the
 * check image and the highlight text color. Every other row hides the image and uses the plain
 * color. Each row then shows the option's itemName.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.FollowInfoBean;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

public class SelectChangeDoseReasonAdapter extends CommonAdapter<FollowInfoBean.Option> {
	private ImageView base_item_selected_iv;
	private TextView base_item_select_tv;
	/**
	 * -1 means nothing is selected, since no row position is negative.
	 */
	private int selectItem = -1;

	public SelectChangeDoseReasonAdapter(Context context, List<FollowInfoBean.Option> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	protected void convert(ViewHolderHelper helper, final FollowInfoBean.Option item, final int position) {
		base_item_selected_iv = helper.getView(R.id.base_item_selected_iv);
		base_item_select_tv = helper.getView(R.id.base_item_select_tv);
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
	 * Stores only the index. Rows keep their old look until convert runs for them again, so the
	 * caller has to redraw the list afterwards.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
}
