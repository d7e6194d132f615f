// Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user, oldest first.
 */
public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    void addMessage(EMMessage message) {
        messages.add(message);
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
