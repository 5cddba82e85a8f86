// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (an ad service, not rebuilt here).
// It has no network and draws nothing: loadAd() reports onAdLoaded; show() reports onInterstitialDisplayed,
// then onInterstitialDismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports at once, inside this call; the SDK loads asynchronously.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
