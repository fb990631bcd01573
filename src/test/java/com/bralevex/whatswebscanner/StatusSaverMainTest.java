/*
 * Checks the status saver's menu under both ad settings by counting the log lines the ad classes
 * write for each call. With network 0 the menu hides the hide view, loads one banner and one
 * interstitial, and shows the interstitial for each of the three buttons. With any other value it
 * shows the hide view and starts StartApp instead.
 */
package com.bralevex.whatswebscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverMainTest {

    @After
    public void resetNetwork() {
        // network is a shared static, so it is set back to 0 after each test. Otherwise a later
        // test would start on StartApp.
        AdSettings.network = 0;
    }

    /**
     * Counts the lines under tag whose message starts with message, so a prefix such as "init "
     * plus an id still matches.
     */
    private static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(message)) count++;
        }
        return count;
    }

    private static void assertOpens(ARIBTEEES_status_saver_main menu, int button, Class<?> screen) {
        menu.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensEachScreenWithBannerAndInterstitial() {
        ARIBTEEES_status_saver_main menu = Robolectric.buildActivity(ARIBTEEES_status_saver_main.class).setup().get();

        assertEquals(View.GONE, menu.findViewById(R.id.hide).getVisibility());
        assertEquals(1, logged("AdView", "loadAd"));
        assertEquals(1, logged("InterstitialAd", "loadAd"));
        assertOpens(menu, R.id.btn_recent, ARIBTEEES_status_saver.class);
        assertOpens(menu, R.id.btn_saved, ARIBTEEES_saved_status.class);
        assertOpens(menu, R.id.btn_how, ARIBTEEES_how_works.class);
        // One interstitial show for each of the three button clicks above.
        assertEquals(3, logged("InterstitialAd", "show"));
    }

    @Test
    public void otherNetworkShowsHideLayoutAndUsesStartApp() {
        AdSettings.network = 1;
        ARIBTEEES_status_saver_main menu = Robolectric.buildActivity(ARIBTEEES_status_saver_main.class).setup().get();

        assertEquals(View.VISIBLE, menu.findViewById(R.id.hide).getVisibility());
        // With StartApp chosen no banner is loaded.
        assertEquals(0, logged("AdView", "loadAd"));
        assertEquals(1, logged("StartAppSDK", "init " + menu.getString(R.string.startapp)));
        assertOpens(menu, R.id.btn_recent, ARIBTEEES_status_saver.class);
        // The recent button shows one StartApp ad instead of the interstitial.
        assertEquals(1, logged("StartAppAd", "showAd"));
    }
}
