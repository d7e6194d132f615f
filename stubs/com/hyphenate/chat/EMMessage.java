// Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.hyphenate.chat;

/**
 * One chat message: sender, receiver and body.
 */
public class EMMessage {
    public enum Direct {
        SEND, RECEIVE
    }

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

    /**
     * RECEIVE for a message from another user, SEND for one the logged-in user wrote.
     */
    public Direct direct() {
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
