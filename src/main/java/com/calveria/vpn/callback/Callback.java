/*
 * Single-method interface for handing over an action that takes no arguments and returns nothing.
 */
package com.calveria.vpn.callback;

public interface Callback {
     void execute();
}
