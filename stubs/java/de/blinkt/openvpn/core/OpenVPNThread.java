// Stand-in for the OpenVPN core's de.blinkt.openvpn.core.OpenVPNThread (the core is not served
// here). OpenVPNThread.stop() stops the running session, which then reports "DISCONNECTED" (see
// OpenVPNService).
package de.blinkt.openvpn.core;

public class OpenVPNThread {

    private OpenVPNThread() {
    }

    public static void stop() {
        OpenVPNService.stopSession();
    }
}
