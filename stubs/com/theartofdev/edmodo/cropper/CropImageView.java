/**
 * Stand-in for the image cropper's CropImageView (com.theartofdev.edmodo.cropper): only the option
 * enums that callers pass to CropImage.ActivityBuilder. The crop itself is done by CropImageActivity.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** Guide lines drawn over the crop window; CropImageActivity draws no crop window. */
    public enum Guidelines {
        /**
         * The library's Guidelines enum also has ON_TOUCH and ON.
         */
        OFF
    }

    /** Shape of the cut: a plain rectangle, or an oval with transparent corners. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
