// Stand-in for OkGo 3.x Progress: how far a download has got.
package com.lzy.okgo.model;

public class Progress {

    /** From 0 to 1; stays 0 while the total size is unknown. */
    public float fraction;
    public long currentSize;
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
