// Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib.entity), which no registry serves:
// one picked file: its path, the path of its compressed copy, and of its cropped copy (null: no crop is made).
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /** The stand-in makes no crop, so there is no cropped copy. */
    public String getCutPath() {
        return null;
    }
}
