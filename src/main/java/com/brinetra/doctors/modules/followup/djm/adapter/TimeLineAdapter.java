/*
 * Draws a fixed five-step timeline for one Follow. Row 0 is the current follow-up, and rows 1 to 4
 * are the later stages, each showing the followReason of follow info entry position minus 1.
 * follow.msgState decides which stage indicators are colored as reached and which single row is
 * highlighted. Rows 1 to 4 read entries 0 to 3 of getFollowInfolist, so the list needs at least
 * four entries.
 */
package com.brinetra.doctors.modules.followup.djm.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alorma.timeline.RoundTimelineView;
import com.brinetra.doctors.R;
import com.brinetra.doctors.database.beans.Follow;
import com.brinetra.doctors.database.beans.FollowStatus;

public class TimeLineAdapter extends BaseAdapter {
    Context mContext;
    Follow follow;


    public TimeLineAdapter(Context context, Follow follow) {
        mContext = context;
        this.follow = follow;
    }

    @Override
    public int getCount() {
        // Always five rows, whatever the data; rows carry no item objects, and everything is read
        // from follow in getView.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view and holder are built only for new rows; recycled rows reuse the holder kept in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.timeline_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            viewHolder.timelineView.setTimelineType(0);
            viewHolder.timelineView.setTimelineAlignment(0);
            viewHolder.content.setText("当前随访");
            // Picks the entry for the current step. msgState 2 gives index 1 and shows that
            // entry's followTime. msgState 0 shows a fixed not-started message instead and reads
            // no entry.
            int i = follow.msgState;
            if (follow.msgState == 0) {
                i = 0;
            } else {
                i = i - 1;
            }
            if (follow.msgState != 0) {
                viewHolder.status.setText("时间：" + follow.getFollowInfolist().get(i).followTime);
            } else {
                viewHolder.status.setText("暂未发起随访");
            }
            viewHolder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        // Rows 0 and 4 are set up on their own; only rows 1 to 3 take this middle-of-line style.
        if (position == 0 || position == 4) {

        } else {
            viewHolder.timelineView.setTimelineType(1);
            viewHolder.timelineView.setTimelineAlignment(0);
            if (position == 1) {
                viewHolder.content.setText("医生审核");
                int stateCourse = follow.getFollowInfolist().get(0).followStatus;
                viewHolder.status.setText(follow.getFollowInfolist().get(0).followReason);

            }
            if (position == 2) {
                viewHolder.content.setText("项目办审核");
                int stateCourse = follow.getFollowInfolist().get(1).followStatus;
                viewHolder.status.setText(follow.getFollowInfolist().get(1).followReason);
            }
            if (position == 3) {
                viewHolder.content.setText("请至发要点领药");
                int stateCourse = follow.getFollowInfolist().get(2).followStatus;
                viewHolder.status.setText(follow.getFollowInfolist().get(2).followReason);

            }
            // A stage counts as reached when its row is at most msgState. With msgState 2, rows 1
            // and 2 get the in-progress color and row 3 gets grey.
            if (position <= follow.msgState) {
                viewHolder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.time_line_doing_color));
            } else {
                viewHolder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.light_gray));
            }
        }

        if (position == 4) {
            // Type 3 marks the end of the line. This row reads entry 3 and uses the same reached
            // test as rows 1 to 3.
            viewHolder.timelineView.setTimelineType(3);
            viewHolder.content.setText("领药完成");
            int stateCourse = follow.getFollowInfolist().get(3).followStatus;
            viewHolder.status.setText(follow.getFollowInfolist().get(3).followReason);
            if (position <= follow.msgState) {
                viewHolder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.time_line_doing_color));
            } else {
                viewHolder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.light_gray));
            }
        }
        // msgState 0 maps to -1, so no row is highlighted. Otherwise the row equal to msgState is
        // highlighted; for example, msgState 3 gives row 3 colored text and a grey background.
        int checkState=follow.msgState == 0 ? -1 : follow.msgState;
        if (position == checkState) {
            viewHolder.content.setTextColor(mContext.getResources().getColor(R.color.time_line_doing_color));
            viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.time_line_doing_color));
            viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));
        } else {
            // Restores the colors and background saved when the holder was built, so a recycled
            // row drops a highlight it had for another position.
            viewHolder.content.setTextColor(viewHolder.defaultContentColors);
            viewHolder.status.setTextColor(viewHolder.defaultStatusColors);
            // A fresh drawable is made from the saved constant state, so restored rows don't share
            // one drawable instance.
            viewHolder.itemView.setBackgroundDrawable(viewHolder.defaultBackground == null ? null : viewHolder.defaultBackground.newDrawable());
        }
        return convertView;

    }

    /**
     * Saves each row's default text colors and background at creation, before any highlight, as
     * the values the restore branch puts back.
     */
    static class ViewHolder {
        public RoundTimelineView timelineView;
        public TextView content;
        public TextView status;
        public View itemView;
        ColorStateList defaultContentColors;
        ColorStateList defaultStatusColors;
        Drawable.ConstantState defaultBackground;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            timelineView = ((RoundTimelineView) itemView.findViewById(R.id.timeline));
            content = (TextView) itemView.findViewById(R.id.textView);
            status = (TextView) itemView.findViewById(R.id.status);
            defaultContentColors = content.getTextColors();
            defaultStatusColors = status.getTextColors();
            defaultBackground = itemView.getBackground() == null ? null : itemView.getBackground().getConstantState();
        }
    }
}
