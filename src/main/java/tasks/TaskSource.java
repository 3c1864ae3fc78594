/*
 * Makes tasks that their owner completes by hand: getTask hands out the task, and the first
 * setResult or setException completes it, after which later calls do nothing. Listeners added
 * before completion wait in a list, and complete runs that list outside the lock. Each entry hands
 * its listener to the listener's executor. Success and failure listeners check isSuccessful when
 * they run, so each stays silent in the other case.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Creates a task and completes it; only the first setResult or setException counts. */
public class TaskSource<T> {
    private final TaskImpl<T> task = new TaskImpl<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    private static final class TaskImpl<T> extends Task<T> {
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        /**
         * The flag is set and the list copied and cleared under one lock, so a listener added at
         * the same moment either lands in the copy or sees complete and posts itself; the copy
         * runs only after the lock is released.
         */
        void complete(T value, Exception e) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) {
                    return;
                }
                complete = true;
                result = value;
                exception = e;
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable runnable : toRun) {
                runnable.run();
            }
        }

        /** Hands the listener to its executor now if complete, else once the task completes. */
        private Task<T> add(Executor executor, Runnable listener) {
            // Both paths, queued or immediate, end in executor.execute, so a listener added
            // without an executor is posted to the main thread even when the task has already
            // completed.
            Runnable post = () -> executor.execute(listener);
            synchronized (this) {
                if (!complete) {
                    pending.add(post);
                    return this;
                }
            }
            post.run();
            return this;
        }

        @Override
        public Task<T> addOnSuccessListener(SuccessListener<T> listener) {
            return addOnSuccessListener(TaskExecutors.primary(), listener);
        }

        @Override
        public Task<T> addOnSuccessListener(Executor executor, SuccessListener<T> listener) {
            return add(executor, () -> {
                // Checked when the listener runs, not when it is added, so a listener queued
                // before completion still sees the final outcome.
                if (isSuccessful()) {
                    listener.onSuccess(getResult());
                }
            });
        }

        @Override
        public Task<T> addOnFailureListener(FailureListener listener) {
            return addOnFailureListener(TaskExecutors.primary(), listener);
        }

        @Override
        public Task<T> addOnFailureListener(Executor executor, FailureListener listener) {
            return add(executor, () -> {
                if (!isSuccessful()) {
                    listener.onFailure(getException());
                }
            });
        }

        @Override
        public Task<T> addOnCompleteListener(CompleteListener<T> listener) {
            return addOnCompleteListener(TaskExecutors.primary(), listener);
        }

        @Override
        public Task<T> addOnCompleteListener(Executor executor, CompleteListener<T> listener) {
            return add(executor, () -> listener.onComplete(this));
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized T getResult() {
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }
    }
}
