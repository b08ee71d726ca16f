/*
 * Holds the title, image and button views of one inflated row so the adapter looks them up once
 * instead of on every bind.
 */
package com.sm.notification.sounds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
   
   TextView titleText = null;
   ImageView imageView = null;
   ImageView transferButton = null;

   public ViewHolder(View base) {
	   
	  
      this.imageView = base.findViewById(R.id.imageView1);
      this.transferButton = base.findViewById(R.id.transferbutton);
      this.titleText = base.findViewById(R.id.ringText);
      
      
   }
   
}
