/*
 * Shows a remote-control screen whose 25 registered buttons each send one fixed infrared pattern,
 * along with a banner ad and the same options menu used by the other remote screens. At creation
 * each button's hex code passes through parsePattern into an IrPattern, which an IrButtonListener
 * holds for that button. A press reads the activity's vibrateEnabled flag, vibrator and irManager
 * at that moment, so the vib menu toggle takes effect on the next press. Pausing stores this
 * class's name in private preferences, and destruction releases the ad view.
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
 * All listeners are created in onCreate after the services are looked up; the fields below carry
 * the state that every listener reads.
 */
public class remfrag4 extends Activity {

    /**
     * Set in onCreate and destroyed in onDestroy; it stays null if onCreate did not reach its
     * assignment.
     */
    public AdView adView;
    /**
     * May be null; a null manager leads each press to the toast instead of a transmission.
     */
    public ConsumerIrManager irManager;
    /**
     * Every press calls vibrate or cancel on this object, depending on the flag below.
     */
    public Vibrator vibrator;

    /**
     * Reset to false whenever a new instance is created; only the vib menu item changes it.
     */
    public boolean vibrateEnabled = false;

    // Decoded once at class load; the results are not kept.
    static {
        app.text.codec.StringDecoder.decodeString(595);
        app.text.codec.StringDecoder.decodeString(596);
        app.text.codec.StringDecoder.decodeString(597);
        app.text.codec.StringDecoder.decodeString(598);
        app.text.codec.StringDecoder.decodeString(599);
        app.text.codec.StringDecoder.decodeString(600);
        app.text.codec.StringDecoder.decodeString(601);
        app.text.codec.StringDecoder.decodeString(602);
        app.text.codec.StringDecoder.decodeString(603);
        app.text.codec.StringDecoder.decodeString(604);
        app.text.codec.StringDecoder.decodeString(605);
        app.text.codec.StringDecoder.decodeString(606);
        app.text.codec.StringDecoder.decodeString(607);
        app.text.codec.StringDecoder.decodeString(608);
        app.text.codec.StringDecoder.decodeString(609);
        app.text.codec.StringDecoder.decodeString(610);
        app.text.codec.StringDecoder.decodeString(611);
        app.text.codec.StringDecoder.decodeString(612);
        app.text.codec.StringDecoder.decodeString(613);
        app.text.codec.StringDecoder.decodeString(614);
        app.text.codec.StringDecoder.decodeString(615);
        app.text.codec.StringDecoder.decodeString(616);
        app.text.codec.StringDecoder.decodeString(617);
        app.text.codec.StringDecoder.decodeString(618);
        app.text.codec.StringDecoder.decodeString(619);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops this window from appearing in screenshots or on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // banner_container and all view ids used below must exist in this layout, or the calls on
        // the null view throw.
        setContentView(R.layout.remfrag4);
        // Depends on the theme giving the activity an action bar, since getActionBar returns null
        // otherwise.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses a decoded service name and casts the result to Vibrator.
        vibrator = (Vibrator) getSystemService(app.text.codec.StringDecoder.decodeString(534));
        // Added in code to the container found below, which must be part of the remfrag4 layout.
        adView = new AdView(this, app.text.codec.StringDecoder.decodeString(535), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Looked up once; whether an emitter is present is checked again on every press.
        irManager = (ConsumerIrManager) getSystemService(app.text.codec.StringDecoder.decodeString(536));

        // The hex code is parsed now, not on click, so a bad code makes onCreate throw, and each
        // button keeps the same IrPattern for the life of the activity.
        findViewById(2131231013).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(537))));
        findViewById(2131231046).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(538))));
        findViewById(2131231005).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(539))));
        findViewById(2131231048).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(540))));
        findViewById(2131231043).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(541))));
        findViewById(2131230981).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(542))));
        findViewById(2131230979).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(543))));
        findViewById(2131231030).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(544))));
        findViewById(2131231029).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(545))));
        findViewById(2131230970).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(546))));
        findViewById(2131231002).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(547))));
        findViewById(2131231021).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(548))));
        findViewById(2131231057).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(549))));
        findViewById(2131230963).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(550))));
        findViewById(2131230993).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(551))));
        findViewById(2131231049).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(552))));
        findViewById(2131231027).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(553))));
        findViewById(2131230966).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(554))));
        findViewById(2131230995).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(555))));
        findViewById(2131230999).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(556))));
        findViewById(2131231044).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(557))));
        findViewById(2131231011).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(558))));
        findViewById(2131231039).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(559))));
        findViewById(2131231003).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(560))));
        findViewById(2131230952).setOnClickListener(new IrButtonListener(parsePattern(app.text.codec.StringDecoder.decodeString(561))));

    }

    /**
     * Non-static inner class holding the carrier frequency and microsecond durations that transmit
     * receives unchanged.
     */
    public class IrPattern {
        public final int frequency;
        /**
         * Stored without copying, so this object shares the array built by parsePattern.
         */
        public final int[] pulses;

        public IrPattern(int frequency, int[] pulses) {
            this.frequency = frequency;
            this.pulses = pulses;
        }
    }

    /**
     * One instance per button, each with its own pattern but with shared activity state.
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
                // Cancelling when vibration is off also ends any vibration still in progress.
                vibrator.cancel();
            }

            // transmit runs only when a manager exists and reports an emitter.
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(pattern.frequency, pattern.pulses);
            }

            // The exact opposite of the condition above, so the toast appears precisely when
            // nothing was transmitted.
            if (irManager == null || !irManager.hasIrEmitter()) {
                Toast.makeText(getApplicationContext(), app.text.codec.StringDecoder.decodeString(533),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Turns a hex code into a carrier frequency and a pulse pattern in microseconds.
    public final IrPattern parsePattern(String hex) {
        // The ArrayList copy is needed because Arrays.asList gives a fixed-size list, which would
        // reject the remove calls below; the decoded separator is used as a regular expression.
        List<String> stringValues = new ArrayList<>(Arrays.asList(hex.split(app.text.codec.StringDecoder.decodeString(592))));

        // The first, third and fourth tokens are discarded and the second is the frequency word;
        // input with fewer than four tokens throws IndexOutOfBoundsException here or below.
        stringValues.remove(0);

        // Extracting Frequency
        int frequency = Integer.parseInt(stringValues.remove(0), 16);
        stringValues.remove(0);
        stringValues.remove(0);

        // A word of 6D (109) gives 1000000 / (109 * 0.241246) = 38028.7, truncated to 38028; a
        // word of 0 yields Infinity, cast to Integer.MAX_VALUE.
        frequency = (int) (1000000 / (frequency * 0.241246));

        // For 38028 this is 26 after integer truncation; any frequency above 1000000 makes it 0,
        // and every duration with it.
        int frequencyTimeInMicroSeconds = 1000000 / frequency;
        int[] pattern = new int[stringValues.size()];

        for (int i = 0; i < stringValues.size(); i++) {
            // A token of 22 (34) with a 26-microsecond cycle gives 884 microseconds; a non-hex
            // token throws NumberFormatException.
            pattern[i] = Integer.parseInt(stringValues.get(i), 16) * frequencyTimeInMicroSeconds;
        }
        return new IrPattern(frequency, pattern);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows menu_main, the source of the ids handled next.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Handled ids return true; unhandled ones, including the up button, go to the superclass.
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
                // On Android O and later only a toast is shown; the shortcut broadcast is used
                // only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    Toast.makeText(this, app.text.codec.StringDecoder.decodeString(566),Toast.LENGTH_SHORT).show();
                    return true;
                }
                else {
                    // The shortcut target is this same activity class, with a decoded action and
                    // an icon from beton2.
                    Intent shortcutIntent = new Intent(getApplicationContext(), remfrag4.class);
                    shortcutIntent.setAction(app.text.codec.StringDecoder.decodeString(567));
                    Intent addIntent = new Intent();
                    addIntent.putExtra(app.text.codec.StringDecoder.decodeString(568), shortcutIntent);
                    addIntent.putExtra(app.text.codec.StringDecoder.decodeString(569), app.text.codec.StringDecoder.decodeString(570));
                    addIntent.putExtra(app.text.codec.StringDecoder.decodeString(571), Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.beton2));
                    addIntent.setAction(app.text.codec.StringDecoder.decodeString(572));
                    addIntent.putExtra(app.text.codec.StringDecoder.decodeString(573), false);
                    // Fire-and-forget broadcast from the application context; the method returns
                    // true without knowing the outcome.
                    getApplicationContext().sendBroadcast(addIntent);
                    return true;
                }
            case R.id.feedback:
                // Action, data, recipient, subject and type all come from decoded strings, and the
                // user picks the app through a chooser.
                intent = new Intent(app.text.codec.StringDecoder.decodeString(574));
                intent.setData(Uri.parse(app.text.codec.StringDecoder.decodeString(575)));
                String[] recipients = {app.text.codec.StringDecoder.decodeString(576)};
                intent.putExtra(app.text.codec.StringDecoder.decodeString(577), recipients);
                intent.putExtra(app.text.codec.StringDecoder.decodeString(578), app.text.codec.StringDecoder.decodeString(579));
                intent.setType(app.text.codec.StringDecoder.decodeString(580));
                startActivity(Intent.createChooser(intent, app.text.codec.StringDecoder.decodeString(581)));
                return true;
            case R.id.back:
                // Closes only this screen; the usual onPause runs first.
                finish();
                return true;
            case R.id.mainview:
                // MainActivity opens above this activity, which stays on the back stack.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;
            case R.id.appupdat:
                // Opens a URI built from the package name, falling back to a second one
                try {
                    // If no activity handles this first URI, the catch opens a second one; a
                    // failure there is not caught.
                    intent = new Intent(app.text.codec.StringDecoder.decodeString(562), Uri.parse(app.text.codec.StringDecoder.decodeString(563) + getPackageName()));
                    startActivity(intent);
                    return true;
                }
                catch (ActivityNotFoundException e)
                {
                    intent=new Intent(app.text.codec.StringDecoder.decodeString(564), Uri.parse(app.text.codec.StringDecoder.decodeString(565)+getPackageName()));
                    startActivity(intent);
                }
                return true;
            case R.id.share:
                intent = new Intent(app.text.codec.StringDecoder.decodeString(582));
                String packageName = getApplicationContext().getPackageName();
                String prefixedPackage = app.text.codec.StringDecoder.decodeString(583);

                try {
                    // The share text is built from this decoded prefix plus the package name.
                    prefixedPackage = app.text.codec.StringDecoder.decodeString(584) + packageName;
                } catch (ActivityNotFoundException anfe) {
                    prefixedPackage = app.text.concat.helper.StringConcat.build(585, new StringBuilder(), packageName);
                }
                intent.setType(app.text.codec.StringDecoder.decodeString(586));
                // StringConcat.build gets a key, a new StringBuilder and prefixedPackage, and its
                // result becomes the share body.
                String shareBody = app.text.concat.helper.StringConcat.build(587, new StringBuilder(), prefixedPackage);
                String shareSubject = app.text.codec.StringDecoder.decodeString(588);
                intent.putExtra(app.text.codec.StringDecoder.decodeString(589), shareSubject);
                intent.putExtra(app.text.codec.StringDecoder.decodeString(590), shareBody);
                startActivity(Intent.createChooser(intent, app.text.codec.StringDecoder.decodeString(591)));
                return true;
            case R.id.vib:
                // Flips the check mark and vibrateEnabled together, so what the menu shows matches
                // what the listeners read.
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
        // On every pause, this class's name is saved under a decoded key in a private preferences
        // file, overwriting the previous value.
        SharedPreferences mPrefs = getSharedPreferences(app.text.codec.StringDecoder.decodeString(593), MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // commit finishes writing before onPause returns.
        mEditor.putString(app.text.codec.StringDecoder.decodeString(594), remfrag4.class.getName()).commit();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy runs.
        adView.destroy();
        super.onDestroy();
    }
}
