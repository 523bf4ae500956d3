/*
 * Robolectric tests of app start-up. start resolves the launcher activity from the package
 * manager's launch intent, so the tests follow whatever the manifest declares. It builds that
 * activity through the Activities rule, then advances the main looper one second so delayed work
 * posted during setup can run. The tests then check which activity is started next and that a
 * stored night-mode preference is applied.
 */
package jhe.application.spotguidemizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import compat.CompatDelegate;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Activities activities = new Activities();

    /** Starts the manifest's launcher activity and lets one second pass. */
    Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = activities.build(launcher, launch).setup().get();
        // idleFor runs only tasks due within one second of the paused clock; work delayed longer
        // would not have run, and getNextStartedActivity would then return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void splashThenMainScreen() throws Exception {
        Activity splash = start();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAppliesSavedNightMode() throws Exception {
        // commit writes synchronously, so the preference is stored before start builds the
        // launcher activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("night", Context.MODE_PRIVATE)
                .edit().putBoolean("night_mode", true).commit();
        start();
        assertEquals(2, CompatDelegate.getDefaultNightMode());
    }
}
