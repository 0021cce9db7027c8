package com.selmeno.catblastea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (./start), not a test: launches the app through its launcher intent against the
 * backend stand-in, follows the screens it opens until it settles, and prints the last one.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws InterruptedException {
        Activity screen = launch();
        long settled = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = start(next);
                settled = System.currentTimeMillis() + 3000;
            }
        }
        System.out.println("== Screen: " + screen.getClass().getSimpleName());
        print("Text", screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("Dialog", dialog.getWindow().getDecorView());
        }
    }

    private static void print(String label, Object shown) {
        View view = shown instanceof Activity ? ((Activity) shown).getWindow().getDecorView() : (View) shown;
        for (String text : texts(view)) {
            System.out.println("== " + label + ": " + text.replace('\n', ' '));
        }
    }
}
