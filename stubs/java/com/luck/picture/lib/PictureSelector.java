// Small stand-in written for this project in place of the PictureSelector library, which no
// registry serves. Only what the app calls is here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Chooses pictures through Android's own picker (ACTION_GET_CONTENT) and shows a chosen file
 * through the viewer that handles it (ACTION_VIEW). The choice comes back to the activity's
 * onActivityResult, where {@link #obtainMultipleResult} reads it.
 */
public final class PictureSelector {

    /** The choice under way: set by {@link PictureSelectionModel#forResult}, read on its result. */
    static Context pendingContext;
    static List<LocalMedia> pendingSelection = new ArrayList<>();
    static int pendingMax = Integer.MAX_VALUE;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts the options of a choice of the kind (PictureMimeType.ofImage() ...). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The viewer shows the file in the viewer's own style, so the style is not used. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows the picture at position of medias. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType() == null ? "image/*" : media.getPictureType());
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no viewer on this device
        }
    }

    /**
     * The pictures of a picker's answer: those chosen before (selectionMedia) followed by the new
     * ones, up to maxSelectNum. A file answer is used in place; other answers (content:) are
     * copied into the app's cache folder "picture_selector", whose path the media then holds.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(pendingSelection);
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= pendingMax) {
                break;
            }
            LocalMedia media = toMedia(uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        String type = pendingContext == null ? null : pendingContext.getContentResolver().getType(uri);
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (type == null) {
            type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        if (type == null) {
            type = "image/jpeg";
        }
        if ("file".equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), type);
        }
        if (pendingContext == null) {
            return null;
        }
        File dir = new File(pendingContext.getCacheDir(), "picture_selector");
        String suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File copy = new File(dir, System.nanoTime() + "." + (suffix == null ? "jpg" : suffix));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (InputStream in = pendingContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return new LocalMedia(copy.getPath(), type);
    }
}
