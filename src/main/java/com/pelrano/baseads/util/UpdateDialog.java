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

import com.pelrano.baseads.LayoutIds;
import com.pelrano.baseads.ViewIds;

public class UpdateDialog {

    public static void showUpdateDialog(Activity activity, String title, String message, int is_enforced, String os_url) {
        Dialog dialog = new Dialog(activity);
        // Android requires this call before setContentView, otherwise requestWindowFeature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.dialog_new_version);

        LinearLayout llExit = (LinearLayout) dialog.findViewById(ViewIds.llExit);
        // Only 1 enforces the update. Every other value leaves the dialog cancelable and the exit
        // row visible.
        if (is_enforced == 1) {
            dialog.setCancelable(false);
            llExit.setVisibility(View.GONE);
        }else {
            dialog.setCancelable(true);
            llExit.setVisibility(View.VISIBLE);
        }
        // The casts assume the layout's view types match. A missing id returns null and fails at
        // setText.
        TextView tvTitle = (TextView)dialog.findViewById(ViewIds.tvTitle);
        TextView tvMessage = (TextView)dialog.findViewById(ViewIds.tvMessage);
        Button btnUpdate = (Button) dialog.findViewById(ViewIds.btnUpdate);
        tvTitle.setText(title);
        tvMessage.setText(message);
        llExit.setOnClickListener(v -> dialog.dismiss());
        btnUpdate.setOnClickListener(view -> {
            UrlOpener.open(activity,os_url);
            dialog.dismiss();
        });
        // With a transparent window background, only the layout's own drawing shows instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Logger.log("check update 4 ");
    }
}
