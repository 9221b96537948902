// Stand-in for the OpenVPN core's de.blinkt.openvpn.a (the core is not served here; the app's
// code calls it by this short name). a.a(context, configText, country, user, pass) starts a VPN
// session: see de.blinkt.openvpn.core.OpenVPNService for what the stand-in reports. No real
// tunnel is made.
package de.blinkt.openvpn;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public class a {

    private a() {
    }

    /**
     * Starts a session with the given OpenVPN config text. Throws IllegalArgumentException when
     * the config text is empty.
     */
    public static void a(Context context, String config, String country, String user, String pass) {
        OpenVPNService.startSession(context, config, country, user, pass);
    }
}
