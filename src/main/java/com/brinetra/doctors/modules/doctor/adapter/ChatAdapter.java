/*
 * List adapter that shows chat messages as text bubbles and picks a received or a sent row layout
 * for each message. getView asks getItemViewType for the row kind, maps it to a layout with
 * getLayoutByType, and inflates that layout only when no recycled row is passed in. Each new row
 * stores its holder as the view tag, so recycled rows skip the view lookups. Message bodies are
 * read as text bodies.
 */
package com.brinetra.doctors.modules.doctor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinetra.doctors.R;
import com.brinetra.doctors.bubble.BubbleTextView;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference and reads it by position; a null list reports zero
     * rows.
     */
    public List<EMMessage> messages;
    /**
     * The list recycles rows per type, so the two type values must stay between 0 and
     * getViewTypeCount minus 1.
     */
    public final int TYPE_RECEIVED = 0;
    public final int TYPE_SEND = 1;
    LayoutInflater inflater;
    ViewHolder receivedHolder;
    ViewHolder sendHolder;

    public ChatAdapter(List<EMMessage> messages, Context context) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * @param position 获取位置
     * @return id 消息接收或者发送
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = messages.get(position);

        // A message whose direction is RECEIVE counts as received; every other message counts as
        // sent.
        return message.direct() == EMMessage.Direct.RECEIVE ? TYPE_RECEIVED : TYPE_SEND;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two type constants, so the list keeps separate pools of recycled rows for
        // the received and the sent layouts.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is worked out before inflating, because it picks both the layout and which
        // holder field gets the new holder.
        int itemViewType = getItemViewType(position);
        int layoutId = getLayoutByType(itemViewType);
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);

            switch (itemViewType) {
                case TYPE_RECEIVED://对方发送
                    receivedHolder = new ViewHolder();
                    holder = receivedHolder;
                    break;
                case TYPE_SEND://自己发送
                    sendHolder = new ViewHolder();
                    holder = sendHolder;
                    break;
            }

            holder.head = (CircleImageView) convertView.findViewById(R.id.head);
            holder.bubbleTextView = (BubbleTextView) convertView.findViewById(R.id.content_view);
            //Set Holder To ConvertView
            convertView.setTag(holder);
        } else {
            // A recycled view always comes from the same view type, so its tag already holds a
            // holder for the matching layout.
            holder = (ViewHolder) convertView.getTag();
        }

        Log.d("tag", "position = "+position);

        EMMessage message = messages.get(position);
        // Every message shown here must carry a text body, or this cast throws.
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        holder.bubbleTextView.setText(body.getMessage());
        return convertView;
    }

    public int getLayoutByType(int type) {
        // Stays 0 for any type other than the two constants.
        int id = 0;
        switch (type) {
            case TYPE_RECEIVED:
                id = R.layout.msg_info_received_layout;
                break;
            case TYPE_SEND:
                id = R.layout.msg_info_send_layout;
                break;
        }
        return id;
    }

    static class ViewHolder {
        public CircleImageView head;
        public BubbleTextView bubbleTextView;
    }
}
