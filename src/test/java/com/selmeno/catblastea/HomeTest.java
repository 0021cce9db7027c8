package com.selmeno.catblastea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.shared.helpers.ApiConfig;
import backend.Backend;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home and its menu. */
public class HomeTest extends AppTestBase {
    private Backend.User user;

    /** Home for a signed-in user with these coins and power, once the server's answer shows. */
    private Home_Activity home(int coins, int power) throws InterruptedException {
        user = signedIn("ann@example.org");
        user.coins = coins;
        user.power = power;
        Home_Activity home = open(Home_Activity.class);
        waitFor(() -> home.balanceText.getText().toString().equals("" + coins) && !home.progressDialog.isShowing());
        return home;
    }

    @Test
    public void showsTheUsersCoinsPowerAndName() throws Exception {
        Home_Activity home = home(40, 7);
        assertEquals("7", home.powerText.getText().toString());
        assertEquals("Ann", home.session.getName());
        assertSame(home.progressDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void userNotInGoodStandingGetsTheNoticeThatOpensTheContact() throws Exception {
        registered("ann@example.org").stat = "0";
        Home_Activity home = home(0, 1);
        Dialog notice = dialog();
        click(notice.findViewById(R.id.newxtwindow));
        assertEquals(CONTACT, opened(home));
        assertTrue(notice.isShowing());
    }

    @Test
    public void powerClaimCredits15AfterTheWaitThenShowsTheTimeLeft() throws Exception {
        Home_Activity home = home(0, 1);
        click(home.findViewById(R.id.powercall));
        assertEquals("Loading..", ShadowToast.getTextOfLatestToast());
        // The click's one-second bounce has already run, so 49 seconds of the wait have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(48));
        assertEquals(1, user.power);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> home.powerText.getText().toString().equals("16"));
        click(home.findViewById(R.id.powercall));
        TextView timer = dialog().findViewById(R.id.timer);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:59:\\d\\d Left"));
        assertEquals(16, user.power);
    }

    @Test
    public void lostServerIsToldForARewardAndLetsGoOfTheLoading() throws Exception {
        Home_Activity home = home(0, 2);
        backend.stop();
        click(home.findViewById(R.id.game1));
        waitForLostServerToast();
        ShadowToast.reset();
        Home_Activity again = open(Home_Activity.class);
        waitForLostServerToast();
        waitFor(() -> !again.progressDialog.isShowing());
    }

    @Test
    public void gameWithPowerOpensThatGameAndCostsOnePower() throws Exception {
        Home_Activity home = home(0, 2);
        click(home.findViewById(R.id.game3));
        click(dialog().findViewById(R.id.newxtwindow));
        Game_play game = next(home);
        assertEquals(new ApiConfig().game3Url, shadowOf(game.webView).getLastLoadedUrl());
        waitFor(() -> user.power == 1);
    }

    @Test
    public void gameWithoutPowerOffersMorePower() throws Exception {
        Home_Activity home = home(0, 0);
        click(home.findViewById(R.id.game9));
        Dialog morePower = dialog();
        click(morePower.findViewById(R.id.getcoin));
        assertFalse(morePower.isShowing());
        assertNull(opened(home));
        assertEquals(0, user.power);
    }

    @Test
    public void spinsAndBackAsksBeforeItExits() throws Exception {
        Home_Activity home = home(0, 1);
        tap(home, "Spin 2");
        assertEquals("This Game Not Available At this moment", ShadowToast.getTextOfLatestToast());
        click(home.findViewById(R.id.spin3));
        assertEquals("Spin_play3", opened(home));
        home.onBackPressed();
        click(alert(" Exit !").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(VIEW + STORE.substring(6), opened(home));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        click(alert(" Exit !").getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuShowsTheUserAndOpensEachItem() throws Exception {
        Home_Activity home = home(0, 1);
        tap(home, "Menu");
        Dialog menu = dialog();
        assertEquals("Ann", ((TextView) menu.findViewById(R.id.nametxvid)).getText().toString());
        assertEquals("ann@example.org", ((TextView) menu.findViewById(R.id.emailtextid)).getText().toString());
        assertEquals("Withdrow", menuItem(home, R.id.paymentid));
        assertEquals("Invite_Activity", menuItem(home, R.id.referplan));
        assertEquals("History", menuItem(home, R.id.history));
        assertEquals(STORE, menuItem(home, R.id.share));
        assertEquals(VIEW + "https://rewardhub.example/privacy-policy-2/", menuItem(home, R.id.policy));
        assertEquals(VIEW + "https://rewardhub.example/", menuItem(home, R.id.gift));
        assertEquals(CONTACT, menuItem(home, R.id.contract));
        assertNull(menuItem(home, R.id.homeid));
        assertNull(menuItem(home, R.id.closid));
        assertNull(menuItem(home, R.id.exit));
        assertTrue(alert(" Exit !").isShowing());
        assertEquals("Withdrow", tapAndOpen(home, "Withdraw"));
        assertEquals("Invite_Activity", tapAndOpen(home, "Refer"));
    }

    private static String tapAndOpen(Home_Activity home, String button) {
        tap(home, button);
        return opened(home);
    }
}
