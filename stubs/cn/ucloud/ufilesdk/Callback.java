// Stand-in for the UCloud UFile SDK (not served by any registry): working replacement, only the members this app calls.
package cn.ucloud.ufilesdk;

import org.json.JSONObject;

/**
 * Progress and result of one file upload.
 */
public interface Callback {

    void onProcess(long len);

    void onSuccess(JSONObject response, String fileName);

    void onFail(JSONObject error);
}
