/*
 * Starts the Capacitor bridge activity locked to portrait and, on Android 8 and later, gives the
 * status and navigation bars a light color with dark icons before registering notification
 * channels. Each of the eleven sound rows yields two high-importance channels that share one raw
 * sound, one that vibrates and one that does not, and a default channel follows, twenty-three in
 * all. The messaging service posts to these channels by building their ids, so the ids here and
 * there must match.
 */
package ch.peldefen.echo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // The light navigation-bar flag exists only from API 26, so the colors and flags are applied
    // together under the same check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      int lightColor = Color.parseColor("#fafcff");
      getWindow().setNavigationBarColor(lightColor);
      getWindow().setStatusBarColor(lightColor);
      getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      );
    }

    // This runs on every launch, but recreating a channel whose id already exists does not change
    // its sound or vibration, so edits to those settings only take effect under a new id.
    createNotificationChannels();
  }

  private void createNotificationChannels() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager manager = getSystemService(NotificationManager.class);
      AudioAttributes attrs = new AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build();

      // Noms exacts des fichiers dans res/raw (sans extension)
      String[][] sounds = {
        {"s1",  "App écho",  "sonnerie"},
        {"s2",  "Parade",    "china_army"},
        {"s3",  "Kangal",    "cemalim"},
        {"s4",  "Alpine",    "alpine"},
        {"s5",  "Impact",    "impact"},
        {"s6",  "Marmot",    "marmot"},
        {"s7",  "Organic",   "organic"},
        {"s8",  "Ping",      "ping"},
        {"s9",  "Red",       "red"},
        {"s10", "Signal",    "signal1"},
        {"s11", "Woff",      "woff"},
      };

      // Each row is id suffix, visible name, raw file; for example the s2 row gives
      // echo_channel_s2 and echo_channel_s2_silent, both playing raw/china_army.
      for (String[] s : sounds) {
        // Canal AVEC vibration
        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + s[2]);
        NotificationChannel ch = new NotificationChannel("echo_channel_" + s[0], s[1], NotificationManager.IMPORTANCE_HIGH);
        ch.setDescription("Alertes " + s[1] + " avec vibration");
        ch.enableVibration(true);
        // The values alternate off and on times in milliseconds: no delay, buzz 500, pause 200,
        // buzz 500.
        ch.setVibrationPattern(new long[]{0, 500, 200, 500});
        ch.setSound(soundUri, attrs);
        manager.createNotificationChannel(ch);

        // Canal SANS vibration
        NotificationChannel chSilent = new NotificationChannel("echo_channel_" + s[0] + "_silent", s[1] + " (sans vibration)", NotificationManager.IMPORTANCE_HIGH);
        chSilent.setDescription("Alertes " + s[1] + " sans vibration");
        chSilent.enableVibration(false);
        chSilent.setVibrationPattern(null);
        chSilent.setSound(soundUri, attrs);
        manager.createNotificationChannel(chSilent);
      }

      // Canal par défaut (echo_alerts)
      Uri defaultSound = Uri.parse("android.resource://" + getPackageName() + "/raw/sonnerie");
      NotificationChannel defaultChannel = new NotificationChannel("echo_alerts", "Alertes écho", NotificationManager.IMPORTANCE_HIGH);
      defaultChannel.setDescription("Alertes écho (défaut)");
      defaultChannel.enableVibration(true);
      defaultChannel.setVibrationPattern(new long[]{0, 500, 200, 500});
      defaultChannel.setSound(defaultSound, attrs);
      manager.createNotificationChannel(defaultChannel);
    }
  }
}
