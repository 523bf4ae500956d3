/*
 * Robolectric tests of MainActivity covering five behaviors. Cards open map searches, and the home
 * button opens the drawer, whose first row starts AboutActivity and closes the drawer. The theme
 * item switches night mode both ways, along with its saved flag and icon. Back finishes the
 * screen, and an unknown menu item goes unhandled. The Activities rule starts every test in light
 * mode, so the first toggle goes to night.
 */
package jhe.application.spotguidemizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import compat.CompatDelegate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Activities activities = new Activities();

    ActivityController<MainActivity> start() {
        return activities.build(MainActivity.class, null).setup();
    }

    @Test
    public void cardOpensItsSpotOnTheMap() {
        MainActivity activity = start().get();
        activity.firstCard.performClick();
        // Spot names are URI-encoded, so the space in the name becomes %20.
        assertEquals("geo:0,0?q=Vantawng%20Falls", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.fourthCard.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:0,0?q=Tam%20Dil", map.getDataString());
    }

    @Test
    public void homeOpensDrawerAndAboutRowStartsAbout() {
        MainActivity activity = start().get();
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.navigationView));
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.navigationView));
        // The navigation view's first child is clicked as the About row.
        activity.navigationView.getChildAt(0).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.navigationView));
    }

    /** Taps change_theme and lets the activity be recreated; returns the new one. */
    MainActivity toggleTheme(ActivityController<MainActivity> controller) {
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.change_theme));
        // Idling runs everything the click queued on the main looper, so the test sees the state
        // after that work has finished.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    int iconOf(MainActivity activity) {
        // A fresh menu is inflated and then prepared, so the icon shows only what
        // onPrepareOptionsMenu sets for the current mode.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(R.menu.menu, menu);
        activity.onPrepareOptionsMenu(menu);
        // getCreatedFromResId gives the drawable resource the icon was made from, so the tests
        // compare resource ids.
        return shadowOf(menu.findItem(R.id.change_theme).getIcon()).getCreatedFromResId();
    }

    boolean isNight(MainActivity activity) {
        // Masking uiMode keeps only the night bits, so the UI mode type bits cannot affect the
        // check.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void themeToggleSwitchesBothWays() {
        ActivityController<MainActivity> controller = start();
        // In light mode the item shows sharp_mode_night_24, and each toggle swaps it to the other
        // drawable.
        assertEquals(R.drawable.sharp_mode_night_24, iconOf(controller.get()));

        MainActivity night = toggleTheme(controller);
        // A default of false for a missing key means this check passes only if night_mode was
        // stored as true; the light check below uses a default of true for the same reason.
        assertTrue(night.getSharedPreferences("night", Context.MODE_PRIVATE).getBoolean("night_mode", false));
        assertTrue(isNight(night));
        assertEquals(2, CompatDelegate.getDefaultNightMode());
        assertEquals(R.drawable.sharp_sunny_24, iconOf(night));

        MainActivity light = toggleTheme(controller);
        assertFalse(light.getSharedPreferences("night", Context.MODE_PRIVATE).getBoolean("night_mode", true));
        assertFalse(isNight(light));
        assertEquals(1, CompatDelegate.getDefaultNightMode());
        assertEquals(R.drawable.sharp_mode_night_24, iconOf(light));
    }

    @Test
    public void backFinishesMainScreen() {
        MainActivity activity = start().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownOptionsItemIsNotHandled() {
        // 12345 stands for an id that the options handler does not know, so it must return false.
        assertFalse(start().get().onOptionsItemSelected(new RoboMenuItem(12345)));
    }
}
