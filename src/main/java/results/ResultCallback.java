/*
 * One method taking the finished value as an untyped Object, which receivers cast.
 */
package results;

/**
 * Receives the value of a background job on the main thread (see util.DeferredAction.execute).
 */
public interface ResultCallback {
    void onResult(Object result);
}
