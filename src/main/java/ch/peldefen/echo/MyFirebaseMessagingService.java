/*
 * Turns each received Firebase message into a local high-priority notification whose tap reopens
 * MainActivity. Title and body come from the notification payload first, then data keys of the
 * same name override them, and the data key sonnerie picks which channel created by MainActivity
 * is used.
 */
package ch.peldefen.echo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
  // Counts up from the time, so each message gets its own notification, even two in the same
  // millisecond.
  private static final AtomicInteger nextNotificationId = new AtomicInteger((int) System.currentTimeMillis());

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    String title = "Alerte écho";
    String body = "";
    String channelId = "echo_channel_s1";

    if (remoteMessage.getNotification() != null) {
      title = remoteMessage.getNotification().getTitle();
      body = remoteMessage.getNotification().getBody();
    }

    // Data values are read after the notification fields, so they win when both are present.
    if (remoteMessage.getData().size() > 0) {
      if (remoteMessage.getData().containsKey("title")) title = remoteMessage.getData().get("title");
      if (remoteMessage.getData().containsKey("body")) body = remoteMessage.getData().get("body");
      if (remoteMessage.getData().containsKey("sonnerie")) {
        // For example sonnerie S5 gives echo_channel_s5, and s5_silent gives the variant without
        // vibration.
        channelId = "echo_channel_" + remoteMessage.getData().get("sonnerie").toLowerCase();
      }
    }

    // The id comes from a static counter, so successive messages get distinct ids and stack rather
    // than replace one another.
    int notificationId = nextNotificationId.getAndIncrement();
    Intent intent = new Intent(this, MainActivity.class);
    // If MainActivity is already in the task, CLEAR_TOP closes the activities above it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // From API 31, a PendingIntent must state its mutability. Its request code is the notification's
    // id, so each notification holds its own one-shot token.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
      PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
      .setSmallIcon(R.mipmap.ic_launcher)
      .setContentTitle(title)
      .setContentText(body)
      .setAutoCancel(true)
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setContentIntent(pendingIntent);

    NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    nm.notify(notificationId, builder.build());
  }
}
