// Stand-in for the crash-handler library's crash.handler.core.CrashHandler (not served here).
// The app calls getKeyFromIntent(intent) and getValueFromIntent(intent); CrashConfigBuilder.apply()
// installs the handler below as Thread's default uncaught-exception handler.
//
// On an uncaught exception (handler enabled, error activity set) it starts the error activity
// from the Application (taken from ActivityThread.currentApplication() at crash time) with
// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK and these extras:
//   EXTRA_KEY            (String)  the exception's toString(), e.g. "java.lang.IllegalStateException: boom"
//                                  -> getKeyFromIntent(intent)
//   EXTRA_STACK_TRACE    (String)  the full stack trace -> getValueFromIntent(intent)
//   EXTRA_RESTART_ACTIVITY (String) class name of the configured launch (restart) activity, or absent
//   EXTRA_SHOW_ERROR_DETAILS (boolean) as configured
// The error activity restarts the app by starting the class named in EXTRA_RESTART_ACTIVITY.
// The stand-in prints the stack trace to System.err and does not kill the process (it runs in a
// test JVM). When disabled, with no error activity, no Application, or when the crash comes from
// the error activity itself, the previous default handler gets the exception.
package crash.handler.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler {

    public static final String EXTRA_KEY = "crash.handler.core.EXTRA_KEY";
    public static final String EXTRA_STACK_TRACE = "crash.handler.core.EXTRA_STACK_TRACE";
    public static final String EXTRA_RESTART_ACTIVITY = "crash.handler.core.EXTRA_RESTART_ACTIVITY";
    public static final String EXTRA_SHOW_ERROR_DETAILS = "crash.handler.core.EXTRA_SHOW_ERROR_DETAILS";

    private CrashHandler() {
    }

    public static String getKeyFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_KEY);
    }

    public static String getValueFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * Installs the handler with the given settings (called by CrashConfigBuilder.apply()). A second
     * install replaces the settings but keeps the handler that was there before the first.
     */
    public static synchronized void install(boolean enabled, boolean showErrorDetails,
                                            Class<? extends Activity> launchActivity,
                                            Class<? extends Activity> errorActivity) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler previous = current instanceof Handler
                ? ((Handler) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(
                new Handler(previous, enabled, showErrorDetails, launchActivity, errorActivity));
    }

    private static final class Handler implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler previous;
        private final boolean enabled;
        private final boolean showErrorDetails;
        private final Class<? extends Activity> launchActivity;
        private final Class<? extends Activity> errorActivity;

        Handler(Thread.UncaughtExceptionHandler previous, boolean enabled, boolean showErrorDetails,
                Class<? extends Activity> launchActivity, Class<? extends Activity> errorActivity) {
            this.previous = previous;
            this.enabled = enabled;
            this.showErrorDetails = showErrorDetails;
            this.launchActivity = launchActivity;
            this.errorActivity = errorActivity;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Application app = currentApplication();
            if (!enabled || errorActivity == null || app == null || comesFrom(throwable, errorActivity)) {
                passOn(thread, throwable);
                return;
            }
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            System.err.print(trace);

            Intent intent = new Intent(app, errorActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(EXTRA_KEY, throwable.toString());
            intent.putExtra(EXTRA_STACK_TRACE, trace.toString());
            if (launchActivity != null) {
                intent.putExtra(EXTRA_RESTART_ACTIVITY, launchActivity.getName());
            }
            intent.putExtra(EXTRA_SHOW_ERROR_DETAILS, showErrorDetails);
            try {
                app.startActivity(intent);
            } catch (RuntimeException e) {
                passOn(thread, throwable);
            }
        }

        private void passOn(Thread thread, Throwable throwable) {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            } else {
                throwable.printStackTrace();
            }
        }

        private static boolean comesFrom(Throwable throwable, Class<?> activity) {
            String name = activity.getName();
            Throwable t = throwable;
            for (int depth = 0; t != null && depth < 20; depth++, t = t.getCause()) {
                for (StackTraceElement element : t.getStackTrace()) {
                    String frame = element.getClassName();
                    if (frame.equals(name) || frame.startsWith(name + "$")) {
                        return true;
                    }
                }
            }
            return false;
        }

        private static Application currentApplication() {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                return (Application) app;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
