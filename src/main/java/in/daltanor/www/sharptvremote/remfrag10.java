/*
 * Runs one IR remote-control screen: on creation it loads a layout, attaches a banner ad and binds
 * each of forty-four buttons to a listener holding an IR pattern that buildIrPattern parses once
 * from a hex word string. A tap may vibrate, then either sends the stored carrier frequency and
 * microsecond timings through the shared ConsumerIrManager or shows a short toast when no emitter
 * is present. The options menu toggles the vibrationEnabled flag that listeners read at tap time;
 * its other items send intents or start other activities. Pausing records this class name in
 * shared preferences, and destroying the activity releases the ad view.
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

/**
 * Activity whose public fields are filled in onCreate and then read by the inner listeners at tap
 * time, so listeners always see the current vibration flag rather than a copy.
 */
public class remfrag10 extends Activity {

    // Resolves the remaining encoded strings when the class loads.
    static {
        StringDecoder.decode(233);
        StringDecoder.decode(234);
        StringDecoder.decode(235);
        StringDecoder.decode(236);
        StringDecoder.decode(237);
        StringDecoder.decode(238);
        StringDecoder.decode(239);
        StringDecoder.decode(240);
        StringDecoder.decode(241);
        StringDecoder.decode(242);
        StringDecoder.decode(243);
        StringDecoder.decode(244);
        StringDecoder.decode(245);
        StringDecoder.decode(246);
        StringDecoder.decode(247);
        StringDecoder.decode(248);
        StringDecoder.decode(249);
        StringDecoder.decode(250);
        StringDecoder.decode(251);
        StringDecoder.decode(252);
        StringDecoder.decode(253);
        StringDecoder.decode(254);
        StringDecoder.decode(255);
        StringDecoder.decode(256);
        StringDecoder.decode(257);
        StringDecoder.decode(258);
        StringDecoder.decode(259);
        StringDecoder.decode(260);
        StringDecoder.decode(261);
        StringDecoder.decode(262);
        StringDecoder.decode(263);
        StringDecoder.decode(264);
        StringDecoder.decode(265);
        StringDecoder.decode(266);
        StringDecoder.decode(267);
        StringDecoder.decode(268);
        StringDecoder.decode(269);
        StringDecoder.decode(270);
        StringDecoder.decode(271);
        StringDecoder.decode(272);
        StringDecoder.decode(273);
        StringDecoder.decode(274);
        StringDecoder.decode(275);
        StringDecoder.decode(276);
    }

    /**
     * Holds one parsed pattern, storing the timings array reference as given; the private
     * constructor still lets the outer activity create instances, as buildIrPattern does.
     */
    public class IrPattern {
        public final int carrierFrequency;
        public final int[] timings;

        private IrPattern(int carrierFrequency, int[] timings) {
            this.carrierFrequency = carrierFrequency;
            this.timings = timings;
        }
    }

    /**
     * An IR Pattern button listener, sending the provided button IR pattern when
     * tapped.
     */
    public class IrButtonListener implements View.OnClickListener {
        /**
         * Fixed at construction, so a button always sends the pattern it was bound with in
         * onCreate.
         */
        public final IrPattern pattern;

        public IrButtonListener(IrPattern pattern) {

            this.pattern = pattern;
        }

