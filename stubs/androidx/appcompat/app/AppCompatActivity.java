// Stand-in for AndroidX's AppCompatActivity (not the real library): a plain platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity here; AndroidX's extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
