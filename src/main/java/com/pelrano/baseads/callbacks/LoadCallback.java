/*
 * RemoteConfigLoader passes 0 here after saving config and after failures.
 */
package com.pelrano.baseads.callbacks;

public interface LoadCallback {
    void onResult(int code);
}
