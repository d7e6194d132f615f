// Stand-in for GalleryFinal (not served by any registry): plain stand-in, only the members this app calls.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;

/**
 * What a gallery call may do; the selected paths are what openGalleryMuti hands back.
 */
public class FunctionConfig {
    /**
     * The camera, edit, crop, rotate, square-crop and preview flags are stored but never read in
     * this stub, whereas GalleryFinal shows or hides those functions by them.
     */
    private boolean enableCamera;
    private boolean enableEdit;
    private boolean enableCrop;
    private boolean enableRotate;
    private boolean cropSquare;
    private boolean enablePreview;
    private int mutiSelectMaxSize;
    /**
     * In this stub the selected paths are handed back at once as the result, instead of being
     * marked as chosen in a gallery screen.
     */
    private ArrayList<String> selected;

    private FunctionConfig(Builder builder) {
        this.enableCamera = builder.enableCamera;
        this.enableEdit = builder.enableEdit;
        this.enableCrop = builder.enableCrop;
        this.enableRotate = builder.enableRotate;
        this.cropSquare = builder.cropSquare;
        this.enablePreview = builder.enablePreview;
        this.mutiSelectMaxSize = builder.mutiSelectMaxSize;
        this.selected = builder.selected;
    }

    int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    ArrayList<String> getSelected() {
        return selected;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean cropSquare;
        private boolean enablePreview;
        private int mutiSelectMaxSize;
        private ArrayList<String> selected;

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder setMutiSelectMaxSize(int mutiSelectMaxSize) {
            this.mutiSelectMaxSize = mutiSelectMaxSize;
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
