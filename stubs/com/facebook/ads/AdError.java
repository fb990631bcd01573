// Stand-in for the interstitial ad service's error type, which can't be had here.
package com.facebook.ads;

public class AdError {
}
