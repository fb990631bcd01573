// Stand-in for the ad consent library, which can't be had here: it only builds an empty AdRequest.
package com.ayoubfletcher.consentsdk;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    public static AdRequest getAdRequest(Context context) {
        Log.i("ConsentSDK", "getAdRequest");
        return new AdRequest();
    }
}
