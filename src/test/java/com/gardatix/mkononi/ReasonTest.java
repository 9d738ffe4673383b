/*
 * Drives Reason through Proceed and Up. The typed reason is trimmed and lower-cased before Amount
 * gets it, along with the userid extra. A blank reason is refused with a field error, and Up opens
 * Dashboard and finishes Reason.
 */
package com.gardatix.mkononi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReasonTest {
    private static Reason proceed(String reason) {
        // The userid "42" comes only from this intent, so its arrival in Amount's extras shows
        // that it is passed through.
        Reason screen = Robolectric.buildActivity(Reason.class, new Intent().putExtra("userid", "42")).setup().get();
        ((EditText) screen.findViewById(R.id.etReason)).setText(reason);
        screen.findViewById(R.id.btnProceed).performClick();
        return screen;
    }

    @Test
    public void proceedOpensAmountWithTheReasonAndUserIdThenUpOpensDashboard() {
        // "  School FEES " becomes "school fees": the outer spaces are trimmed, then the text is
        // lower-cased.
        Reason reason = proceed("  School FEES ");
        assertEquals("Reason For Loan Request", reason.getSupportActionBar().getTitle());
        Intent amount = shadowOf(reason).getNextStartedActivity();
        assertEquals(Amount.class.getName(), amount.getComponent().getClassName());
        assertEquals("school fees", amount.getStringExtra("reason"));
        assertEquals("42", amount.getStringExtra("userid"));
        // Proceed leaves Reason unfinished; only Up finishes it.
        assertFalse(reason.isFinishing());

        // Uses the home item id, which is the id the action bar's Up arrow sends.
        shadowOf(reason).clickMenuItem(android.R.id.home);
        assertEquals(DashboardActivity.class.getName(), shadowOf(reason).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reason.isFinishing());
    }

    @Test
    public void blankReasonIsRefused() {
        // Three spaces trim to nothing, so the error is set and nothing starts.
        Reason reason = proceed("   ");
        assertEquals("Reason cannot be empty", ((EditText) reason.findViewById(R.id.etReason)).getError().toString());
        assertNull(shadowOf(reason).getNextStartedActivity());
    }
}
