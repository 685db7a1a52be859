/*
 * Runs one screen of an infrared TV remote. onCreate parses a decoded hex code for each button
 * into an IrPattern and binds it to a PatternClickListener, so a click only has to vibrate or
 * cancel vibration and then transmit the ready pattern through ConsumerIrManager, or show a toast
 * when no emitter is present. The listeners read the activity's irManager, vibrator and
 * vibrationEnabled at click time, so onCreate must assign the first two before any click, and the
 * vib menu item can change the third at any moment. The activity also hosts a 50dp banner ad and
 * an options menu that navigates or builds share, feedback and shortcut intents, records its own
 * class name in private preferences on every pause, and destroys the ad on teardown.
 */
package in.daltanor.www.sharptvremote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.text.codec.StringDecoder;

import app.text.concat.helper.StringConcat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag6 extends Activity {

    /**
     * Null when getSystemService yields no IR service; onClick tests for null before each use and
     * shows a toast instead.
     */
    public ConsumerIrManager irManager;
    /**
     * Used by onClick without a null check, so it must be set in onCreate before any button can be
     * pressed.
     */
    public Vibrator vibrator;
    /**
     * Starts false for each new activity instance and is flipped only by the vib menu item. It is
     * not saved anywhere, so vibration is off again whenever the activity is recreated.
     */
    public boolean vibrationEnabled = false;
    /**
     * Created and attached in onCreate and released in onDestroy, which calls it without a null
     * check.
     */
    public AdView adView;

    // Decodes the strings of this screen once when the class is loaded
    static {
        StringDecoder.decodeString(837);
        StringDecoder.decodeString(838);
        StringDecoder.decodeString(839);
        StringDecoder.decodeString(840);
        StringDecoder.decodeString(841);
        StringDecoder.decodeString(842);
        StringDecoder.decodeString(843);
        StringDecoder.decodeString(844);
        StringDecoder.decodeString(845);
        StringDecoder.decodeString(846);
        StringDecoder.decodeString(847);
        StringDecoder.decodeString(848);
        StringDecoder.decodeString(849);
        StringDecoder.decodeString(850);
        StringDecoder.decodeString(851);
        StringDecoder.decodeString(852);
        StringDecoder.decodeString(853);
        StringDecoder.decodeString(854);
        StringDecoder.decodeString(855);
        StringDecoder.decodeString(856);
        StringDecoder.decodeString(857);
        StringDecoder.decodeString(858);
        StringDecoder.decodeString(859);
        StringDecoder.decodeString(860);
        StringDecoder.decodeString(861);
        StringDecoder.decodeString(862);
        StringDecoder.decodeString(863);
        StringDecoder.decodeString(864);
        StringDecoder.decodeString(865);
        StringDecoder.decodeString(866);
        StringDecoder.decodeString(867);
        StringDecoder.decodeString(868);
        StringDecoder.decodeString(869);
        StringDecoder.decodeString(870);
        StringDecoder.decodeString(871);
        StringDecoder.decodeString(872);
        StringDecoder.decodeString(873);
        StringDecoder.decodeString(874);
        StringDecoder.decodeString(875);
        StringDecoder.decodeString(876);
    }


    /**
     * Holds one ready-to-send IR command: the carrier frequency in hertz and the alternating
     * on/off durations in microseconds, in the form ConsumerIrManager.transmit takes. It is a
     * non-static inner class, so it can only be created through an activity instance, as
     * parseIrCode does.
     */
    public class IrPattern {
        public final int frequency;
        public final int[] pattern;

        /**
         * Keeps the caller's array itself rather than a copy, so a later change to that array
         * changes what is transmitted.
         */
        public IrPattern(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    // Turns a hex IR code into a carrier frequency and a pattern in microseconds;
    // the first four words are a header whose second word sets the carrier
    public final IrPattern parseIrCode(String irCode) {
        // Splits on the separator from decodeString(834). The result is copied into an ArrayList
        // because the list from Arrays.asList is fixed-size, and the remove calls below would
        // throw on it.
        List<String> array = new ArrayList<String>(Arrays.asList(irCode.split(StringDecoder.decodeString(834))));
        // Drops the first header word unread. A code with fewer than four header words makes one
        // of these removes throw IndexOutOfBoundsException, and a word that is not hex makes
        // parseInt throw NumberFormatException. Since parsing runs in onCreate, either failure
        // stops the screen from opening.
        array.remove(0);
        // The second header word, read as hex, is the carrier period counted in units of 0.241246
        // microseconds. The third and fourth words are then discarded, and every word left is a
        // duration.
        int frequency = Integer.parseInt(array.remove(0), 16);
        array.remove(0);
        array.remove(0);
        // Converts that period to hertz and truncates the result. Example: a word of 006D is 109;
        // 109 × 0.241246 = 26.2958 µs, and 1000000 / 26.2958 gives 38028 Hz.
        frequency = (int) (1000000 / (frequency * 0.241246));
        // Integer division, so the period is rounded down to whole microseconds: 1000000 / 38028 =
        // 26.
        int cyclePeriod = 1000000 / frequency;
        int[] pattern = new int[array.size()];
        for (int i = 0; i < array.size(); i++) {
            // Each word counts carrier cycles and becomes microseconds when multiplied by the
            // period. With the period of 26 above, a word of 0016 (22) becomes 572 µs. Because the
            // period was truncated, these durations can come out slightly shorter than the exact
            // cycle time.
            pattern[i] = Integer.parseInt(array.get(i), 16) * cyclePeriod;
        }
        return new IrPattern(frequency, pattern);
    }

    /**
     * Builds the screen in this order: secure the window, set the layout, add the banner, obtain
     * the system services, then bind one listener per button. Every pattern is parsed here once
     * rather than on each click.
     */
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.remfrag6);
        // getActionBar returns null when the theme has no action bar, so this line depends on the
        // theme providing one.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast requires the decoded service name to yield a Vibrator; any other object would
        // make it throw ClassCastException.
        vibrator = (Vibrator) getSystemService(StringDecoder.decodeString(760));
        adView = new AdView(this, StringDecoder.decodeString(761), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Assigned after the ad setup and before any listener is bound. The listeners read it only
        // when clicked, so a null result is handled there rather than here.
        irManager = (ConsumerIrManager) getSystemService(StringDecoder.decodeString(762));

        // Each view ID must exist in the remfrag6 layout, because a null from findViewById would
        // make setOnClickListener throw. Each listener gets its own IrPattern, parsed from its own
        // decoded code index.
        findViewById(R.id.power_on_off).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(763))));
        findViewById(R.id.malaysia).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(764))));
        findViewById(R.id.mute).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(765))));
        findViewById(R.id.iosd).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(766))));
        findViewById(R.id.num1).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(767))));
        findViewById(R.id.num2).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(768))));
        findViewById(R.id.num3).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(769))));
        findViewById(R.id.num4).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(770))));
        findViewById(R.id.num5).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(771))));
        findViewById(R.id.num6).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(772))));
        findViewById(R.id.num7).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(773))));
        findViewById(R.id.num8).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(774))));
        findViewById(R.id.num9).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(775))));
        findViewById(R.id.num0).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(776))));
        findViewById(R.id.akey).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(777))));
        findViewById(R.id.power).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(778))));
        findViewById(R.id.rewind).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(779))));
        findViewById(R.id.home).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(780))));
        findViewById(R.id.pause).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(781))));
        findViewById(R.id.play).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(782))));
        findViewById(R.id.number).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(783))));
        findViewById(R.id.channeldown).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(784))));
        findViewById(R.id.channelup).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(785))));
        findViewById(R.id.epg).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(786))));
        findViewById(R.id.bkey).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(787))));
        findViewById(R.id.ckey).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(788))));
        findViewById(R.id.dkey).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(789))));
        findViewById(R.id.netflix).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(790))));
        findViewById(R.id.mute).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(791))));
        findViewById(R.id.volumeup).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(792))));
        findViewById(R.id.stop).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(793))));
        findViewById(R.id.volumedown).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(794))));
        findViewById(R.id.back).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(795))));
        findViewById(R.id.forward).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(796))));
        findViewById(R.id.exit).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(797))));
        findViewById(R.id.options).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(798))));
        findViewById(R.id.videoinput).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(799))));
        findViewById(R.id.audio).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(800))));
        findViewById(R.id.ok).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(801))));
        findViewById(R.id.animation).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(802))));
        findViewById(R.id.emanual).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(803))));

    }

    /**
     * Returning true lets the menu inflated from menu_main be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * Cases that finish, toggle, broadcast or toast return at once. Cases that build an Intent
     * break out of the switch, so the single startActivity below launches it. IDs not matched here
     * go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.back:
                finish();
                return true;
            case R.id.mainview:
                intent = new Intent(this,MainActivity.class);
                break;
            // Flips the item's check mark and the flag together, so the listeners use the new
            // setting from the next click on.
            case R.id.vib:
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrationEnabled= false;
                } else {
                    item.setChecked(true);
                    vibrationEnabled = true;
                }
                return true;
            // The first intent is started directly inside the try. Only when no activity can
            // handle it does the catch build a second intent from the other decoded prefix. That
            // second intent is started by the shared startActivity below, where an
            // ActivityNotFoundException is not caught.
            case R.id.appupdat:
                try {
                    startActivity(new Intent(StringDecoder.decodeString(804), Uri.parse(StringDecoder.decodeString(805)+ getPackageName())));
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(StringDecoder.decodeString(806), Uri.parse(StringDecoder.decodeString(807) + getPackageName()));
                }
                break;
            case R.id.buyn:
                intent = new Intent(this,buyremote.class);

                break;
            case R.id.ftab:
                intent = new Intent(this,ftabox.class);
                break;
            case R.id.adduser:
                intent = new Intent(this, AddUser.class);
                break;
            case R.id.shortcut:
                // Sends the shortcut only up to API 25 (N_MR1); on newer versions only a toast is
                // shown.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    // The shortcut's target intent reopens this same activity, with the action
                    // from decodeString(809).
                    Intent shortcutIntent = new Intent(getApplicationContext(), remfrag6.class);
                    shortcutIntent.setAction(StringDecoder.decodeString(809));

                    // Carries the target intent, a label string and an icon resource from drawable
                    // beton2. It is sent as a broadcast rather than started, so no result or error
                    // comes back to this method.
                    Intent addIntent = new Intent();
                    addIntent.putExtra(StringDecoder.decodeString(810), shortcutIntent);
                    addIntent.putExtra(StringDecoder.decodeString(811), StringDecoder.decodeString(812));
                    addIntent.putExtra(StringDecoder.decodeString(813), Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.beton2));

                    addIntent.setAction(StringDecoder.decodeString(814));
                    addIntent.putExtra(StringDecoder.decodeString(815), false);
                    getApplicationContext().sendBroadcast(addIntent);
                    return true;
                }
                else{
                    Toast.makeText(this, StringDecoder.decodeString(808), Toast.LENGTH_SHORT).show();
                    return true;
                }

            case R.id.feedback:

                // Builds an intent with a data URI, a one-element string array extra and a string
                // extra, then wraps it in a chooser so the user picks the app that handles it.
                intent = new Intent(StringDecoder.decodeString(816));
                intent.setData(Uri.parse(StringDecoder.decodeString(817)));
                intent.putExtra(StringDecoder.decodeString(819),  new String[] {StringDecoder.decodeString(818)});
                intent.putExtra(StringDecoder.decodeString(820), StringDecoder.decodeString(821));
                intent.setType(StringDecoder.decodeString(822));
                intent = Intent.createChooser(intent, StringDecoder.decodeString(823));

                break;
            // The share text is the decoded prefix from 826 followed by this app's package name.
            // StringConcat.build then derives the body from that text, and the subject and body go
            // into two extras before the chooser wrapping.
            case R.id.share:
                intent = new Intent(StringDecoder.decodeString(824));
                String text = getApplicationContext().getPackageName();
                StringDecoder.decodeString(825);
                try {
                    text = StringDecoder.decodeString(826)+ text;
                } catch (ActivityNotFoundException anfe) {
                    text = StringConcat.build(827, new StringBuilder(), text);
                }
                intent.setType(StringDecoder.decodeString(828));
                String shareBody = StringConcat.build(829, new StringBuilder(), text);
                String shareSub = StringDecoder.decodeString(830);
                intent.putExtra(StringDecoder.decodeString(831), shareSub);
                intent.putExtra(StringDecoder.decodeString(832), shareBody);
                intent = Intent.createChooser(intent, StringDecoder.decodeString(833));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only by cases that leave the switch with break, and each of them assigns intent
        // first.
        startActivity(intent);

        return true;
    }


    /**
     * Bound once per button with a fixed pattern. As an inner class it reads the activity's
     * current fields on every click.
     */
    public class PatternClickListener implements View.OnClickListener {

        public final IrPattern pattern;

        public PatternClickListener(IrPattern pattern) {
            this.pattern = pattern;
        }

        /**
         * Vibrates for 50 ms when the flag is on and otherwise cancels any vibration. The second
         * emitter test is the negation of the first, so each click either transmits or shows the
         * toast from decodeString(759), never both.
         */
        @Override
        public void onClick(View v) {

            if(vibrationEnabled){
                vibrator.vibrate(50);
            }
            else{
                vibrator.cancel();
            }
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(pattern.frequency, pattern.pattern);
            }
            if(irManager == null || !irManager.hasIrEmitter()) {
                Toast.makeText(getApplicationContext(), StringDecoder.decodeString(759), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * super.onPause runs before the write. The file and key names come from decodeString(835) and
     * decodeString(836), and MODE_PRIVATE keeps the file readable only by this app.
     */
    @Override
    public void onPause() {
        super.onPause();

        // commit writes synchronously before onPause returns, and every pause overwrites the
        // stored value with this class's name.
        SharedPreferences settings = getSharedPreferences(StringDecoder.decodeString(835), MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(StringDecoder.decodeString(836), remfrag6.class.getName());
        editor.commit();
    }

    /**
     * The banner is destroyed before the superclass teardown. adView must have been created in
     * onCreate, since it is used here without a null check.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
