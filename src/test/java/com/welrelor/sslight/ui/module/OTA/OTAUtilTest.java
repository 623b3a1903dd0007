/*
 * Feeds a fixed JSON firmware index to OTAUtil and checks which entry it takes for a light's model
 * and version, and whether an update is then offered.
 */
package com.welrelor.sslight.ui.module.OTA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which firmware the index offers: only a newer version of the light's own model. */
@RunWith(RobolectricTestRunner.class)
public class OTAUtilTest {
    /**
     * Two entries: one for another model with a higher version, which must be ignored, and one for
     * the light's own model.
     */
    private static final String INDEX = "{\"ota\":[{\"model\":\"BWSL02\",\"version\":\"9.9.9\",\"OTAModel\":1,\"url\":\"u/other.bin\",\"content\":\"x\"},"
            + "{\"model\":\"BSL01\",\"version\":\"1.3.0\",\"OTAModel\":2,\"url\":\"https://example-ota/ESP32/a.bin\",\"content\":\"y\"}]}";

    @Test
    public void offersOnlyANewerVersionOfTheSameModel() {
        OTAClass mine = new OTAClass("BSL01", "1.2.0");
        OTAUtil.Read_Json_Info(INDEX, mine);
        assertEquals("1.3.0", mine.getVersion());
        // Only the "ESP32/" part of the entry's url is expected, not the whole address.
        assertEquals("ESP32/", mine.getDownloadUrl());
        assertTrue(OTAUtil.checkUpdatesVersion(mine));

        OTAClass current = new OTAClass("BSL01", "1.3.0");
        OTAUtil.Read_Json_Info(INDEX, current);
        // The same version is not an update, so equal versions give false.
        assertFalse(OTAUtil.checkUpdatesVersion(current));

        OTAClass unknown = new OTAClass("XYZ", "1.0.0");
        OTAUtil.Read_Json_Info(INDEX, unknown);
        // No entry has this model, so nothing is offered.
        assertFalse(OTAUtil.checkUpdatesVersion(unknown));
    }
}
