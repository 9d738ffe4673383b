/*
 * Tests MoreDetailsActivity's register form against a local RegisterServer that keeps users by
 * phone number. open starts the screen with the sign-up extras and redirects its register_url to
 * that server. register types the three fields, taps Register and idles the main looper until the
 * progress dialog closes, so Volley's reply is delivered before the test asserts. Each test gets a
 * new server, stopped after it, so registrations never leak between tests.
 */
package com.gardatix.mkononi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Map;

import register.RegisterServer;

@RunWith(RobolectricTestRunner.class)
public class MoreDetailsActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty user list
     * on a fresh port.
     */
    private final RegisterServer server;

    public MoreDetailsActivityTest() throws IOException {
        server = new RegisterServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MoreDetailsActivity open(String username, String url) {
        // The server refuses a post missing any of username, password or full name, so a null
        // username here yields its "Missing username" reply.
        Intent intent = new Intent().putExtra("username", username).putExtra("password", "secret").putExtra("fullName", "Jane Doe");
        MoreDetailsActivity screen = Robolectric.buildActivity(MoreDetailsActivity.class, intent).setup().get();
        // Set by reflection after setup and before any click; the field name must match the
        // activity's, or setField throws.
        ReflectionHelpers.setField(screen, "register_url", url);
        return screen;
    }

    private static EditText field(MoreDetailsActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** Fills the form, taps Register and waits (bounded) for the progress dialog to close. */
    private static void register(MoreDetailsActivity screen, String yob, String idNumber, String phone) throws InterruptedException {
        field(screen, R.id.etyob).setText(yob);
        field(screen, R.id.etIdNumber).setText(idNumber);
        field(screen, R.id.etPhone).setText(phone);
        screen.findViewById(R.id.btnRegister).performClick();
        // When validation stops the click, no new dialog shows; the latest one is then null or an
        // earlier, closed loader, and the loop ends at once.
        Dialog loader = ShadowDialog.getLatestDialog();
        // At most 200 rounds of 50 ms, about 10 s: the reply comes on a Volley thread, and its
        // result runs only when the paused main looper is idled.
        for (int i = 0; loader != null && loader.isShowing() && i < 200; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Fails here if the loader never closed, rather than letting the checks below read a
        // half-done registration.
        assertFalse(loader != null && loader.isShowing());
    }

    /**
     * On the fresh server jane becomes user "1" with amount "0". john then reuses phone
     * 0712345678, so the server answers status 1, and the activity sets its own message on the
     * phone field instead of the server's "Phone number already registered".
     */
    @Test
    public void registeredUserIsLoggedInAndTheSamePhoneIsRefusedAfter() throws InterruptedException {
        MoreDetailsActivity screen = open("jane", server.url());
        assertEquals("More User Details", screen.getSupportActionBar().getTitle());
        register(screen, "1990", "12345678", "0712345678");
        // Reads the same "UserSession" preferences the activity wrote through loginUser.
        Map<String, ?> user = new SessionHandler(RuntimeEnvironment.getApplication()).getUserDetails();
        assertEquals("jane", user.get("username"));
        assertEquals("1", user.get("userid"));
        assertEquals("0", user.get("amount"));
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen = open("john", server.url());
        register(screen, "1985", "87654321", "0712345678");
        assertEquals("Phonenumber already exist! Kindly Login", field(screen, R.id.etPhone).getError().toString());
        // Nothing is started: a refused phone keeps the user on the form.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Validation stops at the first empty field after trimming: " " and "  " count as empty, and
     * the fields after it get no error.
     */
    @Test
    public void firstEmptyFieldGetsTheErrorAndNothingIsSent() throws InterruptedException {
        MoreDetailsActivity screen = open("jane", server.url());
        register(screen, " ", "", "");
        assertEquals("YOB cannot be empty", field(screen, R.id.etyob).getError().toString());
        assertNull(field(screen, R.id.etIdNumber).getError());
        register(screen, "1990", "  ", "");
        assertEquals("ID Number cannot be empty", field(screen, R.id.etIdNumber).getError().toString());
        assertNull(field(screen, R.id.etPhone).getError());
        register(screen, "1990", "12345678", "");
        assertEquals("PhoneNUmber cannot be empty", field(screen, R.id.etPhone).getError().toString());
        // No dialog appeared in the whole test, so no request was ever sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherStatusAndNetworkFailureShowAToast() throws InterruptedException {
        // A status other than 0 or 1 shows the server's message as a toast; here it is status 2,
        // "Missing username".
        register(open(null, server.url()), "1990", "12345678", "0700000000");
        assertEquals("Missing username", ShadowToast.getTextOfLatestToast());

        // The freed port refuses the connection, and the toast text includes the exception's name;
        // stopServer runs again after the test.
        server.stop();
        register(open("jane", server.url()), "1990", "12345678", "0700000000");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
    }
}
