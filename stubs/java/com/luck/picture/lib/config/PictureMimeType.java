// Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib.config), which no registry serves:
// the kind of media to pick and the image file suffix.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
