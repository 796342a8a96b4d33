/*
 * Stand-in for Google Mobile Ads, which needs the device's Google Play services: only the members
 * DrawerActivity calls. It serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty banner: loadAd answers the listener with no fill. getState() tells the last lifecycle
 * call (paused, resumed, destroyed).
 */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private String state = "created";

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "resumed";
    }

    public void destroy() {
        state = "destroyed";
    }

    public String getState() {
        return state;
    }
}
