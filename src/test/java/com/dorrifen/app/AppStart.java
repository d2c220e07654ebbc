/*
 * Drives the app under Robolectric from its launcher activity, through the consent dialog, to the
 * main screen and two of its tabs, on a 360x640dp xhdpi screen with native graphics. Between
 * steps, run lets both simulated and real time pass so the main looper and background network work
 * move forward together. After each step, show prints the visible texts of the activity and of any
 * showing dialog, and saves them as PNGs under target/screens. next builds whichever activity the
 * previous one started.
 */
package com.dorrifen.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: the server replacement runs on a free port
 * (AppTestRunner), the launcher activity starts as the system starts it, and each screen's visible
 * texts are printed and its picture saved under target/screens/. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // This is the shared server that AppTestRunner starts; app.host already points at this
        // URL.
        System.out.println("server: " + AppTestRunner.SERVER.url());
        // The package manager's launch intent for the app's own package decides which activity
        // starts; classOf turns its component name into a class Robolectric can build.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible, as the system
        // would on launch.
        Activity splash = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        run(1000);
        show("1-splash", splash);

        // The user agrees twice; the countdown then opens the main screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is read once before the first click, so both clicks go to that same dialog's
        // tv_agree.
        dialog.findViewById(R.id.tv_agree).performClick();
        run(300);
        show("2-splash-confirm", splash);
        dialog.findViewById(R.id.tv_agree).performClick();
        run(1500);
        // next reads the intent the splash started during the 1500 ms wait; if nothing had been
        // started yet, the intent would be null and classOf would throw.
        Activity main = next(splash);
        run(3000);
        show("3-home", main);

        // The bottom navigation is a RecyclerView, so getChildAt(1) and getChildAt(2) are its
        // second and third laid-out items, not adapter positions.
        RecyclerView tabs = main.findViewById(R.id.mNavigationView);
        tabs.getChildAt(1).performClick();
        run(3000);
        show("4-classify", main);
        tabs.getChildAt(2).performClick();
        run(1000);
        show("5-mine", main);
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    /**
     * Class.forName loads the component's class by name. asSubclass throws ClassCastException if
     * that class is not an Activity, and a class that cannot be found is rethrown as
     * IllegalStateException.
     */
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main thread and the network run for a while, as time passes on a device. */
    private static void run(long millis) throws InterruptedException {
        // Each step advances the paused main looper's clock by 20 ms and then sleeps 20 ms of real
        // time for network threads. For example, 1000 ms gives 50 steps, and 30 ms gives two steps
        // because the loop rounds up.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Prints the screen's visible texts (and a dialog's over it) and saves its picture. */
    private static void show(String name, Activity activity) throws Exception {
        List<String> texts = new ArrayList<>();
        View screen = activity.getWindow().getDecorView();
        // save measures and lays out the view first; collect relies on that layout, because
        // getGlobalVisibleRect reports nothing for an unlaid view.
        save(name, screen);
        collect(screen, texts);
        // The latest dialog may already be dismissed, so only one still showing is reported. Its
        // texts follow a "| dialog:" marker in the same list, and its picture is saved with a
        // -dialog suffix.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("| dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
            save(name + "-dialog", dialog.getWindow().getDecorView());
        }
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ": " + String.join(" / ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Returning here drops the whole subtree, so the children of a hidden or off-screen group
        // are never visited.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text are left out, so blank labels add no separators to the printed
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(String name, View view) throws Exception {
        // A view not yet laid out reports size 0; it is then drawn at 720x1280 px, which is
        // 360x640dp at the xhdpi factor of 2.
        int width = view.getWidth() > 0 ? view.getWidth() : 720;
        int height = view.getHeight() > 0 ? view.getHeight() : 1280;
        // EXACTLY specs force the chosen size, and laying out at the origin makes the drawing fill
        // the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        // The folder path is relative to the working directory, and mkdirs does nothing if the
        // folder already exists.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
