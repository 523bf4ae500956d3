package core;

import android.app.Activity;
import android.content.Intent;

import jhe.application.spotguidemizoram.MainActivity;

/** Runnable whose action depends on type; type 14 leaves the splash for the main screen. */
public final class DelayedRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DelayedRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // Other types do nothing; for type 14 the target must be an Activity.
        if (type == 14) {
            Activity splash = (Activity) target;
            splash.startActivity(new Intent(splash, MainActivity.class));
            // Finishing after the start keeps back from returning to the splash.
            splash.finish();
        }
    }
}
