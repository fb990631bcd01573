/*
 * Hosts two pages, saved-status images and videos, in a ViewPager, with two image buttons acting
 * as tabs whose pressed and unpressed drawables follow the current page. onCreate either loads a
 * banner or reveals the hide layout, depending on AdSettings.network. It then builds the pager
 * adapter and publishes the adapter, the pager and the activity itself through static fields so
 * other classes can reach them. Tab clicks set the page directly, and swipes are caught by the
 * page-change listener.
 */
package com.bralevex.whatswebscanner;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdView;

public class ARIBTEEES_status_saver extends FragmentActivity {
    ImageView bck;
    TextView headd;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static ARIBTEEES_status_saver instance;
    ImageView iv_images, iv_videos;
    /**
     * Both titles are empty, so getPageTitle returns an empty string for either page.
     */
    CharSequence Titles[] = {"", ""};
    private ViewPager viewPager;
    AdView adView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aribteee_status_saver);

        final RelativeLayout re = findViewById(R.id.hide);


        // The banner is loaded only when network is 0. Otherwise the "hide" layout is made visible
        // instead.
        if (AdSettings.network==0)
        {
          loadBanner();


        } else {

            re.setVisibility(View.VISIBLE);
        }

        // Keeps the screen on and hides the status bar while this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bck = findViewById(R.id.bck1);
        iv_images = findViewById(R.id.iv_landscap1);
        iv_videos = findViewById(R.id.iv_portrait1);
        headd = findViewById(R.id.headd);
        Typeface face = Typeface.createFromAsset(getAssets(), "Raleway-SemiBold.ttf");
        headd.setTypeface(face);
        instance = this;

        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager = findViewById(R.id.pager);
        // The adapter and pager are also stored in static fields of ARIBTEEES_Universal, so other
        // classes reach this pager through them.
        ARIBTEEES_Universal.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(ARIBTEEES_Universal.pagerAdapter);
        ARIBTEEES_Universal.viewPager = viewPager;
        iv_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                iv_images.setImageResource(R.drawable.images_press);
                iv_videos.setImageResource(R.drawable.videos_unpress);
            }
        });

        iv_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                iv_images.setImageResource(R.drawable.images_unpress);
                iv_videos.setImageResource(R.drawable.videos_press);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // The icons are synced here, not in onPageSelected, by reading the current item
            // whenever the scroll state changes; after a swipe to page 1 the videos icon turns
            // pressed once the drag or settle state is reported.
            public void onPageScrollStateChanged(int state) {
                int position = viewPager.getCurrentItem();
                if (position == 0) {
                    iv_images.setImageResource(R.drawable.images_press);
                    iv_videos.setImageResource(R.drawable.videos_unpress);
                } else if (position == 1) {
                    iv_images.setImageResource(R.drawable.images_unpress);
                    iv_videos.setImageResource(R.drawable.videos_press);
                }
            }

            public void onPageSelected(int position) {
            }
        });
    }


    /**
     * An inner class, so it reads the activity's Titles array directly.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        final int PAGE_COUNT = 2;
        Context context;

        public TabPagerAdapter(FragmentManager fm, Context context ) {
            super(fm);
            this.context = context;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return Titles[position];
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are requested, because getCount returns 2; the null default
            // is never reached through the pager.
            switch (position) {
                case 0:

                    return new ARIBTEEES_images_frag();


                case 1:
                    return new ARIBTEEES_videos_frag();

                default:
                    return null;
            }


        }

        @Override
        public int getCount() {

            return PAGE_COUNT;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that no page keeps its position, so each
            // notifyDataSetChanged on this adapter makes it remove and re-instantiate both pages.
            return POSITION_NONE;
        }

    }




    /**
     * Needs the adView in this layout; the request comes from ConsentSDK.getAdRequest, built for
     * this activity.
     */
    private void loadBanner() {
        adView = findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }
}
