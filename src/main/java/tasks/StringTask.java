/*
 * Downloads one remote file over a connection that carries the access token and copies it, chunk
 * by chunk, into a fresh file in the app's temp folder. The job's value is that file's absolute
 * path. The kind given at construction picks the branch in call, and any other kind gives null.
 * Errors from the connection or the file write propagate out of call.
 */
package tasks;

import com.melnomex.photosuit.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

import prefs.Prefs;

/**
 * Background job run through util.DeferredAction(14).execute; its value goes to the ResultHandler
 * given with it. The app's string-valued jobs are here; kind 11 is the only one the code
 * creates: download a layer image (a suit, background or sticker from the remote path) into a new
 * file of the cache folder and return that file's path. A failed download throws, so the handler
 * is not called.
 */
public final class StringTask implements Callable<String> {
    public final String url;
    public final int kind;
    /** The layer kind ("suit", "bg", "sticker"); it names the file. */
    public final String layerKind;

    public StringTask(String url, int kind, String layerKind) {
        this.url = url;
        this.kind = kind;
        this.layerKind = layerKind;
    }

    @Override
    public String call() throws Exception {
        switch (kind) {
            case 11: {
                // The remote files need the same bearer token as their thumbnails, and only spaces
                // are escaped, as for the thumbnails.
                URLConnection connection = new URL(url.replaceAll(" ", "%20")).openConnection();
                connection.setRequestProperty("Authorization", "Bearer " + Prefs.getInstance().getAccessToken());
                // A new name each time, so Glide never shows an earlier image cached under the same
                // path; the main screen empties the temp folder.
                File file = File.createTempFile("layer_" + layerKind, ".img", new File(MyApp.getInstance().getTempDir()));
                // try-with-resources closes both streams even when the copy throws. A partly
                // written file then stays in the temp folder until that folder is emptied.
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 only at the end of the stream. Each write takes just the n
                    // bytes read, so a short last chunk adds no leftover bytes from the buffer.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return file.getAbsolutePath();
            }
            default:
                return null;
        }
    }
}
