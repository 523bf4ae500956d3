/*
 * Robolectric tests of the update check in MainActivity, driven by the static
 * AppUpdateService.availability field. Each test sets that field before building the activity, and
 * the @After method puts it back to 1 so no value leaks into the next test. launched idles the
 * main looper so queued callbacks run, then returns the last IntentSender request the activity
 * made, or null when none was made.
 */
package jhe.application.spotguidemizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public final Activities activities = new Activities();

    @After
    public void noUpdate() {
        AppUpdateService.availability = 1;
    }

    ActivityController<MainActivity> build() {
        return activities.build(MainActivity.class, null);
    }

    ShadowActivity.IntentSenderRequest launched(ActivityController<MainActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(controller.get()).getLastIntentSenderRequest();
    }

    @Test
    public void noUpdateLaunchesNothing() {
        ActivityController<MainActivity> first = build().setup();
        assertNull(launched(first));
        // A second MainActivity built in the same test gets the very same appComponent instance as
        // the first.
        assertSame(first.get().appComponent, build().setup().get().appComponent);
    }

    @Test
    public void availableUpdateIsLaunchedAfterCreate() {
        AppUpdateService.availability = 2;
        assertNotNull(launched(build().create()));
    }

    @Test
    public void updateInProgressIsResumed() {
        AppUpdateService.availability = 3;
        ActivityController<MainActivity> controller = build().create();
        // With value 3, create alone launches nothing; the request appears only after start and
        // resume run on the same controller.
        assertNull(launched(controller));
        assertNotNull(launched(controller.start().resume()));
    }

    @Test
    public void cancelledUpdateIsLogged() {
        AppUpdateService.availability = 2;
        ActivityController<MainActivity> controller = build().setup();
        // The request code is taken from the launched request, so the cancelled result is
        // delivered to the registration that made it.
        int requestCode = launched(controller).requestCode;
        shadowOf(controller.get()).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        // get(0) needs at least one entry under the MainActivity tag, and the first such entry
        // must be at WARN.
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("MainActivity").get(0);
        assertEquals(Log.WARN, warning.type);
    }
}
