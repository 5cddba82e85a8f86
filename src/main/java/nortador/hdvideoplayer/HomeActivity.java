/*
 * Shows a home screen with a three-page pager (videos, folders, recent) and three buttons that
 * open separate activities for the same sections. The pager gets its adapter only once both read
 * and write storage permissions are granted. That happens either straight from onCreate or later
 * from the permission result callback. The three tab headers and the pager stay in step: tapping a
 * tab moves the pager, and swiping the pager restyles the tabs. Both paths apply the same rule,
 * where the selected tab gets rounded_background_2 with colorPrimary text and the other two get
 * the red background with white text.
 */
package nortador.hdvideoplayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nortador.hdvideoplayer.fragments.FolderFragment;
import nortador.hdvideoplayer.fragments.RecentFragments;
import nortador.hdvideoplayer.fragments.VideosFragment;

public class HomeActivity extends AppCompatActivity {

    /**
     * Stays null until openFragment runs, so it is null whenever storage permission was never
     * granted.
     */
    FragmentPagerAdapter adapterViewPager;
    ViewPager viewPager;
    ImageView back1,all_video,folder,recent;
    RelativeLayout rel_videos, rel_folders, rel_recent;
    TextView txt_videos, txt_folders, txt_recent;
    private boolean flag = false;
    private Handler handler = new Handler();

    private static final int REQ_CODE_GALLERY_CAMERA = 124;

    /**
     * Sent together under request code 1 by requestPermission; the result array comes back in this
     * same order.
     */
    private static String[] PERMISSIONS_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Public and static so other classes can read it; each of the three launch buttons sets it to
     * true before starting its activity, and nothing in this class sets it back to false.
     */
    public static boolean fb_home_show = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        // Applied after setContentView, so the window is already bound to the layout when the
        // fullscreen flag is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run before the permission check and the tab listeners below, because openFragment
        // uses viewPager and the listeners dereference the rel_ and txt_ fields; calling it later
        // would throw a NullPointerException.
        findViewById();

