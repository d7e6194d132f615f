// Stand-in for JPush (not served by any registry): plain stand-in, only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answer to setAlias/setTags; responseCode 0 is success.
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
