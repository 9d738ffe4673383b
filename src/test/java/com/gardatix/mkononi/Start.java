/*
 * Finds the launcher through the package manager, so it follows whatever the manifest marks as
 * launcher, and builds it fully. After the wait it prints three blocks in turn: the activity's
 * visible texts, then any dialog still showing, then the latest toast. Printing walks each view
 * tree depth-first, skipping hidden branches and empty texts.
 */
package com.gardatix.mkononi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start of the app, with Robolectric as its host: launches the manifest's launcher activity, lets
 * its looper run until a toast or dialog shows (20 s at most) and prints what the screen shows. Run
 * by the README's start command; no test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the view tree is attached before
        // printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Welcome's connectivity check answers in the background: wait (up to 20 s) for its toast or dialog.
        for (int i = 0; ShadowToast.shownToastCount() + ShadowDialog.getShownDialogs().size() == 0 && i < 200; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Headings start with "==" to set each block apart from the screen's own texts.
        System.out.println("== " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed is still the latest one, so isShowing keeps
        // it out.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast\n" + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // An INVISIBLE or GONE view is skipped with all its children, whatever their own
        // visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and contents print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children print in index order, so the output follows the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
