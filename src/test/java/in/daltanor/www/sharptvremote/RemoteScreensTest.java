package in.daltanor.www.sharptvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ComponentName;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import b.a.k.n;

/**
 * The seven remote screens. Their codes come from the hidden strings, which the stand-in decoder
 * does not give, so each onCreate stops at its first code parse; everything before it is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {
    static final Class<?>[] SCREENS = {remfrag1.class, remfrag3.class, remfrag4.class, remfrag5.class, remfrag6.class, remfrag7.class, remfrag10.class};

    @SuppressWarnings("unchecked")
    static n opened(Class<?> screen) {
        ActivityController<n> controller = Robolectric.buildActivity((Class<n>) screen);
        assertThrows(NullPointerException.class, controller::create);
        return controller.get();
    }

    @Test
    public void opensWithLayoutUpArrowAndBannerUntilTheFirstCode() {
        for (Class<?> screen : SCREENS) {
            n remote = opened(screen);
            ViewGroup banner = remote.findViewById(R.id.banner_container);
            assertTrue(screen.getName(), banner.getChildAt(0) instanceof AdView);
            assertTrue((remote.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // Up is handled only where the manifest gives the screen a parent.
            assertTrue(shadowOf(remote).clickMenuItem(android.R.id.home));
        }
    }

    @Test
    public void menuItemsReachTheirScreens() {
        int[] items = {R.id.adduser, R.id.ftab, R.id.buyn, R.id.mainview};
        Class<?>[] targets = {AddUser.class, ftabox.class, buyremote.class, MainActivity.class};
        for (Class<?> screen : SCREENS) {
            n remote = opened(screen);
            Menu menu = new RoboMenu(remote);
            assertTrue(remote.onCreateOptionsMenu(menu));
            assertEquals(10, menu.size());
            for (int i = 0; i < items.length; i++) {
                assertTrue(remote.onOptionsItemSelected(menu.findItem(items[i])));
                assertEquals(screen.getName(), new ComponentName(remote, targets[i]), shadowOf(remote).getNextStartedActivity().getComponent());
            }

            MenuItem vibration = menu.findItem(R.id.vib);
            assertTrue(vibration.isCheckable());
            remote.onOptionsItemSelected(vibration);
            assertTrue(vibration.isChecked());
            remote.onOptionsItemSelected(vibration);
            assertFalse(vibration.isChecked());

            assertFalse(remote.isFinishing());
            assertTrue(remote.onOptionsItemSelected(menu.findItem(R.id.back)));
            assertTrue(screen.getName(), remote.isFinishing());
        }
    }
}
