// Small stand-in written for this project in place of the PictureSelector library, which no
// registry serves. Only what the app calls is here.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The picker's files.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * Deletes the files of the picker's cache folder, where camera shots would be kept (the app's
     * external Pictures folder). The copies of chosen pictures live elsewhere and stay.
     */
    public static void deleteCacheDirFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }
}
