/*
 * Feedback dialog. initContent makes the window title-less and cancelable, sets a layout found by
 * name through StoreUtils, and wires the send button and exit area to onClick. Sending non-empty
 * text appends a signature string and the app's version code, passes the result to
 * StoreUtils.sendEmail, shows a thank-you toast and dismisses. The exit area only dismisses.
 * onCreate runs the base flow first and then styles the window.
 */
package com.calveria.vpn.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calveria.vpn.dialog.BaseDialog;
import com.calveria.vpn.dialog.StoreUtils;
import com.vpn.proxy.master.privacy.security.R;

public class FeedbackDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout exitLayout;
    private EditText feedbackInput;
    private Button sendButton;
    /**
     * The application context is used for the package info, resources, email and toast.
     */
    private Context appContext;

    public FeedbackDialog(Context context) {
        super(context);
        this.appContext = context.getApplicationContext();
    }


    private void findViews() {
        exitLayout = findViewById(R.id.llExit);
        feedbackInput = findViewById(R.id.edt_dialog_rate_feedback_title);

        sendButton = findViewById(R.id.btn_dialog_feedback_send);
        sendButton.setOnClickListener(this);

        exitLayout.setOnClickListener(this);

    }

    @Override
    protected void initContent() {
        // requestWindowFeature must come before setContentView, and the order here keeps that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(StoreUtils.getLayoutId(appContext, "dialog_rate_feedback"));
        findViews();

    }

    @Override
    protected void onInitialized() {

    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            // Empty input makes the send click do nothing and leaves the dialog open.
            if (!feedbackInput.getText().toString().isEmpty()) {
                int appVersion = 0;
                try {
                    PackageInfo packageinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    // The version stays 0 when the package info is null or the lookup throws.
                    appVersion = packageinfo != null ? packageinfo.versionCode : 0;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String content = feedbackInput.getText().toString();
                String signatureString = appContext.getResources().getString(StoreUtils.getStringId(appContext, "rate_content_sign"));
                // The version is appended directly, so with version code 12 the body ends in the
                // signature text immediately followed by 12.
                String signatureWithVersion = signatureString + appVersion;
                StoreUtils.sendEmail(appContext, "feedback@vpnapp.example", content + signatureWithVersion);
                Toast.makeText(appContext, appContext.getResources().getString(R.string.thank_share), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        } else if (v == exitLayout) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs initContent first, so the content is already set when the
        // background, animation and size are changed.
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimationVpn;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }
}
