package com.bralevex.whatswebscanner;

import android.support.v4.view.ViewPager;

/**
 * The pager adapter and pager of the latest ARIBTEEES_status_saver, published by its onCreate.
 */
public class ARIBTEEES_Universal {
    public static ARIBTEEES_status_saver.TabPagerAdapter pagerAdapter;
    public static ViewPager viewPager;
}
