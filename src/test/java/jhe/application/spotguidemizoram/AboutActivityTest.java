/*
 * Checks that AboutActivity shows its version text and that both the close button and back finish
 * it. A second activity is started because the first is already finishing.
 */
package jhe.application.spotguidemizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Rule
    public final Activities activities = new Activities();

    AboutActivity start() {
        // setup drives the activity through create, start and resume, and the Activities rule
        // destroys it after the test.
        return activities.build(AboutActivity.class, null).setup().get();
    }

    @Test
    public void showsVersionAndCloses() {
        AboutActivity about = start();
        assertEquals("Version 1.0", about.versionText.getText().toString());
        about.closeButton.performClick();
        assertTrue(about.isFinishing());

        AboutActivity again = start();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
