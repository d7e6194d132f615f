// Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the conversations in memory, one per other user: a sent message goes to the
 * conversation of its receiver, an imported one to that of its sender. Nothing arrives from
 * outside, so the message listeners are only kept.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    public void sendMessage(EMMessage message) {
        conversationOf(message.getTo()).addMessage(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            conversationOf(message.getFrom()).addMessage(message);
        }
    }

    /**
     * The conversation with userName, or null when no message has been sent to or imported from
     * that user.
     */
    public EMConversation getConversation(String userName) {
        return conversations.get(userName);
    }

    public void loadAllConversations() {
    }

    private synchronized EMConversation conversationOf(String userName) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(userName, conversation);
        }
        return conversation;
    }
}
