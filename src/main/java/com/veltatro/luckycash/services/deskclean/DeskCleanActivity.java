/*
 * Starts DeskCleanService from its first lifecycle step and leaves no activity behind, so the work
 * carries on in the service.
 */
package com.veltatro.luckycash.services.deskclean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's start: has no window (Theme.NoDisplay), starts the desk clean and finishes.
 */
public class DeskCleanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, DeskCleanService.class));
        // A Theme.NoDisplay activity must finish before onResume completes, or the platform raises
        // an error.
        finish();
    }
}
