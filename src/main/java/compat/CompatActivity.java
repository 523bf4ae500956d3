/*
 * Activity base that sends back presses through an OnBackPressedDispatcher and offers activity
 * results to its registry before the framework. It also maps the support action-bar calls onto the
 * framework action bar and applies CompatDelegate's night mode. Each instance joins
 * CompatDelegate's activity set in onCreate and leaves it in onDestroy, so a night-mode change
 * reaches only activities that are created and not yet destroyed.
 */
package compat;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the app's activities: back goes to its dispatcher, activity results to its registry,
 * the toolbar is the framework action bar, and CompatDelegate's night mode sets its configuration.
 */
public class CompatActivity extends Activity {

    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry(this);
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    /**
     * The fallback is the framework's own back handling, so with no enabled callback registered,
     * back behaves as in a plain Activity.
     */
    private final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(super::onBackPressed);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // This runs on the base context before any resources are read, so the override's night
        // bits go into the first configuration; while no mode is set, the device's setting stays.
        int nightMode = CompatDelegate.uiModeNight();
        if (nightMode != Configuration.UI_MODE_NIGHT_UNDEFINED) {
            Configuration override = new Configuration();
            override.uiMode = nightMode;
            applyOverrideConfiguration(override);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatDelegate.activities.add(this);
    }

    @Override
    protected void onDestroy() {
        CompatDelegate.activities.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request code that the registry did not launch makes dispatchResult return false, and
        // the result then reaches the framework handler.
        if (!mActivityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return mOnBackPressedDispatcher;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
