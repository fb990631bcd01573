package com.bralevex.whatswebscanner;

public class AdSettings  {
   /**
    * The ad network that the screens use: 0 for the AdMob banner and the Facebook interstitial,
    * any other value for StartApp. Shared mutable static; it holds 0 until some code assigns it.
    */
   public static  int network ;
}
