// Small stand-in written for this project in place of the PictureSelector library, which no
// registry serves. Only what the app calls is here.
package com.luck.picture.lib.config;

/**
 * The kinds of media: PictureConfig.TYPE_IMAGE, TYPE_VIDEO and TYPE_AUDIO.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The kind "pictures" for openGallery. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** The kind of a MIME type such as "image/jpeg": video/*, audio/*, else a picture. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
