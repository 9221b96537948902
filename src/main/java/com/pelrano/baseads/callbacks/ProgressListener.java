package com.pelrano.baseads.callbacks;

/**
 * Receives a status code, not a percent: AdManager passes 1 when the stored config is available
 * or the open-ad path ran, and 0 otherwise. The range is not enforced here.
 */
public interface ProgressListener {
    void onProgress(int code);
}
