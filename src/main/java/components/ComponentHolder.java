package components;

import android.os.Trace;

/** Holds the process-wide container; MainActivity creates it once under this class's lock. */
public final class ComponentHolder {

    /**
     * Null until assigned; static, so every activity in the process shares it.
     */
    public static AppContainer component;

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }
}
