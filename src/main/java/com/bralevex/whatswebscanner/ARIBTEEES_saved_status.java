/*
 * Lists the saved copies in one grid that both tabs share. Each tab click builds a fresh adapter
 * over that tab's folder and swaps the pressed and unpressed images of the two tab views. Folders
 * are read again on each click, so files added elsewhere show after a tab switch. A missing folder
 * gives an empty grid, because listFiles adds nothing when the folder listing is null.
 */
package com.bralevex.whatswebscanner;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * The copies that the Recent pages saved: pictures under <external storage>/<app_name>/pictures
 * on the images tab, where the screen opens, and videos under .../videos on the videos tab.
 */
public class ARIBTEEES_saved_status extends Activity {
    ImageView bck, iv_images, iv_videos;
    TextView headd;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aribteee_saved_status);

        bck = findViewById(R.id.bck1);
        iv_images = findViewById(R.id.iv_landscap1);
        iv_videos = findViewById(R.id.iv_portrait1);
        headd = findViewById(R.id.headd);
        grid = findViewById(R.id.grid);
        headd.setTypeface(Typeface.createFromAsset(getAssets(), "Raleway-SemiBold.ttf"));

        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImages();
            }
        });

        iv_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideos();
            }
        });

        // The screen opens on the images tab. grid has to be found before this call, since
        // showImages sets its adapter.
        showImages();
    }

    /**
     * Resolves <external storage>/<app_name>/<kind>. The videos folder is the same one
     * ARIBTEEES_PregressV copies into.
     */
    private File savedDir(String kind) {
        return new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/" + kind);
    }

    private void showImages() {
        ArrayList<String> filepath = new ArrayList<>(), filename = new ArrayList<>();
        // The empty ending matches every name, so all files in the folder are listed whatever
        // their extension, index-aligned in filepath and filename.
        ARIBTEEES_images_frag.listFiles(savedDir("pictures"), "", filepath, filename);
        grid.setAdapter(new ARIBTEEES_saved_viewer_pic_adpt(this, filepath, filename));
        // The images tab takes the pressed image and the videos tab the unpressed one. showVideos
        // sets the reverse, so the tab images match the list the grid holds.
        iv_images.setImageResource(R.drawable.images_press);
        iv_videos.setImageResource(R.drawable.videos_unpress);
    }

    private void showVideos() {
        ArrayList<String> filepath = new ArrayList<>(), filename = new ArrayList<>();
        ARIBTEEES_images_frag.listFiles(savedDir("videos"), "", filepath, filename);
        // A separate video adapter is used here, while the grid and the listing helper stay the
        // same as for pictures.
        grid.setAdapter(new ARIBTEEES_saved_viewer_vid_adpt(this, filepath, filename));
        iv_images.setImageResource(R.drawable.images_unpress);
        iv_videos.setImageResource(R.drawable.videos_press);
    }
}
