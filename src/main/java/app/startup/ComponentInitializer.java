package app.startup;

import android.content.Context;

import java.util.List;

/** A startup component that AppInitializer creates once, after the components it depends on. */
public interface ComponentInitializer<T> {

    T create(Context context);

    /**
     * The classes listed here are created before this one; a cycle among them fails
     * initialization.
     */
    List<Class<? extends ComponentInitializer<?>>> dependencies();
}
