/*
 * One callback carrying an upload's name, status code, error, raw body bytes and header map.
 */
package measurement;

import java.util.Map;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public interface UploadCallback {
    void logToSink(String name, int status, Throwable error, byte[] body, Map headers);
}