        @Override
        public void onClick(View v) {
            // Reads the activity's flag on every tap, so a menu toggle takes effect on the next
            // tap without rebinding listeners; vibrator must already be set, which onCreate does
            // before binding.
            if(vibrationEnabled)
            { vibrator.vibrate(50);}

            else
            {vibrator.cancel();}
            // Transmits only when a manager was obtained and reports an emitter; the check below
            // is the exact negation, so each tap does exactly one of transmit or toast.
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(pattern.carrierFrequency, pattern.timings);
            }
            if (irManager == null || !irManager.hasIrEmitter())
            {Toast.makeText(getApplicationContext(), StringDecoder.decode(152), Toast.LENGTH_SHORT).show();}
        }
    }

    /** The activity's IR manager */
    public ConsumerIrManager irManager;

    /**
     * Turns a hex word string into a carrier frequency in hertz and a list of durations in
     * microseconds; it runs once per button during onCreate, so any malformed string throws out of
     * activity creation.
     */
    public final IrPattern buildIrPattern(String pattern) {
        String patternStr[] = pattern.split(StringDecoder.decode(230));
        // The copy into an ArrayList is needed because the fixed-size list from Arrays.asList
        // cannot shrink; input with fewer than four words makes one of the removals below throw
        // IndexOutOfBoundsException.
        ArrayList<String> sBursts = new ArrayList<String>(Arrays.asList(patternStr));
        // Remove header, command and footer.
        sBursts.remove(0);
        // The second word, read as hex, is the frequency word; the two removals after it drop the
        // third and fourth words, so the remaining list starts at the fifth.
        int frequency = Integer.parseInt(sBursts.remove(0), 16);
        sBursts.remove(0);
        sBursts.remove(0);
        // The frequency word becomes a carrier frequency in hertz.
        frequency = (int) (1e6 / (0.241246 * frequency));
        // IR Pattern duration unit: microseconds.
        int durationUnit = 1000 * 1000 / frequency;
        // Worked example: a frequency word of 0x6D (109) gives 0.241246 * 109 = 26.2958, then 1e6
        // / 26.2958 truncates to 38028 Hz, and the unit is 1000000 / 38028 = 26 µs by integer
        // division, so a burst word 0x10 (16) becomes 416 µs.
        int[] timings = new int[sBursts.size()];
        for (int i = 0; i < sBursts.size(); ++i) {
            // Each remaining word is parsed as hex and scaled by the whole-microsecond unit; a
            // non-hex word throws NumberFormatException.
            timings[i] = durationUnit * Integer.parseInt(sBursts.get(i), 16);
        }
        // Timings keep the order of the input words after the first four.
        return new IrPattern(frequency, timings);
    }
    /**
     * Order matters here: the layout must be set before any findViewById, and the vibrator must
     * exist before buttons can be tapped.
     */
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);
        // Marks the window secure, so the platform blocks screenshots and display on non-secure
        // outputs for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.remfrag10);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast result is used unconditionally by every listener's onClick.
        vibrator = (Vibrator) getSystemService(StringDecoder.decode(153));


        // Creates the banner ad view, adds it to the layout's banner container and starts loading;
        // onDestroy releases it.
        adView = new AdView(this, StringDecoder.decode(154), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();
        // getSystemService can return null on devices without this service, which is why the
        // listener checks irManager for null before use.
        irManager = (ConsumerIrManager) getSystemService(StringDecoder.decode(155));

        // Each line binds one layout view to its own listener and pattern; all forty-four patterns
        // are parsed here, once, rather than on each tap.
        findViewById(2131231013).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(156))));
        findViewById(2131230991).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(157))));
        findViewById(2131231005).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(158))));
        findViewById(2131231048).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(159))));
        findViewById(2131231043).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(160))));
        findViewById(2131230981).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(161))));
        findViewById(2131230979).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(162))));
        findViewById(2131231030).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(163))));
        findViewById(2131231029).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(164))));
        findViewById(2131230970).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(165))));
        findViewById(2131231002).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(166))));
        findViewById(2131230953).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(167))));
        findViewById(2131231057).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(168))));
        findViewById(2131230963).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(169))));
        findViewById(2131231022).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(170))));
        findViewById(2131230983).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(171))));
        findViewById(2131231055).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(172))));
        findViewById(2131230951).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(173))));
        findViewById(2131231028).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(174))));
        findViewById(2131230952).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(175))));
        findViewById(2131231049).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(176))));
        findViewById(2131230966).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(177))));
        findViewById(2131230993).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(178))));
        findViewById(2131231027).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(179))));
        findViewById(2131231004).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(180))));
        findViewById(2131230950).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(181))));
        findViewById(2131230987).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(182))));
        findViewById(2131230974).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(183))));
        findViewById(2131231053).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(184))));
        findViewById(2131231052).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(185))));
        findViewById(2131230994).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(186))));
        findViewById(2131230999).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(187))));
        findViewById(2131230957).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(188))));
        findViewById(2131230955).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(189))));
        findViewById(2131231012).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(190))));
        findViewById(2131231007).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(191))));
        findViewById(2131231035).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(192))));
        findViewById(2131231025).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(193))));
        findViewById(2131231032).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(194))));
        findViewById(2131230976).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(195))));
        findViewById(2131231000).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(196))));
        findViewById(2131230936).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(197))));
        findViewById(2131231051).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(198))));
        findViewById(2131231056).setOnClickListener(new IrButtonListener(buildIrPattern(StringDecoder.decode(199))));

    }
    /**
     * Kept as a field so onDestroy can destroy the same view that onCreate added.
     */
    public AdView adView;
    /**
     * Starts false, so taps cancel vibration until the menu item turns it on; only
     * onOptionsItemSelected changes it.
     */
    public boolean vibrationEnabled=false;
    /**
     * Set in onCreate and used by every button tap, either to vibrate for 50 ms or to cancel.
     */
    public Vibrator vibrator;


    /**
     * Inflates the shared main menu for this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu display.
        return true;
    }

    /**
     * Handles each item by id in turn and returns true once handled; ids that match none fall
     * through to the superclass at the end.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.shortcut) {
            // On API level 26 and above this branch only shows a toast and returns, so the
            // broadcast below runs only on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Toast.makeText(this, StringDecoder.decode(204), Toast.LENGTH_SHORT).show();
                return true;
            }
            // Launch intent for this activity, carried inside the broadcast as an extra together
            // with a label string and an icon resource.
            Intent shortcutIntent = new Intent(getApplicationContext(), remfrag10.class);
            shortcutIntent.setAction(StringDecoder.decode(205));

            Intent addIntent = new Intent();
            addIntent.putExtra(StringDecoder.decode(206), shortcutIntent);
            addIntent.putExtra(StringDecoder.decode(207), StringDecoder.decode(208));
            addIntent.putExtra(StringDecoder.decode(209), Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.beton2));
            addIntent.setAction(StringDecoder.decode(210));
            addIntent.putExtra(StringDecoder.decode(211), false);
            // Sent through the application context as a broadcast rather than started as an
            // activity.
            getApplicationContext().sendBroadcast(addIntent);

            return true;
        }
        if (id == R.id.appupdat) {
            try {
                // Opens a URI built from a prefix plus this package name; if no activity can
                // handle that intent, the catch retries with a second action and prefix.
                startActivity(new Intent(StringDecoder.decode(200), Uri.parse(StringDecoder.decode(201) + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(StringDecoder.decode(202), Uri.parse(StringDecoder.decode(203) + getPackageName())));
            }
            return true;

        }
        if (id == R.id.vib) {

            // Flips the menu check mark and the flag together, so the check mark always matches
            // vibrationEnabled.
            if (item.isChecked()) {
                item.setChecked(false);
                vibrationEnabled=false;} else {
                item.setChecked(true);
                vibrationEnabled=true;
            }

            return true;

        }
        if (id == R.id.feedback) {

            // Builds a one-element recipient array and a subject extra, then shows a chooser so
            // the user picks the app that sends it.
            String[] recipients={StringDecoder.decode(214)};
            Intent emailIntent = new Intent(StringDecoder.decode(212));
            emailIntent.putExtra(StringDecoder.decode(215), recipients);
            emailIntent.putExtra(StringDecoder.decode(216), StringDecoder.decode(217));

            emailIntent.setData(Uri.parse(StringDecoder.decode(213)));
            emailIntent.setType(StringDecoder.decode(218));
            startActivity(Intent.createChooser(emailIntent, StringDecoder.decode(219)));
            return true;

        }

        if (id == R.id.share) {

        // The share text is built from this package name combined with a decoded prefix, then
        // passed to a chooser with a subject extra.
        Intent shareIntent = new Intent(StringDecoder.decode(220));
        String appPackageName = getApplicationContext().getPackageName();
        StringDecoder.decode(221);
        try {
            appPackageName = StringDecoder.decode(222) + appPackageName;
        } catch (ActivityNotFoundException e) {
            appPackageName = StringConcat.build(223, new StringBuilder(), appPackageName);
        }
        shareIntent.setType(StringDecoder.decode(224));
        String shareBody = StringConcat.build(225, new StringBuilder(), appPackageName);
        String shareSubject = StringDecoder.decode(226);
        shareIntent.putExtra(StringDecoder.decode(227), shareSubject);
        shareIntent.putExtra(StringDecoder.decode(228), shareBody);
        startActivity(Intent.createChooser(shareIntent, StringDecoder.decode(229)));
            return true;


        }
        // Closes this activity and returns to whatever is below it in the back stack.
        if (id == R.id.back) {
            finish();
            return true;

        }
        Intent intent;

        // Each remaining id starts one other activity in this app and reports the item as handled.
        if (id == R.id.adduser) {
            intent = new Intent(this, AddUser.class);
            startActivity(intent);
            return true;
        }

        if (id == R.id.ftab) {
            intent = new Intent(this, ftabox.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.buyn) {
            intent = new Intent(this, buyremote.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.mainview) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }
        // Unmatched ids go to the default Activity handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs before the activity may stop or be destroyed, which makes it a reliable point to record
     * this screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The class name is written on every pause, so the stored value always names the last
        // remote screen that was paused.
        SharedPreferences prefs = getSharedPreferences(StringDecoder.decode(231), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(StringDecoder.decode(232),remfrag10.class.getName()); // Save the name of the class
        // commit writes synchronously and blocks until the value is stored, so it is saved before
        // the pause finishes.
        editor.commit();
    }

    /**
     * The ad view is destroyed before super.onDestroy so its resources are released while the
     * activity is still valid.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    }
