package components;

import com.google.android.play.core.appupdate.AppUpdateService;

import java.util.function.Supplier;

/** Makes the one AppComponent from the module's context; provider gives that same instance. */
public final class AppContainer {

    public final Supplier<AppComponent> provider;

    public AppContainer(AppModule module) {
        AppComponent component = new AppUpdateService(module.context);
        // Every get returns the component built here, so all callers share one AppUpdateService.
        this.provider = () -> component;
    }
}
