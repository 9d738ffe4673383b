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

import java.io.IOException;

import register.RegisterServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private static Welcome open(String serverUrl) {
        InternetConnection.server_url = serverUrl;
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return welcome;
    }

    private static String closedPort() throws IOException {
        RegisterServer server = new RegisterServer();
        server.stop();
        return server.url();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void reachableServerThenStartShowsTheAdAndOpensWhyUs() throws IOException {
        RegisterServer server = new RegisterServer();
        Welcome welcome = open(server.url());
        server.stop();
        assertEquals("Internet is Enabled", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        welcome.findViewById(R.id.btnStart).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(WhyUs.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheDialogWithItsThreeButtons() throws IOException {
        Welcome welcome = open(closedPort());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need internet connection to access this Application. Click on options below",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        assertEquals(9003, settings.requestCode);

        welcome = open(closedPort());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(welcome.isFinishing());

        welcome = open(closedPort());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Welcome.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void backFinishes() throws IOException {
        Welcome welcome = open(closedPort());
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }
}
