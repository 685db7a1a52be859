// Stand-in: the support library's AppCompatActivity under its shrunk name (no registry here serves
// it). A plain framework Activity; k() gives the action bar stand-in.
package b.a.k;

import android.app.Activity;

public class n extends Activity {
    public a k() {
        return new a(getActionBar());
    }
}
