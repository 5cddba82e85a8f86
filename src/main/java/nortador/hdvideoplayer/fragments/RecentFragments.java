/*
 * Reuses VideosFragment's scan and list unchanged and alters only the order, by comparing
 * last-modified times.
 */
package nortador.hdvideoplayer.fragments;

import nortador.hdvideoplayer.adapter.Video;

/**
 * The same videos as VideosFragment, newest first.
 */
public class RecentFragments extends VideosFragment {

    @Override
    public int compare(Video a, Video b) {
        return Long.compare(b.date, a.date);
    }
}
