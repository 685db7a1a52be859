/*
 * Runs one infrared remote-control screen, where each button is bound at creation to a pre-parsed
 * IR code and a tap sends that code through the device's consumer IR emitter. onCreate turns each
 * code string into an IrCode (carrier frequency plus microsecond on/off pattern) via parseIrCode
 * and wraps it in an IrClickListener. That listener reads the activity's shared irManager,
 * vibrator and vibrationEnabled fields on every tap, so those fields must be set in onCreate
 * before any tap can happen. The options menu flips vibrationEnabled, opens other screens and
 * builds several outgoing intents. onPause records this class name in shared preferences, and
 * onDestroy releases the banner ad view that onCreate created.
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

import app.text.codec.StringDecoder;
import app.text.concat.helper.StringConcat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Remote Controller Program.
 */
public class remfrag5 extends Activity {

    //advertising
    public AdView adView;
    /**
     * Set in onCreate and left null when the system returns no IR service; IrClickListener checks
     * for null on every tap instead of assuming an emitter exists.
     */
    public ConsumerIrManager irManager;
    /**
     * Obtained once in onCreate and used unconditionally by every listener tap, both to vibrate
     * and to cancel.
     */
    public Vibrator vibrator;
    /**
     * Starts false for each new instance and is changed only by the vib menu item, so the choice
     * is not carried over when the activity is recreated.
     */
    public boolean vibrationEnabled = false ;

    static {
        // These calls run once, when the class is first initialised and before any instance
        // exists; their return values are not stored anywhere.
        StringDecoder.decode(708);
        StringDecoder.decode(709);
        StringDecoder.decode(710);
        StringDecoder.decode(711);
        StringDecoder.decode(712);
        StringDecoder.decode(713);
        StringDecoder.decode(714);
        StringDecoder.decode(715);
        StringDecoder.decode(716);
        StringDecoder.decode(717);
        StringDecoder.decode(718);
        StringDecoder.decode(719);
        StringDecoder.decode(720);
        StringDecoder.decode(721);
        StringDecoder.decode(722);
        StringDecoder.decode(723);
        StringDecoder.decode(724);
        StringDecoder.decode(725);
        StringDecoder.decode(726);
        StringDecoder.decode(727);
        StringDecoder.decode(728);
        StringDecoder.decode(729);
        StringDecoder.decode(730);
        StringDecoder.decode(731);
        StringDecoder.decode(732);
        StringDecoder.decode(733);
        StringDecoder.decode(734);
        StringDecoder.decode(735);
        StringDecoder.decode(736);
        StringDecoder.decode(737);
        StringDecoder.decode(738);
        StringDecoder.decode(739);
        StringDecoder.decode(740);
        StringDecoder.decode(741);
        StringDecoder.decode(742);
        StringDecoder.decode(743);
        StringDecoder.decode(744);
        StringDecoder.decode(745);
        StringDecoder.decode(746);
        StringDecoder.decode(747);
        StringDecoder.decode(748);
        StringDecoder.decode(749);
        StringDecoder.decode(750);
        StringDecoder.decode(751);
        StringDecoder.decode(752);
        StringDecoder.decode(753);
        StringDecoder.decode(754);
        StringDecoder.decode(755);
        StringDecoder.decode(756);
        StringDecoder.decode(757);
        StringDecoder.decode(758);
    }

    /**
     * Inner (non-static) class so that each tap reads the current vibrationEnabled, vibrator and
     * irManager of the enclosing activity rather than values captured at construction.
     */
    public class IrClickListener implements View.OnClickListener {
        /**
         * Parsed once in onCreate and reused for every tap of the same button, so the pattern
         * array is never rebuilt per click.
         */
        public final IrCode code;

        public IrClickListener(IrCode code) {
            this.code = code;
        }

