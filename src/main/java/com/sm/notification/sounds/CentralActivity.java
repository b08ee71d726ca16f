/*
 * Lists 35 numbered sounds and plays one at a time: tapping a row stops any sound that is playing
 * and starts the tapped one, unless the tapped row was the one playing. A sound that ends on its
 * own is released. The playback state lives in static fields that every instance shares, and each
 * change is followed by a redraw of the list.
 */
package com.sm.notification.sounds;

import android.app.ListActivity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class CentralActivity extends ListActivity implements MediaPlayer.OnCompletionListener {
   static boolean isPlaying = false;
   static int playingPosition;
   static MediaPlayer player;

   PositionAdapter adapter;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int [] rowImages = new int[35];
      int [] buttonImages = new int[35];
      String [] names = new String[35];
      for (int i = 0; i < 35; i++) {
         buttonImages[i] = R.drawable.transfer;
         names[i] = getString(R.string.sound_name, i + 1);
      }
      adapter = new PositionAdapter(this, names, rowImages, buttonImages);
      // Rows show the adapter's built-in artwork, which its playing artwork follows.
      System.arraycopy(adapter.defaultImages, 0, rowImages, 0, rowImages.length);
      setListAdapter(adapter);
   }

   // Plays the tapped row's sound, stopping the one playing; tapping the playing row only stops it.
   @Override
   protected void onListItemClick(ListView list, View row, int position, long id) {
      // Taken before the stop below, which clears isPlaying; e.g. with row 2 playing, tapping 2
      // only stops it, while tapping 5 stops 2 and starts 5.
      boolean tappedPlayingRow = isPlaying && playingPosition == position;
      if (isPlaying) {
         player.stop();
         player.release();
         isPlaying = false;
      }
      if (!tappedPlayingRow) {
         player = MediaPlayer.create(this, adapter.rawIds[position]);
         player.setOnCompletionListener(this);
         player.start();
         isPlaying = true;
         playingPosition = position;
      }
      adapter.notifyDataSetChanged();
   }

   @Override
   public void onCompletion(MediaPlayer finished) {
      finished.release();
      // Clearing the flag keeps the next tap from calling stop on this already released player.
      isPlaying = false;
      adapter.notifyDataSetChanged();
   }
}
