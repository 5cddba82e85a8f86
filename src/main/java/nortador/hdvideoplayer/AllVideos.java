/*
 * Hosts one full-screen page. onCreate may load an interstitial, shows it as soon as it loads and
 * clears the shared HomeActivity.fb_home_show flag when it is dismissed, then adds whatever
 * fragment() returns as the content view. Subclasses override only fragment(), so all three
 * screens share the same ad flow.
 */
package nortador.hdvideoplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;

import nortador.hdvideoplayer.fragments.VideosFragment;

/**
 * Shows the page that fragment gives, full screen, after the interstitial while
 * HomeActivity.fb_home_show is true. FolderActivity and RecentActivity show their own pages.
 */
public class AllVideos extends AppCompatActivity {

    private InterstitialAd interstitialAdFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The flag is static, so once it is cleared no later screen loads an ad until something
        // sets it true again.
        if (HomeActivity.fb_home_show) {
            interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
            interstitialAdFB.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAdFB.show();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    HomeActivity.fb_home_show = false;
                }
            });
            interstitialAdFB.loadAd();
        }

        // After recreation the fragment manager restores the old page, so adding another here
        // would stack two pages.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment()).commit();
        }
    }

    /**
     * The single hook subclasses override to choose the page.
     */
    protected Fragment fragment() {
        return new VideosFragment();
    }
}
