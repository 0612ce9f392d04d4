package app.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import results.ResultCallback;

/**
 * Replacement for Firebase Storage's FileDownloadTask: copies the referenced file of the
 * CloudStorage folder into the destination on a background thread. Its listeners run on the main
 * looper once the copy has ended, also when they are added after that (it rests on a
 * play-services Task, whose listeners without an executor run on the main thread).
 */
public final class DownloadTask {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "CloudStorage-download");
        thread.setDaemon(true);
        return thread;
    });

    public final StorageRef reference;
    public final File destination;
    public final Task<DownloadResult> task;

    public DownloadTask(StorageRef reference, File destination) {
        this.reference = reference;
        this.destination = destination;
        TaskCompletionSource<DownloadResult> source = new TaskCompletionSource<>();
        this.task = source.getTask();
        // The copy starts at construction; unlike Firebase's task, there is no pause, cancel or
        // progress listener.
        EXECUTOR.execute(() -> {
            try {
                source.setResult(copy());
            } catch (Exception e) {
                source.setException(e);
            }
        });
    }

    public DownloadResult copy() throws IOException {
        File root = reference.storage.getRoot();
        File source = new File(root, reference.path);
        // A path such as "../x" names an object of the bucket, never a file outside the folder.
        boolean inside = source.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        if (!inside || !source.isFile()) {
            // A missing object fails with FileNotFoundException here, where Firebase fails with a
            // StorageException.
            throw new FileNotFoundException("Object does not exist at location: " + reference.path);
        }
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new DownloadResult(destination);
    }

    public DownloadTask addOnSuccessListener(ResultCallback listener) {
        task.addOnSuccessListener(listener::onResult);
        return this;
    }

    public DownloadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }
}
