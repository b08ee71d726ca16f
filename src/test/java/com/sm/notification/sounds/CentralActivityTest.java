/*
 * Robolectric tests that launch the sound list and drive it through taps and transfer-button
 * clicks. They check the shadowed MediaPlayer states, the row artwork and the intent sent to
 * MenuActivity. The last test feeds that intent into a MenuActivity and checks the written file
 * and the notification default. Helpers rebuild a row on demand, so each check sees artwork for
 * the current playback state.
 */
package com.sm.notification.sounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class CentralActivityTest {
   CentralActivity activity;
   ListView list;

   @Before
   public void launch() {
      // isPlaying is static, so a value left by another test could turn a first tap into a stop.
      CentralActivity.isPlaying = false;
      // The host knows no media: each sound lasts ten seconds.
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
      activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
      list = activity.getListView();
   }

   /**
    * A fresh view from the adapter with no recycled view, so it reflects the state as of now
    * rather than what is laid out on screen.
    */
   View row(int position) {
      return list.getAdapter().getView(position, null, list);
   }

   static int image(View row, int id) {
      // Reads, through its shadow, the resource id that the image's drawable was loaded from.
      return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
   }

   int art(int position) {
      return image(row(position), R.id.imageView1);
   }

   void tap(int position) {
      // A null view is enough: the click reaches onListItemClick with the given position.
      list.performItemClick(null, position, position);
   }

   Intent transfer(int position) {
      row(position).findViewById(R.id.transferbutton).performClick();
      // The shadow records the intent that the button's click started, without launching it.
      return shadowOf(activity).getNextStartedActivity();
   }

   @Test
   public void listsTheSoundsWithTheirNamesAndArtwork() {
      assertEquals(35, list.getCount());
      // The laid-out second row, index 1, should carry the name numbered 2.
      View shown = list.getChildAt(1);
      assertEquals("Position 2", ((TextView) shown.findViewById(R.id.ringText)).getText().toString());
      assertEquals(R.drawable.position2, image(shown, R.id.imageView1));
      assertEquals(R.drawable.transfer, image(shown, R.id.transferbutton));
   }

   @Test
   public void tappingARowPlaysItsSound() {
      tap(2);
      assertEquals(State.STARTED, shadowOf(CentralActivity.player).getState());
      assertEquals(R.raw.position3, shadowOf(CentralActivity.player).getSourceResId());
      assertEquals(R.drawable.position3playing, art(2));
      assertEquals(R.drawable.position2, art(1));
   }

   @Test
   public void tappingSwitchesOrStopsTheSoundAndAnEndedSoundShowsAsStopped() {
      tap(2);
      MediaPlayer first = CentralActivity.player;
      tap(34);
      assertEquals(State.END, shadowOf(first).getState());
      assertEquals(R.drawable.position3, art(2));
      assertEquals(R.drawable.position1playing, art(34));

      // Tapping the playing row releases its player and starts nothing.
      tap(34);
      assertEquals(State.END, shadowOf(CentralActivity.player).getState());
      assertEquals(R.drawable.position1, art(34));

      tap(0);
      // Eleven seconds passes the ten-second length, so completion runs and row 0 shows as
      // stopped; the next tap on 0 then plays again, because isPlaying is false.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
      assertEquals(R.drawable.position1, art(0));
      tap(0);
      assertTrue(CentralActivity.isPlaying);
   }

   @Test
   public void transferButtonOpensTheMenuForItsRowAndStopsTheSound() {
      tap(3);
      MediaPlayer playing = CentralActivity.player;
      Intent started = transfer(3);
      assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
      assertEquals("Position 4", started.getStringExtra("NAME"));
      assertEquals(R.raw.position4, started.getIntExtra("PATH", 0));
      assertEquals("Position 4.mp3", started.getStringExtra("FILE"));
      assertEquals(State.END, shadowOf(playing).getState());
      assertEquals(R.drawable.position4, art(3));
      // Nothing plays now: the adapter swallows the player's error and still opens the menu.
      assertEquals("Position 8", transfer(7).getStringExtra("NAME"));
   }

   @Test
   public void notificationChoiceWritesTheSoundAndMakesItTheDefault() throws Exception {
      MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, transfer(4)).setup().get();
      assertEquals("Position 5", menu.getTitle());
      // Position 1 is the notification entry, second in the folders and types arrays.
      menu.getListView().performItemClick(null, 1, 1);
      File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS),
            "Position 5.mp3");
      assertArrayEquals(menu.getResources().openRawResource(R.raw.position5).readAllBytes(),
            Files.readAllBytes(file.toPath()));
      assertEquals(Uri.fromFile(file), RingtoneManager.getActualDefaultRingtoneUri(menu, RingtoneManager.TYPE_NOTIFICATION));
   }
}
