package com.gardatix.mkononi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhyUsTest {
    /** Taps a link of a new WhyUs; returns the name of the screen that opens once its ad closes. */
    private static String follow(int link) {
        WhyUs whyUs = Robolectric.buildActivity(WhyUs.class).setup().get();
        assertEquals("Welcome", whyUs.getSupportActionBar().getTitle());
        whyUs.findViewById(link).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(whyUs.isFinishing());
        return shadowOf(whyUs).getNextStartedActivity().getComponent().getClassName();
    }

    private static String textOf(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void linksOpenPolicyTermsAndLoginOnceTheirAdCloses() {
        assertEquals(Policy.class.getName(), follow(R.id.privacyPolicy));
        assertTrue(textOf(Policy.class).startsWith("We keep the details that you give us"));
        assertEquals(Terms.class.getName(), follow(R.id.termsOfUse));
        assertTrue(textOf(Terms.class).startsWith("By using this app you agree"));
        assertEquals(LoginActivity.class.getName(), follow(R.id.btnGetStarted));
    }

    @Test
    public void upOpensWelcome() {
        WhyUs whyUs = Robolectric.buildActivity(WhyUs.class).setup().get();
        shadowOf(whyUs).clickMenuItem(android.R.id.home);
        assertEquals(Welcome.class.getName(), shadowOf(whyUs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(whyUs.isFinishing());
    }
}
