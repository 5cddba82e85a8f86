/*
 * The AllVideos screen with the newest-first video list as its page.
 */
package nortador.hdvideoplayer;

import android.support.v4.app.Fragment;

import nortador.hdvideoplayer.fragments.RecentFragments;

public class RecentActivity extends AllVideos {

    @Override
    protected Fragment fragment() {
        return new RecentFragments();
    }
}