        // Both permissions must be granted to build the pager now; if either is missing,
        // requestPermission re-checks them and shows the system prompt.
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
            openFragment();
        }
        else {
            requestPermission();
        }

        back1 = findViewById(R.id.back1);
        // Routes through onBackPressed, which only calls the default back handling.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        all_video = findViewById(R.id.all_video);
        all_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before startActivity so the flag is already true when the new activity is
                // created.
                fb_home_show = true;
                startActivity(new Intent(HomeActivity.this,AllVideos.class));
            }
        });

        folder = findViewById(R.id.folder);
        folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fb_home_show = true;
                startActivity(new Intent(HomeActivity.this,FolderActivity.class));
            }
        });

        recent = findViewById(R.id.recent);
        recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fb_home_show = true;
                startActivity(new Intent(HomeActivity.this,RecentActivity.class));
            }
        });

        // Each tab handler moves the pager and styles the tabs itself, so the highlight changes
        // even when the pager has no adapter yet; with an adapter, onPageSelected then reapplies
        // the same styling.
        rel_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
                rel_videos.setBackgroundResource(R.drawable.rounded_background_2);
                txt_videos.setTextColor(getResources().getColor(R.color.colorPrimary));

                rel_folders.setBackgroundResource(R.drawable.rounded_background_red);
                txt_folders.setTextColor(getResources().getColor(R.color.white));

                rel_recent.setBackgroundResource(R.drawable.rounded_background_red);
                txt_recent.setTextColor(getResources().getColor(R.color.white));
            }
        });

        rel_folders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page index 1 is the folders page, matching the order in MyPagerAdapter.getItem.
                viewPager.setCurrentItem(1);
                rel_folders.setBackgroundResource(R.drawable.rounded_background_2);
                txt_folders.setTextColor(getResources().getColor(R.color.colorPrimary));

                rel_videos.setBackgroundResource(R.drawable.rounded_background_red);
                rel_recent.setBackgroundResource(R.drawable.rounded_background_red);

                txt_recent.setTextColor(getResources().getColor(R.color.white));
                txt_videos.setTextColor(getResources().getColor(R.color.white));
            }
        });

        rel_recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
                rel_recent.setBackgroundResource(R.drawable.rounded_background_2);
                txt_recent.setTextColor(getResources().getColor(R.color.colorPrimary));

                rel_videos.setBackgroundResource(R.drawable.rounded_background_red);
                txt_videos.setTextColor(getResources().getColor(R.color.white));
                rel_folders.setBackgroundResource(R.drawable.rounded_background_red);
                txt_folders.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * Called at most once per onCreate, either directly or from the permission result, and needs
     * findViewById() to have run first because viewPager must be set.
     */
    protected void openFragment() {
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapterViewPager);

        // Keeps the tab highlight in step with swipes; only onPageSelected has a body, the scroll
        // callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions map 0 to videos, 1 to folders and 2 to recent, the same order as
                // getItem; any other position leaves the styling unchanged.
                if (position==0){
                    rel_videos.setBackgroundResource(R.drawable.rounded_background_2);
                    txt_videos.setTextColor(getResources().getColor(R.color.colorPrimary));

                    rel_folders.setBackgroundResource(R.drawable.rounded_background_red);
                    txt_folders.setTextColor(getResources().getColor(R.color.white));

                    rel_recent.setBackgroundResource(R.drawable.rounded_background_red);
                    txt_recent.setTextColor(getResources().getColor(R.color.white));
                } else if (position == 1) {
                    rel_folders.setBackgroundResource(R.drawable.rounded_background_2);
                    txt_folders.setTextColor(getResources().getColor(R.color.colorPrimary));

                    rel_videos.setBackgroundResource(R.drawable.rounded_background_red);
                    rel_recent.setBackgroundResource(R.drawable.rounded_background_red);

                    txt_recent.setTextColor(getResources().getColor(R.color.white));
                    txt_videos.setTextColor(getResources().getColor(R.color.white));

                } else if (position == 2) {
                    rel_recent.setBackgroundResource(R.drawable.rounded_background_2);
                    txt_recent.setTextColor(getResources().getColor(R.color.colorPrimary));

                    rel_videos.setBackgroundResource(R.drawable.rounded_background_red);
                    txt_videos.setTextColor(getResources().getColor(R.color.white));
                    rel_folders.setBackgroundResource(R.drawable.rounded_background_red);
                    txt_folders.setTextColor(getResources().getColor(R.color.white));

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The result arrives later in onRequestPermissionsResult; request code 1 here must match the
     * value checked there, or a grant would never open the pager.
     */
    private void requestPermission() {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
            openFragment();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is read, which is READ_EXTERNAL_STORAGE, the first entry of
            // PERMISSIONS_STORAGE. A denial leaves the pager without an adapter and does not
            // prompt again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFragment();
            }
        }
    }

    /**
     * Declared static so it holds no reference to the activity; the fragment manager it gets
     * decides when getItem is called to create a page.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must equal the number of cases in getItem; the pager only asks for positions 0 to
         * NUM_ITEMS - 1, so the default branch is not reached while it is 3.
         */
        private static int NUM_ITEMS = 3;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created on each call; FragmentPagerAdapter calls this only when no
            // fragment for that position is already held by the fragment manager.
            switch (position) {
                case 0:
                    return new VideosFragment();
                case 1:
                    return new FolderFragment();
                case 2:
                    return new RecentFragments();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Builds a generic label from the index, for example position 2 gives "Page 2".
            return "Page " + position;
        }
    }

    /**
     * Only forwards to the default handling; the back1 button reaches the same behaviour through
     * this method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A no-argument helper separate from Activity.findViewById(int); it binds the pager and tab
     * views, reading the ids rel_folder and txt_folder into the folders fields.
     */
    protected void findViewById() {
        viewPager = findViewById(R.id.viewpager);
        rel_videos = findViewById(R.id.rel_videos);
        rel_folders = findViewById(R.id.rel_folder);
        rel_recent = findViewById(R.id.rel_recent);

        txt_videos = findViewById(R.id.txt_videos);
        txt_folders = findViewById(R.id.txt_folder);
        txt_recent = findViewById(R.id.txt_recent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
