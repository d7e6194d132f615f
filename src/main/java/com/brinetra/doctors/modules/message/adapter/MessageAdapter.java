/*
 * Binds each message item to a list row: a read dot, the send time, patient sex and age, a
 * coloured category label, a title and second line, an avatar, and a confirmed mark. item.category
 * chooses the label, colour, texts and avatar source. item.related, when present, supplies gender,
 * age and photo. Rows are recycled, so the name line limit that category 1 changes is reset at the
 * start of each bind from the original limit kept in the holder.
 */
package com.brinetra.doctors.modules.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.brinetra.doctors.App;
import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.message.bean.ItemsBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.GlideUtils;
import com.brinetra.doctors.utils.TimeUtil;

import java.util.List;

/**
 * 描述：消息
 */

public class MessageAdapter extends ViewHolderAdapter<MessageAdapter.MsgHolder, ItemsBean> {


    public MessageAdapter(Context context, List<ItemsBean> datas) {
        super(context, datas);
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_message, parent);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {
        ItemsBean item = getItem(position);
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up the
        // same way.
        if (!item.isread) {
            holder.msg_is_read.setVisibility(View.VISIBLE);
        } else {
            holder.msg_is_read.setVisibility(View.INVISIBLE);
        }
        String utcTodate = TimeUtil.utcTodate(item.sendTime);
        holder.time.setText(utcTodate);
        if (item.related != null) {
            // Only gender 0 shows 女, and every other value shows 男. Without related, the sex text
            // is blank.
            if (item.related.gender == 0) {
                holder.sex.setText("女");
            } else {
                holder.sex.setText("男");
            }
        } else {
            holder.sex.setText("");
        }
        // Restore the layout's line limit first, because category 1 raises it to 3 and a recycled
        // holder would otherwise keep three lines for other categories.
        holder.name.setMaxLines(holder.nameMaxLines);
        // Categories 0 and -1 use the bundled icon. The other categories load related.photoUrl
        // through GlideUtils, or an empty string when related is null.
        if (item.category == 0) {
            holder.type.setBackgroundColor(Color.parseColor("#ec4243"));
            holder.type.setText(App.projName + "系统消息");
            holder.name.setText(item.content);
            holder.msg_project_name.setText(App.projName + "援助项目");
            holder.imageView.setImageResource(R.mipmap.cishanhui_message_icon);
        } else if (item.category == 5) {//5.线上项目医学确认
            holder.type.setBackgroundColor(Color.parseColor("#63c5ff"));
            holder.type.setText(App.projName + "医学确认消息");
            holder.name.setText(item.content);
            holder.msg_project_name.setText(App.projName + "援助项目");
            String url5 = item.related == null ? "" : item.related.photoUrl;
            GlideUtils.with_header(getContext(), url5, holder.imageView);
        } else if (item.category == 1) {//1.线上项目自动随访
            holder.type.setBackgroundColor(Color.parseColor("#ffa018"));
            holder.type.setText(App.projName + "随访消息");
            holder.name.setMaxLines(3);
            holder.name.setText(item.content);
            holder.msg_project_name.setText(App.projName + "援助项目");
            String url1 = item.related == null ? "" : item.related.photoUrl;
            GlideUtils.with_header(getContext(), url1, holder.imageView);
        } else if (item.category == 6) {//6继续领药消息
            holder.type.setBackgroundColor(Color.parseColor("#d694fe"));
            holder.type.setText(App.projName + "继续领药");
            holder.name.setText(item.content);
            holder.msg_project_name.setText(App.projName + "援助项目");
            String url6 = item.related == null ? "" : item.related.photoUrl;
            GlideUtils.with_header(getContext(), url6, holder.imageView);
        } else if (item.category == 7) {//7变更主管责任医生消息
            holder.type.setBackgroundColor(Color.parseColor("#9dd95c"));
            holder.type.setText(App.projName + "变更医生");
            holder.name.setText(item.content);
            holder.msg_project_name.setText(App.projName + "援助项目");
            String url7 = item.related == null ? "" : item.related.photoUrl;
            GlideUtils.with_header(getContext(), url7, holder.imageView);
        } else if (item.category == 2) {//2.线上项目委托随访
            holder.type.setBackgroundColor(Color.parseColor("#ec4243"));
            holder.type.setText(App.projName + "委托消息");
            holder.name.setText(item.content);
            holder.msg_project_name.setText(App.projName + "援助项目");
            String url2 = item.related == null ? "" : item.related.photoUrl;
            GlideUtils.with_header(getContext(), url2, holder.imageView);
        } else if (item.category == 4) {//4.线上项目专用处方信息确认
            holder.type.setBackgroundColor(Color.parseColor("#63c5ff"));
            holder.type.setText(App.projName + "剂量确认");
            // For categories 4 and -1, the title line is fixed text and the message content moves
            // to the second line, unlike the other categories.
            holder.name.setText("线上项目专用处方笺信息确认");
            holder.msg_project_name.setText(item.content);
            String url4 = item.related == null ? "" : item.related.photoUrl;
            GlideUtils.with_header(getContext(), url4, holder.imageView);
        } else if (item.category == -1) {//-1：系统消息
            holder.type.setBackgroundColor(Color.parseColor("#63c5ff"));
            holder.type.setText(App.projName + "系统消息");
            holder.name.setText("系统消息");
            holder.msg_project_name.setText(item.content);
            holder.imageView.setImageResource(R.mipmap.cishanhui_message_icon);
        }
        // Age shows only when positive, for example 35 becomes 35岁; 0 or a negative value leaves
        // it blank.
        if (item.related != null && item.related.age > 0) {
            holder.age.setText(item.related.age + "岁");
        } else {
            holder.age.setText("");
        }
        // GONE removes the confirmed mark's space entirely, unlike the read dot above.
        if (item.confirmed) {
            holder.follow_is_make_sure.setVisibility(View.VISIBLE);
        } else {
            holder.follow_is_make_sure.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so each bind does no view
     * searches.
     */
    static class MsgHolder extends ViewHolderAdapter.ViewHolder {
        TextView name, time, sex, age, type, msg_project_name;
        int nameMaxLines;
        CircleImageView imageView;
        ImageView msg_is_read;
        ImageView follow_is_make_sure;

        public MsgHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_message_name);
            // Read right after the lookup, this is the line limit from the XML layout, which
            // onBindViewHolder uses to undo category 1's three-line setting.
            nameMaxLines = name.getMaxLines();
            time = (TextView) view.findViewById(R.id.tv_message_time);
            sex = (TextView) view.findViewById(R.id.tv_sex_message);
            age = (TextView) view.findViewById(R.id.tv_age_message);
            type = (TextView) view.findViewById(R.id.type);
            msg_project_name = (TextView) view.findViewById(R.id.msg_project_name);
            imageView = (CircleImageView) view.findViewById(R.id.head_photo);
            msg_is_read = (ImageView) view.findViewById(R.id.msg_is_read);
            follow_is_make_sure = (ImageView) view.findViewById(R.id.follow_is_make_sure);
        }
    }
}
