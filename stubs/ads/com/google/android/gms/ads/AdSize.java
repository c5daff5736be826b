// Stand-in for the ad service's banner sizes: only the one AndroidLauncher asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no size, unlike the library's SMART_BANNER.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
