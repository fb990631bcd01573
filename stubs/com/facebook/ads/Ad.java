// Stand-in for the interstitial ad service's ad type, which can't be had here.
package com.facebook.ads;

public interface Ad {
}
