/*
 * Exercises Welcome's connectivity check and buttons. Because InternetConnection.server_url is
 * static, each test sets it before building the screen. closedPort frees a port that a
 * RegisterServer just bound, so the check's connection is refused. awaitCheck idles the main
 * looper until one more toast or dialog has shown than before, which is how a test knows the
 * background check has answered.
 */
package com.gardatix.mkononi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import register.RegisterServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * Counts all toasts and dialogs shown so far in this test.
     */
    private static int shown() {
        return ShadowToast.shownToastCount() + ShadowDialog.getShownDialogs().size();
    }

    /** Lets the main looper run (bounded) until the connectivity check has shown its toast or dialog. */
    private static void awaitCheck(int shownBefore) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s, then returns even if nothing appeared.
        for (int i = 0; shown() == shownBefore && i < 200; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static Welcome open(String serverUrl) throws InterruptedException {
        InternetConnection.server_url = serverUrl;
        // The baseline lets repeated opens in one test wait for their own result: the third open
        // in the dialog test starts at 2 and waits for 3.
        int before = shown();
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        awaitCheck(before);
        return welcome;
    }

    private static String closedPort() throws IOException {
        // Binding port 0 takes a free port; stopping releases it, so nothing listens there.
        RegisterServer server = new RegisterServer();
        server.stop();
        return server.url();
    }

    /**
     * Clicks a button of the latest dialog, which is the support AlertDialog, and idles so that
     * anything the click posted runs.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void serverAnswerAfterTheScreenIsUpShowsTheToastThenStartShowsTheAdAndOpensWhyUs() throws IOException, InterruptedException {
        Welcome welcome;
        // Loopback only, free port, backlog 1: the check connects but gets no answer until the
        // test replies, so the toast can't come before setup ends.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            InternetConnection.server_url = "http://127.0.0.1:" + server.getLocalPort() + "/";
            welcome = Robolectric.buildActivity(Welcome.class).setup().get();
            // The check's connection waits unanswered, so nothing is shown yet.
            assertEquals(0, shown());
            try (Socket client = server.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                // Reads the request header lines up to the blank line that ends them before
                // replying.
                while (!request.readLine().isEmpty()) {
                }
                // A bare HTTP/1.0 status line is enough; closing the socket ends the reply.
                client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            }
            awaitCheck(0);
        }
        assertEquals("Internet is Enabled", ShadowToast.getTextOfLatestToast());
        // A reachable server gives the toast and no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        welcome.findViewById(R.id.btnStart).performClick();
        // The ad loaded during setup, so Start shows it; its close is posted, and idling runs it
        // so WhyUs starts.
        shadowOf(getMainLooper()).idle();
        assertEquals(WhyUs.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void startBeforeTheAdHasLoadedOpensWhyUsAtOnce() throws IOException, InterruptedException {
        InternetConnection.server_url = closedPort();
        // Stops short of visible(), so the ad isn't loaded and Start opens WhyUs without any
        // idling.
        Welcome welcome = Robolectric.buildActivity(Welcome.class).create().start().resume().get();
        welcome.findViewById(R.id.btnStart).performClick();
        assertEquals(WhyUs.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Lets the refused check's dialog show within this test.
        awaitCheck(0);
    }

    @Test
    public void unreachableServerShowsTheDialogWithItsThreeButtons() throws IOException, InterruptedException {
        Welcome welcome = open(closedPort());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need internet connection to access this Application. Click on options below",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        // The settings screen is opened for a result with this request code.
        assertEquals(9003, settings.requestCode);

        // Each button needs a new screen and dialog, since a press ends or leaves the last one.
        welcome = open(closedPort());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(welcome.isFinishing());

        welcome = open(closedPort());
        // Neutral starts a new Welcome and finishes this one.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Welcome.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void backFinishes() throws IOException, InterruptedException {
        Welcome welcome = open(closedPort());
        // Called directly on the activity while the check's dialog is up, and it still finishes
        // Welcome.
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }
}
