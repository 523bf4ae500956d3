// Stand-in for AndroidX Activity's ActivityResultRegistry (served only as an AAR): launches for its
// activity and hands each result to the callback registered for its request code.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {

    /** The extra that carries an IntentSender to start instead of an activity. */
    public static final String EXTRA_INTENT_SENDER = "androidx.activity.result.extra.INTENT_SENDER";

    private final Activity activity;
    private int nextRequestCode = 1;
    private final Map<Integer, ActivityResultContract<?, ?>> contracts = new HashMap<>();
    private final Map<Integer, ActivityResultCallback<?>> callbacks = new HashMap<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public <I, O> ActivityResultLauncher<I> register(String key, Object owner,
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // Codes count up from 1 and key is ignored; AndroidX keys by string, with random codes.
        int requestCode = nextRequestCode++;
        contracts.put(requestCode, contract);
        callbacks.put(requestCode, callback);
        return input -> {
            Intent intent = contract.createIntent(activity, input);
            IntentSender sender = intent.getParcelableExtra(EXTRA_INTENT_SENDER, IntentSender.class);
            try {
                if (sender != null) {
                    activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } catch (IntentSender.SendIntentException e) {
                dispatchResult(requestCode, Activity.RESULT_CANCELED, null);
            }
        };
    }

    /** Hands a result to its callback; false when no callback has the request code. */
    @SuppressWarnings("unchecked")
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback<Object> callback = (ActivityResultCallback<Object>) callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(contracts.get(requestCode).parseResult(resultCode, data));
        return true;
    }
}
