/*
 * Checks the screens that earn and spend coins against the backend's stored user: the game timer,
 * the wheels, the history list with its menu, and withdrawal with its payment list. Time-driven
 * steps advance the main looper's clock with idleFor, while replies from the backend are awaited
 * with waitFor, because only those arrive from other threads.
 */
package com.selmeno.catblastea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import app.shared.helpers.ApiConfig;
import backend.Backend;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The games, the wheels, the coin history and payments. */
public class CoinsTest extends AppTestBase {
    private static void idleFor(int seconds) {
        // Moves the looper's clock forward, running every timer and posted task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gameLoadsTheChosenGameCredits50CoinsAfterThreeMinutesAndAsksBeforeClosing() throws Exception {
        Backend.User user = signedIn("ann@example.org");
        // The game reads the URL chosen in the session, so it must be set before the screen opens.
        session().setCurrentGame(new ApiConfig().game5Url);
        Game_play game = open(Game_play.class);
        assertEquals(new ApiConfig().game5Url, shadowOf(game.webView).getLastLoadedUrl());
        // At 179 seconds nothing is credited; the 50 coins come at exactly 180.
        idleFor(179);
        assertEquals(0, user.coins);
        idleFor(1);
        assertEquals(" Congratulation, You Got 50 Coin", ShadowToast.getTextOfLatestToast());
        waitFor(() -> user.coins == 50);
        // The backend records a credit as the amount under "wine" and the way under "type".
        assertEquals(List.of(Map.of("wine", 50, "type", "Game_Play")), user.history);
        game.onBackPressed();
        // Declining the exit alert leaves the game open; accepting finishes it and clears its
        // timer.
        click(alert(" Exit !").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(game.isFinishing());
        game.onBackPressed();
        click(alert(" Exit !").getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(game.isFinishing());
        assertNull(game.countDownTimer);
    }

    @Test
    public void gameTellsOfRefusedOrLostCoinsAndALeftGameCreditsNothing() throws Exception {
        // Without a stored session the credit is refused with the backend's message.
        open(Game_play.class);
        idleFor(180);
        waitForToast("Wrong email or password");
        signedIn("ann@example.org");
        // A game set up and destroyed at once must credit nothing when its three minutes pass.
        Robolectric.buildActivity(Game_play.class).setup().destroy();
        ShadowToast.reset();
        idleFor(180);
        assertNull(ShadowToast.getTextOfLatestToast());
        backend.stop();
        open(Game_play.class);
        idleFor(180);
        waitForLostServerToast();
    }

    @Test
    public void eachWheelCreditsItsOwnRate() throws Exception {
        Backend.User user = signedIn("ann@example.org");
        // The two rates differ so that each wheel is shown to read its own key.
        session().getEditor().putString("savesoin1_rate", "10")
                .putString("savesoin3_rate", "30").commit();
        int coins = 0;
        for (Class<? extends Spin_play> wheel : List.of(Spin_play.class, Spin_play3.class)) {
            Spin_play spin = open(wheel);
            String rate = spin.session.getPrefs().getString(spin.rateKey(), null);
            tap(spin, "Spin");
            idleFor(3);
            // rotationBy adds at least 720 degrees to a wheel that starts at 0.
            assertTrue(spin.wheel.getRotation() >= 720);
            assertEquals(" Congratulation, You Got " + rate + " Coin", ShadowToast.getTextOfLatestToast());
            // A running total: 10 after the first wheel, 10 + 30 = 40 after the second.
            int expected = coins += Integer.parseInt(rate);
            waitFor(() -> user.coins == expected);
        }
        assertEquals(40, user.coins);
        assertEquals("Spin", user.history.get(0).get("type"));
    }

    @Test
    public void historyListsWhatWasCreditedAndItsMenuOpensEachItem() throws Exception {
        signedIn("ann@example.org");
        for (String[] credit : new String[][] {{"10", "Spin"}, {"50", "Game_Play"}}) {
            // Credits go straight to the backend, oldest first.
            backend.answer("add_points", Map.of("email", "ann@example.org", "password", "secret1",
                    "points", credit[0], "way", credit[1]));
        }
        session().getEditor().putString("savename", "Ann").commit();
        History history = open(History.class);
        waitFor(() -> history.recyclerView.getChildCount() == 2);
        // The newest credit is listed first, so 50 comes before 10.
        assertEquals(List.of("+ 50 Coin ", "Game_Play", "+ 10 Coin ", "Spin"), texts(history.recyclerView));
        tap(history, "Menu");
        assertEquals(List.of("Ann"), texts(dialog().findViewById(R.id.nametxvid)));
        assertEquals("Withdrow", menuItem(history, R.id.paymentid));
        assertEquals("Invite_Activity", menuItem(history, R.id.referplan));
        assertEquals("History", menuItem(history, R.id.history));
        assertEquals(STORE, menuItem(history, R.id.share));
        assertEquals(CONTACT, menuItem(history, R.id.contract));
        // Exit starts nothing and, as the next line checks, leaves the screen open.
        assertNull(menuItem(history, R.id.exit));
        assertFalse(history.isFinishing());
    }

    @Test
    public void historyThatCannotLoadLetsGoOfItsLoading() throws Exception {
        signedIn("ann@example.org");
        // An answer with error set must still close the loading dialog, as must a failed
        // connection below.
        answer("history", Map.of("error", true));
        History history = open(History.class);
        waitFor(() -> !history.loadingDialog.isShowing());
        backend.stop();
        History lost = open(History.class);
        waitForLostServerToast();
        waitFor(() -> !lost.loadingDialog.isShowing());
    }

    @Test
    public void withdrawChecksTheFormAndAnAcceptedPaymentIsListed() throws Exception {
        Backend.User user = signedIn("ann@example.org");
        // 100 coins make the 500 request fail and the 60 request pass, leaving 100 − 60 = 40.
        user.coins = 100;
        Withdrow withdraw = open(Withdrow.class);
        tap(withdraw, "Send");
        assertEquals(" Entry your amount ", withdraw.amountField.getError().toString());
        withdraw.amountField.setText("500");
        tap(withdraw, "Send");
        assertEquals(" Entry payment method ", withdraw.methodField.getError().toString());
        withdraw.methodField.setText("bKash");
        tap(withdraw, "Send");
        assertEquals(" Entry your number ", withdraw.numberField.getError().toString());
        withdraw.numberField.setText("01700000000");
        tap(withdraw, "Send");
        waitForToast("You have only 100 coins");
        withdraw.amountField.setText("60");
        tap(withdraw, "Send");
        waitForToast("Your payment request is accepted");
        assertEquals(40, user.coins);
        tap(withdraw, "Last Payments");
        // Robolectric only records the started intent, so the payment list is built from it here.
        LastPayment_Activity payments = start(shadowOf(withdraw).getNextStartedActivity());
        waitFor(() -> payments.recyclerView.getChildCount() == 1);
        // The new payment is pending and dated today.
        assertEquals(List.of("60 Coin", "Payment Method :bKash", "Pending", "Date : " + LocalDate.now()),
                texts(payments.recyclerView));
        tap(payments, "Back");
        assertTrue(payments.isFinishing());
    }
}
