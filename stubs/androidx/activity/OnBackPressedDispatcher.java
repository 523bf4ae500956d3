// Stand-in for AndroidX Activity's OnBackPressedDispatcher (served only as an AAR): back goes to the
// callback added last, or to the fallback when there is none.
package androidx.activity;

import java.util.ArrayDeque;

public final class OnBackPressedDispatcher {

    private final Runnable fallback;
    private final ArrayDeque<OnBackPressedCallback> callbacks = new ArrayDeque<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * The owner is ignored here, unlike AndroidX.
     */
    public void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.push(callback);
    }

    public void onBackPressed() {
        OnBackPressedCallback callback = callbacks.peek();
        if (callback != null) {
            callback.handleOnBackPressed();
        } else {
            fallback.run();
        }
    }
}
