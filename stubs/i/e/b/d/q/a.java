// Stand-in for Material's BottomSheetDialog under a shrunk build's name (not the real library):
// a plain platform Dialog.
package i.e.b.d.q;

import android.app.Dialog;
import android.content.Context;

public class a extends Dialog {
    public a(Context context, int theme) {
        super(context, theme);
    }
}
