// Stand-in for Facebook Audience Network's com.facebook.ads.AbstractAdListener, the SDK's empty listener
// (an ad service, not rebuilt here).
package com.facebook.ads;

public abstract class AbstractAdListener implements InterstitialAdListener {

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
