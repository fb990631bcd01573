package com.bralevex.whatswebscanner;

public class Utils25  {
   /**
    * Shared mutable static; it holds 0 until some code assigns it.
    */
   public static  int flag ;
}
