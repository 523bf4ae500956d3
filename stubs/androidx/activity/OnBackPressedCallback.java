// Stand-in for AndroidX Activity's OnBackPressedCallback (served only as an AAR).
package androidx.activity;

public abstract class OnBackPressedCallback {

    public abstract void handleOnBackPressed();
}
