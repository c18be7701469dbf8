// Stand-in for AndroidX's DataBindingUtil (not the real library): sets the content view and binds
// the main screen's views.
package androidx.databinding;

import android.app.Activity;

import app.ads.databinding.ActivityMainBinding;

public class DataBindingUtil {
    /**
     * Binds the main screen whatever layoutId is given, unlike generated bindings.
     */
    public static ActivityMainBinding setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return new ActivityMainBinding(activity.getWindow().getDecorView());
    }
}
