// Stand-in for the interstitial ad service, which can't be had here: each call logs one line,
// nothing is fetched or shown.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private static final String TAG = "InterstitialAd";

    public InterstitialAd(Context context, String placementId) {
        Log.i(TAG, "new " + placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        Log.i(TAG, "setAdListener");
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
    }

    public void show() {
        Log.i(TAG, "show");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