        /**
         * The listener gives haptic feedback first, then either transmits or shows a toast; the
         * two IR conditions are exact complements, so exactly one of those two branches runs per
         * tap.
         */
        @Override
        public void onClick(View view) {
            // vibrate takes milliseconds, so each tap buzzes for 50 ms; when vibration is off,
            // cancel stops any buzz still running from an earlier tap.
            if (vibrationEnabled) {vibrator.vibrate(50L);}
            else {vibrator.cancel();}
            // hasIrEmitter is checked on every tap rather than cached, and transmit receives the
            // frequency in Hz and the pattern as alternating on/off durations in microseconds.
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(code.frequency, code.pattern);
            }
            // Covers both a missing service and a device without IR hardware, so the user gets a
            // short message instead of a silent no-op.
            if (irManager == null || !irManager.hasIrEmitter()) {
                Toast.makeText(getApplicationContext(), StringDecoder.decode(620), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Immutable pairing of carrier frequency and timing pattern; the constructor keeps the
     * caller's array as is, so the array must not be changed after it is passed in.
     */
    public class IrCode {
        public final int frequency;
        public final int[] pattern;

        public IrCode(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /**
     * Turns a hex code string into an IrCode by splitting on a separator, then discarding the
     * first token, reading the second as the frequency word and discarding the third and fourth;
     * every remaining token becomes one pattern entry. Fewer than four tokens throws
     * IndexOutOfBoundsException and a non-hex token throws NumberFormatException, and because
     * onCreate parses every code, either failure aborts activity creation.
     */
    public final IrCode parseIrCode(String text) {
        // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size, and
        // the remove(0) calls below would otherwise throw UnsupportedOperationException.
        List<String> tokens = new ArrayList<>(
                Arrays.asList(text.split(StringDecoder.decode(705))));
        tokens.remove(0);
        // The header word is read as hexadecimal; for example, "006D" gives 109.
        int frequencyCode = Integer.parseInt(tokens.remove(0), 16);
        tokens.remove(0);
        tokens.remove(0);

        // Convert the carrier word to Hz, then each hex count of carrier cycles to microseconds
        int frequency = (int) (1E06 / (frequencyCode * 0.241246));
        // Worked example with word 109: 109 × 0.241246 ≈ 26.2958, and 1E06 divided by that gives
        // 38028 Hz after the cast. The period is then 1000000 / 38028 = 26 µs by integer division,
        // which drops the fraction. Any frequency above 1,000,000 makes this period 0, turning
        // every pattern entry into 0.
        int cyclePeriod = 1000000 / frequency;
        int[] pattern = new int[tokens.size()];

        // Each remaining token is a count of carrier cycles, so the pattern has exactly as many
        // entries as there are tokens after the header.
        for (int i = 0; i < tokens.size(); i++) {
            // Continuing the example, token "0018" is 24 cycles, and 24 × 26 gives 624 µs for this
            // on or off interval.
            pattern[i] = Integer.parseInt(tokens.get(i), 16) * cyclePeriod;
        }

        return new IrCode(frequency, pattern);
    }

    /**
     * Binds the layout, ad banner, services and every IR button; the services must be assigned
     * before the user can tap anything, and that holds because listeners fire only after onCreate
     * returns.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE prevents the window contents from appearing in screenshots, screen
        // recordings and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The layout must be inflated before any findViewById call below, or those calls return
        // null and setOnClickListener throws.
        setContentView(R.layout.dservice5);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        //Call the vibrator system service
        vibrator = (Vibrator)getSystemService(StringDecoder.decode(621));

        // Facebook ad
        adView = new AdView(this, StringDecoder.decode(622), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
//advertising end


        // Get the instance of ConsumerIrManager
        irManager = (ConsumerIrManager) getSystemService(StringDecoder.decode(623));

        // All the codes sent by the remote control are listed here

        findViewById(R.id.power_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(624))));   // Power
        // Each button gets its own listener and its own IrCode; a button id missing from the
        // dservice5 layout would make findViewById return null and crash onCreate.
        findViewById(R.id.mute_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(625))));   // Mute
        findViewById(R.id.volume_up_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(626))));   // Vol+
        findViewById(R.id.volume_down_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(627))));   // Vol-
        findViewById(R.id.input_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(628))));   // input

        findViewById(R.id.channel_up_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(629))));   // Ch+
        findViewById(R.id.channel_down_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(630))));   // Ch-
//Numeric Keypad
        findViewById(R.id.n0_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(631))));   //0
        findViewById(R.id.n1_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(632))));   // 1
        findViewById(R.id.n2_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(633))));  //2
        findViewById(R.id.n3_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(634))));   // 3
        findViewById(R.id.n4_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(635))));   // 4
        findViewById(R.id.n5_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(636))));   // 5
        findViewById(R.id.n6_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(637))));   // 6
        findViewById(R.id.n7_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(638))));   // 7
        findViewById(R.id.n8_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(639))));   // 8
        findViewById(R.id.n9_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(640))));   // 9
//playback and media keys
        findViewById(R.id.record_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(641))));   // Recording
        findViewById(R.id.play_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(642))));   // Play
        findViewById(R.id.pause_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(643))));   // Pause
        findViewById(R.id.rev_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(644))));   // Reverse
        findViewById(R.id.forth_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(645))));   // Forth
        findViewById(R.id.stop_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(646))));   // Stop
//arrows and others
        findViewById(R.id.ok_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(647))));   // OK Key
        findViewById(R.id.up_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(648))));   // Arrow Up
        findViewById(R.id.down_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(649))));   // Arrow Down
        findViewById(R.id.left_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(650))));   // Arrow Left
        findViewById(R.id.right_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(651))));   // Arrow Right
        findViewById(R.id.menu_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(652))));   // Menu
        findViewById(R.id.home_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(653))));   // Home
        findViewById(R.id.main_menu_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(654))));   // Main Menu
        findViewById(R.id.guide_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(655))));   // Guide
        findViewById(R.id.back_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(656))));   // Back
        findViewById(R.id.app_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(657))));   // app
        findViewById(R.id.info_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(658))));   // info
        findViewById(R.id.wide_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(659))));   // wide
        findViewById(R.id.ch_rtn_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(660))));   //CH Rtn
        findViewById(R.id.pics_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(661))));   //Pics Key
        findViewById(R.id.exit_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(662))));   //EXIT Key

//Colour Keys
        findViewById(R.id.red_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(663))));   // Red
        findViewById(R.id.green_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(664))));   // Green
        findViewById(R.id.yellow_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(665))));   // Yellow
        findViewById(R.id.blue_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(666))));   // Blue
        findViewById(R.id.input2_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(667))));   // input2
        findViewById(R.id.vtf_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(668))));
        findViewById(R.id.food_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(669))));
        findViewById(R.id.power_off_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(670))));   // power off
        findViewById(R.id.pop_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(671))));
        findViewById(R.id.enter_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(672))));   //enter Key
        findViewById(R.id.apost_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(673))));   //apostrophy Key
        findViewById(R.id.comm_ir).setOnClickListener(new IrClickListener(parseIrCode(StringDecoder.decode(674))));   //comma Key
    }



    /**
     * Returning true makes the inflated menu_main items visible; all of those items are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
//    the menu items in the action bar are handled here.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Shared by the cases that build a fresh intent; it is reassigned in each case, so no
        // value carries over between selections.
        Intent intent;

        // Cases that break fall through to the final return true, so they count as handled just
        // like the cases that return directly; only unknown ids reach the superclass.
        switch (id)
        {
            // Tries a first intent and, only if no activity can handle it, starts a second intent
            // with a different action and URI prefix; both URIs end with this app's package name.
            case R.id.appupdat:
                try {
                    startActivity(new Intent(StringDecoder.decode(675), Uri.parse(StringDecoder.decode(676) + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    // A failure here is not caught, so an ActivityNotFoundException from this
                    // fallback propagates out of the menu handler.
                    startActivity(new Intent(StringDecoder.decode(677), Uri.parse(StringDecoder.decode(678) + getPackageName())));
                }
                return true;

            case R.id.shortcut:
                // On Android 8.0 (API 26) and above this case only shows a toast and returns, and
                // the broadcast below is built solely on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Toast.makeText(this, StringDecoder.decode(679), Toast.LENGTH_SHORT ).show();
                    return true;
                }

                //Adding shortcut for this remote
                //on Home screen
                Intent shortcutIntent = new Intent(getApplicationContext(),
                        remfrag5.class);

                // The action is set on the inner intent that the shortcut launches and targets
                // this same activity class.
                shortcutIntent.setAction(StringDecoder.decode(680));

                Intent addIntent = new Intent();
                addIntent
                        .putExtra(StringDecoder.decode(681), shortcutIntent);
                addIntent.putExtra(StringDecoder.decode(682), StringDecoder.decode(683));
                addIntent.putExtra(StringDecoder.decode(684),
                        Intent.ShortcutIconResource.fromContext(
                                getApplicationContext(), R.mipmap.icon3));

                addIntent.setAction(StringDecoder.decode(685));
                addIntent.putExtra(StringDecoder.decode(686), false);
                // Sent as a broadcast from the application context; nothing here checks whether
                // any receiver handled it.
                getApplicationContext().sendBroadcast(addIntent);
                return true;

            case R.id.buyn:
                intent = new Intent(this,buyremote.class);
                startActivity(intent);
                break;

            case R.id.ftab:
                intent = new Intent(this,ftabox.class);
                startActivity(intent);
                break;

            // Toggles the checkbox and vibrationEnabled together so the menu state and the
            // listeners' behaviour always agree for this instance.
            case R.id.vib:

                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrationEnabled = false;
                } else {
                    item.setChecked(true);
                    vibrationEnabled = true;
                }
                return true;
            case R.id.adduser:
                intent = new Intent(this,AddUser.class);
                startActivity(intent);
                break;
            case R.id.feedback:

                // Builds a chooser intent carrying a recipient array and a subject extra; the
                // chooser lets the user pick the handling app.
                intent = new Intent(StringDecoder.decode(687));
                intent.setData(Uri.parse(StringDecoder.decode(688)));
                intent.putExtra(StringDecoder.decode(690), new String[]{StringDecoder.decode(689)});
                intent.putExtra(StringDecoder.decode(691), StringDecoder.decode(692));

                intent.setType(StringDecoder.decode(693));
                startActivity(Intent.createChooser(intent, StringDecoder.decode(694)));

                break;
            case R.id.share:

                intent = new Intent(StringDecoder.decode(695));
                // The package name is the starting value, and the shareable text is built on top
                // of it.
                String url = getApplicationContext().getPackageName();
                StringDecoder.decode(696);

                try {

                    // Prepends a fixed prefix to the package name, and the result becomes the base
                    // of the share body.
                    url = StringDecoder.decode(697) + url;

                } catch (ActivityNotFoundException anfe) {

                    url = StringConcat.build(698, new StringBuilder(), url);

                }
                intent.setType(StringDecoder.decode(699));
                // The message body is assembled from the url through StringConcat, while the
                // subject below is a separate fixed string.
                String shareBody = StringConcat.build(700, new StringBuilder(), url);
                String shareSubject = StringDecoder.decode(701);
                intent.putExtra(StringDecoder.decode(702), shareSubject);
                intent.putExtra(StringDecoder.decode(703), shareBody);
                startActivity(Intent.createChooser(intent, StringDecoder.decode(704)));
                break;

            // Closes only this activity, returning to whatever screen is below it in the back
            // stack.
            case R.id.back:

                finish();
                return true;

            case R.id.mainview:
                intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                break;

            default:
                return super.onOptionsItemSelected(item);

        }
        // Reached by the breaking cases (buyn, ftab, adduser, feedback, share, mainview) to report
        // the item as consumed.
        return true;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stores this class's fully qualified name under a fixed key in a private preferences file
        // every time the activity is paused, overwriting the previous value.
        SharedPreferences settings = getSharedPreferences(StringDecoder.decode(706), MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(StringDecoder.decode(707), remfrag5.class.getName());
        // commit writes synchronously on the calling thread before onPause returns, unlike apply.
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // Releases the ad view created in onCreate before the activity tears down; this call
        // assumes onCreate got as far as creating the ad, since adView would otherwise be null.
        adView.destroy();
        super.onDestroy();
    }
}
