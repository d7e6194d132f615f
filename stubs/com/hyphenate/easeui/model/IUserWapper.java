// Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): plain stand-in, only the members this app calls.
package com.hyphenate.easeui.model;

/**
 * A chat user as the chat UI shows it.
 */
public interface IUserWapper {

    String getUserName();

    String getUserAvatar();
}
