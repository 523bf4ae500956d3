package listeners;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.function.Consumer;

import jhe.application.spotguidemizoram.MainActivity;

/**
 * MainActivity's update callbacks. Type 2 gets the availability after onCreate, type 0 after
 * onResume, type 1 the update flow's result.
 */
public final class MainCallback implements Consumer<Integer>, ActivityResultCallback<ActivityResult> {

    public final MainActivity activity;
    public final int type;

    public MainCallback(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void accept(Integer availability) {
        // 2: an update is available, so the immediate flow starts; 3: one is in progress, so it
        // resumes.
        if ((type == 2 && availability == 2) || (type == 0 && availability == 3)) {
            // The flow's result comes back through activityLauncher to the callback of type 1.
            activity.appComponent.startUpdateFlowForResult(activity.activityLauncher);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled flow also counts as not OK.
        if (result.resultCode != Activity.RESULT_OK) {
            // Only logs; a failed or cancelled update leaves the app running as before.
            Log.w("MainActivity", "Update flow failed! Result code: " + result.resultCode);
        }
    }
}
