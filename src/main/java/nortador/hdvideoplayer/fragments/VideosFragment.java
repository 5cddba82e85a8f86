/*
 * Builds the all-videos page. It scans external storage, flattens every Folder's videos into one
 * list, sorts that list with this fragment as its own Comparator, and hands it to AdapterList
 * inside a RecyclerView. Subclasses change the order only by overriding compare.
 */
package nortador.hdvideoplayer.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nortador.hdvideoplayer.adapter.AdapterList;
import nortador.hdvideoplayer.adapter.Folder;
import nortador.hdvideoplayer.adapter.Video;

/**
 * Every video on the external storage, in the order compare gives: by name here.
 */
public class VideosFragment extends Fragment implements Comparator<Video> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<Video> videoList = new ArrayList<>();
        for (Folder folder : Folder.scan(Environment.getExternalStorageDirectory(), new ArrayList<Folder>())) {
            videoList.addAll(folder.videoList);
        }
        // Passing this lets a subclass reorder through compare. Collections.sort is stable, so
        // ties keep scan order.
        Collections.sort(videoList, this);
        RecyclerView rList = new RecyclerView(getContext());
        rList.setLayoutManager(new LinearLayoutManager(getContext()));
        rList.setAdapter(new AdapterList(getContext(), videoList, -1));
        return rList;
    }

    @Override
    public int compare(Video a, Video b) {
        // Ignores case, so "A.MKV" comes before "b.mp4".
        return a.name.compareToIgnoreCase(b.name);
    }
}
