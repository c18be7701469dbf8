package app.ads.util;

import android.content.ClipboardManager;

// Told of each change of the clipboard's primary clip.
public interface ClipboardListener extends ClipboardManager.OnPrimaryClipChangedListener {
}
