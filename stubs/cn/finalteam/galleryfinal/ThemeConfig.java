// Stand-in for GalleryFinal (not served by any registry): plain stand-in, only the members this app calls.
package cn.finalteam.galleryfinal;

/**
 * Colours and icons of the gallery screens.
 */
public class ThemeConfig {
    private int iconBack;
    private int titleBarBgColor;

    private ThemeConfig(Builder builder) {
        this.iconBack = builder.iconBack;
        this.titleBarBgColor = builder.titleBarBgColor;
    }

    public static class Builder {
        private int iconBack;
        private int titleBarBgColor;

        public Builder setIconBack(int iconBack) {
            this.iconBack = iconBack;
            return this;
        }

        public Builder setTitleBarBgColor(int titleBarBgColor) {
            this.titleBarBgColor = titleBarBgColor;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
