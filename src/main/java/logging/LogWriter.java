/*
 * Four logging entry points, from a bare message up to a message with three arguments; the last
 * overload takes the message first.
 */
package logging;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public interface LogWriter {
    void log(String message);

    void logArg(Object arg, String message);

    void logArgs(Object first, Object second, String message);

    void logArgs(String message, Object first, Object second, Object third);
}
