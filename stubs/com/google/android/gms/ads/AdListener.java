/*
 * Stand-in for Google Mobile Ads, which needs the device's Google Play services: only the members
 * DrawerActivity calls. It serves no ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
