// Stand-in for AndroidX's AppCompatActivity under a shrunk build's name (not the real library):
// a plain platform Activity.
package h.b.k;

import android.app.Activity;

public class c extends Activity {
}
