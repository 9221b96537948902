// Stand-in for the OpenVPN core's de.blinkt.openvpn.core.o (the core is not served here; the
// app's code calls it by this short name). o.d() stops the running session, which then reports
// "DISCONNECTED" (see OpenVPNService).
package de.blinkt.openvpn.core;

public class o {

    private o() {
    }

    public static void d() {
        OpenVPNService.stopSession();
    }
}
