/*
 * Stand-in for Google Mobile Ads, which needs the device's Google Play services: only the members
 * DrawerActivity calls. It serves no ad.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
