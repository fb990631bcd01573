/*
 * Exercises the recent-status screen against files written into Robolectric's external storage. It
 * covers listing pictures and videos on their two pages, saving and sharing a picture, switching
 * tabs, an absent status folder, a video copy through the background task, and saves whose source
 * has vanished. Video saves run ARIBTEEES_PregressV on a paused executor, so the test can see the
 * dialog before the copy runs and then drain the executor and the main looper.
 */
package com.bralevex.whatswebscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * Creates the folder chain first, because Files.write fails when the parent is missing. It
     * returns the file so callers can compare bytes or delete it.
     */
    static File write(File dir, String name, String content) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /**
     * Returns the grid adapter of the attached fragment of the given page class. The test fails
     * when that page is not attached.
     */
    private static ListAdapter page(ARIBTEEES_status_saver activity, Class<? extends Fragment> kind) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return ((GridView) fragment.getView().findViewById(R.id.grid)).getAdapter();
            }
        }
        throw new AssertionError(kind + " is not attached");
    }

    private static View row(ListAdapter adapter, int position) {
        // A new GridView on the activity serves as the parent, since rows are built outside the
        // page's own grid.
        return adapter.getView(position, null, new GridView(ARIBTEEES_status_saver.instance));
    }

    private static ARIBTEEES_status_saver open() {
        ARIBTEEES_status_saver activity = Robolectric.buildActivity(ARIBTEEES_status_saver.class).setup().get();
        // Runs the work posted during setup, so the pages' views exist before page() reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Written out in full instead of calling ARIBTEEES_images_frag.statusDir(), so the test checks
     * the folder itself.
     */
    private static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /**
     * Where a saved copy is expected: <external storage>/<app_name>/<kind>/<name>, the same layout
     * ARIBTEEES_PregressV writes videos into.
     */
    private static File saved(String kind, String name) {
        return new File(Environment.getExternalStorageDirectory(),
                ARIBTEEES_status_saver.instance.getString(R.string.app_name) + "/" + kind + "/" + name);
    }

    @Test
    public void listsPicturesAndVideosAndSavesAndSharesAPicture() throws Exception {
        File picture = write(statuses(), "IMG_20_1.jpg", "first picture");
        write(statuses(), "IMG_20_2.jpg", "second picture");
        write(statuses(), "VID_3.mp4", "a video");
        ARIBTEEES_status_saver activity = open();

        ListAdapter pictures = page(activity, ARIBTEEES_images_frag.class);
        assertEquals(2, pictures.getCount());
        // File.listFiles gives no set order, so the test finds which position holds the first
        // picture.
        int index = pictures.getItem(0).equals(picture.getPath()) ? 0 : 1;
        View row = row(pictures, index);
        // The row label is "IMG", not the full file name.
        assertEquals("IMG", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        // The play marker stays hidden for pictures. The video row check below expects it visible.
        assertEquals(View.GONE, row.findViewById(R.id.ply).getVisibility());

        // A picture save copies at once on the click, so the bytes can be compared without running
        // any background task.
        row.findViewById(R.id.btn_save).performClick();
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                Files.readAllBytes(saved("pictures", "IMG_20_1.jpg").toPath()));
        assertEquals("Image Downloaded Successfully", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.btn_share).performClick();
        // The send intent is read from the started intent's EXTRA_INTENT, and its stream must be a
        // content uri.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        ListAdapter videos = page(activity, ARIBTEEES_videos_frag.class);
        assertEquals(1, videos.getCount());
        assertEquals(View.VISIBLE, row(videos, 0).findViewById(R.id.ply).getVisibility());
    }

    @Test
    public void tabsSwitchPagesAndPressedImages() {
        ARIBTEEES_status_saver activity = open();

        activity.findViewById(R.id.iv_portrait1).performClick();
        // Tab clicks move the pager published in ARIBTEEES_Universal. The videos tab is page 1,
        // and its view takes the pressed image.
        assertEquals(1, ARIBTEEES_Universal.viewPager.getCurrentItem());
        assertEquals(R.drawable.videos_press,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_portrait1)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.iv_landscap1).performClick();
        assertEquals(0, ARIBTEEES_Universal.viewPager.getCurrentItem());
    }

    @Test
    public void missingStatusFolderGivesEmptyPages() {
        // No status folder was written here, so both pages must list nothing rather than fail.
        ARIBTEEES_status_saver activity = open();

        assertEquals(0, page(activity, ARIBTEEES_images_frag.class).getCount());
        assertEquals(0, page(activity, ARIBTEEES_videos_frag.class).getCount());
    }

    @Test
    public void saveOnAVideoCopiesItBehindTheProgressDialog() throws Exception {
        File video = write(statuses(), "VID_3.mp4", "video bytes");
        ARIBTEEES_status_saver activity = open();
        PausedExecutorService background = new PausedExecutorService();
        // The paused executor holds doInBackground until runAll, so the dialog can be seen open
        // before the copy starts.
        ShadowPausedAsyncTask.overrideExecutor(background);

        row(page(activity, ARIBTEEES_videos_frag.class), 0).findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        background.runAll();
        // onPostExecute is posted to the main looper, so the looper has to be idled before the
        // dialog and toast are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("Video Downloaded Successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(video.toPath()),
                Files.readAllBytes(saved("videos", "VID_3.mp4").toPath()));
    }

    @Test
    public void saveOfAStatusThatIsGoneSaysSoAndScansNothing() throws Exception {
        File picture = write(statuses(), "IMG_4.jpg", "picture");
        File video = write(statuses(), "VID_4.mp4", "video");
        ARIBTEEES_status_saver activity = open();
        View pictureRow = row(page(activity, ARIBTEEES_images_frag.class), 0);
        View videoRow = row(page(activity, ARIBTEEES_videos_frag.class), 0);
        // The rows are built before the files are deleted, so the clicks below act on paths that
        // no longer exist.
        picture.delete();
        video.delete();

        pictureRow.findViewById(R.id.btn_save).performClick();
        assertEquals("Image Download Failed", ShadowToast.getTextOfLatestToast());
        PausedExecutorService background = new PausedExecutorService();
        // The executor is set after the picture save, so only the video copy is held.
        ShadowPausedAsyncTask.overrideExecutor(background);
        videoRow.findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        // Opening the missing source throws, so doInBackground returns null and onPostExecute
        // cancels the dialog and toasts the failure.
        assertFalse(dialog.isShowing());
        assertEquals("Video Download Failed", ShadowToast.getTextOfLatestToast());
        // Neither failed save may pass a path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
