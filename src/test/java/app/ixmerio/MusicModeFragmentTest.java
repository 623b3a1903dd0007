package app.ixmerio;

import static com.welrelor.sslight.ui.MainActivityTest.MAC;
import static com.welrelor.sslight.ui.MainActivityTest.NAME;
import static com.welrelor.sslight.ui.MainActivityTest.connect;
import static com.welrelor.sslight.ui.MainActivityTest.sent;
import static com.welrelor.sslight.ui.MainActivityTest.tapOnPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import standin.ble.LightController;

/** The Music page: phone microphone levels, the device's microphone and sensitivity, effects, no-music devices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicModeFragmentTest {
    /**
     * Set by musicPage or by a test directly; close checks it for null because a test can fail
     * before connecting.
     */
    private AppStart start;
    private LightController light;
    /** The loudest sample the phone's microphone hears (Robolectric's AudioRecord reads it). */
    private volatile short loudness;

    @After
    public void close() {
        // The source is installed through a static call, so clearing it keeps one test's fake
        // microphone out of the next test.
        ShadowAudioRecord.clearSource();
        if (start != null) start.close();
    }

    /**
     * Installs the fake microphone before connecting, so any recorder the page opens reads the
     * loudness field. It then connects a light of the given micType, taps the Music tab, checks
     * the pager is on page 1 and returns that page's fragment.
     */
    private MusicModeFragment musicPage(int micType) throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Even samples are loudness and odd ones are minus half of it, so the peak
                // absolute sample is loudness itself; for 32767 the odd samples are -16383, since
                // integer division truncates.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (i % 2 == 0 ? loudness : -loudness / 2);
                // Returning size reports every read as filling the whole requested span.
                return size;
            }
        });
        light = new LightController(MAC, NAME, 300300).musicMode(micType);
        start = connect(light);
        start.tap(start.app.getString(R.string.main_tab_music));
        MainActivity home = (MainActivity) start.current();
        assertEquals(1, home.pager.getCurrentItem());
        return (MusicModeFragment) home.adapter.getPageFragment(1);
    }

    /** The payload of the last music frame (opcode 3, mode 3): {mode<<4|reverse, sensitivity, ...}. */
    private byte[] lastMusic() {
        // Taking the newest frame means the assertions see the state after the most recent tap;
        // get throws if no opcode-3 frame was sent, so the test fails before the mode check.
        List<byte[]> frames = sent(light, 0x03);
        byte[] p = frames.get(frames.size() - 1);
        assertEquals("music mode", 3, p[0]);
        return p;
    }

    /** The sound levels: 0xBB frames of opcode 1 go out as the flag byte and the level alone. */
    private List<Integer> levels() {
        List<Integer> out = new ArrayList<>();
        for (byte[] f : light.getReceivedFrames()) {
            // Only frames of exactly two bytes starting with 0xBB count, so longer 0xBB frames are
            // skipped; the level is read unsigned, giving 0-255.
            if ((f[0] & 0xFF) == 0xBB && f.length == 2) out.add(f[1] & 0xFF);
        }
        return out;
    }

    private void drag(SeekBar bar, float share) {
        // share is the fraction of the bar to drag to; the sensitivity test expects 0.3 to give a
        // progress between 20 and 40.
        com.welrelor.sslight.ui.MainActivityTest.drag(start, bar, share);
    }

    @Test
    public void phoneMicrophoneLevelsGoToTheLight() throws Exception {
        // micType 3 gives a page whose micSwitch can be tapped, unlike micType 1.
        MusicModeFragment page = musicPage(3);
        // Full-scale samples are set before the switch is turned on, so the first levels read are
        // already at the top.
        loudness = Short.MAX_VALUE;
        tapOnPage(start, page.micSwitch);
        start.settle(1000);
        tapOnPage(start, page.getView().findViewById(R.id.ll_container_music_mode_2));
        // Mode 6 is read from the high nibble of byte 1, with the low nibble masked off.
        assertEquals("microphone effects are the modes after 4", 6 << 4, lastMusic()[1] & 0xF0);
        List<Integer> loud = levels();
        // At least four frames, with the newest at 100, show that the loudest sample maps to level
        // 100.
        assertTrue("levels sent: " + loud, loud.size() > 3 && loud.get(loud.size() - 1) == 100);

        loudness = 0;
        // A second of silence must bring the newest level down to 0.
        start.settle(1000);
        List<Integer> quiet = levels();
        assertEquals(0, (int) quiet.get(quiet.size() - 1));

        // switched off: no more levels
        tapOnPage(start, page.micSwitch);
        // Counted after switching off; the check below allows at most one more level frame during
        // the next second.
        int count = levels().size();
        start.settle(1000);
        assertTrue(levels().size() <= count + 1);
    }

    @Test
    public void phoneOnlyMicrophoneListensOnceAllowed() throws Exception {
        // micType 1: no switch, the phone's microphone is always used
        MusicModeFragment page = musicPage(1);
        loudness = Short.MAX_VALUE;
        start.settle(1000);
        assertEquals(View.GONE, page.micSwitch.getVisibility());
        // With micType 1, mode 5 goes out without any tap on an effect row.
        assertEquals(5 << 4, lastMusic()[1] & 0xF0);
        assertTrue(levels().size() > 3);
    }

    @Test
    public void refusedMicrophoneRecordsNothing() throws Exception {
        // This source fills nothing and is installed before connecting; with the permission
        // denied, no level frame is expected.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return size;
            }
        });
        light = new LightController(MAC, NAME, 300300).musicMode(1);
        start = connect(light);
        // The permission is denied before the Music tab is opened, so the page's request is
        // refused.
        org.robolectric.Shadows.shadowOf(start.app).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        start.tap(start.app.getString(R.string.main_tab_music));
        start.settle(1000);
        assertTrue(levels().isEmpty());
        // The page must still have asked for RECORD_AUDIO, as the activity's last permission
        // request shows.
        assertTrue(java.util.Arrays.asList(org.robolectric.Shadows.shadowOf(start.current()).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void deviceMicrophoneTakesTheSensitivityBar() throws Exception {
        MusicModeFragment page = musicPage(3);
        drag(page.sensitivitySeekBar, 0.3f);
        int sensitivity = page.sensitivitySeekBar.getProgress();
        assertTrue(sensitivity > 20 && sensitivity < 40);
        assertEquals("the device's own microphone: mode 1", 1 << 4, lastMusic()[1] & 0xF0);
        // Byte 2 carries the seekbar progress unchanged.
        assertEquals(sensitivity, lastMusic()[2]);
        assertTrue("no levels from the phone", levels().isEmpty());
    }

    @Test
    public void effectAndColourAreSent() throws Exception {
        // With micType -1, effects are picked by view id through start.tap.
        MusicModeFragment page = musicPage(-1);
        start.tap("ll_container_music_mode_3");
        byte[] p = lastMusic();
        assertEquals(3 << 4, p[1] & 0xF0);

        // colours are only offered once the colour switch is off
        start.tap("sw_music");
        start.tap("ll_container_music_mode_2");
        // The fourth colour button; the settle lets its frame go out before the newest one is
        // read.
        AppStart.click(page.colorButtonContainer.getChildAt(3));
        start.settle(300);
        p = lastMusic();
        assertEquals(2 << 4, p[1] & 0xF0);
        // The hue is big-endian across bytes 5 and 6.
        assertEquals("hue of #28A4BD", 190, ((p[5] & 0xFF) << 8) | (p[6] & 0xFF));
    }

    @Test
    public void musicPageHiddenWhenTheDeviceHasNoMusicMode() throws Exception {
        // A light of musicMode 2 is connected without opening the Music tab, since that tab is
        // expected to be hidden.
        light = new LightController(MAC, NAME, 300300).musicMode(2);
        start = connect(light);
        MainActivity home = (MainActivity) start.current();
        // The music switch's parent row must be gone while the light switch's row stays visible.
        assertEquals(View.GONE, ((View) home.musicSwitch.getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) home.lightSwitch.getParent()).getVisibility());
    }
}
