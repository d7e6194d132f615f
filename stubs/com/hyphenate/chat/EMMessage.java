// Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.hyphenate.chat;

/**
 * One chat message: sender, receiver and body.
 */
public class EMMessage {
    private String from;
    private String to;
    private EMMessageBody body;

    private EMMessage() {
    }

    /**
     * A text message from the logged-in user to toUsername.
     */
    public static EMMessage createTxtSendMessage(String content, String toUsername) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = toUsername;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
