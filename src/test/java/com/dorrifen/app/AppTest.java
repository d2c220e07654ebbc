package com.dorrifen.app;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Trace;
import android.view.View;
import android.widget.TextView;

import com.RewardVideoHelper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app against the server replacement, the reward video watched to the end,
 * and waiting that lets the network, Aria and the timers run.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @Before
    public void setUpHost() {
        RewardVideoHelper.available = true;
        RewardVideoHelper.watchedToEnd = true;
        // as on a device where the app is not being traced
        ReflectionHelpers.callStaticMethod(Trace.class, "setAppTracingAllowed", ReflectionHelpers.ClassParameter.from(boolean.class, false));
    }

    /** Runs the main looper, with time passing, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            run(20);
        }
    }

    /** Runs the main looper while the given time passes. */
    public static void run(long millis) {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity's fragment of that class. */
    public static <F> F fragment(FragmentActivity activity, Class<F> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String toast() {
        run(20);
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
