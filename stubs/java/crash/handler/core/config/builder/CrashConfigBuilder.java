// Stand-in for the crash-handler library's crash.handler.core.config.builder.CrashConfigBuilder
// (not served here). Only what the app calls: create(), setEnabled, setShowErrorDetails,
// setLaunchActivity, setErrorActivity, apply(). apply() really installs the default
// uncaught-exception handler described in crash.handler.core.CrashHandler (a disabled one passes
// every exception on to the handler that was there before).
package crash.handler.core.config.builder;

import android.app.Activity;

import crash.handler.core.CrashHandler;

public class CrashConfigBuilder {

    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private Class<? extends Activity> launchActivity;
    private Class<? extends Activity> errorActivity;

    private CrashConfigBuilder() {
    }

    public static CrashConfigBuilder create() {
        return new CrashConfigBuilder();
    }

    public CrashConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CrashConfigBuilder setShowErrorDetails(boolean showErrorDetails) {
        this.showErrorDetails = showErrorDetails;
        return this;
    }

    public CrashConfigBuilder setLaunchActivity(Class<? extends Activity> launchActivity) {
        this.launchActivity = launchActivity;
        return this;
    }

    public CrashConfigBuilder setErrorActivity(Class<? extends Activity> errorActivity) {
        this.errorActivity = errorActivity;
        return this;
    }

    public void apply() {
        CrashHandler.install(enabled, showErrorDetails, launchActivity, errorActivity);
    }
}
