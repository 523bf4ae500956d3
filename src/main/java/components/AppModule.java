package components;

import android.content.Context;

/** Keeps the context that the container builds its component from. */
public final class AppModule {

    public final Context context;

    /**
     * The option flag is not kept; only the context is used.
     */
    public AppModule(Context context, boolean option) {
        this.context = context;
    }
}
