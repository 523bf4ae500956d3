package tasks;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** A task that holds its result; each listener gets it on the executor it was added with. */
public final class PendingTask<T> {

    public final T result;

    public PendingTask(T result) {
        this.result = result;
    }

    public void addListener(Executor executor, Consumer<? super T> listener) {
        // The result is already held, so each listener runs as soon as its executor runs the task.
        executor.execute(() -> listener.accept(result));
    }
}
