/*
 * The same full-screen, ad-then-page screen as AllVideos, with the folder list as its page; it
 * also owns the flag that gates ListActivity's interstitial.
 */
package nortador.hdvideoplayer;

import android.support.v4.app.Fragment;

import nortador.hdvideoplayer.fragments.FolderFragment;

public class FolderActivity extends AllVideos {

    /**
     * Set by a folder tap; while true, ListActivity shows the interstitial and clears it on dismiss.
     */
    public static boolean fb_folder_show = false;

    @Override
    protected Fragment fragment() {
        return new FolderFragment();
    }
}
