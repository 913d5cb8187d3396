/*
 * A JUnit rule shared by the Robolectric tests. before() starts a backend on a free port and
 * publishes its url as backend.url; after() drains the main looper, stops the server and clears
 * the property. The static helpers work with the paused main looper: waitFor advances its clock
 * step by step with short real sleeps in between, and idle is built on waitFor with a countdown.
 * startNext turns a recorded start intent into a live activity, and texts walks a view tree.
 */
package com.elmelix.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts a fresh backend replacement for each test, points the app at it, and offers the waits and
 * look-ups the tests share.
 */
public class AppRule extends ExternalResource {
    /**
     * Public so that tests can read its recorded reports, lock it, or restore its url; before()
     * replaces it for each test.
     */
    public BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start(0);
        // Tests that point the app at an unreachable url can put this value back from
        // server.url(); after() clears the property in any case.
        System.setProperty("backend.url", server.url());
    }

    @Override
    protected void after() {
        // ButterKnife re-enables clicks on the next main-looper pass, which a test may not reach.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("backend.url");
    }

    /**
     * Runs the main looper, its clock moving 100 ms a step, until done holds (or 10 s pass), so
     * network answers arrive meanwhile. Returns whether done held.
     */
    public static boolean waitFor(BooleanSupplier done) {
        // 100 steps of 100 ms cap the wait at 10 s of looper time and about 5 s of real sleep.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // The condition is checked after each step, so at least one 100 ms step always runs,
            // even if done holds from the start.
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Wrapped so that waitFor and its callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /**
     * Runs the main looper for about ms milliseconds of its clock, answers included.
     */
    public static void idle(int ms) {
        waitFor(new BooleanSupplier() {
            // Each call subtracts one step's 100 ms: idle(300) holds after three steps, and any
            // value up to 100 still runs exactly one step. Values above 10000 stop at waitFor's
            // 100-step cap, and that false result is ignored.
            int left = ms;

            @Override
            public boolean getAsBoolean() {
                return (left -= 100) <= 0;
            }
        });
    }

    /**
     * Starts the activity the given one asked for last, or null when it asked for none.
     */
    public static Activity startNext(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // recorded start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the new activity through its lifecycle up to visible.
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The texts of the visible TextViews under view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Unlike AppStart's print, empty texts are kept; subclasses of TextView such as EditText
        // and Button are collected too.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
