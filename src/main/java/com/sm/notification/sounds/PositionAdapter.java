/*
 * Fills each row of a list of sounds with a title, an image and a transfer button, all picked by
 * the row's position from parallel arrays. The row image switches to its "playing" artwork when
 * the static CentralActivity.isPlaying flag is set and CentralActivity.playingPosition equals the
 * row. Tapping the button opens MenuActivity with the sound's name, raw resource id and file name,
 * then stops and releases the shared CentralActivity.player and redraws the list. The adapter's
 * row count comes from the names array, so every other array must have at least as many entries.
 */
package com.sm.notification.sounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class PositionAdapter extends ArrayAdapter<String> {
  /**
   * Must be an Activity, because the click handler casts it to Activity to start a screen and set
   * its transition.
   */
  Context appContext;
  int [] positionImages;
  int [] playingImages;
  int [] buttonImages;
  // Built-in artwork list; the images actually shown come from the constructor
  int [] defaultImages;

  String[] names;
  /**
   * Indexed by row position and sent as the PATH extra, so row 0 opens R.raw.position1 and row 34
   * opens R.raw.position35.
   */
  int [] rawIds= {R.raw.position1,R.raw.position2,R.raw.position3,R.raw.position4,
		  R.raw.position5,R.raw.position6,R.raw.position7,R.raw.position8,R.raw.position9,
		  R.raw.position10,R.raw.position11,R.raw.position12,R.raw.position13,R.raw.position14,
		  R.raw.position15,R.raw.position16,R.raw.position17,R.raw.position18,R.raw.position19,
		  R.raw.position20,R.raw.position21,R.raw.position22,R.raw.position23,R.raw.position24,
		  R.raw.position25,R.raw.position26,R.raw.position27,R.raw.position28,R.raw.position29,
		  R.raw.position30,R.raw.position31,R.raw.position32,R.raw.position33,R.raw.position34,
		  R.raw.position35};

  /**
   * The names, position images and button images are read in parallel by position; a shorter image
   * array throws ArrayIndexOutOfBoundsException once getView reaches a row past its end.
   */
  PositionAdapter(Context context, String[] tempNames, int[] tempposImages,int[] tempbImages) {
     super(context, R.layout.generator, R.id.ringText, tempNames);  
     

	 this.defaultImages = new int[]{R.drawable.position1,R.drawable.position2,R.drawable.position3,R.drawable.position4,
			 R.drawable.position5,R.drawable.position6,R.drawable.position7,R.drawable.position8,R.drawable.position9,
			 R.drawable.position10,R.drawable.position11,R.drawable.position1,R.drawable.position2,R.drawable.position3,
			 R.drawable.position4,R.drawable.position5,R.drawable.position6,R.drawable.position7,R.drawable.position8,
			 R.drawable.position9,R.drawable.position10,R.drawable.position11,R.drawable.position1,R.drawable.position2,
			 R.drawable.position3,R.drawable.position4,R.drawable.position5,R.drawable.position6,R.drawable.position7,
			 R.drawable.position8,R.drawable.position9,R.drawable.position10,R.drawable.position11,
			 R.drawable.position5,R.drawable.position1};
	 
	 // Cycles through eleven pieces of artwork, so row 11 shows position1playing again, and the
	 // last two entries break the cycle with position5playing and position1playing.
	 this.playingImages = new int[]{R.drawable.position1playing,R.drawable.position2playing,R.drawable.position3playing,R.drawable.position4playing,
			 R.drawable.position5playing,R.drawable.position6playing,R.drawable.position7playing,R.drawable.position8playing,R.drawable.position9playing,
			 R.drawable.position10playing,R.drawable.position11playing,R.drawable.position1playing,R.drawable.position2playing,R.drawable.position3playing,
			 R.drawable.position4playing,R.drawable.position5playing,R.drawable.position6playing,R.drawable.position7playing,R.drawable.position8playing,
			 R.drawable.position9playing,R.drawable.position10playing,R.drawable.position11playing,R.drawable.position1playing,R.drawable.position2playing,
			 R.drawable.position3playing,R.drawable.position4playing,R.drawable.position5playing,R.drawable.position6playing,R.drawable.position7playing,
			 R.drawable.position8playing,R.drawable.position9playing,R.drawable.position10playing,R.drawable.position11playing,
			 R.drawable.position5playing,R.drawable.position1playing};
	 
     this.appContext = context;
     this.positionImages=tempposImages;
     this.buttonImages=tempbImages;
     this.names=tempNames;
  }
  
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
     ViewHolder viewHolder;     
     // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
     // for each inflated view.
     if(convertView == null) {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.generator, parent, false);
        viewHolder = new ViewHolder(convertView);        
        convertView.setTag(viewHolder);
     } 
     else {
        viewHolder=(ViewHolder) convertView.getTag();
     }
     
     // Both branches set the image, so a recycled row that last showed the playing artwork is
     // reset to the normal one.
     if(CentralActivity.isPlaying && CentralActivity.playingPosition==position)
	 {
		 viewHolder.imageView.setImageResource(playingImages[position]);
	 }
     else
	 {
		 viewHolder.imageView.setImageResource(positionImages[position]);
	 }
     

    
     viewHolder.transferButton.setImageResource(buttonImages[position]);
     viewHolder.titleText.setText(names[position]);
 
	  // A new listener is set on every bind so that it captures this row's position and not the
	  // position of the row the view was recycled from.
	  viewHolder.transferButton.setOnClickListener(new View.OnClickListener() {
		  
          @Override
          public void onClick(View v) {
             Intent intent = new Intent(appContext, MenuActivity.class);
             intent.putExtra("NAME", names[position]);
             intent.putExtra("PATH", rawIds[position]);
             // The file name is built from the title, so a row named "Bell" sends "Bell.mp3".
             intent.putExtra("FILE", names[position]+".mp3");
             ((Activity) appContext).startActivity(intent);
             ((Activity)appContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
             
             // Any exception thrown by stop or release is swallowed; isPlaying is already false by
             // then, but notifyDataSetChanged is skipped.
             try{
            	 CentralActivity.isPlaying=false;
              	 CentralActivity.player.stop();
              	 CentralActivity.player.release();
              	 // Redrawing makes getView run again with isPlaying false, so the row that was
              	 // playing goes back to its normal image.
              	 notifyDataSetChanged();
              }
             catch(Exception e){}
          }
	  });
     
	  
	  // Overwritten on every bind, so a recycled view's tags always hold the row it currently
	  // shows.
	  viewHolder.titleText.setTag(Integer.valueOf(position));
	  viewHolder.imageView.setTag(Integer.valueOf(position));
	  viewHolder.transferButton.setTag(Integer.valueOf(position));
     return convertView;
  }
}
