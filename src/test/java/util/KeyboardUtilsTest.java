/*
 * Checks the length counter and blank check in KeyboardUtils. limitLength writes "count/limit"
 * into the counter and turns it OVER_LIMIT_COLOR once the text is longer than the limit.
 * isWithinLimit reads that state back, and isEmpty treats a title made only of spaces as empty.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyboardUtilsTest {
    @Test
    public void counterMarksATitleOverItsLimitAndABlankTitleCountsAsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        TextView counter = new TextView(app);
        // 40 characters at a limit of 40 is still within it, while 41 is over.
        KeyboardUtils.limitLength(app, "x".repeat(40), counter, 40);
        assertEquals("40/40", counter.getText().toString());
        assertTrue(KeyboardUtils.isWithinLimit(counter));
        KeyboardUtils.limitLength(app, "x".repeat(41), counter, 40);
        assertFalse(KeyboardUtils.isWithinLimit(counter));
        assertEquals(KeyboardUtils.OVER_LIMIT_COLOR, counter.getCurrentTextColor());
        EditText title = new EditText(app);
        title.setText("  ");
        assertTrue(KeyboardUtils.isEmpty(title));
        title.setText("Buy milk");
        assertFalse(KeyboardUtils.isEmpty(title));
    }
}
