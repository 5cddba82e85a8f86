/*
 * Robolectric tests of ListActivity, the single-folder list reached from a folder tap. One test
 * creates three videos in Movies, taps that folder and starts ListActivity from the captured
 * intent. It then checks the ad flag, the title, the rows, search filtering and the back steps.
 * The other test starts ListActivity with no position extra.
 */
package nortador.hdvideoplayer;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import nortador.hdvideoplayer.fragments.FolderFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void showsTheTappedFolderFiltersBySearchAndBacksOut() throws IOException {
        // Within the folder the name order ignoring case is Ab.avi, b.mp4, c.webm, whatever the
        // times.
        HomeActivityTest.video("Movies/b.mp4", 1000);
        HomeActivityTest.video("Movies/Ab.avi", 2000);
        HomeActivityTest.video("Movies/c.webm", 3000);
        HomeActivity home = HomeActivityTest.startGranted();
        ListView folders = (ListView) HomeActivityTest.page(home, FolderFragment.class);
        // Movies is the only folder, so it is index 0.
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        ListActivity list = Robolectric.buildActivity(ListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        assertFalse(FolderActivity.fb_folder_show);
        // Opening the list writes no rows into the maxplayer table.
        assertEquals(0, DatabaseUtils.queryNumEntries(list.sqLiteDatabase, "maxplayer"));
        assertEquals("Movies", list.title.getText().toString());
        assertEquals(Arrays.asList("Ab.avi", "b.mp4", "c.webm"), HomeActivityTest.names(list.rList));

        // Opening the search must hide the title.
        list.searchView.setIconified(false);
        assertEquals(View.GONE, list.title.getVisibility());
        // The query is mixed case on purpose, since matching ignores case. Idling lets the update
        // reach the rows, and "aB" keeps only Ab.avi.
        list.searchView.setQuery("aB", false);
        shadowOf(list.getMainLooper()).idle();
        assertEquals(Arrays.asList("Ab.avi"), HomeActivityTest.names(list.rList));
        // Filtering must leave the shared folder's own list whole, because AdapterList only copies
        // from it.
        assertEquals(3, FolderFragment.folderList.get(0).videoList.size());

        // Two backs are needed to leave search. Afterwards the search is iconified, the title is
        // back and all three rows show again.
        list.onBackPressed();
        list.onBackPressed();
        shadowOf(list.getMainLooper()).idle();
        assertTrue(list.searchView.isIconified());
        assertEquals(View.VISIBLE, list.title.getVisibility());
        assertEquals(3, HomeActivityTest.names(list.rList).size());

        // With search closed, back finishes the screen with RESULT_OK.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void withoutPositionShowsAnEmptyList() {
        // With no position extra the list gets no adapter, and back still finishes.
        ListActivity list = Robolectric.setupActivity(ListActivity.class);
        assertNull(list.rList.getAdapter());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
