// Stand-in for the OpenVPN core's de.blinkt.openvpn.core.OpenVPNService (the core is not served
// here). The app calls OpenVPNService.setDefaultStatus() after it hears "DISCONNECTED"; the
// stand-in then sets its traffic counters back to zero. This class also holds the stand-in's
// session, which OpenVpnApi.startVpn(..) starts and OpenVPNThread.stop() stops. No real tunnel is
// made.
// It extends android.net.VpnService because the manifest declares it as the VPN service; the
// stand-in never starts that service (the session lives in static state).
//
// What it reports, as LocalBroadcastManager broadcasts with action "connectionState", each sent
// from the main Looper (posted, never from the caller's stack):
//   start:  extra "state" = "WAIT", then "AUTH", then "CONNECTED"
//   then, every second while the session runs: extras "duration" ("HH:MM:SS" since CONNECTED),
//           "lastPacketReceive" (seconds since the last traffic, or since CONNECTED),
//           "byteIn" and "byteOut" (totals such as "0B", "1.5KB", "2.0MB"; no tunnel, so they
//           stay 0 unless a test adds traffic)
//   stop (OpenVPNThread.stop() while a session runs): extra "state" = "DISCONNECTED". With no
//           session, it reports nothing. Starting again while a session runs ends the old one
//           silently.
//
// Test-only hooks, OpenVPNService.Testing: addTraffic(in, out), isRunning(), lastConfig(),
// lastCountry(), lastUser(), lastPassword(), reset() (ends any session without a broadcast and
// forgets everything).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public class OpenVPNService extends VpnService {

    private static final String ACTION = "connectionState";

    private static final Object LOCK = new Object();
    private static int session;
    private static boolean running;
    private static Context appContext;
    private static String config;
    private static String country;
    private static String user;
    private static String password;
    private static long connectedAt = -1;
    private static long lastPacketAt = -1;
    private static long bytesIn;
    private static long bytesOut;

    /** Called by the app after "DISCONNECTED": the traffic counters go back to zero. */
    public static void setDefaultStatus() {
        synchronized (LOCK) {
            zeroTraffic();
            if (!running) {
                connectedAt = -1;
            }
        }
    }

    /** Entry for OpenVpnApi.startVpn (not called by the app directly). */
    public static void startSession(Context context, String configText, String countryName,
                                    String userName, String pass) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (configText == null || configText.trim().isEmpty()) {
            throw new IllegalArgumentException("empty OpenVPN config");
        }
        final int id;
        synchronized (LOCK) {
            id = ++session;
            running = true;
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            config = configText;
            country = countryName;
            user = userName;
            password = pass;
            connectedAt = -1;
            zeroTraffic();
        }
        postState(id, "WAIT");
        postState(id, "AUTH");
        main().post(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (!isCurrent(id)) {
                        return;
                    }
                    connectedAt = SystemClock.elapsedRealtime();
                }
                send(stateIntent("CONNECTED"));
                scheduleTick(id);
            }
        });
    }

    /** Entry for OpenVPNThread.stop() (not called by the app directly). */
    public static void stopSession() {
        synchronized (LOCK) {
            if (!running) {
                return;
            }
            running = false;
            session++;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                send(stateIntent("DISCONNECTED"));
            }
        });
    }

    private static void postState(final int id, final String state) {
        main().post(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (!isCurrent(id)) {
                        return;
                    }
                }
                send(stateIntent(state));
            }
        });
    }

    private static void scheduleTick(final int id) {
        main().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                synchronized (LOCK) {
                    if (!isCurrent(id)) {
                        return;
                    }
                    long now = SystemClock.elapsedRealtime();
                    long since = lastPacketAt >= 0 ? lastPacketAt : connectedAt;
                    intent = new Intent(ACTION);
                    intent.putExtra("duration", formatDuration((now - connectedAt) / 1000));
                    intent.putExtra("lastPacketReceive", String.valueOf(Math.max(0, (now - since) / 1000)));
                    intent.putExtra("byteIn", formatBytes(bytesIn));
                    intent.putExtra("byteOut", formatBytes(bytesOut));
                }
                send(intent);
                scheduleTick(id);
            }
        }, 1000);
    }

    /** Under LOCK: whether session id is still the one running. */
    private static boolean isCurrent(int id) {
        return id == session && running;
    }

    /** Under LOCK: the traffic counters go back to zero. */
    private static void zeroTraffic() {
        bytesIn = 0;
        bytesOut = 0;
        lastPacketAt = -1;
    }

    private static Intent stateIntent(String state) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("state", state);
        return intent;
    }

    private static void send(Intent intent) {
        Context context;
        synchronized (LOCK) {
            context = appContext;
        }
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static String formatDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** Test-only hooks; nothing in the app calls them. */
    public static final class Testing {
        private Testing() {
        }

        /** Counts traffic on the running session; the next per-second report shows it. */
        public static void addTraffic(long in, long out) {
            synchronized (LOCK) {
                if (running) {
                    bytesIn += in;
                    bytesOut += out;
                    lastPacketAt = SystemClock.elapsedRealtime();
                }
            }
        }

        public static boolean isRunning() {
            synchronized (LOCK) {
                return running;
            }
        }

        public static String lastConfig() {
            synchronized (LOCK) {
                return config;
            }
        }

        public static String lastCountry() {
            synchronized (LOCK) {
                return country;
            }
        }

        public static String lastUser() {
            synchronized (LOCK) {
                return user;
            }
        }

        public static String lastPassword() {
            synchronized (LOCK) {
                return password;
            }
        }

        public static void reset() {
            synchronized (LOCK) {
                session++;
                running = false;
                appContext = null;
                config = null;
                country = null;
                user = null;
                password = null;
                connectedAt = -1;
                zeroTraffic();
            }
        }
    }
}
