package com.selmeno.catblastea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Invite, profile, and the about, policy and notice screens. */
public class ProfileTest extends AppTestBase {
    @Test
    public void inviteShowsTheReferCodeSharesTheStoreLinkAndItsMenuOpensEachItem() throws Exception {
        signedIn("ann@example.org");
        session().getEditor().putString("savename", "Ann").commit();
        Invite_Activity invite = open(Invite_Activity.class);
        waitFor(() -> invite.referCodeText.getText().toString().equals("Your Refer Code : R1001"));
        tap(invite, "Share");
        assertEquals(STORE, opened(invite));
        tap(invite, "Menu");
        assertEquals(List.of("Ann", "ann@example.org"), texts(dialog().getWindow().getDecorView()).subList(0, 2));
        assertEquals("Withdrow", menuItem(invite, R.id.paymentid));
        assertEquals("Invite_Activity", menuItem(invite, R.id.referplan));
        assertEquals(STORE, menuItem(invite, R.id.share));
        assertEquals(CONTACT, menuItem(invite, R.id.contract));
        assertNull(menuItem(invite, R.id.closid));
        assertFalse(invite.isFinishing());
        assertNull(menuItem(invite, R.id.homeid));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void profileShowsTheUserAndTheNoticeAndOpensItsScreens() throws Exception {
        signedIn("ann@example.org").coins = 70;
        backend.answer("register", Map.of("email", "bob@example.org", "password", "secret1", "fname", "Bob", "refer", "R1001"));
        Profile profile = open(Profile.class);
        AlertDialog notice = alert("\u09a8\u09cb\u099f\u09bf\u09b6\u0983 !");
        assertEquals(backend.settings.getProperty("profile.permessage"), shadowOf(notice).getMessage());
        click(notice.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(notice.isShowing());
        assertFalse(profile.progressDialog.isShowing());
        assertEquals(List.of("Ann", "ann@example.org", "US", "70", "R1001", "1"),
                texts(profile.getWindow().getDecorView()).subList(0, 6));
        tap(profile, "Invite");
        assertEquals("Invite_Activity", opened(profile));
        tap(profile, "Payment");
        assertEquals("Withdrow", opened(profile));
        tap(profile, "Spin");
        assertEquals("Spin_play", opened(profile));
        tap(profile, "Share");
        assertTrue(opened(profile).endsWith(STORE.substring(6)));
        tap(profile, "Share App");
        assertEquals("share For Larning and earning install this apps " + STORE.substring(6), opened(profile));
    }

    @Test
    public void aboutPolicyAndNoticeScreensOpenWithTheirAdsAndClose() {
        About about = open(About.class);
        tap(about, "Privacy Policy");
        assertEquals(VIEW + "http://policy.example/apps/sloatmaching/privacy-policy.html", opened(about));
        tap(about, "Back");
        assertTrue(about.isFinishing());
        Privacy_Policy policy = open(Privacy_Policy.class);
        tap(policy, "Back");
        assertTrue(policy.isFinishing());
        for (Class<? extends AppCompatActivity> screen : List.of(About.class, Privacy_Policy.class)) {
            AppCompatActivity shown = open(screen);
            shown.onBackPressed();
            assertTrue(shown.isFinishing());
        }
        Notifition_Activity notice = open(Notifition_Activity.class);
        assertTrue(notice.findViewById(R.id.applovin_banner) instanceof AppLovinAdView);
        assertFalse(notice.isFinishing());
    }
}
