/*
 * Launches MainActivity under Robolectric the way the home screen would, then checks what start-up
 * leaves behind: a portrait lock, light system bars in one colour, and the notification channels
 * with their sounds. Each test builds a fresh activity through launch(), so no state carries from
 * one test to the next.
 */
package ch.peldefen.echo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Prefix of the android.resource URIs that the channels point at, so SOUNDS + "signal1" gives
   * the URI expected for that raw resource.
   */
  private static final String SOUNDS = "android.resource://ch.peldefen.echo/raw/";

  private MainActivity launch() {
    Context context = RuntimeEnvironment.getApplication();
    // Uses the intent the package manager resolves as the app's launcher entry, and setup() then
    // drives the activity through create, start and resume before it is returned.
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
  }

  @Test
  public void launchLocksPortraitAndColoursTheBars() {
    MainActivity activity = launch();
    Window window = activity.getWindow();

    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    assertEquals(Color.parseColor("#fafcff"), window.getStatusBarColor());
    assertEquals(Color.parseColor("#fafcff"), window.getNavigationBarColor());
    // The whole visibility value is compared, so both light flags must be set and no other flag
    // may be.
    assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR,
      window.getDecorView().getSystemUiVisibility());
  }

  @Test
  public void launchCreatesTheSoundChannels() throws Exception {
    MainActivity activity = launch();
    NotificationManager manager = activity.getSystemService(NotificationManager.class);

    // Only three channels are checked by id below, while the loop at the end covers all 23.
    assertEquals(23, manager.getNotificationChannels().size());
    NotificationChannel vibrating = manager.getNotificationChannel("echo_channel_s10");
    assertTrue(vibrating.shouldVibrate());
    assertArrayEquals(new long[]{0, 500, 200, 500}, vibrating.getVibrationPattern());
    assertEquals(Uri.parse(SOUNDS + "signal1"), vibrating.getSound());
    NotificationChannel silent = manager.getNotificationChannel("echo_channel_s10_silent");
    assertFalse(silent.shouldVibrate());
    assertEquals(Uri.parse(SOUNDS + "signal1"), silent.getSound());
    assertEquals(Uri.parse(SOUNDS + "sonnerie"), manager.getNotificationChannel("echo_alerts").getSound());

    // Every channel's sound URI must open through the content resolver, so each one has to name a
    // raw resource that ships with the app, and the channel id is the failure message.
    for (NotificationChannel channel : manager.getNotificationChannels()) {
      try (InputStream sound = activity.getContentResolver().openInputStream(channel.getSound())) {
        assertNotNull(channel.getId(), sound);
      }
    }
  }
}
