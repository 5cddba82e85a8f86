// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (an ad service, not rebuilt here).
package com.facebook.ads;

public interface Ad {
}
