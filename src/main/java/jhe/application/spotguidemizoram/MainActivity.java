/*
 * Runs the home screen: a toolbar that opens a navigation drawer, six cards that share one click
 * listener class, and a theme toggle kept in the "night" preferences file. On creation it also
 * obtains a shared app component, registers an intent-sender launcher and asks the component for a
 * pending task, listening for its result; the same request is repeated on every resume. Switching
 * the theme stores the new choice and recreates the activity, so onCreate applies it on the next
 * pass.
 */
package jhe.application.spotguidemizoram;

import components.AppComponent;
import components.AppContainer;
import components.AppModule;
import components.ComponentHolder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FinishOnBackCallback;

import com.google.android.material.navigation.NavigationView;

import compat.CompatActivity;
import compat.CompatDelegate;

import listeners.CardClickListener;
import listeners.MainCallback;

import navigation.ItemSelectedListener;

import tasks.CallbackExecutors;
import tasks.PendingTask;

public class MainActivity extends CompatActivity
        implements ItemSelectedListener {

    public CardView firstCard,
            secondCard,
            thirdCard,
            fourthCard,
            fifthCard,
            sixthCard;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    /**
     * True while the stored preference selects the light theme and false while it selects the
     * night theme; the toggle and the menu icon read it in that sense.
     */
    public Boolean nightMode = false;
    public SharedPreferences prefs = null;

    public AppComponent appComponent;
    public ActivityResultLauncher activityLauncher;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.my_toolbar);
        navigationView = findViewById(R.id.navview);
        drawerLayout = findViewById(R.id.drawer);
        thirdCard = findViewById(R.id.third_card);
        sixthCard = findViewById(R.id.sixth_card);
        fifthCard = findViewById(R.id.fifth_card);
        fourthCard = findViewById(R.id.fourth_card);
        secondCard = findViewById(R.id.second_card);
        firstCard = findViewById(R.id.first_card);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.sharp_toc_24);
        }

        navigationView.setNavigationItemSelectedListener(this);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#275C4A"));
        navigationView.setItemIconTintList(colorStateList);
        prefs = getSharedPreferences("night", Context.MODE_PRIVATE);
        // A missing key reads as false, so a first launch uses the light theme.
        boolean isNightMode = prefs.getBoolean("night_mode", false);
        // 1 selects the light theme, 2 the night theme
        if (!isNightMode) {
            CompatDelegate.setDefaultNightMode(1);
            nightMode = true;
        } else {
            CompatDelegate.setDefaultNightMode(2);
            nightMode = false;
        }
        // Each card passes its own index, 0 to 5, so one listener class serves all six cards.
        firstCard.setOnClickListener(new CardClickListener(this, 0));
        secondCard.setOnClickListener(new CardClickListener(this, 1));
        thirdCard.setOnClickListener(new CardClickListener(this, 2));
        fourthCard.setOnClickListener(new CardClickListener(this, 3));
        fifthCard.setOnClickListener(new CardClickListener(this, 4));
        sixthCard.setOnClickListener(new CardClickListener(this, 5));

        AppContainer appContainer;
        // The shared container is built at most once per process under the class lock, so
        // activities created together reuse one instance; the activity itself stands in if no
        // application context is available.
        synchronized (ComponentHolder.class) {
            if (ComponentHolder.component == null) {
                Context applicationContext = getApplicationContext();
                AppModule module = new AppModule(applicationContext == null ? this : applicationContext, false);
                ComponentHolder.component = new AppContainer(module);
            }
            appContainer = ComponentHolder.component;
        }
        appComponent = appContainer.provider.get();

        // Registration happens in onCreate because a launcher registered against a lifecycle owner
        // must be registered before that owner is started; the counter gives each registration a
        // distinct key.
        activityLauncher =
                mActivityResultRegistry.register(
                        "activity_rq#" + mNextLocalRequestCode.getAndIncrement(),
                        this,
                        new ActivityResultContracts.StartIntentSenderForResult(),
                        new MainCallback(this, 1));


        // Code 2 marks this first fetch; onResume attaches code 0 to its repeat fetch.
        PendingTask updateInfoTask = appComponent.fetch();
        updateInfoTask.addListener(
                CallbackExecutors.executor,
                new MainCallback(this, 2));
        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawer == null) {
                // The home button opens the drawer on the start edge; a layout without such a
                // drawer is an error rather than a silent no-op.
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
            }
            drawerLayout.openDrawer(drawer);
            return true;
        } else if (item.getItemId() == R.id.change_theme) {
            // The stored value is the mode being switched to: with the light theme active (field
            // true) it writes true, and after recreate onCreate reads true, applies mode 2 and
            // sets the field to false.
            if (nightMode) {
                nightMode = false;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("night_mode", true);
                editor.apply();
            } else {
                nightMode = true;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("night_mode", false);
                editor.apply();
            }
            recreate();
            return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        PendingTask updateInfoTask = appComponent.fetch();
        updateInfoTask.addListener(
                CallbackExecutors.executor,
                new MainCallback(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem theme = menu.findItem(R.id.change_theme);
        // With the light theme in effect the night icon is shown, otherwise the sunny one, and the
        // default mode is set again to match the field.
        if (nightMode) {
            theme.setIcon(R.drawable.sharp_mode_night_24);
            CompatDelegate.setDefaultNightMode(1);
        } else {
            theme.setIcon(R.drawable.sharp_sunny_24);
            CompatDelegate.setDefaultNightMode(2);
        }
        return true;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
        }
        // Only the about item starts another screen, but the drawer closes and the selection is
        // accepted for every item.
        drawerLayout.closeDrawer(navigationView, true);
        return true;
    }
}
