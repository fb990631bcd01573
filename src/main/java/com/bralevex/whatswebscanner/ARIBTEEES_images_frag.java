package com.bralevex.whatswebscanner;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

/**
 * Page 0 of ARIBTEEES_status_saver: the status pictures (.jpg) that the messenger keeps once they
 * are viewed.
 */
public class ARIBTEEES_images_frag extends Fragment {

    /**
     * Fills filepath and filename, index-aligned, with the files in dir whose names end with
     * ending. A missing folder adds nothing.
     */
    static void listFiles(File dir, String ending, ArrayList<String> filepath, ArrayList<String> filename) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(ending)) {
                filepath.add(file.getAbsolutePath());
                filename.add(file.getName());
            }
        }
    }

    static File statusDir() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aribteee_status_grid, container, false);
        ArrayList<String> filepath = new ArrayList<>(), filename = new ArrayList<>();
        listFiles(statusDir(), ".jpg", filepath, filename);
        ((GridView) view.findViewById(R.id.grid)).setAdapter(new ARIBTEEES_viewer_pic_adpt(getActivity(), filepath, filename));
        return view;
    }
}
