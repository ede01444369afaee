/*
 * Feeds MyFirebaseMessagingService messages built from FCM-style extras and inspects what it posts
 * through Robolectric's NotificationManager shadow. Each receive() call sets up a new service
 * instance, but the notification manager is shared within a test, so its list grows with every
 * message. The tests fix the precedence rules: the data keys title and body win over the gcm.n.
 * notification part, sonnerie picks the channel, and missing values fall back to echo_channel_s1
 * and a default title.
 */
package ch.peldefen.echo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Instrumented, the service reads Robolectric's clock, which stands still between two messages.
@Config(instrumentedPackages = "ch.peldefen.echo")
public class MyFirebaseMessagingServiceTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Hands the service a message as FCM's intent extras carry it: "gcm.n." keys make the notification part. */
  private List<Notification> receive(String... keysAndValues) {
    Bundle extras = new Bundle();
    // Keys and values are read two at a time, so an odd count throws, and receive() with no
    // arguments delivers an empty message.
    for (int i = 0; i < keysAndValues.length; i += 2) extras.putString(keysAndValues[i], keysAndValues[i + 1]);
    Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(extras));
    // Returns every notification posted so far in this test, not only the one from this message.
    return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
  }

  private static void assertPosted(Notification n, String channel, String title, String text) {
    assertEquals(channel, n.getChannelId());
    assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(text, n.extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void dataMessagePostsOnItsSoundChannel() {
    // Checks that the manifest routes FCM's messaging event to this service, since the tests below
    // call onMessageReceived directly and would pass without that route.
    Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
    assertEquals(MyFirebaseMessagingService.class.getName(),
      context.getPackageManager().resolveService(event, 0).serviceInfo.name);

    List<Notification> posted = receive("gcm.n.e", "1", "gcm.n.title", "Notif", "gcm.n.body", "Notif body",
      "sonnerie", "S3", "title", "Intrusion", "body", "Porte d'entrée");

    assertEquals(1, posted.size());
    Notification n = posted.get(0);
    // Data keys override the gcm.n. title and body, and sonnerie "S3" becomes the lower-case id
    // echo_channel_s3.
    assertPosted(n, "echo_channel_s3", "Intrusion", "Porte d'entrée");
    assertEquals(R.mipmap.ic_launcher, n.getSmallIcon().getResId());
    assertEquals(MainActivity.class.getName(),
      shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void notificationOnlyMessageKeepsItsTextOnTheFirstSoundChannel() {
    assertPosted(receive("gcm.n.e", "1", "gcm.n.title", "Notif", "gcm.n.body", "Notif body").get(0),
      "echo_channel_s1", "Notif", "Notif body");
  }

  @Test
  public void emptyMessageGetsTheDefaultTitle() {
    // With no keys at all, the title falls back to the default, and the text is an empty string
    // rather than null.
    assertPosted(receive().get(0), "echo_channel_s1", "Alerte écho", "");
  }

  @Test
  public void eachMessageGetsItsOwnNotification() throws PendingIntent.CanceledException {
    receive("title", "Une");
    List<Notification> posted = receive("title", "Deux");
    // Two entries mean the second message did not replace the first, even though the clock has not
    // moved between them.
    assertEquals(2, posted.size());
    // Both open the app, one tap after the other.
    posted.get(0).contentIntent.send();
    // send() throws CanceledException if a pending intent was cancelled, so this fails if the
    // second notification cancelled the first one's intent.
    posted.get(1).contentIntent.send();
  }
}
