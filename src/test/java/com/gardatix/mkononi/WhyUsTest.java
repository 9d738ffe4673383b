/*
 * Checks WhyUs's links and Up. Privacy Policy, Terms of Use and Get Started each open their screen
 * and finish WhyUs: after the interstitial closes when an ad has loaded, and at once when none
 * has. Up opens Welcome. follow builds a new WhyUs for each tap, so every link meets a fresh ad;
 * textOf checks the text that Policy and Terms show.
 */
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WhyUsTest {
    /** Taps a link of a new WhyUs, with its ad loaded or not; returns the name of the screen that opens. */
    private static String follow(int link, boolean adLoaded) {
        ActivityController<WhyUs> controller = Robolectric.buildActivity(WhyUs.class).create().start().resume();
        // The tests count on visible() for the ad to load; without it the ad is still unloaded
        // when the link is tapped.
        WhyUs whyUs = adLoaded ? controller.visible().get() : controller.get();
        assertEquals("Welcome", whyUs.getSupportActionBar().getTitle());
        whyUs.findViewById(link).performClick();
        if (adLoaded) {
            // With an ad, the click shows it and the close is posted; idling delivers it and the
            // link's screen starts.
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(whyUs.isFinishing());
        return shadowOf(whyUs).getNextStartedActivity().getComponent().getClassName();
    }

    private static String textOf(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The layout's root view must be a TextView, or the cast fails.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void linksOpenPolicyTermsAndLoginOnceTheirAdCloses() {
        assertEquals(Policy.class.getName(), follow(R.id.privacyPolicy, true));
        assertTrue(textOf(Policy.class).startsWith("We keep the details that you give us"));
        assertEquals(Terms.class.getName(), follow(R.id.termsOfUse, true));
        assertTrue(textOf(Terms.class).startsWith("By using this app you agree"));
        assertEquals(LoginActivity.class.getName(), follow(R.id.btnGetStarted, true));
    }

    @Test
    public void linksOpenTheirScreenAtOnceBeforeTheirAdHasLoaded() {
        assertEquals(Policy.class.getName(), follow(R.id.privacyPolicy, false));
        assertEquals(Terms.class.getName(), follow(R.id.termsOfUse, false));
        assertEquals(LoginActivity.class.getName(), follow(R.id.btnGetStarted, false));
    }

    @Test
    public void upOpensWelcome() {
        WhyUs whyUs = Robolectric.buildActivity(WhyUs.class).setup().get();
        // The home item id is what the action bar's Up arrow sends.
        shadowOf(whyUs).clickMenuItem(android.R.id.home);
        assertEquals(Welcome.class.getName(), shadowOf(whyUs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(whyUs.isFinishing());
    }
}
