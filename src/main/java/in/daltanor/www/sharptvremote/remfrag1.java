/*
 * Runs an infrared remote with a fixed layout. At creation it parses 45 stored code strings into a
 * carrier frequency and a timing array, and binds each one to a button. A click vibrates when
 * enabled, then transmits through the device IR emitter or shows a message when there is none. The
 * options menu shares the app, opens mail, the store and other screens, adds a launcher shortcut
 * and toggles vibration; the toggle lives in vibrateOn, which every listener reads. The banner ad
 * is created in onCreate and destroyed in onDestroy, and each pause stores this class name in
 * private preferences.
 */
package in.daltanor.www.sharptvremote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class remfrag1 extends Activity {
    /**
     * Set once in onCreate and used by every button listener.
     */
    public Vibrator vibrator;
    /**
     * Changed only by the vib menu item and never saved, so a recreated activity starts without
     * vibration.
     */
    public boolean vibrateOn = false;

    /**
     * May be null when the system has no such service; the listeners check for this before they
     * transmit.
     */
    public ConsumerIrManager irManager;

    /**
     * Kept as a field so onDestroy can release the same view that onCreate created.
     */
    public AdView adView;

    // Calls the decoder for the entries 107 to 151 when the class loads.
    static {
        StringDecoder.decodeString(107);
        StringDecoder.decodeString(108);
        StringDecoder.decodeString(109);
        StringDecoder.decodeString(110);
        StringDecoder.decodeString(111);
        StringDecoder.decodeString(112);
        StringDecoder.decodeString(113);
        StringDecoder.decodeString(114);
        StringDecoder.decodeString(115);
        StringDecoder.decodeString(116);
        StringDecoder.decodeString(117);
        StringDecoder.decodeString(118);
        StringDecoder.decodeString(119);
        StringDecoder.decodeString(120);
        StringDecoder.decodeString(121);
        StringDecoder.decodeString(122);
        StringDecoder.decodeString(123);
        StringDecoder.decodeString(124);
        StringDecoder.decodeString(125);
        StringDecoder.decodeString(126);
        StringDecoder.decodeString(127);
        StringDecoder.decodeString(128);
        StringDecoder.decodeString(129);
        StringDecoder.decodeString(130);
        StringDecoder.decodeString(131);
        StringDecoder.decodeString(132);
        StringDecoder.decodeString(133);
        StringDecoder.decodeString(134);
        StringDecoder.decodeString(135);
        StringDecoder.decodeString(136);
        StringDecoder.decodeString(137);
        StringDecoder.decodeString(138);
        StringDecoder.decodeString(139);
        StringDecoder.decodeString(140);
        StringDecoder.decodeString(141);
        StringDecoder.decodeString(142);
        StringDecoder.decodeString(143);
        StringDecoder.decodeString(144);
        StringDecoder.decodeString(145);
        StringDecoder.decodeString(146);
        StringDecoder.decodeString(147);
        StringDecoder.decodeString(148);
        StringDecoder.decodeString(149);
        StringDecoder.decodeString(150);
        StringDecoder.decodeString(151);
    }

    /**
     * Turns one stored code string into a frequency and a pattern in microseconds. Token 0 is
     * discarded, token 1 is the hex frequency word, tokens 2 and 3 are discarded, and every token
     * after them becomes one duration. With fewer than four tokens a remove call throws, and a
     * token that is not hex throws NumberFormatException.
     */
    public final IrCode parseCode(String code) {
        // The list is copied into an ArrayList because the list from Arrays.asList has a fixed
        // size, and the remove calls below would throw on it.
        List<String> codeList = new ArrayList<>(Arrays.asList(code.split(StringDecoder.decodeString(104))));
        codeList.remove(0);

        // Example: token 006D is 109; 109 × 0.241246 ≈ 26.296, and 1000000 / 26.296 truncates to
        // 38028 Hz. A token of 0 makes the divisor 0.0, which gives Integer.MAX_VALUE Hz and a
        // unit of 0.
        int frequencyHex = Integer.parseInt(codeList.remove(0), 16);
        codeList.remove(0);
        codeList.remove(0);

        // Calculate carrier frequency
        int frequencyHz = (int) (1000000 / ((frequencyHex * .241246)));

        // Length of one carrier cycle in microseconds
        int patternUnitMicrosec = (1000000 / frequencyHz);

        // Sized after the four header removals, so it holds only the duration tokens.
        int[] pattern = new int[codeList.size()];

        for (int i = 0; i < codeList.size(); i++) {
            // Each token is a count of carrier cycles, scaled by the truncated unit. For 38028 Hz
            // the unit is 26 µs, so token 0016 (22) becomes 572 µs. The truncation from 26.3 to 26
            // makes every duration slightly short.
            pattern[i] = Integer.parseInt(codeList.get(i), 16) * patternUnitMicrosec;
        }

        return new IrCode(frequencyHz, pattern);
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated. FLAG_SECURE keeps this window out of screenshots and
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.remfrag1);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Looks up a system service by the name in entry 26 and casts it to Vibrator.
        vibrator = (Vibrator) getSystemService(StringDecoder.decodeString(26));

        // The banner uses the placement from entry 27 and is attached to the container before
        // loadAd, so it has a parent when content arrives.
        adView = new AdView(this, StringDecoder.decodeString(27), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The cast result may be null; each listener handles that case at click time rather than
        // here.
        irManager = (ConsumerIrManager) getSystemService(StringDecoder.decodeString(28));

        View.OnClickListener mOnClickListener;
        // From here each pair parses entry n (29 through 73) and binds it to one view id. All
        // codes are parsed once, up front, so a malformed entry throws here and stops onCreate.
        // The local variable is reused, but each view keeps its own listener instance.
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(29)));
        findViewById(2131231013).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(30)));
        findViewById(2131230982).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(31)));
        findViewById(2131230969).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(32)));
        findViewById(2131231032).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(33)));
        findViewById(2131230985).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(34)));
        findViewById(2131231009).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(35)));
        findViewById(2131231005).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(36)));
        findViewById(2131231048).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(37)));
        findViewById(2131231043).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(38)));
        findViewById(2131230981).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(39)));
        findViewById(2131230979).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(40)));
        findViewById(2131231030).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(41)));
        findViewById(2131231029).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(42)));
        findViewById(2131230970).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(43)));
        findViewById(2131231002).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(44)));
        findViewById(2131231023).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(45)));
        findViewById(2131231057).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(46)));
        findViewById(2131230991).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(47)));
        findViewById(2131231053).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(48)));
        findViewById(2131231052).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(49)));
        findViewById(2131230964).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(50)));
        findViewById(2131230957).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(51)));
        findViewById(2131230955).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(52)));
        findViewById(2131230999).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(53)));
        findViewById(2131230995).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(54)));
        findViewById(2131230998).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(55)));
        findViewById(2131231049).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(56)));
        findViewById(2131230966).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(57)));
        findViewById(2131230993).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(58)));
        findViewById(2131231027).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(59)));
        findViewById(2131231004).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(60)));
        findViewById(2131230939).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(61)));
        findViewById(2131231024).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(62)));
        findViewById(2131231022).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(63)));
        findViewById(2131230983).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(64)));
        findViewById(2131231055).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(65)));
        findViewById(2131230951).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(66)));
        findViewById(2131230942).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(67)));
        findViewById(2131230943).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(68)));
        findViewById(2131230944).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(69)));
        findViewById(2131230945).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(70)));
        findViewById(2131230973).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(71)));
        findViewById(2131230984).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(72)));
        findViewById(2131230990).setOnClickListener(mOnClickListener);
        mOnClickListener = new IrButtonListener(parseCode(StringDecoder.decodeString(73)));
        findViewById(2131231018).setOnClickListener(mOnClickListener);
    }

    /**
     * Pairs the carrier frequency with its timing pattern. The array is stored as given and is not
     * copied.
     */
    public class IrCode {
        public final int[] pattern;
        public final int carrierFrequency;

        public IrCode(int carrierFrequency, int[] pattern) {
            this.carrierFrequency = carrierFrequency;
            this.pattern = pattern;
        }
    }

    /**
     * An inner class, so it reads vibrateOn, vibrator and irManager from the activity at click
     * time. A menu toggle therefore affects listeners that were created earlier.
     */
    public class IrButtonListener implements View.OnClickListener {
        public final IrCode irCode;

        public IrButtonListener(IrCode irCode) {
            this.irCode = irCode;
        }

        @Override
        public void onClick(View v) {
            // A 50 ms pulse when vibration is on; otherwise cancel stops any vibration still
            // running.
            if (vibrateOn) {
                vibrator.vibrate(50);
            } else
                vibrator.cancel();
            // Transmits only when the manager exists and reports an emitter.
            if (irManager != null && irManager.hasIrEmitter())
                irManager.transmit(irCode.carrierFrequency, irCode.pattern);

            // This is the negation of the check above, so exactly one of transmit or the entry 25
            // message happens on each click.
            if (irManager == null || !irManager.hasIrEmitter()) {
                Toast.makeText(getApplicationContext(), StringDecoder.decodeString(25), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Tests the item id against each menu entry in turn and returns true for any handled id. Ids
     * that match nothing go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Builds a send intent whose body is built from entry 99 and a link made of entry 96 plus
        // this package name, and shows it through a chooser titled with entry 103.
        if (id == R.id.share) {
            Intent intent = new Intent(StringDecoder.decodeString(94));
            Context context = getApplicationContext();
            // The value set here is overwritten on the next line unless that line throws.
            String appLink = StringDecoder.decodeString(95);
            try {
                appLink = StringDecoder.decodeString(96) + context.getPackageName();
            } catch (ActivityNotFoundException anfe) {
                appLink = StringConcat.build(97, new StringBuilder(), context.getPackageName());
            }

            intent.setType(StringDecoder.decodeString(98));

            String shareBody = StringConcat.build(99, new StringBuilder(), appLink);
            String shareSub = StringDecoder.decodeString(100);
            intent.putExtra(StringDecoder.decodeString(101), shareSub);
            intent.putExtra(StringDecoder.decodeString(102), shareBody);
            startActivity(Intent.createChooser(intent, StringDecoder.decodeString(103)));
            return true;
        }
        if (id == R.id.feedback) {
            // The mail intent sets data, recipient and CC extras and a type, then is wrapped in a
            // chooser before it starts.
            Intent emailIntent = new Intent(StringDecoder.decodeString(86));
            emailIntent.setData(Uri.parse(StringDecoder.decodeString(87)));
            String[] receivers = {StringDecoder.decodeString(88)};
            String cc = StringDecoder.decodeString(91);
            emailIntent.putExtra(StringDecoder.decodeString(89), receivers);
            emailIntent.putExtra(StringDecoder.decodeString(90), cc);
            emailIntent.setType(StringDecoder.decodeString(92));
            emailIntent = Intent.createChooser(emailIntent, StringDecoder.decodeString(93));
            startActivity(emailIntent);
            return true;
        }
        // Opens the URI from entry 75 plus the package name. If no activity can handle it, the
        // catch retries with entries 76 and 77.
        if (id == R.id.appupdat) {
            try {
                startActivity(new Intent(StringDecoder.decodeString(74), Uri.parse(StringDecoder.decodeString(75) + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(StringDecoder.decodeString(76), Uri.parse(StringDecoder.decodeString(77) + getPackageName())));
            }
            return true;
        }
        if (id == R.id.mainview) {
            // Starts a new MainActivity on top of this one without finishing this screen.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }

        if (id == R.id.shortcut) {
            // On API 26 and above the app only shows the entry 78 message; no shortcut is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Toast.makeText(this, StringDecoder.decodeString(78), Toast.LENGTH_SHORT).show();
            } else {
                // The shortcut launches this activity with the action from entry 79.
                Intent shortcutIntent = new Intent(getApplicationContext(),
                        remfrag1.class);
                shortcutIntent.setAction(StringDecoder.decodeString(79));

                Intent addIntent = new Intent();
                addIntent
                        .putExtra(StringDecoder.decodeString(80), shortcutIntent);
                addIntent.putExtra(StringDecoder.decodeString(81), StringDecoder.decodeString(82));
                // The shortcut icon comes from the beton2 drawable, resolved against the
                // application context.
                addIntent.putExtra(StringDecoder.decodeString(83),
                        Intent.ShortcutIconResource.fromContext(
                                getApplicationContext(), R.drawable.beton2));

                addIntent.setAction(StringDecoder.decodeString(84));
                addIntent.putExtra(StringDecoder.decodeString(85), false);
                // Sent as a broadcast from the application context with the action from entry 84
                // and extra 85 set to false.
                getApplicationContext().sendBroadcast(addIntent);
            }
            return true;
        }

        if (id == R.id.adduser) {
            Intent intent = new Intent(this, AddUser.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.buyn) {
            Intent intent = new Intent(this, buyremote.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.ftab) {
            Intent i = new Intent(remfrag1.this, ftabox.class);
            startActivity(i);
            return true;
        }
        // Flips the checkbox and vibrateOn together, so the two stay in step while the activity
        // lives.
        if (id == R.id.vib) {

            if (item.isChecked()) {
                item.setChecked(false);
                vibrateOn = false;
            } else {
                item.setChecked(true);
                vibrateOn = true;
            }
            return true;
        }

        if (id == R.id.back) {
            // Closes only this activity; any screen below it in the back stack shows again.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause records this class's name under the same key, overwriting the previous value.
        SharedPreferences pref = getSharedPreferences(StringDecoder.decodeString(105), MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(StringDecoder.decodeString(106), remfrag1.class.getName());
        // commit writes synchronously, so the value is on disk before onPause returns.
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity finishes tearing down.
        adView.destroy();
        super.onDestroy();
    }
}
