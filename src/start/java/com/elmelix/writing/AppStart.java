/*
 * Runs the app end to end under Robolectric's JUnit runner. It starts the local backend, finds the
 * launcher activity through the package manager, and accepts the consent popup on it. It then
 * builds whatever activity the launcher starts next, prints the visible texts of its window and
 * saves a PNG of it. Waiting goes through idle, which alternates real sleeps with advancing the
 * paused main looper, so that both background network calls and posted work can finish.
 */
package com.elmelix.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The app's start, not a test: Robolectric hosts the app as Android would (MyApp, then the
 * manifest's launcher activity) against the backend replacement, agrees to the consent, lets the
 * launch run on to MainActivity, prints the texts that screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port; its url is put into the backend.url system
        // property before any activity is built.
        BackendServer server = BackendServer.start(0);
        System.setProperty("backend.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the launcher reaches
        // the point where it shows its popup.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        idle(1);
        // Takes the latest popup shown in the application as the consent popup; if none has
        // appeared after the one-second idle this is null, and the next line throws.
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        consent.getContentView().findViewById(R.id.tv_agree).performClick();
        Intent next = null;
        // Polls for up to 100 one-second idles until the launcher has started another activity; if
        // it never does, next stays null and building the next activity throws.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(1);
            next = shadowOf(splash).getNextStartedActivity();
        }
        ActivityController<? extends Activity> main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        idle(3);
        View root = main.get().getWindow().getDecorView();
        print(root);
        // The decor view has been sized under the configured qualifiers: 393 by 851 dp at xxhdpi
        // (3x) is about 1179 by 2553 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory has to exist
        // already for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    /**
     * Runs the main looper for about the given seconds, letting network answers arrive meanwhile.
     */
    private static void idle(int seconds) throws InterruptedException {
        // seconds * 10 steps of 100 ms each, so idle(3) runs 30 steps. Every step sleeps real time
        // and then advances the looper clock by the same amount.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and an invisible or gone view ends the walk for its whole
        // subtree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
