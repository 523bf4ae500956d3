package app.startup;

import components.ComponentHolder;

import errors.InitializationException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import jhe.application.spotguidemizoram.R;

/** Discovers startup components listed in manifest metadata and initializes them with their dependencies. */
public final class AppInitializer {

  /**
   * Set at most once per process by getInstance; read outside the lock, so volatile keeps a
   * half-built instance from being seen.
   */
  public static volatile AppInitializer sInstance;
  public static final Object sLock = new Object();
  public final Context mAppContext;
  /**
   * Classes found in metadata; a second discovery pass adds to this set and initializes all of
   * them again through the cache.
   */
  public final HashSet<Class<? extends ComponentInitializer<?>>> mDiscovered;
  /**
   * Maps each component class to the value its create returned; an entry means that component is
   * done.
   */
  public final HashMap<Class<?>, Object> mInitialized;

  /**
   * Retrieves an instance of {@link AppInitializer}.
   *
   * @param context The context.
   */
  public static AppInitializer getInstance(Context context) {
    // Double-checked locking: the unlocked check avoids the lock once set, the locked check stops
    // two threads each building an instance.
    if (sInstance == null) {
      synchronized (sLock) {
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  public AppInitializer(Context context) {
    // Holds the application context, so a caller passing an Activity does not keep that Activity
    // alive.
    mAppContext = context.getApplicationContext();
    mDiscovered = new HashSet<>();
    mInitialized = new HashMap<>();
  }

  /**
   * Registers every metadata key whose value equals the marker string resource and whose class
   * implements {@link ComponentInitializer}, then initializes all registered components.
   */
  public final void discoverComponents(Bundle metadata) {
    String string = mAppContext.getString(R.string.androidx_startup);
    if (metadata != null) {
      try {
        // One set shared by the whole pass, so a cycle through any chain of dependencies is
        // caught.
        HashSet<Class<?>> initializing = new HashSet<>();
        for (String key : metadata.keySet()) {
          String value = metadata.getString(key, null);
          // Only keys whose value matches the marker resource are treated as class names; other
          // metadata is skipped.
          if (string.equals(value)) {
            Class<?> clazz = Class.forName(key);
            if (ComponentInitializer.class.isAssignableFrom(clazz)) {
              Class<? extends ComponentInitializer<?>> component = (Class<ComponentInitializer<?>>) clazz;
              mDiscovered.add(component);
            }
          }
        }

        for (Class<? extends ComponentInitializer<?>> component : mDiscovered) {
          initializeComponent(component, initializing);
        }
      } catch (ClassNotFoundException e) {
        // A listed class that cannot be loaded aborts discovery; components already initialized
        // stay in the cache.
        throw new InitializationException(e);
      }
    }
  }

  /**
   * Initializes a ComponentInitializer with the application context.
   *
   * @param component The component to initialize.
   * @param initializing The set of components that are currently being initialized.
   */
  public final Object initializeComponent(
          Class<? extends ComponentInitializer<?>> component,
          HashSet<Class<?>> initializing) {
    boolean tracing = ComponentHolder.isTracingEnabled();
    try {
      if (tracing) {
        Trace.beginSection(component.getSimpleName());
      }
      // A component still in the set is on the current dependency path, so reaching it again means
      // a cycle.
      if (!initializing.contains(component)) {
        if (!mInitialized.containsKey(component)) {
          initializing.add(component);
          Object result;
          try {
            ComponentInitializer<?> initializer = component.getDeclaredConstructor().newInstance();
            List<Class<? extends ComponentInitializer<?>>> dependencies = initializer.dependencies();
            if (!dependencies.isEmpty()) {
              for (Class<? extends ComponentInitializer<?>> clazz : dependencies) {
                if (!mInitialized.containsKey(clazz)) {
                  // Dependencies are created before this component's create, so create can rely on
                  // them being ready.
                  initializeComponent(clazz, initializing);
                }
              }
            }
            result = initializer.create(mAppContext);
            // Removed only on success; after a failure the class stays marked as initializing in
            // this pass.
            initializing.remove(component);
            mInitialized.put(component, result);
          } catch (Throwable throwable) {
            // Any failure, including the cycle exception from a dependency, reaches the caller
            // wrapped in InitializationException.
            throw new InitializationException(throwable);
          }
          return result;
        } else {
          return mInitialized.get(component);
        }
      } else {
        throw new IllegalStateException(
                String.format(
                        "Cannot initialize %s. Cycle detected.",
                        component.getName()));
      }
    } finally {
      // The section is ended even when tracing was not enabled
      Trace.endSection();
    }
  }
}
