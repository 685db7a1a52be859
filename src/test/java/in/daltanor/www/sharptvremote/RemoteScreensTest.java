/*
 * Drives the seven remote activities under Robolectric. opened builds one and absorbs its failing
 * create, and each test then inspects that half-built activity. The fields vibrator, irManager and
 * adView are read with getField, so they must stay public. The press test also depends on the
 * constructor shapes of each screen's nested listener and code classes.
 */
package in.daltanor.www.sharptvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * The seven remote screens. Their codes come from the hidden strings, which the stand-in decoder
 * does not give, so each onCreate stops at its first code parse; everything before it is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {
    /**
     * MainActivityTest pairs this array by index with its button ids, so the two orders must
     * change together.
     */
    static final Class<?>[] SCREENS = {remfrag1.class, remfrag3.class, remfrag4.class, remfrag5.class, remfrag6.class, remfrag7.class, remfrag10.class};

    @SuppressWarnings("unchecked")
    static Activity opened(Class<?> screen) {
        // The cast is unchecked because SCREENS holds Class<?>. buildActivity only attaches the
        // activity and leaves create to the next line.
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen);
        // Any other exception, or none at all, fails every test that calls opened. The activity
        // returned holds only what onCreate set before it stopped.
        assertThrows(NullPointerException.class, controller::create);
        return controller.get();
    }

    @Test
    public void opensWithLayoutUpArrowAndBannerUntilTheFirstCode() {
        for (Class<?> screen : SCREENS) {
            Activity remote = opened(screen);
            // Its first child must already be an AdView, so onCreate adds the banner before it
            // reaches the first code.
            ViewGroup banner = remote.findViewById(R.id.banner_container);
            assertTrue(screen.getName(), banner.getChildAt(0) instanceof AdView);
            // Bit test: with DISPLAY_HOME_AS_UP set, the action bar shows the up arrow.
            assertTrue((remote.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // Up is handled only where the manifest gives the screen a parent.
            assertTrue(shadowOf(remote).clickMenuItem(android.R.id.home));
        }
    }

    @Test
    public void menuItemsReachTheirScreens() {
        // Paired with targets by index: adduser opens AddUser, ftab opens ftabox, buyn opens
        // buyremote and mainview opens MainActivity.
        int[] items = {R.id.adduser, R.id.ftab, R.id.buyn, R.id.mainview};
        Class<?>[] targets = {AddUser.class, ftabox.class, buyremote.class, MainActivity.class};
        for (Class<?> screen : SCREENS) {
            Activity remote = opened(screen);
            Menu menu = new RoboMenu(remote);
            assertTrue(remote.onCreateOptionsMenu(menu));
            // The count of ten includes the four links as well as vib and back.
            assertEquals(10, menu.size());
            for (int i = 0; i < items.length; i++) {
                assertTrue(remote.onOptionsItemSelected(menu.findItem(items[i])));
                // getNextStartedActivity removes the intent it returns, so each item is matched
                // only against its own start.
                assertEquals(screen.getName(), new ComponentName(remote, targets[i]), shadowOf(remote).getNextStartedActivity().getComponent());
            }

            MenuItem vibration = menu.findItem(R.id.vib);
            assertTrue(vibration.isCheckable());
            // Each selection flips the check, so this assumes vib starts unchecked and that two
            // selections restore it.
            remote.onOptionsItemSelected(vibration);
            assertTrue(vibration.isChecked());
            remote.onOptionsItemSelected(vibration);
            assertFalse(vibration.isChecked());

            // Checked first, so the later true is caused by selecting back.
            assertFalse(remote.isFinishing());
            assertTrue(remote.onOptionsItemSelected(menu.findItem(R.id.back)));
            assertTrue(screen.getName(), remote.isFinishing());
        }
    }

    @Test
    public void aPressOnAPhoneWithNoInfraredServiceReachesTheNoEmitterToast() throws Exception {
        for (Class<?> screen : SCREENS) {
            Activity remote = opened(screen);
            // vibrator gets a real system Vibrator and irManager gets null, which is the case with
            // no infrared service.
            screen.getField("vibrator").set(remote, remote.getSystemService(Vibrator.class));
            screen.getField("irManager").set(remote, null);
            // Every nested OnClickListener class is pressed, so a new listener type is covered
            // without changing this loop.
            for (Class<?> inner : screen.getDeclaredClasses()) {
                if (View.OnClickListener.class.isAssignableFrom(inner)) {
                    Constructor<?> listener = inner.getConstructors()[0];
                    // Non-static inner classes take their outer instance first. The listener takes
                    // the screen and a code object; the code class takes the screen, an int and an
                    // int[].
                    Constructor<?> code = listener.getParameterTypes()[1].getDeclaredConstructor(screen, int.class, int[].class);
                    // getDeclaredConstructor may return a non-public constructor, and newInstance
                    // rejects that unless it is made accessible.
                    code.setAccessible(true);
                    View.OnClickListener press = (View.OnClickListener) listener.newInstance(remote, code.newInstance(remote, 38000, new int[]{624, 624}));
                    // The toast's text is a hidden string too, so the press stops in making the toast.
                    NullPointerException stop = assertThrows(NullPointerException.class, () -> press.onClick(null));
                    // The Toast frame tells this NullPointerException apart from one thrown
                    // earlier, such as one from using the null irManager.
                    assertTrue(screen.getName(), Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(Toast.class.getName())));
                }
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingAScreenDestroysItsBanner() throws Exception {
        for (Class<?> screen : SCREENS) {
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen);
            assertThrows(NullPointerException.class, controller::create);
            boolean[] destroyed = {false};
            // This recording AdView replaces the banner onCreate stored, so the check passes only
            // if onDestroy calls destroy on adView's current value.
            screen.getField("adView").set(controller.get(), new AdView(controller.get(), null, AdSize.BANNER_HEIGHT_50) {
                @Override
                public void destroy() {
                    destroyed[0] = true;
                }
            });
            controller.destroy();
            assertTrue(screen.getName(), destroyed[0]);
        }
    }
}
