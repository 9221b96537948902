// Stand-in for the OpenVPN core's de.blinkt.openvpn.OpenVpnApi (the core is not served here).
// OpenVpnApi.startVpn(context, configText, country, user, pass) starts a VPN session: see
// de.blinkt.openvpn.core.OpenVPNService for what the stand-in reports. No real tunnel is made.
package de.blinkt.openvpn;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public class OpenVpnApi {

    private OpenVpnApi() {
    }

    /**
     * Starts a session with the given OpenVPN config text. Throws IllegalArgumentException when
     * the config text is empty.
     */
    public static void startVpn(Context context, String config, String country, String user, String pass) {
        OpenVPNService.startSession(context, config, country, user, pass);
    }
}
