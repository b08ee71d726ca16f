/*
 * Offers the sound kinds from the kinds array for one sound, whose name, raw resource and file
 * name arrive as the NAME, PATH and FILE intent extras. Choosing a kind copies the raw resource
 * into that kind's public folder, overwriting any earlier copy. It then makes the file the system
 * default for that kind. A failed copy shows its message and leaves the default unchanged.
 */
package com.sm.notification.sounds;

import android.app.ListActivity;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MenuActivity extends ListActivity {
   // Indexed like the kinds array: ringtone, notification, alarm.
   static final String [] folders = {Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_NOTIFICATIONS,
         Environment.DIRECTORY_ALARMS};
   static final int [] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
         RingtoneManager.TYPE_ALARM};

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setTitle(getIntent().getStringExtra("NAME"));
      setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
            getResources().getStringArray(R.array.kinds)));
   }

   // Copies the sound into the chosen kind's public folder and makes it that kind's default sound.
   @Override
   protected void onListItemClick(ListView list, View row, int position, long id) {
      // The tapped position indexes both arrays, so only the first three rows are valid.
      File folder = Environment.getExternalStoragePublicDirectory(folders[position]);
      // Its result is not checked; if the folder is still missing, the copy below fails with an
      // IOException, which is reported.
      folder.mkdirs();
      File file = new File(folder, getIntent().getStringExtra("FILE"));
      try (InputStream in = getResources().openRawResource(getIntent().getIntExtra("PATH", 0))) {
         Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      catch (IOException e) {
         Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
         return;
      }
      RingtoneManager.setActualDefaultRingtoneUri(this, types[position], Uri.fromFile(file));
      Toast.makeText(this, getString(R.string.set_as, getTitle(), list.getItemAtPosition(position)),
            Toast.LENGTH_SHORT).show();
   }
}
