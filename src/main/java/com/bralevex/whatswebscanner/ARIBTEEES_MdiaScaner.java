package com.bralevex.whatswebscanner;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Has the media scanner scan the given file, so that a saved copy shows in the gallery.
 */
public class ARIBTEEES_MdiaScaner {

    ARIBTEEES_MdiaScaner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
