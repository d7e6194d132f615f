// Stand-in for GalleryFinal (not served by any registry): plain stand-in, only the members this app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * How the gallery loads a picture into a view; the app gives its Glide-based one to CoreConfig.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);
}
