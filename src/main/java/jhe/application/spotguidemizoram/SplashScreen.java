/*
 * Shows a full-screen splash layout, applies the theme stored in the "night" preferences (light
 * when unset), and after one second runs a delayed task built with this activity.
 */
package jhe.application.spotguidemizoram;

import core.DelayedRunnable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import compat.CompatActivity;
import compat.CompatDelegate;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends CompatActivity {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_layout);

        SharedPreferences prefs = getSharedPreferences("night", Context.MODE_PRIVATE);
        boolean isNightMode = prefs.getBoolean("night_mode", false);

        // 1 selects the light theme, 2 the night theme
        if (!isNightMode) {
            CompatDelegate.setDefaultNightMode(1);
        } else {
            CompatDelegate.setDefaultNightMode(2);
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DelayedRunnable runnable = new DelayedRunnable(14, this);
        // The handler is tied to the main thread's looper because it is created in onCreate, so
        // the task runs there about 1000 ms later.
        new Handler().postDelayed(runnable, 1000L);

    }
}
