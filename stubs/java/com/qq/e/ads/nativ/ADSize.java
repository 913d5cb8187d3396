// Stands in for the GDT ad SDK (com.qq.e), which is not served here; this is not that SDK, only
// the members the app calls, serving plain 广告 ads (none for an empty position id).
package com.qq.e.ads.nativ;

/**
 * Size of a native express ad in dp; FULL_WIDTH and AUTO_HEIGHT let the ad choose.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
