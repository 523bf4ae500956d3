package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task callbacks. */
public final class CallbackExecutors {

    /** Runs each callback on the main thread. */
    public static final Executor executor = command -> new Handler(Looper.getMainLooper()).post(command);
}
