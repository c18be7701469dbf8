// Stand-in for Material's BottomSheetDialog (not the real library): a plain platform Dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheetDialog extends Dialog {
    /**
     * Only this constructor exists; Material also offers BottomSheetDialog(Context).
     */
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
