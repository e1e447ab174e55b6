/*
 * Builds AlertDialog.Builder objects from one stored Context; the dialog shows only if that
 * context is an Activity.
 */
package com.selrotix.tanwinpc.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the app's plain dialogs.
 */
public class AlertDialogHelp {
    /**
     * Kept for the helper's lifetime, so an Activity passed here stays referenced as long as the
     * helper does.
     */
    private final Context context;

    public AlertDialogHelp(Context context) {
        this.context = context;
    }

    /**
     * A dialog builder with the given title (none when null) and message; the caller adds the
     * buttons and shows it.
     */
    public AlertDialog.Builder builderNormalDialog(String title, String msg) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg);
    }
}
