/*
 * Robolectric tests of HomeActivity and the screens it opens, run against real files created under
 * the emulated external storage. Before each test, makeVideos lays out three videos and one
 * non-video file whose modified times make name order and date order differ. The helpers grant
 * storage permissions, start the activity, find a page's view by fragment class and read row
 * texts. The tests cover the permission request, each page's order, tab highlighting, the folder
 * tap's intent and flag, and the ad flag clearing on dismissal.
 */
package nortador.hdvideoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nortador.hdvideoplayer.fragments.FolderFragment;
import nortador.hdvideoplayer.fragments.RecentFragments;
import nortador.hdvideoplayer.fragments.VideosFragment;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The order matters: it is compared with assertArrayEquals against the request, and its
     * indexes line up with the grant results passed in the permission test.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * These files give name order A.MKV, b.mp4, c.3gp and date order A.MKV (3000), c.3gp (2000),
     * b.mp4 (1000). notes.txt is newest but must be skipped by the extension filter. DCIM holds no
     * video itself, so only cam and Movies appear as folders.
     */
    @Before
    public void makeVideos() throws IOException {
        video("Movies/b.mp4", 1000);
        video("Movies/A.MKV", 3000);
        video("DCIM/cam/c.3gp", 2000);
        video("DCIM/notes.txt", 4000);
    }

    static void video(String path, long time) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Asserted so a file that cannot be made or timed fails the setup, instead of quietly
        // changing the expected orders.
        assertTrue(file.createNewFile() && file.setLastModified(time));
    }

    static HomeActivity startGranted() {
        // Granted before setup so the pages are built during setup, which the page lookups rely
        // on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Robolectric.setupActivity(HomeActivity.class);
    }

    /** The texts of a list's rows, as laid out on the screen. */
    static List<String> names(View list) {
        // Each child must be a TextView, as the simple_list_item_1 rows of both adapters are. With
        // only a few files every row is laid out, so the list is complete.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) list).getChildAt(i)).getText().toString());
        }
        return names;
    }

    static View page(HomeActivity home, Class<?> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // An exact class match keeps a RecentFragments from being taken for VideosFragment,
            // its superclass. Only fragments that are already attached are found.
            if (fragment.getClass() == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void asksForStorageAndBuildsPagesOnlyWhenReadIsGranted() {
        // Started without grants, so a request is expected: code 1 for both permissions, and no
        // pages yet.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertNull(home.viewPager.getAdapter());

        // Write granted alone still builds no pages.
        home.onRequestPermissionsResult(1, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        assertNull(home.viewPager.getAdapter());

        // Read granted with write denied builds all three pages, so the first result decides.
        home.onRequestPermissionsResult(1, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(3, home.viewPager.getAdapter().getCount());
    }

    @Test
    public void pagesListVideosByNameFoldersByNameAndRecentNewestFirst() {
        HomeActivity home = startGranted();
        assertEquals(Arrays.asList("A.MKV", "b.mp4", "c.3gp"), names(page(home, VideosFragment.class)));
        // cam comes before Movies because the sort ignores case. DCIM is absent since it holds no
        // video directly.
        assertEquals(Arrays.asList("cam", "Movies"), names(page(home, FolderFragment.class)));

        // The recent tab is tapped and the looper idled before the lookup, because page only finds
        // attached fragments.
        home.rel_recent.performClick();
        shadowOf(home.getMainLooper()).idle();
        // Newest first: A.MKV at 3000, c.3gp at 2000, b.mp4 at 1000.
        assertEquals(Arrays.asList("A.MKV", "c.3gp", "b.mp4"), names(page(home, RecentFragments.class)));
    }

    @Test
    public void tabTapAndSwipeHighlightTheirTab() {
        HomeActivity home = startGranted();
        home.rel_folders.performClick();
        // Folders is the pager's index 1.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertHighlighted(home, home.rel_folders);

        // Setting the pager item stands for a swipe, so the highlight must follow a page change as
        // well as a tap.
        home.viewPager.setCurrentItem(2);
        assertHighlighted(home, home.rel_recent);
    }

    static void assertHighlighted(HomeActivity home, RelativeLayout tab) {
        for (RelativeLayout rel : new RelativeLayout[]{home.rel_videos, home.rel_folders, home.rel_recent}) {
            // The selected tab gets rounded_background_2 with colorPrimary text and the others get
            // rounded_background_red with white text. The label is read from each tab's first
            // child.
            assertEquals(rel == tab ? R.drawable.rounded_background_2 : R.drawable.rounded_background_red,
                    shadowOf(rel.getBackground()).getCreatedFromResId());
            assertEquals(home.getResources().getColor(rel == tab ? R.color.colorPrimary : R.color.white),
                    ((TextView) rel.getChildAt(0)).getCurrentTextColor());
        }
    }

    @Test
    public void folderTapOpensItsListWithTheAdFlag() {
        // Cleared first because the flag is static and an earlier test may have left it true.
        FolderActivity.fb_folder_show = false;
        HomeActivity home = startGranted();
        ListView folders = (ListView) page(home, FolderFragment.class);
        // Row 1 is Movies in sorted order, so the intent must carry 1 as position.
        folders.performItemClick(folders.getChildAt(1), 1, 1);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertTrue(FolderActivity.fb_folder_show);
    }

    @Test
    public void iconsOpenTheirScreensWhichClearTheAdFlagOnDismiss() {
        HomeActivity home = startGranted();
        View[] icons = {home.all_video, home.folder, home.recent};
        Class<?>[] screens = {AllVideos.class, FolderActivity.class, RecentActivity.class};
        Class<?>[] pages = {VideosFragment.class, FolderFragment.class, RecentFragments.class};
        for (int i = 0; i < 3; i++) {
            // Reset each round so the next assertion proves that this icon's tap set the flag.
            HomeActivity.fb_home_show = false;
            icons[i].performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(HomeActivity.fb_home_show);

            // Setup runs onCreate, and with the InterstitialAd in stubs the load and dismissal
            // both happen inside it, so the flag is already false afterwards.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertFalse(HomeActivity.fb_home_show);
            List<Fragment> shown = ((AllVideos) screen).getSupportFragmentManager().getFragments();
            assertEquals(pages[i], shown.get(0).getClass());
            // The video and recent pages have three rows each, and the folder page has two.
            assertEquals(i == 1 ? 2 : 3, ((ViewGroup) shown.get(0).getView()).getChildCount());
        }
    }
}
