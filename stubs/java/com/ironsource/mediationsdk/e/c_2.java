// Stand-in for the ironSource SDK error type the code names com.ironsource.mediationsdk.e.c_2
// (held by com.ironsource.mediationsdk.a.b). Name carried as called; only used as a type.
package com.ironsource.mediationsdk.e;

public class c_2 {
}
