// Stand-in for GalleryFinal (not served by any registry): plain stand-in, only the members this app calls.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no gallery screen here: each open call hands back at once, through the callback, the
 * pictures its input names (the path to crop or edit, the already selected paths), or a failure
 * when the input names none.
 */
public class GalleryFinal {
    private static CoreConfig mCoreConfig;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        callback.onHanlderFailure(requestCode, "没有可选择的图库");
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        List<PhotoInfo> resultList = new ArrayList<>();
        if (config.getSelected() != null) {
            for (String path : config.getSelected()) {
                if (config.getMutiSelectMaxSize() > 0 && resultList.size() >= config.getMutiSelectMaxSize()) {
                    break;
                }
                resultList.add(new PhotoInfo(path));
            }
        }
        if (resultList.isEmpty()) {
            callback.onHanlderFailure(requestCode, "没有可选择的图库");
        } else {
            callback.onHanlderSuccess(requestCode, resultList);
        }
    }

    public static void openCrop(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        handBack(requestCode, photoPath, callback);
    }

    public static void openEdit(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        handBack(requestCode, photoPath, callback);
    }

    private static void handBack(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        if (photoPath == null || photoPath.length() == 0) {
            callback.onHanlderFailure(requestCode, "图片路径为空");
            return;
        }
        List<PhotoInfo> resultList = new ArrayList<>();
        resultList.add(new PhotoInfo(photoPath));
        callback.onHanlderSuccess(requestCode, resultList);
    }

    /**
     * Result of an open call.
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
