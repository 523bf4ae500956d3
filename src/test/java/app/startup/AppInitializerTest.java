/*
 * Robolectric tests of AppInitializer discovery. Components named in metadata with the value
 * androidx.startup are created once each, with dependencies before dependents, and entries with
 * any other value are ignored. A dependency cycle fails with a cause chain that reaches an
 * IllegalStateException, and an unknown class name fails with ClassNotFoundException as the direct
 * cause. Each create appends its simple class name to created, so the tests read creation order
 * from that list.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import errors.InitializationException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    /**
     * Static and shared by every Base subclass, so a test that reads it must clear it first, as
     * the first test does.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements ComponentInitializer<Object> {
        @Override
        public Object create(Context context) {
            created.add(getClass().getSimpleName());
            return new Object();
        }

        @Override
        public List<Class<? extends ComponentInitializer<?>>> dependencies() {
            return List.of();
        }
    }

    public static class App extends Base {
        @Override
        public List<Class<? extends ComponentInitializer<?>>> dependencies() {
            return List.of(Base.class);
        }
    }

    /**
     * Its metadata value is not androidx.startup, so discovery must skip it and its name never
     * appears in created.
     */
    public static class Skipped extends Base {
    }

    /**
     * CycleA depends on CycleB and CycleB on CycleA, so initializing either one reaches the first
     * again while it is still in progress.
     */
    public static class CycleA extends Base {
        @Override
        public List<Class<? extends ComponentInitializer<?>>> dependencies() {
            return List.of(CycleB.class);
        }
    }

    public static class CycleB extends Base {
        @Override
        public List<Class<? extends ComponentInitializer<?>>> dependencies() {
            return List.of(CycleA.class);
        }
    }

    static Bundle metadata(String key, String value) {
        Bundle metadata = new Bundle();
        metadata.putString(key, value);
        return metadata;
    }

    @Test
    public void discoversAndInitializesOnceWithDependenciesFirst() {
        created.clear();
        Bundle metadata = metadata(App.class.getName(), "androidx.startup");
        metadata.putString(Skipped.class.getName(), "something else");
        AppInitializer initializer = AppInitializer.getInstance(RuntimeEnvironment.getApplication());
        initializer.discoverComponents(metadata);
        assertEquals(List.of("Base", "App"), created);
        Object app = initializer.mInitialized.get(App.class);
        // Asking for App a second time must return the stored instance without calling create
        // again, which the unchanged count of two in created confirms.
        assertSame(app, initializer.initializeComponent(App.class, new HashSet<>()));
        assertEquals(2, created.size());
    }

    @Test
    public void cycleAndUnknownClassFail() {
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        Throwable cycle = assertThrows(InitializationException.class,
                () -> initializer.discoverComponents(metadata(CycleA.class.getName(), "androidx.startup")));
        // The cycle error may be wrapped more than once, so the loop walks the causes down to the
        // IllegalStateException.
        while (!(cycle instanceof IllegalStateException)) {
            cycle = cycle.getCause();
        }
        assertTrue(cycle.getMessage().contains("Cycle detected"));
        Throwable unknown = assertThrows(InitializationException.class, () -> new AppInitializer(
                RuntimeEnvironment.getApplication()).discoverComponents(metadata("no.such.Component", "androidx.startup")));
        assertTrue(unknown.getCause() instanceof ClassNotFoundException);
    }
}
