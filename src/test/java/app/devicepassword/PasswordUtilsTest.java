/*
 * Builds ScanDevices from advertised names to check how the four characters after the name become
 * a password. It then checks how PasswordUtils maps those characters to digits, flags a
 * placeholder, and matches digits against a stored list. advertised() returns
 * ScanDevice.getPassword() for a given name at a fixed address.
 */
package app.devicepassword;

import standin.ble.LightController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welrelor.sslight.ble.model.ScanDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How an advertised password becomes my digits, and which ones pass. */
@RunWith(RobolectricTestRunner.class)
public class PasswordUtilsTest {
    private static int[] advertised(String name) {
        ScanDevice device = new ScanDevice("AA:BB:CC:DD:EE:01");
        device.setName(name);
        return device.getPassword();
    }

    @Test
    public void theFourCharactersAfterTheNameAreThePassword() {
        // A name with nothing after the suffix carries no password, so the result is null.
        assertNull(advertised(LightController.NAME + "-EE01"));
        int[] offered = advertised(LightController.NAME + "-EE01ZXM7");      // last an ASCII digit: offered for sync
        assertTrue(PasswordUtils.isLastDigit(offered));
        // The last digit is substituted before mapping, and this gives 5, 3, 6, 7.
        assertArrayEquals(new int[]{5, 3, 6, 7}, PasswordUtils.mapPassword(PasswordUtils.substituteLastDigit(offered)));
        int[] kept = advertised(LightController.NAME + "-EE01CEXR");
        assertFalse(PasswordUtils.isLastDigit(kept));
        assertArrayEquals(new int[]{1, 2, 3, 4}, PasswordUtils.mapPassword(kept));
        // A single character outside the table makes the whole mapping null.
        assertNull("a character outside the table", PasswordUtils.mapPassword(advertised(LightController.NAME + "-EE01CEXB")));
        assertTrue(PasswordUtils.isPlaceholder(advertised(LightController.NAME + "-EE01PPPP")));
    }

    @Test
    public void onlyFourValidDigitsMatchAStoredPassword() {
        // The matching entry sits second, so the search must look past a first entry that fails.
        ArrayList<int[]> mine = new ArrayList<>(List.of(new int[]{9, 9, 9, 9}, new int[]{1, 2, 3, 4}));
        assertTrue(PasswordUtils.isPasswordInList(new int[]{1, 2, 3, 4}, mine));
        assertFalse(PasswordUtils.isPasswordInList(new int[]{1, 2, 3, 5}, mine));
        // Three digits that are a prefix of a stored password still do not match.
        assertFalse(PasswordUtils.isPasswordInList(new int[]{1, 2, 3}, mine));
        // A null password is simply not found and throws no exception.
        assertFalse(PasswordUtils.isPasswordInList(null, mine));
        // A digit of 11 makes addPassword refuse the whole password.
        assertFalse(new PasswordHistory().addPassword(new int[]{1, 2, 3, 11}));
    }
}
