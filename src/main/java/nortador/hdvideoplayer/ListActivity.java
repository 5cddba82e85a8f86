/*
 * Lists the videos of one folder, picked by the "position" intent extra as an index into
 * FolderFragment.folderList, in a RecyclerView whose adapter is filtered by a SearchView. When
 * FolderActivity.fb_folder_show is true, an interstitial ad is loaded and shown as soon as it
 * loads, and dismissing it clears that flag. A local SQLite database and its table are opened or
 * created in onCreate and closed in onDestroy. Back collapses an open search before it finishes
 * the screen.
 */
package nortador.hdvideoplayer;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import nortador.hdvideoplayer.adapter.AdapterList;
import nortador.hdvideoplayer.adapter.Video;
import nortador.hdvideoplayer.fragments.FolderFragment;
import nortador.hdvideoplayer.utils.BaseAppCompatActivity;
import nortador.hdvideoplayer.utils.SpacesItemDecoration;

public class ListActivity extends BaseAppCompatActivity {

    /**
     * Public and static, it is pointed at the selected folder's own list object on every valid
     * open, so it always reflects the most recently opened folder.
     */
    public static ArrayList<Video> videoList;
    /**
     * -1 when the intent carries no "position" extra.
     */
    int currentIndex;
    private AdapterList adapter;
    RecyclerView rList;
    SearchView searchView;
    TextView title;
    SQLiteDatabase sqLiteDatabase;

    private com.facebook.ads.InterstitialAd interstitialAdFB;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // The flag is cleared only when the ad is dismissed, so a failed load leaves it true and
        // the next open of this screen tries again.
        if (FolderActivity.fb_folder_show){
            interstitialAdFB = new com.facebook.ads.InterstitialAd(ListActivity.this, getResources().getString(R.string.fb_interstitial));
            interstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("TAG", "Interstitial ad dismissed.");
                    // After this, later opens skip the ad until the flag is set to true again.
                    FolderActivity.fb_folder_show = false;
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // Ad error callback
                    Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                    // Show the ad
                    interstitialAdFB.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                    // Ad clicked callback
                    Log.d("TAG", "Interstitial ad clicked!");

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                    // Ad impression logged callback
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            });

            interstitialAdFB.loadAd();

        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Opens the app-private database, creating the file if needed; "if not exists" makes the
        // table creation a no-op on later opens.
        sqLiteDatabase = openOrCreateDatabase("max player", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        sqLiteDatabase.execSQL("create table if not exists maxplayer(id text ,time integer)");
        rList = findViewById(R.id.rvList);
        title = findViewById(R.id.title);
        searchView = findViewById(R.id.search);
        currentIndex = getIntent().getIntExtra("position", -1);
        // With a negative index or a null folder list, no adapter or search listeners are set, so
        // the list stays empty and the search callbacks never touch the null adapter.
        if (currentIndex >= 0) {
            if (FolderFragment.folderList != null) {

                // currentIndex must be below folderList.size(); a larger value makes get throw
                // IndexOutOfBoundsException.
                videoList = FolderFragment.folderList.get(currentIndex).videoList;
                adapter = new AdapterList(this, videoList, currentIndex);
                rList.setLayoutManager(new LinearLayoutManager(this));
                rList.addItemDecoration(new SpacesItemDecoration(0));
                rList.setAdapter(adapter);
                title.setText(FolderFragment.folderList.get(currentIndex).getname());
                searchView.setOnSearchClickListener(new SearchClickListener());
                searchView.setOnCloseListener(new CloseListener());
                searchView.setOnQueryTextListener(new QueryListener());
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Sends the action bar up button through onBackPressed, so an open search is collapsed first
     * here as well.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first back press collapses an open search and shows the title again. The next one
        // finishes with RESULT_OK.
        if (searchView.isIconified()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        searchView.setIconified(true);
        title.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_list;
    }

    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Hidden while the search field is expanded; CloseListener and onBackPressed make it
            // visible again.
            title.setVisibility(View.GONE);
        }
    }

    class CloseListener implements SearchView.OnCloseListener {
        @Override
        public boolean onClose() {
            title.setVisibility(View.VISIBLE);
            // An empty query restores the full list; returning false lets SearchView run its
            // default close behaviour.
            adapter.filter("");
            return false;
        }
    }

    class QueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to SearchView's default handling; filtering already
            // happens as the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Both branches filter; clearing the field sends "" so the full list comes back, for
            // example deleting "cat" one letter at a time filters on "ca", then "c", then "".
            if (newText.length() != 0) {
                adapter.filter(newText);
                return false;
            }
            adapter.filter("");
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the handle opened in onCreate is released when the
        // screen goes away.
        sqLiteDatabase.close();
        super.onDestroy();
    }
}
