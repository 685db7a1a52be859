/*
 * Builds the launcher from activity_main and makes each of seven buttons start its remote activity
 * through an explicit Intent. The layout must be set before opens runs, since opens looks up each
 * button in it. AddUser inherits this same launcher.
 */
package in.daltanor.www.sharptvremote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: one button per remote screen, and a press opens that screen.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        opens(R.id.remote1, remfrag1.class);
        opens(R.id.remote3, remfrag3.class);
        opens(R.id.remote4, remfrag4.class);
        opens(R.id.remote5, remfrag5.class);
        opens(R.id.remote6, remfrag6.class);
        opens(R.id.remote7, remfrag7.class);
        opens(R.id.remote10, remfrag10.class);
    }

    // The button with this id starts the given remote screen.
    public void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed because plain this here is the anonymous listener,
                // not a Context.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
