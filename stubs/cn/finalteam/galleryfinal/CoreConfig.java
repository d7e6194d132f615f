// Stand-in for GalleryFinal (not served by any registry): plain stand-in, only the members this app calls.
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

/**
 * What GalleryFinal.init keeps: context, image loader, theme, default functions, photo folder.
 */
public class CoreConfig {
    /**
     * Only stored: nothing in this stub reads these fields, whereas GalleryFinal uses the stored
     * image loader and theme to draw its gallery screens.
     */
    private Context context;
    private ImageLoader imageLoader;
    private ThemeConfig themeConfig;
    private FunctionConfig functionConfig;
    private File takePhotoFolder;

    private CoreConfig(Builder builder) {
        this.context = builder.context;
        this.imageLoader = builder.imageLoader;
        this.themeConfig = builder.themeConfig;
        this.functionConfig = builder.functionConfig;
        this.takePhotoFolder = builder.takePhotoFolder;
    }

    public static class Builder {
        private Context context;
        private ImageLoader imageLoader;
        private ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private File takePhotoFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setTakePhotoFolder(File takePhotoFolder) {
            this.takePhotoFolder = takePhotoFolder;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
