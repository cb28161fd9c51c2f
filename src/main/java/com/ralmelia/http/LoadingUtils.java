package com.ralmelia.http;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog shown while a request runs.
 */
public class LoadingUtils {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Closes the dialog; does nothing when none shows. */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
