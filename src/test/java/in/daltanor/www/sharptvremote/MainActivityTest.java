/*
 * Checks under Robolectric that each launcher button is visible and that a click starts the
 * matching remote screen.
 */
package in.daltanor.www.sharptvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsRemoteScreen() {
        // setup() creates, starts, resumes and shows the activity, and isShown needs that last
        // step.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index i pairs each id with RemoteScreensTest.SCREENS[i], so the two arrays must keep the
        // same order.
        int[] buttons = {R.id.remote1, R.id.remote3, R.id.remote4, R.id.remote5, R.id.remote6, R.id.remote7, R.id.remote10};
        for (int i = 0; i < buttons.length; i++) {
            View button = main.findViewById(buttons[i]);
            assertTrue(button.isShown());
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start its own click caused.
            assertEquals(new ComponentName(main, RemoteScreensTest.SCREENS[i]), shadowOf(main).getNextStartedActivity().getComponent());
        }
    }
}
