/*
 * Shows a remote-control screen whose 42 registered buttons each send one fixed infrared pattern,
 * together with a banner ad and an options menu of navigation, sharing and settings actions.
 * onCreate turns every button's hex code into an IrPattern once, through parsePattern, and
 * attaches it to that button with an IrButtonListener. On each press the listener reads the
 * activity's vibrateEnabled flag, vibrator and irManager, so switching the vib menu item changes
 * how every button behaves from the next press on. onPause records this class's name in private
 * preferences, and onDestroy releases the ad view.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * IrButtonListener instances are created in onCreate, after the fields below have been assigned,
 * so their click handling can rely on those fields being set.
 */
public class remfrag3 extends Activity {

    /**
     * Null until onCreate assigns it, and destroyed in onDestroy, which therefore relies on
     * onCreate having reached that assignment.
     */
    public AdView adView;
    /**
     * Looked up once in onCreate and may be null; onClick treats null the same as a device without
     * an emitter.
     */
    public ConsumerIrManager irManager;
    /**
     * Used on every button press, which calls either vibrate or cancel on it.
     */
    public Vibrator vibrator;

    /**
     * Starts false for each new instance and changes only through the vib menu item; it is not
     * saved, so a recreated activity starts with vibration off again.
     */
    public boolean vibrateEnabled = false;

