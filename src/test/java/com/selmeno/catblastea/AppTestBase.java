/*
 * Gives each test a fresh backend on its own port and helpers that run the app's screens in
 * Robolectric. Because ApiConfig reads the base URL property when it is built, the property is set
 * before any screen opens, and answer resets it so screens opened afterwards reach the
 * replacement. The wait helpers idle the main looper in a loop, since Volley answers on worker
 * threads and posts results there. Screen helpers find views by their text and report what a click
 * started.
 */
package com.selmeno.catblastea;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.shared.helpers.ApiConfig;
import app.shared.helpers.SessionPrefs;
import backend.Backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric against the backend stand-in, started in this JVM on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * STORE, VIEW and CONTACT are in the format that opened returns for a shared text and for a
     * viewed address.
     */
    static final String STORE = "share https://play.google.com/store/apps/details?id=com.selmeno.catblastea";
    static final String VIEW = "android.intent.action.VIEW ";
    static final String CONTACT = VIEW + "https://example.org/contact";

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the backend take any free port, read back through port().
        backend = new Backend(0, Backend.loadSettings(Backend.DEFAULT_SETTINGS));
        // Set before any screen builds its ApiConfig, so every request in the test goes to this
        // backend.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://localhost:" + backend.port() + "/");
    }

    /** Has the backend give this answer to the path from now on, keeping its users. */
    protected void answer(String path, Object answer) throws IOException {
        Backend old = backend;
        old.stop();
        // The replacement keeps the old settings and, below, the old users, so only the answer for
        // path changes; every other path falls through to the normal answer.
        backend = new Backend(0, old.settings) {
            @Override
            public Object answer(String asked, Map<String, String> form) {
                return asked.equals(path) ? answer : super.answer(asked, form);
            }
        };
        backend.users.putAll(old.users);
        // A new port means a new base URL; only screens that build ApiConfig after this line use
        // it.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://localhost:" + backend.port() + "/");
    }

    /** Waits until the latest toast tells that the server could not be reached. */
    protected static void waitForLostServerToast() throws InterruptedException {
        // String.valueOf turns a missing toast into "null", so the check is false rather than a
        // NullPointerException.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("NoConnectionError"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper, where Volley delivers its answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds at most; the assertion fails the test once they pass.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives Volley's network threads time to deliver before the next idle.
            Thread.sleep(20);
        }
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    protected static void click(View view) {
        // performClick is true only when a click listener ran, so a view with none fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as its launcher does. */
    protected static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Creates and shows the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible, as
            // launching it would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens one screen of the app. */
    protected static <T extends Activity> T open(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits until the activity starts another, then starts that one. */
    protected static <T extends Activity> T next(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The one-slot array carries the intent out of the lambda; getNextStartedActivity consumes
        // each intent, so a later call sees only newer starts.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** The texts that a view and its children show. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews with text are collected, in depth-first order; the children of a
        // hidden group are still visited, since each view's own visibility is checked.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The view under root that shows this text. */
    protected static View find(View root, String text) {
        // Matches the whole text exactly and returns the first match in depth-first order, or null
        // when none matches, in which case tap fails on the click.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the button of the screen that shows this text. */
    protected static void tap(Activity screen, String text) {
        click(find(screen.getWindow().getDecorView(), text));
    }

    /** What the screen started last: a screen's name, a shared text, or an address it views. */
    protected static String opened(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // A share goes through a chooser, so the text is taken from the wrapped intent, as in
        // STORE.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            return "share " + ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        }
        if (intent.getComponent() != null) {
            // An explicit screen is reported by its simple name, such as "Withdrow".
            return intent.getComponent().getClassName().replace("com.selmeno.catblastea.", "");
        }
        // Anything else is its action and address, as in CONTACT.
        return intent.getAction() + " " + intent.getDataString();
    }

    /** Opens the screen's menu, clicks an item, and tells what that opened. */
    protected static String menuItem(Activity screen, int item) throws InterruptedException {
        tap(screen, "Menu");
        Dialog menu = dialog();
        click(menu.findViewById(item));
        // The menu must close on every item, including those that open nothing.
        assertFalse(menu.isShowing());
        return opened(screen);
    }

    /** The dialog shown last, once it is showing. */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T dialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    /** The alert dialog with this title, once it is showing. */
    protected static AlertDialog alert(String title) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A user whom the backend holds, with the password "secret1". */
    protected Backend.User registered(String email) {
        // Calls the backend's answer directly, without HTTP, with the fixed referral code "1234".
        backend.answer("register", Map.of("email", email, "password", "secret1", "fname", "Ann", "refer", "1234"));
        return backend.users.get(email);
    }

    /** The app's stored session and settings. */
    protected static SessionPrefs session() {
        // A new SessionPrefs reads the same "session" file that the app writes.
        return new SessionPrefs(RuntimeEnvironment.getApplication());
    }

    /** A registered user whose session the app holds, as after the splash and a log-in. */
    protected Backend.User signedIn(String email) {
        // The keys are the ones SessionPrefs reads: "hash" for the password and "telegrame" for
        // the contact link.
        session().getEditor().putString("email", email)
                .putString("hash", "secret1").putBoolean("logged_in", true)
                .putString("telegrame", "https://example.org/contact").commit();
        return registered(email);
    }
}
