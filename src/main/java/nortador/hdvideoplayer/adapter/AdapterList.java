/*
 * Binds Video names to plain one-line text rows in a RecyclerView. The list given at construction
 * stays the source for every search. Rows read only shownList, which filter rebuilds before
 * telling the view to redraw everything.
 */
package nortador.hdvideoplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the names of the given videos. filter works on a copy, so the given list stays as it is.
 */
public class AdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Video> videoList;
    private ArrayList<Video> shownList;

    public AdapterList(Context context, ArrayList<Video> videoList, int position) {
        this.context = context;
        this.videoList = videoList;
        shownList = new ArrayList<>(videoList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is itself the TextView from simple_list_item_1, which is why
        // onBindViewHolder can cast itemView. The anonymous subclass is needed because ViewHolder
        // is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(shownList.get(position).name);
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    /**
     * Matches a case-insensitive substring of the name and keeps the source order. For example,
     * "aB" keeps "Ab.avi" but not "b.mp4". A null text throws.
     */
    public void filter(String text) {
        shownList = new ArrayList<>();
        for (Video video : videoList) {
            if (video.name.toLowerCase().contains(text.toLowerCase())) {
                shownList.add(video);
            }
        }
        notifyDataSetChanged();
    }
}
