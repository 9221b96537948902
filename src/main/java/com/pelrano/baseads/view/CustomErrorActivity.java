/*
 * Builds its screen in code: a title, a restart button and, unless the crash intent turns it off,
 * the error text. All of it sits inside a ScrollView so long traces can scroll. The intent that
 * CrashHandler sends is the only input: it supplies the error text, the details switch and the
 * class to restart.
 */
package com.pelrano.baseads.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelrano.baseads.StringIds;
import com.pelrano.baseads.VpnSdkApplication;

import crash.handler.core.CrashHandler;

/**
 * Crash screen that the crash handler opens: reports the crash to the app's IntentLauncher, shows
 * the error and restarts the launch activity.
 */
public class CustomErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Other Application classes get no report, and the screen still shows.
        if (getApplication() instanceof VpnSdkApplication) {
            ((VpnSdkApplication) getApplication()).notifyCallback(intent);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(StringIds.error_occurred);
        layout.addView(title);
        Button restart = new Button(this);
        restart.setText(StringIds.restart_app);
        restart.setOnClickListener(v -> restartApp(intent));
        layout.addView(restart);
        String details = CrashHandler.getValueFromIntent(intent);
        // Details show when the extra is missing, since the default is true. A null error text
        // falls back to the unknown_exception string.
        if (intent.getBooleanExtra(CrashHandler.EXTRA_SHOW_ERROR_DETAILS, true)) {
            TextView detailsView = new TextView(this);
            detailsView.setText(details != null ? details : getString(StringIds.unknown_exception));
            layout.addView(detailsView);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    private void restartApp(Intent intent) {
        String launchActivity = intent.getStringExtra(CrashHandler.EXTRA_RESTART_ACTIVITY);
        // Without a restart class, the button only closes this screen. NEW_TASK together with
        // CLEAR_TASK drops the old task, so the launch activity starts alone.
        if (launchActivity != null) {
            Intent restart = new Intent();
            restart.setClassName(this, launchActivity);
            restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restart);
        }
        finish();
    }
}