    // Decoded once at class load; the results are not kept.
    static {
        app.text.codec.StringDecoder.decodeString(491);
        app.text.codec.StringDecoder.decodeString(492);
        app.text.codec.StringDecoder.decodeString(493);
        app.text.codec.StringDecoder.decodeString(494);
        app.text.codec.StringDecoder.decodeString(495);
        app.text.codec.StringDecoder.decodeString(496);
        app.text.codec.StringDecoder.decodeString(497);
        app.text.codec.StringDecoder.decodeString(498);
        app.text.codec.StringDecoder.decodeString(499);
        app.text.codec.StringDecoder.decodeString(500);
        app.text.codec.StringDecoder.decodeString(501);
        app.text.codec.StringDecoder.decodeString(502);
        app.text.codec.StringDecoder.decodeString(503);
        app.text.codec.StringDecoder.decodeString(504);
        app.text.codec.StringDecoder.decodeString(505);
        app.text.codec.StringDecoder.decodeString(506);
        app.text.codec.StringDecoder.decodeString(507);
        app.text.codec.StringDecoder.decodeString(508);
        app.text.codec.StringDecoder.decodeString(509);
        app.text.codec.StringDecoder.decodeString(510);
        app.text.codec.StringDecoder.decodeString(511);
        app.text.codec.StringDecoder.decodeString(512);
        app.text.codec.StringDecoder.decodeString(513);
        app.text.codec.StringDecoder.decodeString(514);
        app.text.codec.StringDecoder.decodeString(515);
        app.text.codec.StringDecoder.decodeString(516);
        app.text.codec.StringDecoder.decodeString(517);
        app.text.codec.StringDecoder.decodeString(518);
        app.text.codec.StringDecoder.decodeString(519);
        app.text.codec.StringDecoder.decodeString(520);
        app.text.codec.StringDecoder.decodeString(521);
        app.text.codec.StringDecoder.decodeString(522);
        app.text.codec.StringDecoder.decodeString(523);
        app.text.codec.StringDecoder.decodeString(524);
        app.text.codec.StringDecoder.decodeString(525);
        app.text.codec.StringDecoder.decodeString(526);
        app.text.codec.StringDecoder.decodeString(527);
        app.text.codec.StringDecoder.decodeString(528);
        app.text.codec.StringDecoder.decodeString(529);
        app.text.codec.StringDecoder.decodeString(530);
        app.text.codec.StringDecoder.decodeString(531);
        app.text.codec.StringDecoder.decodeString(532);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The layout must contain banner_container and every view id registered below, because a
        // null from findViewById would make addView or setOnClickListener throw.
        setContentView(R.layout.remfrag3);
        // getActionBar returns null when the theme has no action bar, so this call depends on the
        // activity's theme providing one.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The service name comes from a decoded string, and the cast assumes that the service
        // returned is a Vibrator.
        vibrator = (Vibrator) getSystemService(app.text.codec.StringDecoder.decodeString(413));
        // Built with a decoded placement id and a 50-high banner size; it must exist before the
        // container below can take it.
        adView = new AdView(this, app.text.codec.StringDecoder.decodeString(414), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Assigned before any press can happen; listeners read this field only when clicked, not
        // when they are created.
        irManager = (ConsumerIrManager) getSystemService(app.text.codec.StringDecoder.decodeString(415));

        // Each registration parses its hex code right here, once per activity creation, so a
        // malformed code throws out of onCreate and the screen fails to open; the resulting
        // IrPattern is then reused by every later press of that button.
        findViewById(2131231013).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(416))));
        findViewById(2131230956).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(417))));
        findViewById(2131231019).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(418))));
        findViewById(2131231046).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(419))));
        findViewById(2131230995).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(420))));
        findViewById(2131231005).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(421))));
        findViewById(2131231048).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(422))));
        findViewById(2131231043).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(423))));
        findViewById(2131230981).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(424))));
        findViewById(2131230979).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(425))));
        findViewById(2131231030).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(426))));
        findViewById(2131231029).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(427))));
        findViewById(2131230970).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(428))));
        findViewById(2131231002).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(429))));
        findViewById(2131231041).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(430))));
        findViewById(2131231047).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(431))));
        findViewById(2131231042).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(432))));
        findViewById(2131231021).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(433))));
        findViewById(2131231057).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(434))));
        findViewById(2131230963).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(435))));
        findViewById(2131231022).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(436))));
        findViewById(2131230983).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(437))));
        findViewById(2131231055).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(438))));
        findViewById(2131230951).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(439))));
        findViewById(2131230993).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(440))));
        findViewById(2131231027).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(441))));
        findViewById(2131231049).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(442))));
        findViewById(2131230966).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(443))));
        findViewById(2131231039).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(444))));
        findViewById(2131230999).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(445))));
        findViewById(2131230972).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(446))));
        findViewById(2131231003).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(447))));
        findViewById(2131230992).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(448))));
        findViewById(2131231010).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(449))));
        findViewById(2131230997).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(450))));
        findViewById(2131230978).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(451))));
        findViewById(2131230962).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(452))));
        findViewById(2131230960).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(453))));
        findViewById(2131230996).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(454))));
        findViewById(2131230977).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(455))));
        findViewById(2131230961).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(456))));
        findViewById(2131230958).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(457))));
    }

    /**
     * Inner (non-static) class, so each instance keeps a reference to the enclosing activity; it
     * pairs the carrier frequency passed to transmit with the microsecond durations built by
     * parsePattern.
     */
    public class IrPattern {
        public final int frequency;
        /**
         * The constructor stores the array as given, without copying it, so the caller must not
         * change it afterwards.
         */
        public final int[] pulses;

        public IrPattern(int frequency, int[] pulses) {
            this.frequency = frequency;
            this.pulses = pulses;
        }
    }

    /**
     * Binds one IrPattern to one button; the flag and services it consults belong to the enclosing
     * activity and are read at click time.
     */
    public class IrButtonListener implements View.OnClickListener {
        public final IrPattern pattern;

        public IrButtonListener(IrPattern pattern) {
            this.pattern= pattern;
        }

        @Override
        public void onClick(View view) {
            // If the device is set to vibrate
            // then vibrate the device
            if (vibrateEnabled) {
                vibrator.vibrate(50); // Vibrate for 50 milliseconds
            }
            else {
                // When vibration is off, cancel also stops any vibration still running, for
                // example one started just before the vib item was switched off.
                vibrator.cancel();
            }

            // hasIrEmitter is asked on every press, and transmit is reached only when the manager
            // exists and reports an emitter.
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(pattern.frequency, pattern.pulses);
            }

            // This test is the exact negation of the one above, so each press does exactly one
            // thing: it either transmits or shows the toast.
            if (irManager == null || !irManager.hasIrEmitter()) {
                Toast.makeText(getApplicationContext(), app.text.codec.StringDecoder.decodeString(412),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Turns a hex code into a carrier frequency and a pulse pattern in microseconds.
    public final IrPattern parsePattern(String hex) {
        // Splits on a decoded separator, which String.split treats as a regular expression; the
        // result is copied into an ArrayList because a list from Arrays.asList has a fixed size,
        // and the remove calls below would throw UnsupportedOperationException on it.
        List<String> stringValues = new ArrayList<>(Arrays.asList(hex.split(app.text.codec.StringDecoder.decodeString(488))));

        // Token layout: the first token is dropped, the second is the frequency word, the third
        // and fourth are dropped, and every later token is one duration; fewer than four tokens
        // makes one of these removes throw IndexOutOfBoundsException, and a non-hex token makes
        // parseInt throw NumberFormatException.
        stringValues.remove(0);

        // Extracting Frequency
        int frequency = Integer.parseInt(stringValues.remove(0), 16);
        stringValues.remove(0);
        stringValues.remove(0);

        // For a frequency word of 6D (109): 109 * 0.241246 = 26.2958, and 1000000 / 26.2958 =
        // 38028.7, which the int cast truncates to 38028. A word of 0 divides by 0.0, giving
        // Infinity, which the cast turns into Integer.MAX_VALUE.
        frequency = (int) (1000000 / (frequency * 0.241246));

        // Integer division gives one carrier cycle in whole microseconds, so 1000000 / 38028 = 26
        // (26.3 truncated); a frequency above 1000000, as from a word of 0, gives 0 and makes
        // every duration 0.
        int frequencyTimeInMicroSeconds = 1000000 / frequency;
        // Sized after the four leading tokens were removed, so there is exactly one slot per
        // duration token, in input order.
        int[] pattern = new int[stringValues.size()];

        for (int i = 0; i < stringValues.size(); i++) {
            // Each hex count of carrier cycles becomes microseconds: a token of 15 (21) with a
            // 26-microsecond cycle gives 21 * 26 = 546.
            pattern[i] = Integer.parseInt(stringValues.get(i), 16) * frequencyTimeInMicroSeconds;
        }
        // The frequency returned is the value from the conversion above (38028 in the example),
        // not one recomputed from the truncated cycle length.
        return new IrPattern(frequency, pattern);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true displays menu_main, whose item ids are the ones handled in
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Each handled id returns true to mark the selection as consumed; any other id, including
        // the up button enabled in onCreate, falls through to the superclass.
        switch(item.getItemId())
        {
            case R.id.adduser:
                intent = new Intent(this, AddUser.class);
                startActivity(intent);
                return true;
            case R.id.ftab:
                intent = new Intent(this, ftabox.class);
                startActivity(intent);
                return true;
            case R.id.buyn:
                intent = new Intent(this, buyremote.class);
                startActivity(intent);
                return true;
            case R.id.shortcut:
                // From Android O on, this branch only shows a toast and creates no shortcut;
                // earlier versions get a shortcut requested by broadcast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    Toast.makeText(this, app.text.codec.StringDecoder.decodeString(462),Toast.LENGTH_SHORT).show();
                    return true;
                }
                else {
                    // The shortcut points back at this same activity class; its action, the extra
                    // keys, the label and the boolean extra all come from decoded strings.
                    Intent shortcutIntent = new Intent(getApplicationContext(), remfrag3.class);
                    shortcutIntent.setAction(app.text.codec.StringDecoder.decodeString(463));
                    Intent addIntent = new Intent();
                    addIntent.putExtra(app.text.codec.StringDecoder.decodeString(464), shortcutIntent);
                    addIntent.putExtra(app.text.codec.StringDecoder.decodeString(465), app.text.codec.StringDecoder.decodeString(466));
                    addIntent.putExtra(app.text.codec.StringDecoder.decodeString(467), Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.beton2));
                    addIntent.setAction(app.text.codec.StringDecoder.decodeString(468));
                    addIntent.putExtra(app.text.codec.StringDecoder.decodeString(469), false);
                    // Sent as a broadcast from the application context with no result awaited, so
                    // true is returned whether or not a shortcut appears.
                    getApplicationContext().sendBroadcast(addIntent);
                    return true;
                }
            case R.id.feedback:
                // Builds an intent from a decoded action, data URI, recipient, subject and type,
                // then lets the user choose the handling app through a chooser.
                intent = new Intent(app.text.codec.StringDecoder.decodeString(470));
                intent.setData(Uri.parse(app.text.codec.StringDecoder.decodeString(471)));
                String[] recipients = {app.text.codec.StringDecoder.decodeString(472)};
                intent.putExtra(app.text.codec.StringDecoder.decodeString(473), recipients);
                intent.putExtra(app.text.codec.StringDecoder.decodeString(474), app.text.codec.StringDecoder.decodeString(475));
                intent.setType(app.text.codec.StringDecoder.decodeString(476));
                startActivity(Intent.createChooser(intent, app.text.codec.StringDecoder.decodeString(477)));
                return true;
            case R.id.back:
                // Finishes only this activity; onPause still runs on the way out and stores the
                // class name as it does on any other pause.
                finish();
                return true;
            case R.id.mainview:
                // Starts MainActivity on top of this one without finishing it, so going back
                // returns here.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;
            case R.id.appupdat:
                // Opens a URI built from the package name, falling back to a second one
                try {
                    // Only an ActivityNotFoundException from this first start leads to the second
                    // URI; an exception from the second start is not caught and leaves this
                    // method.
                    intent = new Intent(app.text.codec.StringDecoder.decodeString(458), Uri.parse(app.text.codec.StringDecoder.decodeString(459) + getPackageName()));
                    startActivity(intent);
                    return true;
                }
                catch (ActivityNotFoundException e)
                {
                    intent=new Intent(app.text.codec.StringDecoder.decodeString(460), Uri.parse(app.text.codec.StringDecoder.decodeString(461)+getPackageName()));
                    startActivity(intent);
                }
                return true;
            case R.id.share:
                intent = new Intent(app.text.codec.StringDecoder.decodeString(478));
                String packageName = getApplicationContext().getPackageName();
                String prefixedPackage = app.text.codec.StringDecoder.decodeString(479);

                try {
                    // prefixedPackage becomes a decoded prefix followed by the package name, and
                    // that string is what the share body is built from.
                    prefixedPackage = app.text.codec.StringDecoder.decodeString(480) + packageName;
                } catch (ActivityNotFoundException anfe) {
                    prefixedPackage = app.text.concat.helper.StringConcat.build(481, new StringBuilder(), packageName);
                }
                intent.setType(app.text.codec.StringDecoder.decodeString(482));
                // StringConcat.build receives a key, a fresh StringBuilder and prefixedPackage;
                // its result is sent as the share text, next to the decoded subject.
                String shareBody = app.text.concat.helper.StringConcat.build(483, new StringBuilder(), prefixedPackage);
                String shareSubject = app.text.codec.StringDecoder.decodeString(484);
                intent.putExtra(app.text.codec.StringDecoder.decodeString(485), shareSubject);
                intent.putExtra(app.text.codec.StringDecoder.decodeString(486), shareBody);
                startActivity(Intent.createChooser(intent, app.text.codec.StringDecoder.decodeString(487)));
                return true;
            case R.id.vib:
                // The item's check mark and vibrateEnabled are flipped together, so the mark
                // always shows the flag that every button listener reads on its next press.
                if (item.isChecked())
                {
                    item.setChecked(false);
                    vibrateEnabled = false;
                }
                else
                {
                    item.setChecked(true);
                    vibrateEnabled = true;
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including the one caused by finish, and writes this class's name
        // under a decoded key in a private preferences file, replacing any earlier value.
        SharedPreferences mPrefs = getSharedPreferences(app.text.codec.StringDecoder.decodeString(489), MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // commit writes synchronously before returning, so the value is stored by the time onPause
        // ends.
        mEditor.putString(app.text.codec.StringDecoder.decodeString(490), remfrag3.class.getName()).commit();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass teardown runs.
        adView.destroy();
        super.onDestroy();
    }
}
