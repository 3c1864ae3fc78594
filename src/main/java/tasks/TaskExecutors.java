package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executors task listeners run on. */
public final class TaskExecutors {
    private static final Executor PRIMARY = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private static final ExecutorService SECONDARY = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "task-secondary");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }

    /** The Android main thread; listeners added without an executor run here. */
    public static Executor primary() {
        return PRIMARY;
    }

    /** A pool of background threads. */
    public static Executor secondary() {
        return SECONDARY;
    }
}
