package tasks;

import java.util.concurrent.Executor;

/**
 * The pending result of an operation. Listeners run on their executor (the main thread when none
 * is given) once the task completes, in the order they were added; one added after completion
 * still runs.
 */
public abstract class Task<T> {
    public abstract Task<T> addOnSuccessListener(SuccessListener<T> listener);

    public abstract Task<T> addOnSuccessListener(Executor executor, SuccessListener<T> listener);

    public abstract Task<T> addOnFailureListener(FailureListener listener);

    public abstract Task<T> addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Task<T> addOnCompleteListener(CompleteListener<T> listener);

    public abstract Task<T> addOnCompleteListener(Executor executor, CompleteListener<T> listener);

    public abstract boolean isComplete();

    /** True once the task completed with a result and no exception. */
    public abstract boolean isSuccessful();

    /** The result; null while the task is running or when it failed. */
    public abstract T getResult();

    /** The exception the task failed with; null while running or when it succeeded. */
    public abstract Exception getException();
}
