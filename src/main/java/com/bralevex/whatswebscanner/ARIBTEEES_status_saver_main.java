/*
 * Shows a three-button menu whose clicks open other screens and manages the ads shown around them.
 * AdSettings.network chooses the ad path: with 0, onCreate loads a banner and an InterstitialAd;
 * otherwise it sets up StartAppAd and reveals the hide layout. The lifecycle methods keep the
 * interstitial in step with the screen: onPause destroys it and records the pause, and onResume
 * loads a fresh one only after such a pause.
 */
package com.bralevex.whatswebscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Menu of three buttons, each starting an activity. With network 0 an interstitial is shown after
 * the activity starts; otherwise startAppAd.showAd() is called.
 */
public class ARIBTEEES_status_saver_main extends Activity {
    ImageView btn_recent, btn_saved, btn_how, bckk;
    /**
     * True from onPause until the next onResume; while it is set, the click handlers skip showing
     * the interstitial.
     */
    private boolean isPause = false;
    AdView adView;
    private InterstitialAd interstitialAd;
    private StartAppAd startAppAd;

    /**
     * Builds a new InterstitialAd from the intertial string resource and starts loading it; every
     * listener callback is empty, so load results and errors are not tracked here.
     */
    public void loadInterstitial() {
        String str = getResources().getString(R.string.intertial);
        interstitialAd = new InterstitialAd(getApplicationContext(), str);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        interstitialAd.loadAd();
    }

    @Override
    protected void onPause() {
        isPause = true;
        // The interstitial is destroyed on every pause, and onResume loads a new one.
        if (interstitialAd != null) interstitialAd.destroy();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // interstitialAd is non-null only if loadInterstitial ran in onCreate, so with any other
        // network value nothing is reloaded; on the first resume after onCreate isPause is still
        // false, so the ad loaded there is not loaded a second time.
        if (isPause && interstitialAd != null) loadInterstitial();
        this.isPause = false;
        StartAppAd.disableSplash();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aribteee_status_saver_main);

        final RelativeLayout re = findViewById(R.id.hide);
        // network is read here and again on each click. startAppAd is created only in start(), so the
        // clicks' else branches depend on this else branch having run.
        if (AdSettings.network==0)
        {
            loadBanner();
            loadInterstitial();
        }else
        {
            start();
            re.setVisibility(View.VISIBLE);


        }

        btn_recent = findViewById(R.id.btn_recent);
        btn_saved = findViewById(R.id.btn_saved);
        btn_how = findViewById(R.id.btn_how);
        bckk = findViewById(R.id.bckk);

        bckk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                // network is checked again at click time instead of reusing the decision made in
                // onCreate.
                if (AdSettings.network==0) {

                    Intent i = new Intent(ARIBTEEES_status_saver_main.this, ARIBTEEES_status_saver.class);
                    // The next screen is started first and the interstitial shown after it; any
                    // exception thrown by show() is caught and ignored.
                    startActivity(i);
                    try {
                        if (isPause == false) {
                            interstitialAd.show();
                        }
                    } catch (Exception e) {
                    }
                } else {

                    Intent i = new Intent(ARIBTEEES_status_saver_main.this, ARIBTEEES_status_saver.class);
                    startActivity(i);
                    // Relies on startAppAd having been created by start() during onCreate.
                    startAppAd.showAd();
                }
            }
        });

        // Same pattern as btn_recent, opening ARIBTEEES_saved_status instead.
        btn_saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                if (AdSettings.network==0) {

                    Intent i = new Intent(ARIBTEEES_status_saver_main.this, ARIBTEEES_saved_status.class);
                    startActivity(i);
                    try {
                        if (isPause == false) {
                            interstitialAd.show();
                        }
                    } catch (Exception e) {
                    }
                } else {

                    Intent i = new Intent(ARIBTEEES_status_saver_main.this, ARIBTEEES_saved_status.class);
                    startActivity(i);
                    startAppAd.showAd();
                }
            }
        });

        // Same pattern again, opening ARIBTEEES_how_works.
        btn_how.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdSettings.network==0) {

                    Intent i = new Intent(ARIBTEEES_status_saver_main.this, ARIBTEEES_how_works.class);
                    startActivity(i);
                    try {
                        if (isPause == false) {
                            interstitialAd.show();
                        }
                    } catch (Exception e) {
                    }
                } else {

                    Intent i = new Intent(ARIBTEEES_status_saver_main.this, ARIBTEEES_how_works.class);
                    startActivity(i);
                    startAppAd.showAd();
                }
            }
        });
    }

    /**
     * Needs the adView in this layout; the request is built by ConsentSDK.getAdRequest for this
     * activity.
     */
    private void loadBanner() {
        adView = findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Creates startAppAd, which every click's non-zero branch uses, and initialises StartAppSDK
     * with the value of the startapp string resource.
     */
    public void  start()
    {
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(this);
        StartAppSDK.init(this, getResources().getString(R.string.startapp), false);
    }
}
