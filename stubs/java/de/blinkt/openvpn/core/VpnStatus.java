// Stand-in for the OpenVPN core's de.blinkt.openvpn.core.VpnStatus (the core is not served here).
// VpnStatus.initLogCache(File) hands the core its cache directory; the stand-in only keeps it (it
// writes no files).
package de.blinkt.openvpn.core;

import java.io.File;

public class VpnStatus {

    static volatile File cacheDir;

    private VpnStatus() {
    }

    public static void initLogCache(File dir) {
        cacheDir = dir;
    }
}
