package com.pelrano.baseads.callbacks;

/**
 * Receives progress as an integer percent; the range is not enforced here.
 */
public interface ProgressListener {
    void onProgress(int percent);
}
