// Stand-in for AndroidX Activity's ActivityResultLauncher (served only as an AAR).
package androidx.activity.result;

public interface ActivityResultLauncher<I> {

    void launch(I input);
}
