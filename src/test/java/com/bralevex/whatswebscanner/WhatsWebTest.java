/*
 * Opens the web client screen under Robolectric and checks its set-up: a custom title typeface,
 * JavaScript on, the user agent from user_agent_string, and a first load of the service's address
 * with the device language appended. It then drives the WebViewClient by hand, so a finished page
 * must get a javascript: load and a followed link must load in the same WebView. Last, the back
 * view must finish the activity.
 */
package com.bralevex.whatswebscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsWebTest {

    @Test
    public void opensTheWebClientAndHidesPartsOfEachPage() {
        ARIBTEEES_whats_web activity = Robolectric.buildActivity(ARIBTEEES_whats_web.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        TextView title = activity.findViewById(R.id.tx);

        // A new TextView has the default typeface, so inequality shows the title was given another
        // one.
        assertNotEquals(new TextView(activity).getTypeface(), title.getTypeface());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(activity.getString(R.string.user_agent_string), webView.getSettings().getUserAgentString());
        assertEquals("https://web.whatsapp.com/%F0%9F%8C%90/" + Locale.getDefault().getLanguage(),
                shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://web.whatsapp.com/");
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
        // A true result, with the link then loaded into this view, means links stay inside the
        // app's WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://web.whatsapp.com/link"));
        assertEquals("https://web.whatsapp.com/link", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.bck).performClick();
        assertTrue(activity.isFinishing());
    }
}
