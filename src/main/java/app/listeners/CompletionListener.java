/*
 * Single callback; the receiver casts result to whatever the finished work produces.
 */
package app.listeners;

/**
 * Told when a piece of editor work is done; the value depends on the work (a saved path, a
 * segmented bitmap).
 */
public interface CompletionListener {
    void onCompleted(Object result);
}
