// Stand-in for an AndroidX contract (served only as an AAR, renamed by R8). Type 3 starts an
// IntentSender for its result.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class D_2 extends ActivityResultContract<IntentSender, ActivityResult> {

    public final int type;

    public D_2(int type) {
        this.type = type;
    }

    @Override
    public Intent createIntent(Context context, IntentSender input) {
        return new Intent().putExtra(ActivityResultRegistry.EXTRA_INTENT_SENDER, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
