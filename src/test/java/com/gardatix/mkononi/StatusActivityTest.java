/*
 * Checks StatusActivity's Done button with a logged-in session. Done clears the session at once,
 * then opens Login and finishes, either when the interstitial ad reports closed or straight away
 * if no ad has loaded.
 */
package com.gardatix.mkononi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
    @Test
    public void doneLogsOutThenOpensLoginOnceTheAdCloses() {
        SessionHandler session = new SessionHandler(RuntimeEnvironment.getApplication());
        // Gives Done a session to clear; the values themselves don't matter.
        session.loginUser("jane", "Jane Doe", "7", "500");
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class).setup().get();
        assertEquals("View Loan Status", status.getSupportActionBar().getTitle());
        assertTrue(((TextView) status.findViewById(R.id.statusText)).getText().toString().contains("pending status"));

        status.findViewById(R.id.btnDone).performClick();
        // The session is cleared before the looper runs, so logout happens on the click itself,
        // not on the ad's close.
        assertTrue(session.getUserDetails().isEmpty());
        // The ad's close is posted to the main looper; idling delivers it, and only then is Login
        // started.
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        assertTrue(status.isFinishing());
    }

    @Test
    public void doneBeforeTheAdHasLoadedOpensLoginAtOnce() {
        // Stops short of visible(), which setup() includes; the test relies on the ad still being
        // unloaded, so Done starts Login without idling.
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class).create().start().resume().get();
        status.findViewById(R.id.btnDone).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        assertTrue(status.isFinishing());
    }
}
