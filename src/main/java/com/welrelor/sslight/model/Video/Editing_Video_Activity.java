package com.welrelor.sslight.model.Video;

import android.os.Bundle;

import com.welrelor.hellofairy.R;

import d.b.c.f_2;

public class Editing_Video_Activity extends f_2 {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_editing_video);

      // The widget is created while setContentView inflates the layout, so its video has already
      // been told to start.
      Ed_Video_Widget view = findViewById(R.id.video_loader);
   }
}
