// Small stand-in written for this project in place of the PictureSelector library, which no
// registry serves. Only what the app calls is here.
package com.luck.picture.lib.config;

/**
 * The kinds of media: 1 picture, 2 video, 3 audio.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The kind "pictures" for openGallery. */
    public static int ofImage() {
        return 1;
    }

    /** The kind of a MIME type such as "image/jpeg": 2 for video/*, 3 for audio/*, else 1. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
