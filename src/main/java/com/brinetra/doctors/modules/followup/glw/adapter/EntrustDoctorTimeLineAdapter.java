/*
 * Draws each step of an entrust record as one timeline row. The item's type picks the shape of the
 * timeline marker. Its state picks the marker color, the title and status text colors, and the row
 * background. Title, content and time are then written into the row. Types outside 1 to 4 and
 * states outside 0 to 3 leave those settings untouched, so a recycled row keeps what the previous
 * item set.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alorma.timeline.RoundTimelineView;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.glw.bean.FirstEntrust;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

public class EntrustDoctorTimeLineAdapter extends CommonAdapter<FirstEntrust.ListDataBean> {

    /**
     * Views of the row being bound, reassigned from the helper on every convert call.
     */
    private RoundTimelineView item_entrust_timeline;
    private TextView item_entrust_event;
    private TextView item_entrust_states;
    private TextView item_entrust_date;
    private RelativeLayout item_entrust_rl;
    public boolean completed;

    public EntrustDoctorTimeLineAdapter(Context context, List<FirstEntrust.ListDataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    protected void convert(ViewHolderHelper helper, FirstEntrust.ListDataBean data, int position) {//动态绑定数据


        item_entrust_rl = (RelativeLayout) helper.getView(R.id.item_entrust_rl);
        item_entrust_timeline = (RoundTimelineView) helper.getView(R.id.item_entrust_timeline);
        item_entrust_event = (TextView) helper.getView(R.id.item_entrust_event);
        item_entrust_states = (TextView) helper.getView(R.id.item_entrust_states);
        item_entrust_date = (TextView) helper.getView(R.id.item_entrust_date);
        int type = data.type;
        int state = data.state;


        // Type 1 gets timeline type 0, types 2 and 3 both get 1, and type 4 gets 3. Each branch
        // also writes the title and the time.
        if (type == 1)//开始
        {
            item_entrust_timeline.setTimelineType(0);
            item_entrust_event.setText(data.title);
            item_entrust_date.setText(data.time);
        } else if (type == 2)//当前
        {
            item_entrust_timeline.setTimelineType(1);
            item_entrust_event.setText(data.title);
            item_entrust_date.setText(data.time);
        } else if (type == 3) {
            item_entrust_event.setText(data.title);
            item_entrust_timeline.setTimelineType(1);
            item_entrust_date.setText(data.time);
        } else if (type == 4) {
            item_entrust_event.setText(data.title);
            item_entrust_timeline.setTimelineType(3);
            item_entrust_date.setText(data.time);

        }

        // State 0 uses blue text with a primary-color marker, 1 uses red, 2 uses the doing color
        // with the darker bg_color background, and 3 uses gray. States 0, 1 and 3 share
        // light_bg_color.
        if (state == 0) {

            changeTextColorBlue(item_entrust_event, item_entrust_states);


            changeColor(0, item_entrust_timeline);
            item_entrust_rl.setBackgroundColor(mContext.getResources().getColor(R.color.light_bg_color));

        } else if (state == 1) {
            changeColor(1, item_entrust_timeline);
            changeTextColorRed(item_entrust_event, item_entrust_states);
            item_entrust_rl.setBackgroundColor(mContext.getResources().getColor(R.color.light_bg_color));
        } else if (state == 2) {
            changeColor(2, item_entrust_timeline);
            changeTextColorOragne(item_entrust_event, item_entrust_states);
            item_entrust_rl.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));

        } else if (state == 3) {
            changeColor(3, item_entrust_timeline);
            changeTextColorGray(item_entrust_event, item_entrust_states);
            item_entrust_rl.setBackgroundColor(mContext.getResources().getColor(R.color.light_bg_color));

        }
        // Written for every item whatever its state, so status text never carries over from a
        // recycled row.
        item_entrust_states.setText(data.content);
        // Writes the time again, after any type branch, so even types outside 1 to 4 get a date. A
        // null time becomes an empty string, so a recycled row does not keep an old date.
        String date = data.time;
        if (date != null) {
            item_entrust_date.setText(date);
        } else {
            item_entrust_date.setText("");

        }

    }

    /**
     * Gives the title and status text the same in-progress color; used for state 2.
     */
    private void changeTextColorOragne(TextView item_entrust_event, TextView item_entrust_states) {
        item_entrust_event.setTextColor(mContext.getResources().getColor(R.color.time_line_doing_color));
        item_entrust_states.setTextColor(mContext.getResources().getColor(R.color.time_line_doing_color));

    }

    /**
     * Unlike the other helpers, this gives the title and the status text two different colors.
     */
    private void changeTextColorGray(TextView item_entrust_event, TextView item_entrust_states) {
        item_entrust_event.setTextColor(mContext.getResources().getColor(R.color.column_color));
        item_entrust_states.setTextColor(mContext.getResources().getColor(R.color.column9_color));
    }

    private void changeTextColorRed(TextView item_entrust_event, TextView item_entrust_states) {
        item_entrust_event.setTextColor(mContext.getResources().getColor(R.color.c_c60000));
        item_entrust_states.setTextColor(mContext.getResources().getColor(R.color.c_c60000));
    }

    private void changeTextColorBlue(TextView item_entrust_event, TextView item_entrust_states) {
        item_entrust_event.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        item_entrust_states.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Always sets the connecting line to colorPrimary, then picks the indicator color by status: 2
     * uses the doing color, 3 gray, and 1 red. Any other value, including 0, falls back to
     * colorPrimary.
     */
    public void changeColor(int currentStatus, RoundTimelineView item_entrust_timeline) {
        item_entrust_timeline.setLineColor(mContext.getResources().getColor(R.color.colorPrimary));
        if (currentStatus == 2) {

            item_entrust_timeline.setIndicatorColor(mContext.getResources().getColor(R.color.time_line_doing_color));
        } else if (currentStatus == 3) {

            item_entrust_timeline.setIndicatorColor(mContext.getResources().getColor(R.color.gray));
        } else if (currentStatus == 1) {

            item_entrust_timeline.setIndicatorColor(mContext.getResources().getColor(R.color.c_c60000));
        } else {

            item_entrust_timeline.setIndicatorColor(mContext.getResources().getColor(R.color.colorPrimary));

        }
    }
}
