/*
 * Drives the sign-up and log-in screens against the in-JVM backend and checks what they show and
 * what the backend ends up storing. referDialog brings sign-up to its referral dialog with a valid
 * form; the tests then submit, skip or close it, or stop the backend first. Log-in tests register
 * the user directly on the backend and check the stored session.
 */
package com.selmeno.catblastea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.provider.Settings;
import android.widget.EditText;

import app.shared.helpers.SessionPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign-up and log-in. */
public class AccountTest extends AppTestBase {
    /**
     * Sets all four fields every time, so a value from an earlier step never leaks into the next.
     */
    private static void fill(Singup_Activity screen, String name, String email, String password, String confirm) {
        screen.usernameField.setText(name);
        screen.emailField.setText(email);
        screen.passwordField.setText(password);
        screen.confirmPasswordField.setText(confirm);
    }

    // Fills the form for the email and opens the referral dialog.
    private static Singup_Activity referDialog(String email) {
        Singup_Activity screen = open(Singup_Activity.class);
        // A device always has its ANDROID_ID, which the sign-up sends; Robolectric's has none.
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The form passes every check here, so the click opens the referral dialog rather than
        // setting a field error.
        fill(screen, "Ann", email, "secret1", "secret1");
        screen.termsCheckBox.setChecked(true);
        click(screen.registerButton);
        return screen;
    }

    @Test
    public void signUpChecksTheFormInOrderOneErrorAtATime() {
        Singup_Activity screen = open(Singup_Activity.class);
        // Each row is name, email, password, confirmation and the expected error; each row fixes
        // the previous row's fault and adds the next, which proves the checks run in this order.
        String[][] steps = {
                {"", "", "", "", " Entry your name"},
                {"Ann", "", "", "", " Entry your Email  "},
                {"Ann", "ann@example.org", "", "", " Entry your password  "},
                {"Ann", "ann@example.org", "12345", "", " At last 6 digit password  "},
                {"Ann", "ann@example.org", "secret1", " ", " Entry confrim password "},
                {"Ann", "ann@example.org", "secret1", "12345", " At last 6 digit password "},
                {"Ann", "ann@example.org", "secret1", "secret2", " Password not match "},
        };
        // fields[i] is the field that row i must mark; some fields appear more than once because
        // several checks share them.
        EditText[] fields = {screen.usernameField, screen.emailField, screen.passwordField,
                screen.passwordField, screen.confirmPasswordField, screen.confirmPasswordField, screen.confirmPasswordField};
        for (int i = 0; i < steps.length; i++) {
            fill(screen, steps[i][0], steps[i][1], steps[i][2], steps[i][3]);
            for (EditText field : fields) {
                // Errors are cleared before each click so the loop below sees only this step's
                // error.
                field.setError(null);
            }
            click(screen.registerButton);
            for (EditText field : fields) {
                // Every other field must carry no error, so a check that marked two fields would
                // fail here.
                assertEquals(field == fields[i] ? steps[i][4] : null, field.getError() == null ? null : field.getError().toString());
            }
        }
        // A valid form with the terms box unticked must stop at the toast and register no one.
        fill(screen, "Ann", "ann@example.org", "secret1", "secret1");
        click(screen.registerButton);
        assertEquals(" Accept Terms And Condition.\u0964", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.users.isEmpty());
    }

    @Test
    public void referDialogSendsTheTypedCodeAndANewAccountLandsOnLogin() throws Exception {
        Singup_Activity screen = referDialog("ann@example.org");
        Dialog dialog = dialog();
        EditText code = dialog.findViewById(R.id.referinput);
        // An empty code keeps the dialog open with an error on the code field.
        click(dialog.findViewById(R.id.submitid));
        assertEquals(" Entry your Refer Code  ", code.getError().toString());
        code.setText("R1001");
        click(dialog.findViewById(R.id.submitid));
        assertTrue(next(screen) instanceof Login_Activity);
        assertTrue(screen.isFinishing());
        assertEquals(" Account create Successful  ", ShadowToast.getTextOfLatestToast());
        // The typed code is what the backend stored as the referrer.
        assertEquals("R1001", backend.users.get("ann@example.org").referredBy);
    }

    @Test
    public void skipSendsTheFixedCodeAndCloseRegistersNothing() throws Exception {
        referDialog("ann@example.org");
        Dialog dialog = dialog();
        click(dialog.findViewById(R.id.closid));
        assertFalse(dialog.isShowing());
        // Gives any request that closing might have sent time to arrive before checking that no
        // user exists.
        Thread.sleep(200);
        assertTrue(backend.users.isEmpty());
        referDialog("bob@example.org");
        click(dialog().findViewById(R.id.skipid));
        waitFor(() -> backend.users.containsKey("bob@example.org"));
        // Skip registers the user with the fixed code "1234" in place of a typed one.
        assertEquals("1234", backend.users.get("bob@example.org").referredBy);
    }

    @Test
    public void lostServerIsToldAndLetsGoOfTheLoading() throws Exception {
        Singup_Activity screen = referDialog("ann@example.org");
        // With the backend stopped the request cannot connect, and the loading dialog must still
        // close.
        backend.stop();
        click(dialog().findViewById(R.id.skipid));
        waitForLostServerToast();
        waitFor(() -> !screen.progressDialog.isShowing());
    }

    @Test
    public void takenEmailShowsTheServersMessage() throws Exception {
        // Registering the same email first makes the backend refuse the sign-up with its message.
        registered("ann@example.org");
        referDialog("ann@example.org");
        click(dialog().findViewById(R.id.skipid));
        AlertDialog oops = alert(" Oops... !");
        assertEquals("This email is already registered", shadowOf(oops).getMessage());
        click(oops.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(oops.isShowing());
    }

    @Test
    public void logInRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        registered("ann@example.org");
        Login_Activity screen = open(Login_Activity.class);
        click(screen.findViewById(R.id.logingobutttonid));
        assertEquals(" Entry your Email ", screen.emailText.getError().toString());
        screen.emailText.setText("ann@example.org");
        click(screen.findViewById(R.id.logingobutttonid));
        assertEquals("Entry your Password", screen.passwordText.getError().toString());
        // A password the backend rejects brings its message in an alert, and the session stays
        // signed out.
        screen.passwordText.setText("wrong12");
        click(screen.findViewById(R.id.logingobutttonid));
        AlertDialog oops = alert(" Oops... !");
        assertEquals("Wrong password", shadowOf(oops).getMessage());
        click(oops.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(oops.isShowing());
        assertFalse(session().getPrefs().getBoolean("logged_in", false));
    }

    @Test
    public void logInStoresTheSessionAndOpensHome() throws Exception {
        registered("ann@example.org");
        Login_Activity screen = open(Login_Activity.class);
        screen.emailText.setText("ann@example.org");
        screen.passwordText.setText("secret1");
        click(screen.findViewById(R.id.logingobutttonid));
        assertTrue(next(screen) instanceof Home_Activity);
        assertTrue(screen.isFinishing());
        SessionPrefs session = session();
        // The typed password is stored as given, so getPassword returns it unchanged.
        assertEquals("ann@example.org", session.getEmail());
        assertEquals("secret1", session.getPassword());
        assertTrue(session.getPrefs().getBoolean("logged_in", false));
    }
}
