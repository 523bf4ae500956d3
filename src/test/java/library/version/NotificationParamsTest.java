/*
 * Robolectric tests of ObjectWrapper wrapping a notification-params Bundle. bundle turns
 * alternating key and value arguments into string entries and params wraps the result, so every
 * value reaches the parser as a string. The tests cover key lookup with fallback, boolean and
 * number parsing, JSON-array fields, localized text from resources, and key filtering.
 */
package library.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parsing rules of the notification params (ObjectWrapper type 27). */
@RunWith(RobolectricTestRunner.class)
public class NotificationParamsTest {

    static Bundle bundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // An odd number of arguments makes keysAndValues[i + 1] read past the end and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    static ObjectWrapper params(String... keysAndValues) {
        return new ObjectWrapper(bundle(keysAndValues));
    }

    @Test
    public void stringFallsBackToTheLongKey() {
        // A lookup under gcm.n.title falls back to the same name under gcm.notification. when the
        // short key is absent; the next line shows that the short key wins when both are set.
        assertEquals("long", params("gcm.notification.title", "long").getString("gcm.n.title"));
        assertEquals("short", params("gcm.n.title", "short", "gcm.notification.title", "long").getString("gcm.n.title"));
        // A key outside the gcm.n. prefix gets no fallback: other.x gives null even though
        // gcm.notification.x is set.
        assertNull(params("gcm.notification.x", "long").getString("other.x"));
        // isNotification accepts the long spelling of the key, and a value of "0" counts as not a
        // notification.
        assertTrue(ObjectWrapper.isNotification(bundle("gcm.notification.e", "1")));
        assertFalse(ObjectWrapper.isNotification(bundle("gcm.n.e", "0")));
    }

    @Test
    public void booleansAndNumbers() {
        // getBoolean accepts "1" and "TRUE" but not "yes", and a missing key gives false rather
        // than null.
        assertTrue(params("k", "1").getBoolean("k"));
        assertTrue(params("k", "TRUE").getBoolean("k"));
        assertFalse(params("k", "yes").getBoolean("k"));
        assertFalse(params().getBoolean("k"));
        assertEquals(Integer.valueOf(7), params("k", "7").getInteger("k"));
        // Text that does not parse gives null, not an exception; getEventTime below follows the
        // same rule for its long.
        assertNull(params("k", "seven").getInteger("k"));
        assertEquals(Long.valueOf(123L), params("gcm.n.event_time", "123").getEventTime());
        assertNull(params("gcm.n.event_time", "soon").getEventTime());
    }

    @Test
    public void lightSettingsAndVibrateTimings() {
        // Light settings are a JSON array of a colour string followed by two numbers, so
        // ["#FF0000", 100, 200] becomes {Color.RED, 100, 200}. A missing number, an unparsable
        // colour, or #000000 each give null.
        assertArrayEquals(new int[] {Color.RED, 100, 200},
                params("gcm.n.light_settings", "[\"#FF0000\", 100, 200]").getLightSettings());
        assertNull(params("gcm.n.light_settings", "[\"#FF0000\", 100]").getLightSettings());
        assertNull(params("gcm.n.light_settings", "[\"nocolour\", 100, 200]").getLightSettings());
        assertNull(params("gcm.n.light_settings", "[\"#000000\", 100, 200]").getLightSettings());
        // A one-element array gives null, and malformed JSON such as "[100," gives null instead of
        // throwing.
        assertArrayEquals(new long[] {100, 200}, params("gcm.n.vibrate_timings", "[100, 200]").getVibrateTimings());
        assertNull(params("gcm.n.vibrate_timings", "[100]").getVibrateTimings());
        assertNull(params("gcm.n.vibrate_timings", "[100,").getVibrateTimings());
    }

    @Test
    public void localizedStringFromItsKey() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // A plain gcm.n.title wins over its _loc_key. Without it, the key is looked up as a string
        // resource in the package passed in, here "android", so the framework's own resources
        // serve the test.
        assertEquals("Plain", params("gcm.n.title", "Plain", "gcm.n.title_loc_key", "aerr_application")
                .getLocalizedString(resources, "android", "gcm.n.title"));
        // With no _loc_args the format string comes back unformatted, placeholder included; with
        // ["Maps"] as args it is formatted, and Maps fills %1$s.
        assertEquals("%1$s has stopped", params("gcm.n.title_loc_key", "aerr_application")
                .getLocalizedString(resources, "android", "gcm.n.title"));
        assertEquals("Maps has stopped", params("gcm.n.title_loc_key", "aerr_application",
                "gcm.n.title_loc_args", "[\"Maps\"]").getLocalizedString(resources, "android", "gcm.n.title"));
        assertNull(params("gcm.n.title_loc_key", "no_such_string")
                .getLocalizedString(resources, "android", "gcm.n.title"));
    }

    @Test
    public void filterKeysKeepsAnalyticsAndSender() {
        // Of the three entries, from and google.c.a.e are kept and gcm.n.title is dropped, leaving
        // a Bundle of two.
        Bundle kept = params("google.c.a.e", "1", "from", "sender", "gcm.n.title", "t").filterKeys();
        assertEquals(2, kept.size());
        assertEquals("sender", kept.getString("from"));
        assertEquals("1", kept.getString("google.c.a.e"));
    }
}
