/*
 * Binds message beans to list rows, showing each bean's title, formatted time and info text, and
 * picks one of two icons by the type given at construction. The type never changes after
 * construction, so every row this adapter binds uses the same icon.
 */
package com.brinetra.doctors.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.message.bean.YFMessageBean;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.brinetra.doctors.utils.TimeUtil;

import java.util.List;

/**
 * 描述：医方消息
 */

public class YFMessageListAdapter extends ViewHolderAdapter<YFMessageListAdapter.MessageHolder, YFMessageBean> {

    private int type;

    public YFMessageListAdapter(Context context, List<YFMessageBean> datas, int type) {
        super(context, datas);
        this.type = type;
    }


    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_yf_message_list, parent);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        YFMessageBean item = getItem(position);
        // type 1 selects one bundled icon and any other value selects the second. The icon is set
        // as the view's background, not as its image content.
        if (type == 1) {
            holder.item_yf_msg_image.setBackgroundResource(R.mipmap.cishanhui_message_icon);
        } else {
            holder.item_yf_msg_image.setBackgroundResource(R.mipmap.yifang_message_icon);
        }
        holder.item_yf_msg_name.setText(item.msgTitle);
        // msgTime is divided by 1000 before TimeUtil.getFormatTime formats it; for example, a
        // msgTime of 1500000 is passed as 1500.
        holder.item_yf_msg_date.setText(TimeUtil.getFormatTime(item.msgTime / 1000));
        holder.item_yf_msg_project_name.setText(item.msgInfo);
    }

    /**
     * Looks up the four row views once per inflated row, so they can be reused on each bind.
     */
    static class MessageHolder extends ViewHolderAdapter.ViewHolder {
        private CircleImageView item_yf_msg_image;
        private TextView item_yf_msg_name, item_yf_msg_date, item_yf_msg_project_name;

        public MessageHolder(View view) {
            super(view);
            this.item_yf_msg_image = (CircleImageView) view.findViewById(R.id.item_yf_msg_image);
            this.item_yf_msg_name = (TextView) view.findViewById(R.id.item_yf_msg_name);
            this.item_yf_msg_date = (TextView) view.findViewById(R.id.item_yf_msg_date);
            this.item_yf_msg_project_name = (TextView) view.findViewById(R.id.item_yf_msg_project_name);
        }
    }
}
