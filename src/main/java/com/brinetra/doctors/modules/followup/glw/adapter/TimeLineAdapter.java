/*
 * Renders a fixed five-row progress timeline for one Follow record in a list view. getView reuses
 * rows through ViewHolder and fills each row's title, status text and indicator colour from
 * follow.msgState and the first four entries of follow.getFollowInfolist(). It then highlights the
 * row whose position equals msgState. Row 0 summarises the current follow-up, rows 1 to 3 are
 * intermediate steps, and row 4 is the closing step.
 */
package com.brinetra.doctors.modules.followup.glw.adapter;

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
    /**
     * Used only to inflate rows and to look up colour resources.
     */
    Context mContext;
    /**
     * Read on every getView call, not copied into per-row data, so changes to this object show
     * once the list redraws its rows.
     */
    Follow follow;

    public TimeLineAdapter(Context context, Follow follow) {
        this.mContext = context;
        this.follow = follow;
    }

    @Override
    public int getCount() {
        // The timeline always has exactly five stages, however many follow-info entries exist.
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
        ViewHolder holder;
        // A fresh row is inflated and gets a ViewHolder as its tag, while a recycled row reuses
        // its tag. On a recycled row, any attribute not set below for the current position keeps
        // the value it had for its previous position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.timeline_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.timelineView.setTimelineType(0);
            holder.timelineView.setTimelineAlignment(0);
            holder.content.setText("当前随访");
            // Turns the 1-based msgState into a 0-based list index, with 0 mapped to 0. For
            // example, msgState 3 reads entry 2. The value is only used when msgState is non-zero.
            int value = follow.msgState == 0 ? 0 : follow.msgState - 1;
            if (follow.msgState != 0) {
                // Shows "time:" plus the followTime of the current stage's entry. With msgState 0,
                // the row says no follow-up has been started yet.
                holder.status.setText("时间：" + follow.getFollowInfolist().get(value).followTime);
            } else {
                holder.status.setText("暂未发起随访");
            }
            // The summary row always uses the primary colour, unlike later rows, whose colour
            // depends on progress.
            holder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        // Each middle row shows its label and the followReason of follow-info entry position minus
        // one. Rows 1 to 4 read entries 0 to 3 regardless of msgState, so the list must hold at
        // least four entries when those rows are bound.
        if (position != 0 && position != 4) {
            holder.timelineView.setTimelineType(1);
            holder.timelineView.setTimelineAlignment(0);
            if (position == 1) {
                holder.content.setText("医生审核");
                holder.status.setText(follow.getFollowInfolist().get(0).followReason);
                if (follow.getFollowInfolist().get(0).followStatus == FollowStatus.NO_PASS) {
                }
            }
            if (position == 2) {
                holder.content.setText("项目办审核");
                holder.status.setText(follow.getFollowInfolist().get(1).followReason);
                if (follow.getFollowInfolist().get(1).followStatus == FollowStatus.NO_PASS) {
                }
            }
            if (position == 3) {
                holder.content.setText("请至发要点领药");
                holder.status.setText(follow.getFollowInfolist().get(2).followReason);
                if (follow.getFollowInfolist().get(2).followStatus == FollowStatus.NO_PASS) {
                }
            }
            // Stages up to and including msgState get the in-progress colour, and later ones get
            // light gray. For example, msgState 2 colours rows 1 and 2 and grays rows 3 and 4.
            if (position <= follow.msgState) {
                holder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.time_line_doing_color));
            } else {
                holder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.light_gray));
            }
        }
        if (position == 4) {
            // The closing row uses timeline type 3 and reads follow-info entry 3; its label means
            // medicine collection is complete.
            holder.timelineView.setTimelineType(3);
            holder.content.setText("领药完成");
            holder.status.setText(follow.getFollowInfolist().get(3).followReason);
            if (follow.getFollowInfolist().get(3).followStatus == FollowStatus.NO_PASS) {
            }
            if (position <= follow.msgState) {
                holder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.time_line_doing_color));
            } else {
                holder.timelineView.setIndicatorColor(mContext.getResources().getColor(R.color.light_gray));
            }
        }
        // msgState 0 maps to -1, so no row is highlighted; otherwise the row at position msgState
        // is. For example, msgState 4 highlights only the closing row. Row 0 is never highlighted,
        // because a non-zero msgState never equals 0.
        int highLightIndex = follow.msgState == 0 ? -1 : follow.msgState;
        if (position == highLightIndex) {
            holder.content.setTextColor(mContext.getResources().getColor(R.color.time_line_doing_color));
            holder.status.setTextColor(mContext.getResources().getColor(R.color.time_line_doing_color));
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));
        } else {
            // Non-highlighted rows get back the colours and background captured at inflation,
            // which undoes a highlight left on a recycled row.
            holder.content.setTextColor(holder.defaultContentColors);
            holder.status.setTextColor(holder.defaultStatusColors);
            holder.itemView.setBackgroundDrawable(holder.defaultBackground);
        }
        return convertView;
    }

    /**
     * Looks up the row's child views once at inflation and keeps them, together with the row's
     * original text colours and background.
     */
    static class ViewHolder {
        public View itemView;
        public RoundTimelineView timelineView;
        public TextView content;
        public TextView status;
        ColorStateList defaultContentColors;
        ColorStateList defaultStatusColors;
        Drawable defaultBackground;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            timelineView = (RoundTimelineView) itemView.findViewById(R.id.timeline);
            content = (TextView) itemView.findViewById(R.id.textView);
            status = (TextView) itemView.findViewById(R.id.status);
            // Captured before any highlight can be applied, because a holder is only built for a
            // freshly inflated row.
            defaultContentColors = content.getTextColors();
            defaultStatusColors = status.getTextColors();
            defaultBackground = itemView.getBackground();
        }
    }
}
