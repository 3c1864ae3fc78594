/*
 * Checks that a task completed through its source reaches its listeners in the order they were
 * added. Listeners without an executor run only when the main looper is idled, and a second
 * completion is ignored. A listener added after completion still runs, and a failure reaches
 * listeners on the secondary executor, on a thread with no looper.
 */
package tasks;

import static org.junit.Assert.*;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Each test records its listener calls here; JUnit makes a new instance per test, so the list
     * starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void successRunsListenersInOrderOnMainThreadAndLate() {
        TaskSource<String> source = new TaskSource<>();
        Task<String> task = source.getTask()
                .addOnSuccessListener(r -> calls.add("s:" + r))
                .addOnFailureListener(e -> calls.add("f"))
                .addOnCompleteListener(t -> calls.add("c:" + t.isSuccessful()));
        source.setResult("x");
        // This second completion must not replace the result, so the expected calls hold no "f"
        // and the exception stays null.
        source.setException(new Exception());
        // Listeners without an executor are posted to the main looper, so nothing has run before
        // it is idled.
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper();
        task.addOnSuccessListener(r -> calls.add("late:" + r));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("s:x", "c:true", "late:x"), calls);
        assertNull(task.getException());
    }

    @Test
    public void failureReachesFailureListenerOnSecondary() throws Exception {
        TaskSource<String> source = new TaskSource<>();
        Exception error = new Exception("no");
        CountDownLatch done = new CountDownLatch(1);
        source.getTask().addOnSuccessListener(TaskExecutors.secondary(), r -> calls.add("s"))
                .addOnFailureListener(TaskExecutors.secondary(), e -> {
                    // Appends "true" when the listener thread has no looper, so the expected
                    // "notrue" is the message "no" followed by that check.
                    calls.add(e.getMessage() + (Looper.myLooper() == null));
                    done.countDown();
                });
        source.setException(error);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("notrue"), calls);
        assertFalse(source.getTask().isSuccessful());
        assertTrue(source.getTask().isComplete());
        assertSame(error, source.getTask().getException());
    }
}
