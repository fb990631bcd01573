package com.bralevex.whatswebscanner;

/**
 * Called by ARIBTEEES_PregressV on the UI thread with the path of the written video.
 */
public interface ARIBTEEES_ListnerVdo {
    void callClick(String path);
}
