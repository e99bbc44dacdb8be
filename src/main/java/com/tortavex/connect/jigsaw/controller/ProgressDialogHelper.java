/*
 * Shows a loading dialog with a custom transparent layout, either with an optional message or in a
 * mode where the back key finishes the owning activity. Both show methods reuse the single dialog
 * built in the constructor. Any exception while showing is printed and swallowed.
 */
package com.tortavex.connect.jigsaw.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tortavex.connect.R;

public class ProgressDialogHelper {

    private ProgressDialog dialog;

    public ProgressDialogHelper(Context context) {
        dialog = new ProgressDialog(context);
    }

    public void showWithMessage(Boolean blockingDialog, String message) {

        try {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.progress_view);

            // The lookup depends on progress_view having been set as content just above.
            TextView loadingText = dialog.findViewById(R.id.loading_text);

            // A null message hides the text view instead of leaving empty text on screen.
            if (message != null)
                loadingText.setText(message);
            else
                loadingText.setVisibility(View.GONE);

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Passing true lets the back key cancel the dialog; outside touches never do.
            dialog.setCancelable(blockingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public void showBlocking(Activity activity) {
        try {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.progress_view);
            TextView loadingText = dialog.findViewById(R.id.loading_text);
            loadingText.setVisibility(View.GONE);

            // Cancelable is true, but the key listener below takes the back key first, so back
            // finishes the activity instead of only closing the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // Back key while the dialog is showing closes the activity
            dialog.setOnKeyListener((dialog, keyCode, event) -> {
                // The back key is consumed, and canceled key events fall through. this.dialog
                // means the field, because the lambda parameter shadows the name.
                if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                    if (this.dialog.isShowing()) {
                        activity.finish();
                    }
                    return true;
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
