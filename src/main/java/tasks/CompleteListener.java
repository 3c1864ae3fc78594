package tasks;

/** Receives a task once it has completed, whether it succeeded or failed. */
public interface CompleteListener<T> {
    void onComplete(Task<T> task);
}
