/*
 * Shows an about screen with the installed version name read from the package manager, a close
 * button and a back handler; both handlers are given this activity so they can act on it.
 */
package jhe.application.spotguidemizoram;

import helpers.ClickHandler;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FinishOnBackCallback;

import compat.CompatActivity;

public class AboutActivity extends CompatActivity {

    public ImageButton closeButton;

    public TextView versionText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String versionName;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        closeButton = findViewById(R.id.close_button);
        versionText = findViewById(R.id.version_text);
        try {
            // Flags value 0 asks for no extra package details; looking up the app's own package is
            // not expected to fail, so the checked exception is rethrown unchecked.
            PackageInfo versionInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = versionInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        versionText.setText("Version " + versionName);
        closeButton.setOnClickListener(new ClickHandler(4, this));
        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this, 1));
    }

}
