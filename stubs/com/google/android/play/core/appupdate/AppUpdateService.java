// Stand-in for the app store's in-app update service (Play code is not served here). It answers
// "no update available" unless a test sets the availability; its flow is the app's store page.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import components.AppComponent;

import tasks.PendingTask;

public final class AppUpdateService implements AppComponent {

    /** 1 no update, 2 an update is available, 3 an update is in progress. */
    public static int availability = 1;

    private final Context context;

    public AppUpdateService(Context context) {
        this.context = context;
    }

    @Override
    public PendingTask<Integer> fetch() {
        return new PendingTask<>(availability);
    }

    @Override
    public void startUpdateFlowForResult(ActivityResultLauncher<IntentSender> launcher) {
        // Opens the store page whatever the availability; Play needs an available update.
        Intent storePage = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        launcher.launch(PendingIntent.getActivity(context, 0, storePage, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }
}
