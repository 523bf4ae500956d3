package compat;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps the app's night mode (1 light, 2 night) and applies a change to the live activities. */
public final class CompatDelegate {

    /**
     * Weak keys, so an activity that never reaches onDestroy does not stay reachable from here.
     */
    static final Set<CompatActivity> activities = Collections.newSetFromMap(new WeakHashMap<>());
    private static int sDefaultNightMode = -1;

    public static void setDefaultNightMode(int mode) {
        // Setting the same mode again recreates nothing.
        if (mode == sDefaultNightMode) {
            return;
        }
        sDefaultNightMode = mode;
        int nightMode = uiModeNight();
        // Iterates a copy, because recreating can destroy activities and change the set during the
        // loop.
        for (CompatActivity activity : new ArrayList<>(activities)) {
            int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // Only activities whose night bits differ from the new mode are recreated.
            if (current != nightMode) {
                activity.recreate();
            }
        }
    }

    public static int getDefaultNightMode() {
        return sDefaultNightMode;
    }

    /** The configuration's night bits for the current mode; undefined while no mode is set. */
    static int uiModeNight() {
        switch (sDefaultNightMode) {
            case 1:
                return Configuration.UI_MODE_NIGHT_NO;
            case 2:
                return Configuration.UI_MODE_NIGHT_YES;
            default:
                return Configuration.UI_MODE_NIGHT_UNDEFINED;
        }
    }
}
