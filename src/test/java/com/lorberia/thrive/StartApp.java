/*
 * Walks the app screen by screen. Each pass builds the activity named by the current intent and
 * lets the main looper run for up to five seconds. It then prints the visible texts, saves a PNG
 * and takes the next intent that activity started. The walk stops after eight screens, when no
 * activity was started, or when an activity throws while opening.
 */
package com.lorberia.thrive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: does Android's part under Robolectric. It starts the launcher activity
 * of the manifest (the Application comes first), follows each screen it routes to, prints each and
 * writes a PNG of it to target/screens/. The Firestore stand-in is seeded from the file that the
 * system property thrive.seed names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        // The launch intent comes from the manifest's launcher entry; if there is none, the loop
        // never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File out = new File("target/screens");
        out.mkdirs();
        // The cap of 8 bounds the walk even if screens keep starting one another.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity;
            try {
                // setup runs create, start, resume and visible; a runtime failure there is printed
                // and ends the walk.
                activity = Robolectric.buildActivity(type, intent).setup().get();
            } catch (RuntimeException e) {
                System.out.println("Screen " + screen + ": " + type.getSimpleName() + " failed to open: " + e);
                break;
            }
            // Idle until the screen moves on (program matching's progress thread takes a few real seconds)
            // or it waits for the user.
            long end = System.currentTimeMillis() + 5000;
            // Each round advances looper time by 10 ms and sleeps 5 ms of real time so other
            // threads can progress. The loop exits once the activity is finishing or 5 real
            // seconds have passed.
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            } while (!activity.isFinishing() && System.currentTimeMillis() < end);
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen " + screen + ": " + type.getSimpleName() + texts);
            // createBitmap rejects zero sizes, so a view with no layout still gets a 1 by 1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(out, screen + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  wrote " + png);
            // Null, when this activity started nothing, ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Views that are hidden or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are appended, each after " | ", so a screen prints as its class
        // name followed by its labels in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
