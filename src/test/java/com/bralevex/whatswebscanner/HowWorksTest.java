/*
 * Starts the how-it-works screen under Robolectric. It checks that the steps text shows the
 * how_works_steps string and that clicking the back view finishes the activity.
 */
package com.bralevex.whatswebscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowWorksTest {

    @Test
    public void showsTheStepsAndBackLeaves() {
        ARIBTEEES_how_works activity = Robolectric.buildActivity(ARIBTEEES_how_works.class).setup().get();

        TextView steps = activity.findViewById(R.id.steps);
        assertEquals(activity.getString(R.string.how_works_steps), steps.getText().toString());
        activity.findViewById(R.id.bck).performClick();
        // isFinishing turns true because onBackPressed calls finish on a plain Activity.
        assertTrue(activity.isFinishing());
    }
}
