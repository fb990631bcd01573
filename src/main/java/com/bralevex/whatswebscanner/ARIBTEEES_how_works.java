/*
 * Shows the how-it-works layout and leaves the screen when its back view is clicked, taking the
 * same path as the system back key.
 */
package com.bralevex.whatswebscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Tells in a few steps how the status saver is used.
 */
public class ARIBTEEES_how_works extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aribteee_how_works);

        findViewById(R.id.bck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a plain Activity onBackPressed finishes it, which HowWorksTest checks through
                // isFinishing.
                onBackPressed();
            }
        });
    }
}
