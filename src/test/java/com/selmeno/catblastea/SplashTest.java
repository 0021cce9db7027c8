package com.selmeno.catblastea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTestBase {
    @Test
    public void newInstallReachesLoginWithTheNoticeStored() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof Splash);
        assertTrue(texts(splash.getWindow().getDecorView()).contains("Loading..."));
        assertTrue(next(splash) instanceof Login_Activity);
        SharedPreferences prefs = session().getPrefs();
        assertEquals("https://example.org/contact", prefs.getString("telegrame", null));
        assertEquals("https://example.org/download", prefs.getString("apps", null));
        assertEquals("10", prefs.getString("savesoin1_rate", null));
        assertEquals("30", prefs.getString("savesoin3_rate", null));
        assertTrue(prefs.getBoolean("task_on", false));
    }

    @Test
    public void signedInUserReachesHome() throws Exception {
        signedIn("ann@example.org");
        backend.settings.setProperty("notice.task_on_of", "0");
        Activity splash = launch();
        assertTrue(next(splash) instanceof Home_Activity);
        assertTrue(splash.isFinishing());
        assertFalse(session().getPrefs().getBoolean("task_on", true));
    }

    @Test
    public void maintenanceBlocksWithADialogWhoseOkCloses() throws Exception {
        backend.settings.setProperty("notice.maintan", "1");
        Activity splash = launch();
        AlertDialog dialog = alert(" we Maintenance Our Apps !");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void otherVersionAsksForTheUpdateAndOkOpensTheDownloadLink() throws Exception {
        backend.settings.setProperty("notice.version", "3");
        Activity splash = launch();
        AlertDialog dialog = alert("Updrate yopur apps. !");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/download", intent.getDataString());
    }

    @Test
    public void noNetworkToastsAndStays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch();
        assertEquals("Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void severalNoticeEntriesLeadOnOnlyOnce() throws Exception {
        Object entry = ((List<?>) ((Map<?, ?>) backend.answer("notice", Map.of())).get("Notice")).get(0);
        answer("notice", Map.of("Notice", List.of(entry, entry)));
        Activity splash = launch();
        assertTrue(next(splash) instanceof Login_Activity);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
