/*
 * Renders each step of an entrust process as a timeline row. convert first sets the event label
 * and the timeline type from the step type. It then sets the text colours, indicator colour and
 * row background from the step state, and finally the status text and date. changeColor and the
 * four changeTextColor helpers hold the per-state colour choices that convert picks between.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alorma.timeline.RoundTimelineView;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.followup.djm.bean.FirstEntrust;
import com.brinetra.doctors.utils.CommonAdapter;
import com.brinetra.doctors.utils.ViewHolderHelper;

import java.util.List;

public class EntrustDoctorTimeLineAdapter extends CommonAdapter<FirstEntrust.FirstList> {
    /**
     * Like the other view fields, this is reassigned for each bound row and so only refers to the
     * latest one.
     */
    private RelativeLayout item_entrust_rl;
    private RoundTimelineView item_entrust_timeline;
    private TextView item_entrust_event;
    private TextView item_entrust_states;
    private TextView item_entrust_date;
    public boolean completed;

    public EntrustDoctorTimeLineAdapter(Context context, List<FirstEntrust.FirstList> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, FirstEntrust.FirstList item, int position) {

        item_entrust_rl = helper.getView(R.id.item_entrust_rl);
        item_entrust_timeline = helper.getView(R.id.item_entrust_timeline);
        item_entrust_event = helper.getView(R.id.item_entrust_event);
        item_entrust_states = helper.getView(R.id.item_entrust_states);
        item_entrust_date = helper.getView(R.id.item_entrust_date);
        int type = item.type;//type 目前包括 1：发起委托  2：待医生同意  3：项目办审核   4：委托完成
        int state = item.state;

        // Type 1 uses timeline type 0, types 2 and 3 use type 1, and type 4 uses type 3. Any other
        // type leaves the label and the timeline type unchanged.
        if (type == 1) {//发起委托
            item_entrust_timeline.setTimelineType(0);
            item_entrust_event.setText("发起委托");
            // This date is overwritten by the null check at the end of convert, which decides the
            // final text.
            item_entrust_date.setText(item.time);
        } else if (type == 2) {//待医生同意
            item_entrust_timeline.setTimelineType(1);
            item_entrust_event.setText("待医生同意");
            item_entrust_date.setText(item.time);
        } else if (type == 3) {//项目办审核
            item_entrust_event.setText("项目办审核");
            item_entrust_timeline.setTimelineType(1);
            item_entrust_date.setText(item.time);
        } else if (type == 4) {//委托完成
            item_entrust_event.setText("委托完成");
            item_entrust_timeline.setTimelineType(3);
            item_entrust_date.setText(item.time);
        }

        //state 0、进行中  1、医生拒绝 2、当前状态 3、已过期
        if (state == 0) {
            //进行中
            changeTextColorBlue(item_entrust_event, item_entrust_states);
            // State 0 falls into the default branch of changeColor, which gives the indicator
            // colorPrimary.
            changeColor(0, item_entrust_timeline);
            item_entrust_rl.setBackgroundColor(mContext.getResources().getColor(R.color.light_bg_color));
        } else if (state == 1) {
            //医生拒绝
            changeColor(1, item_entrust_timeline);
            changeTextColorRed(item_entrust_event, item_entrust_states);
            item_entrust_rl.setBackgroundColor(mContext.getResources().getColor(R.color.light_bg_color));
        } else if (state == 2) {//当前状态
            changeColor(2, item_entrust_timeline);
            changeTextColorOragne(item_entrust_event, item_entrust_states);
            // Only the current-state row gets bg_color. States 0, 1 and 3 use light_bg_color, and
            // any other state leaves the background untouched.
            item_entrust_rl.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));
        } else if (state == 3) {//已过期
            changeColor(3, item_entrust_timeline);
            changeTextColorGray(item_entrust_event, item_entrust_states);
            item_entrust_rl.setBackgroundColor(mContext.getResources().getColor(R.color.light_bg_color));
        }
        // The status text comes from the data whatever the state, so an unknown state still shows
        // its text but its colours are left unchanged.
        item_entrust_states.setText(item.stateString);
        String timeData = item.time;
        // A missing time clears the date label.
        if (timeData != null) {
            item_entrust_date.setText(timeData);
        } else {
            item_entrust_date.setText("");
        }
    }

    /**
     * 字体变成橙色
     */
    private void changeTextColorOragne(TextView item_entrust_event, TextView item_entrust_states) {
        // Event text and status text share one colour here, time_line_doing_color, unlike the gray
        // variant.
        item_entrust_event.setTextColor(mContext.getResources().getColor(R.color.time_line_doing_color));
        item_entrust_states.setTextColor(mContext.getResources().getColor(R.color.time_line_doing_color));
    }

    /**
     * 字体变成浅色
     */
    private void changeTextColorGray(TextView item_entrust_event, TextView item_entrust_states) {
        // In this expired style, the event text and the status text get different shades.
        item_entrust_event.setTextColor(mContext.getResources().getColor(R.color.column_color));
        item_entrust_states.setTextColor(mContext.getResources().getColor(R.color.column9_color));
    }

    /**
     * 字体颜色变成红色
     */
    private void changeTextColorRed(TextView item_entrust_event, TextView item_entrust_states) {
        // Used for state 1, the doctor refusal, on both texts.
        item_entrust_event.setTextColor(mContext.getResources().getColor(R.color.c_c60000));
        item_entrust_states.setTextColor(mContext.getResources().getColor(R.color.c_c60000));
    }

    /**
     * 字体的颜色变成蓝色
     */
    private void changeTextColorBlue(TextView item_entrust_event, TextView item_entrust_states) {
        // State 0 colours both texts with colorPrimaryDark, while its dot uses colorPrimary.
        item_entrust_event.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        item_entrust_states.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * The connecting line always takes colorPrimary and only the indicator dot varies. State 2
     * uses time_line_doing_color, 3 uses gray, 1 uses c_c60000, and anything else, including 0,
     * uses colorPrimary.
     */
    public void changeColor(int state, RoundTimelineView item_entrust_timeline) {
        item_entrust_timeline.setLineColor(mContext.getResources().getColor(R.color.colorPrimary));
        if (state == 2) {//当前状态的小圆点变成橙色
            item_entrust_timeline.setIndicatorColor(mContext.getResources().getColor(R.color.time_line_doing_color));
        } else if (state == 3) {//已过期的圆点变成浅灰色
            item_entrust_timeline.setIndicatorColor(mContext.getResources().getColor(R.color.gray));
        } else if (state == 1) {//医生拒绝的圆点变成红色
            item_entrust_timeline.setIndicatorColor(mContext.getResources().getColor(R.color.c_c60000));
        } else {//正常状态 小圆点的颜色
            item_entrust_timeline.setIndicatorColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }


}
