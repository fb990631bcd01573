/*
 * Builds page 1's grid from the .mp4 files in the status folder, with the same folder and listing
 * helper as the pictures page, so both pages read one directory split by extension.
 */
package com.bralevex.whatswebscanner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Page 1 of ARIBTEEES_status_saver: the status videos (.mp4) that the messenger keeps once they
 * are viewed.
 */
public class ARIBTEEES_videos_frag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aribteee_status_grid, container, false);
        ArrayList<String> filepath = new ArrayList<>(), filename = new ArrayList<>();
        // Only names ending in ".mp4" are kept. A missing folder gives an empty adapter, not a
        // failure.
        ARIBTEEES_images_frag.listFiles(ARIBTEEES_images_frag.statusDir(), ".mp4", filepath, filename);
        ((GridView) view.findViewById(R.id.grid)).setAdapter(new ARIBTEEES_viewer_vid_adpt(getActivity(), filepath, filename));
        return view;
    }
}
