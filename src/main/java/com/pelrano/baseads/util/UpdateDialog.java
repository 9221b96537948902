/*
 * Builds and shows an update prompt from the dialog_new_version layout. If important is 1, the
 * dialog cannot be cancelled and the exit row is hidden; any other value lets the user cancel or
 * tap exit. The update button passes packageName to UrlOpener.open and then dismisses the dialog.
 */
package com.pelrano.baseads.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrano.baseads.R;

public class UpdateDialog {

    public static void showUpdateDialog(Activity activity, String title, String message, int important, String packageName) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_version);

        // llExit is used before the other lookups, so a missing llExit fails at setVisibility.
        LinearLayout llExit = dialog.findViewById(R.id.llExit);
        if (important == 1) {
            dialog.setCancelable(false);
            llExit.setVisibility(View.GONE);
        }else {
            dialog.setCancelable(true);
            llExit.setVisibility(View.VISIBLE);
        }
        // The declared types assume the layout's view types match. A missing id returns null and
        // fails at setText.
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        tvTitle.setText(title);
        tvMessage.setText(message);
        llExit.setOnClickListener(v -> dialog.dismiss());
        btnUpdate.setOnClickListener(view -> {
            UrlOpener.open(activity,packageName);
            dialog.dismiss();
        });
        // A transparent drawable replaces the default window background, so only the layout's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Logger.log("check update 4 ");
    }
}
