/*
 * Keeps one process-wide list of token listeners and passes each token snapshot to all of them in
 * list order.
 */
package com.huawei.agconnect.auth.internal.storage;

import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's token listeners; StoredUser tells them of each sign-in and sign-out. */
public class ListenerManager {
    private static final ListenerManager INSTANCE = new ListenerManager();

    /**
     * CopyOnWriteArrayList lets notifyListeners iterate over a snapshot of the list. A listener
     * may add or remove listeners during a callback without a ConcurrentModificationException, and
     * the change applies from the next notification.
     */
    private final List<OnTokenListener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    /** Adds a listener once. */
    public void addListener(OnTokenListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a listener. */
    public void removeListener(OnTokenListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(TokenSnapshot snapshot) {
        for (OnTokenListener listener : listeners) {
            // Callbacks run on the caller's thread, and one that throws stops the rest from being
            // told.
            listener.onChanged(snapshot);
        }
    }
}
