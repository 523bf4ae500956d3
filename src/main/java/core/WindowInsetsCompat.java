/*
 * Wraps platform WindowInsets so that two wrappers are equal when their insets are equal,
 * including when both are null. hashCode uses the same insets, which keeps equals and hashCode
 * consistent.
 */
package core;

import android.view.WindowInsets;

import java.util.Objects;

/** Value type over the platform insets. */
public final class WindowInsetsCompat {

    public final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WindowInsetsCompat && Objects.equals(insets, ((WindowInsetsCompat) obj).insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(insets);
    }
}
