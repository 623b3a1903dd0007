/*
 * Runs the app under Robolectric with three LightController lights, one with no password and two
 * with different passwords. group() builds a named group through the create-group screens, and
 * each test then opens that group and checks which lights the app tried to connect. Before the app
 * starts, group() clears the group database and the saved passwords, so every test begins with an
 * empty password list. toast() and text() read the newest toast whether it holds plain text or its
 * own view, and close() shuts the started app down after each test.
 */
package app.device.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainGroupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.AppStart;
import app.devicepassword.PasswordUtils;
import app.gif.GroupDatabase;
import app.ui.base.BaseApplication;
import standin.ble.LightController;

/** At a group connect: lights whose password is not in my list are left out; with none left, it says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp-mdpi") // a tall phone: the three lights of the create-group list on screen
public class GroupPasswordTest {
    /**
     * The running app, set by group(); it stays null if a test fails before that, which is why
     * close() checks it.
     */
    private AppStart start;
    /**
     * All three lights share PID 300300 and differ only in address, name suffix and password, so
     * the app treats them alike apart from the password.
     */
    private final LightController open = new LightController("AA:BB:CC:DD:EE:01", LightController.NAME + "-EE01", 300300);
    /**
     * The two locked lights carry different passwords, which lets the second test check that both
     * are left out, not just one.
     */
    private final LightController lockedA = new LightController("AA:BB:CC:DD:EE:02", LightController.NAME + "-EE02", 300300).password("CEXR");
    private final LightController lockedB = new LightController("AA:BB:CC:DD:EE:03", LightController.NAME + "-EE03", 300300).password("ZXMJ");

    @After
    public void close() {
        if (start != null) start.close();
    }

    private void group(String name, String... members) throws Exception {
        // The field is static, so a group saved by an earlier test would otherwise still be there
        // when the app starts.
        GroupDatabase.instance = null;
        start = AppStart.start();
        ((MyApp) BaseApplication.instance).sdkCache.passwords.clear(); // a fresh install
        PasswordUtils.savePassword();
        // The lights are added before launch(), and in the order open, lockedA, lockedB.
        start.light(open).light(lockedA).light(lockedB);
        start.launch();
        start.tap("Add device");
        start.tap("wait");
        start.tap("Groups");
        start.tap("Create group");
        // Members are tapped by their advertised names, for example NAME + "-EE01". This is why
        // the tall screen is configured: all three rows must be on screen to be tapped.
        for (String m : members) start.tap(m);
        start.tap("Next step");
        ((EditText) start.find("et_content")).setText(name);
        start.tap("Confirm");
    }

    /** The text of the newest toast (the app's toasts carry their own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null; // none shown
        // A plain-text toast is read directly; only when it has no text does the view walk below
        // run.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return text(t.getView());
    }

    /**
     * Depth-first search that returns the first TextView text it meets; it returns null when the
     * view holds no TextView at all.
     */
    private static String text(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String s = text(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Test
    public void leavesOutTheLightWhosePasswordIsNotMine() throws Exception {
        // A mixed group of the open light and lockedA, whose password is not in the list.
        group("Mixed", LightController.NAME + "-EE01", LightController.NAME + "-EE02");
        start.tap("Mixed");
        assertTrue(open.isConnected());
        assertFalse(lockedA.isConnected());
        // Zero refusals shows the app never attempted lockedA, as opposed to trying it and being
        // turned away.
        assertEquals("left out before any connect", 0, lockedA.refusals());
    }

    @Test
    public void saysSoWhenNoLightIsLeft() throws Exception {
        // Both members are locked, so no member can be connected.
        group("Locked", LightController.NAME + "-EE02", LightController.NAME + "-EE03");
        ((MyApp) BaseApplication.instance).sdkCache.addPassword(new int[]{5, 3, 6, 8}); // not theirs
        // A bare click with a single looper idle, unlike tap(), so the check below can catch the
        // message while it is still shown.
        AppStart.click(start.find("Locked"));
        // Runs the main-looper tasks queued by the click, so the toast or dialog exists before the
        // assertion.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Either a toast or an on-screen view with the same text passes.
        assertTrue("no \"no permission\" toast", "You do not have permission to use these lights.".equals(toast()) || start.find("You do not have permission to use these lights.") != null);
        // Lets any delayed work finish before the refusals are counted, so a late connect attempt
        // would still show up.
        start.settle();
        assertEquals(0, lockedA.refusals() + lockedB.refusals());  // no connect was tried
        // The group screen must not open when no light is left.
        assertFalse(start.current() instanceof MainGroupActivity);
    }
}
