// Stand-in for AndroidX's DataBindingUtil under a shrunk build's name (not the real library):
// sets the content view and binds the main screen's views.
package h.k;

import android.app.Activity;

import app.ads.databinding.ActivityMainBinding;

public class e {
    // setContentView
    public static ActivityMainBinding f(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return new ActivityMainBinding(activity.getWindow().getDecorView());
    }
}
