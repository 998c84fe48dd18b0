/*
 * Click handler for a CleanImgActivity view that starts MainActivity and then finishes the held
 * activity, so going back from the main screen does not return to it.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BackToMainListener implements OnClickListener{
 final CleanImgActivity activity;
 BackToMainListener(CleanImgActivity activity){
     this.activity = activity;
 }

 public void onClick(View view) {
     Intent intent = new Intent(this.activity, MainActivity.class);
     this.activity.startActivity(intent);
     this.activity.finish();
 }

}
