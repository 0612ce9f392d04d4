package app.suit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melnomex.photosuit.EditorActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the suit and background tests share: input files, an image server, taps and waits. */
final class SuitTestSupport {
    /** Paths the server was asked for, each with its Authorization header. */
    final List<String> requests = new CopyOnWriteArrayList<>();
    HttpServer server;

    static File png(File file, int rgb) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 60; y++) image.setRGB(x, y, rgb);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A category list as the storage holds it: names[i] has files a.png and b.png. */
    static String list(String... names) {
        StringBuilder files = new StringBuilder(), details = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            files.append(i == 0 ? "" : ",").append('"').append(i + 1).append("\":\"").append(names[i]).append('"');
            details.append(i == 0 ? "" : ",").append('"').append(names[i]).append("\":[\"a.png\",\"b.png\"]");
        }
        return "{\"total_page\":" + names.length + ",\"files\":{" + files + "},\"details\":{" + details + "}}";
    }

    static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Serves every path as one PNG, so any thumbnail or layer image exists. Returns the base URL. */
    String serve(File dir) throws Exception {
        byte[] image = Files.readAllBytes(png(new File(dir, "served.png"), 0xcc3333).toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void stop() {
        if (server != null) server.stop(0);
    }

    static EditorActivity startEditor(File dir) throws Exception {
        File photo = png(new File(dir, "photo.png"), 0x3366cc);
        Intent intent = new Intent(app(), EditorActivity.class).setData(Uri.fromFile(photo));
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper until the condition holds (background jobs post to it). */
    static void waitFor(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the view shows an image other than the one it showed before. */
    static void waitForNewImage(String what, ImageView view, Drawable before) throws Exception {
        waitFor(what, () -> view.getDrawable() != null && view.getDrawable() != before);
    }

    /** A click on a view whose action runs after its circular reveal. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** A finger tap on the grid or strip item at position, as the user makes it. */
    static void tap(RecyclerView list, int position) {
        View child = list.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Fragment tool(EditorActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Presses a button of the dialog (the rewarded question). */
    static void press(Dialog dialog, int which) {
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }
}
