/*
 * Opens the video editing screen with an explicit intent and checks its loader widget. The
 * widget's first child is a VideoView, which Robolectric's shadow reports as started on the app's
 * raw clip. The widget's frame strip has laid out 20 children.
 */
package com.welrelor.sslight.model.Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.welrelor.hellofairy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import app.AppStart;

/** The video editing screen, opened by an explicit intent (it reads no extras). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Editing_Video_ActivityTest {

    /** The clip of the app's raw resources plays, and the frame strip under it shows its 20 thumbnails. */
    @Test
    public void editScreen_playsTheClip_withItsFrameStrip() throws Exception {
        try (AppStart start = AppStart.start()) {
            start.settleMs = 500;
            // launch brings up a first activity, which serves as the context for the explicit
            // intent below.
            start.launch();
            start.current().startActivity(new Intent(start.current(), Editing_Video_Activity.class));
            start.settle();
            assertTrue(start.describe(), start.current() instanceof Editing_Video_Activity);

            Ed_Video_Widget widget = start.current().findViewById(R.id.video_loader);
            VideoView video = (VideoView) widget.getChildAt(0);
            ShadowVideoView shadow = shadowOf(video);
            assertEquals("android.resource://" + start.app.getPackageName() + "/raw/mp4_032_1", shadow.getVideoURIString());
            // START is the state the shadow records once start() has been called.
            assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
            // getChildCount counts only laid-out children, so all 20 thumbnails fit on the 360 dp
            // screen.
            assertEquals(20, widget.recyclerView.getChildCount());
        }
    }
}
