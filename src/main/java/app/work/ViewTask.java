/*
 * A Callable that takes a snapshot of a view on a worker thread. Kind 6 allocates an ARGB_8888
 * bitmap of the view's size, draws the view into it, and writes it as a PNG in the created-photo
 * folder. It then returns the file's absolute path; every other kind returns null.
 */
package app.work;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melnomex.photosuit.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Background job run through util.DeferredAction(14).execute. The app's view jobs are here;
 * kind 6 is the only one the code creates (EditorActionListener, save): draw the view (the editor
 * canvas) into a bitmap of its size and write it as a new PNG in MyApp's CreatedPhoto folder. The
 * value is the file's path.
 */
public final class ViewTask implements Callable<Object> {
    public final int kind;
    public final View view;

    public ViewTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 6: {
                // The view must already be laid out: a width or height of 0 makes createBitmap
                // throw, and the exception passes out of call().
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                // PNG keeps the erased (transparent) parts of the canvas as they are.
                File file = new File(MyApp.getInstance().getCreatedPhotoDir(), "PhotoSuit_" + System.currentTimeMillis() + ".png");
                // try-with-resources closes the stream even when compress or the write throws.
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return file.getAbsolutePath();
            }
            default:
                return null;
        }
    }
}
