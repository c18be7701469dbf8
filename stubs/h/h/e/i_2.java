// Stand-in for AndroidX's NotificationCompat under a shrunk build's name (not the real library):
// its Builder hands on to the platform's Notification.Builder.
package h.h.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class i_2 {
    public static class c {
        private final Notification.Builder builder;

        public c(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public c e(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public c q(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public c g(int color) {
            builder.setColor(color);
            return this;
        }

        public c o(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public c k(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public c p(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public c j(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public c i(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public c f(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public c n(PendingIntent intent, boolean highPriority) {
            builder.setFullScreenIntent(intent, highPriority);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
