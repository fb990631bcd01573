// Stand-in for the banner ad service's request, which can't be had here: it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
}
