/*
 * Opens the launcher activity under Robolectric with native graphics on a 720 by 1280 pixel xhdpi
 * screen, and waits for it to start another activity. It then builds that activity from the
 * started Intent and selects each further tab of main_tabs, if the screen has one. At each stop
 * show() prints the visible texts and saves the decor view as a PNG under target/start. All
 * waiting runs through the shared main looper, with short real sleeps so replies from other
 * threads can arrive.
 */
package com.obranor.cooperationdhw.three;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obranor.cooperationdhw.three.activity.startActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the launcher runs against the backend replacement and is followed to
 * the screen that it opens (and through the main screen's tabs); each screen is printed as text
 * and left as a PNG in target/start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(startActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        show(screen, "1-splash");
        Intent next = null;
        // Each pass sleeps 100 ms of real time, then moves the looper clock one second. So the
        // splash gets at most 30 simulated seconds, about 3 real ones, and the loop stops at the
        // first started Intent.
        for (int second = 0; second < 30 && next == null; second++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(screen).getNextStartedActivity();
        }
        // A splash that starts nothing ends the run with a printed note and no failure.
        if (next == null) {
            System.out.println("the splash opened no screen");
            return;
        }
        // The class name comes from the Intent's component, and asSubclass throws
        // ClassCastException for a non-Activity. Passing the Intent itself keeps its extras.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        settle();
        show(screen, "2-" + screen.getClass().getSimpleName());
        TabLayout tabs = screen.findViewById(R.id.main_tabs);
        // The count starts at 1 because step 2 already pictured the first tab. A screen without
        // main_tabs skips the loop.
        for (int i = 1; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            show(screen, "2-" + screen.getClass().getSimpleName() + "-" + i + "-" + tabs.getTabAt(i).getText());
        }
    }

    /** Lets the screen's requests come back. */
    private static void settle() throws InterruptedException {
        // idle() runs only tasks that are due now and does not move the clock, so ten 100 ms
        // sleeps give replies about one real second.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(Activity screen, String name) throws IOException {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + name + " (" + screen.getClass().getSimpleName() + ")");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so 100 has no effect here. A same-named file from an earlier run is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too, in depth-first child order, and empty
        // texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
