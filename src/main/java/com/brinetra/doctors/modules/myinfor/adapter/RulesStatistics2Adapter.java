/*
 * Shows a list of rule-violation records, one row per CpapNoteListBean, in the
 * item_rules_statistics layout. ViewHolderAdapter calls onCreateViewHolder to inflate a row and
 * build a holder that looks up its three TextViews once. onBindViewHolder then fills those views
 * from the item at that position: a severity label from category, a converted violation time and
 * the remark.
 */
package com.brinetra.doctors.modules.myinfor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.bean.RulesStatisticsBean;
import com.brinetra.doctors.utils.TimeUtil;

import java.util.List;

/**
 * 规则统计列表
 */
public class RulesStatistics2Adapter extends ViewHolderAdapter<RulesStatistics2Adapter.RulesStatisticsHolder, RulesStatisticsBean.CpapNoteListBean> {
    public RulesStatistics2Adapter(Context context, List<RulesStatisticsBean.CpapNoteListBean> list) {
        super(context, list);
    }

    @Override
    public RulesStatisticsHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflate(R.layout.item_rules_statistics, viewGroup);
        return new RulesStatisticsHolder(view);
    }

    @Override
    public void onBindViewHolder(RulesStatisticsHolder holder, int position) {
        RulesStatisticsBean.CpapNoteListBean bean = getItem(position);
        // Only the exact string "1" gives the minor-violation label. Any other category, including
        // null, shows the serious-violation label, because equals is called on the literal and not
        // on the field.
        String title = "1".equals(bean.category) ? "轻微违规" : "严重违规";
        holder.mTitle.setText(title);
        String violationtime = bean.violationtime;
        // The raw violationtime string is shown only after TimeUtil.utcTodate converts it.
        holder.mTime.setText(TimeUtil.utcTodate(violationtime));
        String remark = bean.remark;
        holder.mContent.setText(remark);
    }

    /**
     * Caches the title, time and content views so that binding a recycled row does no further view
     * lookups.
     */
    static class RulesStatisticsHolder extends ViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mContent;
        public RulesStatisticsHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.rules_type_tv);
            mTime = (TextView) itemView.findViewById(R.id.rules_time_tv);
            mContent = (TextView) itemView.findViewById(R.id.rules_content_tv);
        }
    }
}
