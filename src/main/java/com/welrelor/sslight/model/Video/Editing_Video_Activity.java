/*
 * Inflates the activity_editing_video layout and looks up its video_loader view as an
 * Ed_Video_Widget, which builds its own content.
 */
package com.welrelor.sslight.model.Video;

import android.os.Bundle;

import com.welrelor.hellofairy.R;

import androidx.appcompat.app.AppCompatActivity;

public class Editing_Video_Activity extends AppCompatActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_editing_video);

      Ed_Video_Widget view = findViewById(R.id.video_loader);
   }
}
