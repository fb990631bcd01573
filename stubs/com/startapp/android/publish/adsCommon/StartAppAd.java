// Stand-in for the second ad service's ad, which can't be had here: each call logs one line,
// nothing is fetched or shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
        Log.i(TAG, "new");
    }

    public static void disableSplash() {
        Log.i(TAG, "disableSplash");
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }
}
