// Stand-in for the ironSource SDK utility the code names com.ironsource.mediationsdk.l.m
// (com.ironsource.mediationsdk.b.a calls m.R() for an event-batch timestamp). Name carried as
// called.
package com.ironsource.mediationsdk.l;

public class m {
    private m() {
    }

    /** Current time in milliseconds. */
    public static long R() {
        return System.currentTimeMillis();
    }
}
