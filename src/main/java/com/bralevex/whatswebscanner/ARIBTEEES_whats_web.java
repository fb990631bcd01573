/*
 * Shows the WhatsApp Web page in a full-screen WebView. onCreate inflates the layout, keeps the
 * screen on, applies a font asset to the title text and makes the back image call onBackPressed.
 * The WebView is set up in steps, then loadWhatsApp sets a user agent from resources and loads the
 * page with the device language added to the URL. After each page load finishes, a client runs a
 * script that hides several elements by class name and clears one element's left margin. onStop
 * and onBackPressed each install a new client that runs the same script.
 */
package com.bralevex.whatswebscanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class ARIBTEEES_whats_web  extends Activity {
    ImageView bck;
    TextView tx;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aribteee_whats_web_content);

        webView = findViewById(R.id.webView);
        bck = findViewById(R.id.bck);
        tx = findViewById(R.id.tx);

        // The screen stays on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The font is read from assets on every create. A missing asset throws, and onCreate stops
        // there.
        Typeface font = Typeface.createFromAsset(getAssets(), "Raleway-SemiBold.ttf");
        tx.setTypeface(font);

        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // setupWebView installs a plain WebViewClient, which keeps navigation inside this view
        // until the client set further down replaces it.
        setupWebView();

        // Wide viewport is turned on here and turned off again after configureSettings. Because
        // the false is set last, the page is laid out at the view's own width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSaveFormData(true);
        configureSettings();
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAllowFileAccess(true);

        loadWhatsApp();

        Toast.makeText(this,"Please Wait.....",Toast.LENGTH_SHORT).show();


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including loads this client starts in
                // shouldOverrideUrlLoading. Each statement takes element [0] of a class lookup, so
                // if a class is missing, that statement throws and the rest of the function does
                // not run.
                webView.loadUrl("javascript:(function() { " +
                        "var head = document.getElementsByClassName('dXU0Q')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_1rQYj')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2FvAY')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2l_cS')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2G3cZ')[0].style.display='none'; " +
                        "var head =  document.getElementsByClassName('XSdna')[0].style.marginLeft = '0px';"
                        + "})()");
            }

            // Every requested URL is loaded in this same view, and returning true keeps the system
            // from passing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }

            // Nothing extra happens when a load starts.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }
        });


    }

    public void setupWebView() {

        // JavaScript must be on, or the "javascript:" URLs used below do not run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
    }
    private  void configureSettings() {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setNeedInitialFocus(false);
        webView.getSettings().setSupportMultipleWindows(false);
        // The application cache is off, while DOM storage and the database API are enabled, so the
        // page can store data in the browser.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    private void loadWhatsApp() {
        // The user agent comes from a string resource and replaces the WebView's default before
        // the page is requested.
        String userAgent = getResources().getString(R.string.user_agent_string);

        // getLanguage gives the lowercase language code, such as "en".
        String Language = Locale.getDefault().getLanguage();

        webView.getSettings().setUserAgentString(userAgent);

        // This script runs against whatever document the view holds before the page below loads.
        // The copies in onPageFinished are the ones that reach the loaded page.
        webView.loadUrl("javascript:(function() { " +
                 "var head = document.getElementsByClassName('dXU0Q')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('_1rQYj')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('_2FvAY')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('_2l_cS')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('_2G3cZ')[0].style.display='none'; " +
                "var head =  document.getElementsByClassName('XSdna')[0].style.marginLeft = '0px';"
                 + "})()");

        // The language code becomes the last path segment: with "en" the URL ends in "/en".
        webView.loadUrl("https://web.whatsapp.com/%F0%9F%8C%90/" + Language);

    }

    @Override
    protected  void onStop()
    {
        super.onStop();
        // The replacement client only runs the script. Without an override, navigation still stays
        // in the WebView, as with the default client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:(function() { " +
                        "var head = document.getElementsByClassName('dXU0Q')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_1rQYj')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2FvAY')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2l_cS')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2G3cZ')[0].style.display='none'; " +
                        "var head =  document.getElementsByClassName('XSdna')[0].style.marginLeft = '0px';"
                        + "})()");
            }
        });
    }
    @Override
    public  void onBackPressed()
    {
        // By default super.onBackPressed finishes the activity. The client is swapped afterwards,
        // while the WebView still exists.
        super.onBackPressed();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:(function() { " +
                        "var head = document.getElementsByClassName('dXU0Q')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_1rQYj')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2FvAY')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2l_cS')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('_2G3cZ')[0].style.display='none'; " +
                        "var head =  document.getElementsByClassName('XSdna')[0].style.marginLeft = '0px';"
                        + "})()");
            }
        });
    }

}
