/*
 * Builds the folder page. On every view creation it scans external storage, sorts the folders by
 * name ignoring case, and shows them with an ArrayAdapter, which labels each row with
 * Folder.toString. The sorted list is kept in the static folderList, and a tap sends the row
 * index, which points into that list, to ListActivity.
 */
package nortador.hdvideoplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nortador.hdvideoplayer.FolderActivity;
import nortador.hdvideoplayer.ListActivity;
import nortador.hdvideoplayer.adapter.Folder;

/**
 * The folders that hold videos, by name. A tap opens ListActivity on the folder's index in
 * folderList.
 */
public class FolderFragment extends Fragment {

    /**
     * Replaced by each onCreateView and shared by all instances, so a later scan changes what an
     * earlier index points to.
     */
    public static ArrayList<Folder> folderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs on the main thread, and this reads the whole storage tree each time.
        folderList = Folder.scan(Environment.getExternalStorageDirectory(), new ArrayList<Folder>());
        Collections.sort(folderList, new Comparator<Folder>() {
            @Override
            public int compare(Folder a, Folder b) {
                return a.getname().compareToIgnoreCase(b.getname());
            }
        });
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, folderList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the start so the new screen sees it true when it is created.
                FolderActivity.fb_folder_show = true;
                // The row position equals the index in folderList because the adapter shows that
                // sorted list in order.
                startActivity(new Intent(getContext(), ListActivity.class).putExtra("position", position));
            }
        });
        return listView;
    }
}
