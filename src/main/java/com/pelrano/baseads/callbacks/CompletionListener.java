/*
 * Single callback invoked once some operation has finished.
 */
package com.pelrano.baseads.callbacks;

public interface CompletionListener {

    void onComplete();
}
