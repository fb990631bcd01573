/*
 * Drives the saved-copies screen against real files in Robolectric's external storage. It seeds
 * two pictures and one video, deletes a picture through the confirm dialog, and shares the one
 * that is left. It then switches to the videos tab and deletes the video. Each step checks both
 * the file on disk and the grid's adapter count.
 */
package com.bralevex.whatswebscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusTest {

    /**
     * Builds a row straight from the adapter with no recycled view, so each call gives fresh
     * buttons bound to the current position.
     */
    private static View row(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Clicks the row's delete button and returns the dialog it opened, which ShadowDialog keeps as
     * the latest one shown.
     */
    private static Dialog askToDelete(GridView grid, int position) {
        row(grid, position).findViewById(R.id.btn_delete1).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deletesASavedPictureAndListsTheSavedVideo() throws Exception {
        // This folder name has to match the app_name string, since the activity builds its paths
        // from that resource.
        File saved = new File(Environment.getExternalStorageDirectory(), "Web Scanner");
        StatusSaverTest.write(new File(saved, "pictures"), "IMG_1.jpg", "one");
        StatusSaverTest.write(new File(saved, "pictures"), "IMG_2.jpg", "two");
        StatusSaverTest.write(new File(saved, "videos"), "VID_1.mp4", "video");
        ARIBTEEES_saved_status activity = Robolectric.buildActivity(ARIBTEEES_saved_status.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        // The count is two because the video sits in another folder and the screen opens on the
        // images tab.
        assertEquals(2, grid.getAdapter().getCount());

        File first = new File((String) grid.getAdapter().getItem(0));
        // Answering no must leave the file in place.
        askToDelete(grid, 0).findViewById(R.id.btnno).performClick();
        assertTrue(first.exists());

        askToDelete(grid, 0).findViewById(R.id.btnyes).performClick();
        assertFalse(first.exists());
        // After yes, the list drops to one and position 0 now holds the other picture.
        assertEquals(1, grid.getAdapter().getCount());
        assertNotEquals(first.getPath(), grid.getAdapter().getItem(0));
        assertEquals("Image Deleted Successfully", ShadowToast.getTextOfLatestToast());

        row(grid, 0).findViewById(R.id.btn_share1).performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does. Its
        // stream must be a content uri, not a file path.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        activity.findViewById(R.id.iv_portrait1).performClick();
        ListAdapter videos = grid.getAdapter();
        assertEquals(1, videos.getCount());
        Dialog dialog = askToDelete(grid, 0);
        assertEquals(activity.getString(R.string.delete_msg1), ((TextView) dialog.findViewById(R.id.text1)).getText().toString());
        dialog.findViewById(R.id.btnyes).performClick();
        assertFalse(new File(saved, "videos/VID_1.mp4").exists());
        // The adapter fetched before the delete is the one checked, so the delete must shrink that
        // same adapter rather than only set a new one on the grid.
        assertEquals(0, videos.getCount());
    }
}
