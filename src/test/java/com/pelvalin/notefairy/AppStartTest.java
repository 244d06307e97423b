/*
 * Starts the app the way a launcher does: InitActivity is set up, the activity it launches is
 * built from the recorded intent, and the visible text of that screen is printed. follow turns the
 * next started intent into a running activity, print walks the view tree, and start combines the
 * two. The test expects a first start to land on the agreement screen, and once the agreement is
 * accepted and its time stored, both the accept button and a later start to lead to MainActivity.
 */
package com.pelvalin.notefairy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as a phone does (MyApplication, InitActivity, the activity it starts); prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static Activity follow(Activity from) {
        // Robolectric records started intents instead of launching them, so the next screen is
        // built by hand from that intent; this call also removes it from the queue.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(type, next).setup().get();
            // Idling the main looper runs the work the new screen posted during setup.
            ShadowLooper.idleMainLooper();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void print(View view, StringBuilder out) {
        // A gone view is skipped along with all its children, while invisible views are still
        // walked.
        if (view.getVisibility() == View.GONE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static Activity start() {
        Activity screen = follow(Robolectric.buildActivity(InitActivity.class).setup().get());
        StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + "\n");
        print(screen.findViewById(android.R.id.content), out);
        System.out.println(out);
        return screen;
    }

    @Test
    public void firstStartShowsTheAgreementAndAcceptingOpensTheMainScreenFromThenOn() {
        Activity agreements = start();
        assertEquals(AgreementsActivity.class, agreements.getClass());
        agreements.findViewById(R.id.agreementAccept).performClick();
        // Accepting stores a non-zero agreementsTime in the setting preferences, and the second
        // start relies on it.
        assertNotEquals(0L, RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).getLong("agreementsTime", 0));
        assertEquals(MainActivity.class, follow(agreements).getClass());
        // A second start in the same run reads the stored time and goes straight to Main.
        assertEquals(MainActivity.class, start().getClass());
    }
}
