// Small stand-in written for this project in place of the PictureSelector library, which no
// registry serves. Only what the app calls is here.
package com.luck.picture.lib.config;

/**
 * The choosing constants.
 */
public final class PictureConfig {

    /** selectionMode: several pictures may be chosen. */
    public static final int MULTIPLE = 2;
    /** The request code of a choice that onActivityResult receives. */
    public static final int CHOOSE_REQUEST = 188;
    /** The kinds of media that PictureMimeType gives. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureConfig() {
    }
}
