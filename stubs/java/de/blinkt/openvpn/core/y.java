// Stand-in for the OpenVPN core's de.blinkt.openvpn.core.y (the core is not served here; the
// app's code calls it by this short name). y.j(File) hands the core its cache directory; the
// stand-in only keeps it (it writes no files).
package de.blinkt.openvpn.core;

import java.io.File;

public class y {

    static volatile File cacheDir;

    private y() {
    }

    public static void j(File dir) {
        cacheDir = dir;
    }
}
