/*
 * Drives a second infrared remote screen, built the same way with its own layout, button set and
 * decoded codes. onCreate turns each hex code into an IrPattern once and binds it to a
 * PatternClickListener. The listener reads the shared irManager, vibrator and vibrationEnabled
 * fields on each click, then vibrates or cancels vibration and either transmits the pattern or
 * shows a toast. A banner ad, an options menu for navigation, vibration, shortcut, feedback and
 * share, a class-name record written on every pause, and ad cleanup on destroy complete the
 * activity.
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

public class remfrag7 extends Activity {

    /**
     * May be null if the decoded service name yields no IR service; the click handler checks this
     * before every transmit.
     */
    public ConsumerIrManager irManager;
    /**
     * onClick uses it without checking for null, so onCreate must assign it before the buttons can
     * be pressed.
     */
    public Vibrator vibrator;
    /**
     * False in every new instance and changed only by the vib menu item. Because it is never
     * persisted, recreation of the activity turns vibration off again.
     */
    public boolean vibrationEnabled = false;
    /**
     * Lives from onCreate, where it is built and loaded, to onDestroy, where it is destroyed.
     */
    public AdView adView;

    // Decodes the strings of this screen once when the class is loaded
    static {
        StringDecoder.decodeString(950);
        StringDecoder.decodeString(951);
        StringDecoder.decodeString(952);
        StringDecoder.decodeString(953);
        StringDecoder.decodeString(954);
        StringDecoder.decodeString(955);
        StringDecoder.decodeString(956);
        StringDecoder.decodeString(957);
        StringDecoder.decodeString(958);
        StringDecoder.decodeString(959);
        StringDecoder.decodeString(960);
        StringDecoder.decodeString(961);
        StringDecoder.decodeString(962);
        StringDecoder.decodeString(963);
        StringDecoder.decodeString(964);
        StringDecoder.decodeString(965);
        StringDecoder.decodeString(966);
        StringDecoder.decodeString(967);
        StringDecoder.decodeString(968);
        StringDecoder.decodeString(969);
        StringDecoder.decodeString(970);
        StringDecoder.decodeString(971);
        StringDecoder.decodeString(972);
        StringDecoder.decodeString(973);
        StringDecoder.decodeString(974);
        StringDecoder.decodeString(975);
        StringDecoder.decodeString(976);
        StringDecoder.decodeString(977);
        StringDecoder.decodeString(978);
        StringDecoder.decodeString(979);
        StringDecoder.decodeString(980);
        StringDecoder.decodeString(981);
        StringDecoder.decodeString(982);
        StringDecoder.decodeString(983);
        StringDecoder.decodeString(984);
        StringDecoder.decodeString(985);
    }


    /**
     * One transmittable command: the carrier in hertz plus the on/off durations in microseconds
     * that ConsumerIrManager.transmit expects. Being an inner class, it needs an enclosing
     * activity instance to be created.
     */
    public class IrPattern {
        public final int frequency;
        public final int[] pattern;

        /**
         * Stores the given array by reference, so the caller must not modify it afterwards.
         */
        public IrPattern(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    // Turns a hex IR code into a carrier frequency and a pattern in microseconds;
    // the first four words are a header whose second word sets the carrier
    public final IrPattern parseIrCode(String irCode) {
        // Splits on the separator decoded from 947, then wraps the result in an ArrayList because
        // the removes below are not supported on the fixed-size list from Arrays.asList.
        List<String> array = new ArrayList<String>(Arrays.asList(irCode.split(StringDecoder.decodeString(947))));
        // Discards the first header word. Fewer than four header words throws
        // IndexOutOfBoundsException, and a non-hex word throws NumberFormatException, which fails
        // onCreate, where all codes are parsed.
        array.remove(0);
        // The second word is the carrier period in 0.241246 µs units. The two words removed after
        // it are ignored, leaving only duration words.
        int frequency = Integer.parseInt(array.remove(0), 16);
        array.remove(0);
        array.remove(0);
        // Turns the period into a frequency in hertz and truncates it. Example: 006D = 109, and
        // 109 × 0.241246 = 26.2958 µs, giving 1000000 / 26.2958 = 38028 Hz.
        frequency = (int) (1000000 / (frequency * 0.241246));
        // Integer division gives the period in whole microseconds, e.g. 1000000 / 38028 = 26.
        int cyclePeriod = 1000000 / frequency;
        int[] pattern = new int[array.size()];
        for (int i = 0; i < array.size(); i++) {
            // Multiplies each cycle count by that period to get microseconds; 0016 (22) × 26 = 572
            // µs. The rounded-down period makes the durations slightly short of exact.
            pattern[i] = Integer.parseInt(array.get(i), 16) * cyclePeriod;
        }
        return new IrPattern(frequency, pattern);
    }

    /**
     * Secures the window, sets the layout, attaches and loads the banner, fetches the vibrator and
     * IR services, and binds a listener to each button, parsing every pattern once here.
     */
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots of this window and its display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.remfrag7);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Throws ClassCastException if the decoded service name returns something other than a
        // Vibrator.
        vibrator = (Vibrator) getSystemService(StringDecoder.decodeString(878));
        adView = new AdView(this, StringDecoder.decodeString(879), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Assigned before the listeners are bound, but only read when a button is clicked, so a
        // null here surfaces as the toast rather than as an error.
        irManager = (ConsumerIrManager) getSystemService(StringDecoder.decodeString(880));


        // Every ID must be present in the remfrag7 layout, or setOnClickListener is called on
        // null. Each button gets its own IrPattern, parsed from its own decoded index.
        findViewById(R.id.power_on_off).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(881))));
        findViewById(R.id.alets).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(882))));
        findViewById(R.id.malaysia).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(883))));
        findViewById(R.id.iosd).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(884))));
        findViewById(R.id.key289).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(885))));
        findViewById(R.id.num5).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(886))));
        findViewById(R.id.num6).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(887))));
        findViewById(R.id.num7).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(888))));
        findViewById(R.id.num8).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(889))));
        findViewById(R.id.num9).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(890))));
        findViewById(R.id.num0).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(891))));
        findViewById(R.id.akey).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(892))));
        findViewById(R.id.power).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(893))));
        findViewById(R.id.rewind).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(894))));
        findViewById(R.id.tile).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(895))));
        findViewById(R.id.channeldown).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(896))));
        findViewById(R.id.netflix).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(897))));
        findViewById(R.id.home).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(898))));
        findViewById(R.id.pause).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(899))));
        findViewById(R.id.play).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(900))));
        findViewById(R.id.epg).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(901))));
        findViewById(R.id.num1).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(902))));
        findViewById(R.id.dash).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(903))));
        findViewById(R.id.num4).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(904))));
        findViewById(R.id.volumeup).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(905))));
        findViewById(R.id.stop).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(906))));
        findViewById(R.id.exit).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(907))));
        findViewById(R.id.volumedown).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(908))));
        findViewById(R.id.forward).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(909))));
        findViewById(R.id.back).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(910))));
        findViewById(R.id.key239).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(911))));
        findViewById(R.id.videoinput).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(912))));
        findViewById(R.id.audio).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(913))));
        findViewById(R.id.ok).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(914))));
        findViewById(R.id.emanual).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(915))));
        findViewById(R.id.animation).setOnClickListener(new PatternClickListener(parseIrCode(StringDecoder.decodeString(916))));

    }

    /**
     * Returning true makes the menu from menu_main visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * Returning cases finish, toggle, broadcast or toast immediately. Breaking cases leave a
     * prepared intent for the one startActivity after the switch. Unknown IDs are passed to the
     * superclass.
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
            // Keeps the check mark and the flag in step, and the next click uses the new value.
            case R.id.vib:
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrationEnabled= false;
                } else {
                    item.setChecked(true);
                    vibrationEnabled = true;
                }
                return true;
            // Starts the first intent inside the try. If nothing can handle it, the catch prepares
            // a fallback intent from the other decoded prefix, which is launched below outside any
            // try.
            case R.id.appupdat:
                try {
                    startActivity(new Intent(StringDecoder.decodeString(917), Uri.parse(StringDecoder.decodeString(918)+ getPackageName())));
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(StringDecoder.decodeString(919), Uri.parse(StringDecoder.decodeString(920) + getPackageName()));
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
                // On API 25 (N_MR1) and below, a shortcut broadcast is sent; on later versions the
                // user only gets a toast.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    // The shortcut target opens this activity, with the action from
                    // decodeString(922).
                    Intent shortcutIntent = new Intent(getApplicationContext(), remfrag7.class);
                    shortcutIntent.setAction(StringDecoder.decodeString(922));

                    // Holds the target intent, a label and an icon resource from drawable beton2.
                    // As a broadcast it returns nothing to this method about whether it took
                    // effect.
                    Intent addIntent = new Intent();
                    addIntent.putExtra(StringDecoder.decodeString(923), shortcutIntent);
                    addIntent.putExtra(StringDecoder.decodeString(924), StringDecoder.decodeString(925));
                    addIntent.putExtra(StringDecoder.decodeString(926), Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.beton2));

                    addIntent.setAction(StringDecoder.decodeString(927));
                    addIntent.putExtra(StringDecoder.decodeString(928), false);
                    getApplicationContext().sendBroadcast(addIntent);
                    return true;
                }
                else{
                    Toast.makeText(this, StringDecoder.decodeString(921), Toast.LENGTH_SHORT).show();
                    return true;
                }

            case R.id.feedback:

                // Sets a data URI, a single-entry string array extra and a string extra, then
                // wraps the intent in a chooser for the user to pick a handler.
                intent = new Intent(StringDecoder.decodeString(929));
                intent.setData(Uri.parse(StringDecoder.decodeString(930)));
                intent.putExtra(StringDecoder.decodeString(932),  new String[] {StringDecoder.decodeString(931)});
                intent.putExtra(StringDecoder.decodeString(933), StringDecoder.decodeString(934));
                intent.setType(StringDecoder.decodeString(935));
                intent = Intent.createChooser(intent, StringDecoder.decodeString(936));

                break;
            // The text is the package name prefixed with the string from 939. StringConcat.build
            // forms the body from it, and a subject and body extra are added before the chooser
            // wraps the intent.
            case R.id.share:
                intent = new Intent(StringDecoder.decodeString(937));
                String text = getApplicationContext().getPackageName();
                StringDecoder.decodeString(938);
                try {
                    text = StringDecoder.decodeString(939)+ text;
                } catch (ActivityNotFoundException anfe) {
                    text = StringConcat.build(940, new StringBuilder(), text);
                }
                intent.setType(StringDecoder.decodeString(941));
                String shareBody = StringConcat.build(942, new StringBuilder(), text);
                String shareSub = StringDecoder.decodeString(943);
                intent.putExtra(StringDecoder.decodeString(944), shareSub);
                intent.putExtra(StringDecoder.decodeString(945), shareBody);
                intent = Intent.createChooser(intent, StringDecoder.decodeString(946));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Every case that reaches this line has assigned intent before its break.
        startActivity(intent);

        return true;
    }


    /**
     * Each instance sends one fixed pattern. The activity fields it reads are looked up on every
     * click, so menu changes take effect immediately.
     */
    public class PatternClickListener implements View.OnClickListener {

        public final IrPattern pattern;

        public PatternClickListener(IrPattern pattern) {
            this.pattern = pattern;
        }

        /**
         * Vibrates 50 ms when enabled, else cancels vibration. Exactly one of the two emitter
         * branches runs, either transmitting or showing the toast from decodeString(877).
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
                Toast.makeText(getApplicationContext(), StringDecoder.decodeString(877), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes after super.onPause, to a MODE_PRIVATE preference file and key named by
     * decodeString(948) and decodeString(949), readable only by this app.
     */
    @Override
    public void onPause() {
        super.onPause();
        // commit writes synchronously, and each pause replaces the stored value with this
        // class's name.
        SharedPreferences settings = getSharedPreferences(StringDecoder.decodeString(948), MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(StringDecoder.decodeString(949), remfrag7.class.getName());
        editor.commit();
    }

    /**
     * Destroys the banner first and then the activity; adView has no null check, so onCreate must
     * have created it.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
