// Stand-in for AndroidX Activity's ActivityResultContracts (served only as an AAR): the contract that
// starts an IntentSender for its result.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultRegistry;

public final class ActivityResultContracts {

    public static final class StartIntentSenderForResult extends ActivityResultContract<IntentSender, ActivityResult> {

        /**
         * AndroidX takes an IntentSenderRequest, not an IntentSender.
         */
        @Override
        public Intent createIntent(Context context, IntentSender input) {
            return new Intent().putExtra(ActivityResultRegistry.EXTRA_INTENT_SENDER, input);
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }
}
