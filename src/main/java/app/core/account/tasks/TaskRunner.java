package app.core.account.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's background work. reset drops the work still queued, so requests made for an
 * earlier session don't outlive it.
 */
public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    private ExecutorService executor = Executors.newFixedThreadPool(2);

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public synchronized void run(Runnable task) {
        executor.execute(task);
    }

    public synchronized void reset() {
        executor.shutdownNow();
        executor = Executors.newFixedThreadPool(2);
    }
}
