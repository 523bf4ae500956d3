package jhe.application.spotguidemizoram;

import android.app.Activity;
import android.content.Intent;

import compat.CompatDelegate;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts each test in light mode and destroys the test's activities after it, so that no activity
 * of an earlier test is recreated by a later night-mode change.
 */
public class Activities extends ExternalResource {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Override
    protected void before() {
        // Light mode first, so each test starts from the same configuration whatever the last test
        // set.
        CompatDelegate.setDefaultNightMode(1);
    }

    public <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // Recorded so that after() can close it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller;
    }

    @Override
    protected void after() {
        // Closing destroys each activity, which also removes it from CompatDelegate's set.
        controllers.forEach(ActivityController::close);
    }
}
