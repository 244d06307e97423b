/*
 * Checks, under a plain Application, that one string resource keeps a fixed integer id and that a
 * fixed id resolves to "Note Fairy". Code that refers to strings by number then still finds the
 * same text.
 */
package com.pelvalin.notefairy;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void stringIdsKeepTheNumbersTheCodeCallsThemBy() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.string.add_widget_to_launcher_success, 2131886126);
        assertEquals("Note Fairy", app.getString(0x7f120038));
    }
}
