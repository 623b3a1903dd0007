/*
 * Checks that BleDataParser.extractPayload returns the data of the n-th record of a given type in
 * a scan record. It must skip records of other types whole, and return null when no record of that
 * type exists or the scan record itself is null.
 */
package app.ble.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The scan list reads a controller's PID and flags from its advertisement with this parser. */
public class BleDataParserTest {

    /** A scan record: 20 bytes of header, then length/type/data records as a controller advertises them. */
    private static byte[] scanRecord(byte[]... records) {
        // Records are copied in from offset 20, so the records of one test must fit in the 42
        // bytes after the header.
        byte[] out = new byte[62];
        int pos = 20;
        for (byte[] r : records) {
            System.arraycopy(r, 0, out, pos, r.length);
            pos += r.length;
        }
        return out;
    }

    @Test
    public void findsTheManufacturerRecordAndItsRepeats() {
        byte[] name = {4, 0x09, 'L', 'E', 'D'};
        byte[] first = {8, (byte) 0xff, 0x04, 0x05, 0x00, 0x01, (byte) 0xe2, 0x40, 0x03};
        byte[] second = {3, (byte) 0xff, 0x11, 0x22};
        byte[] record = scanRecord(name, first, second);
        // The length byte counts the type byte plus the data, so a length of 8 yields seven data
        // bytes. Index 1 picks the second 0xff record, whose length of 3 yields two bytes.
        assertArrayEquals(new byte[]{0x04, 0x05, 0x00, 0x01, (byte) 0xe2, 0x40, 0x03},
                BleDataParser.extractPayload(record, 0xff, 0));
        assertArrayEquals(new byte[]{0x11, 0x22}, BleDataParser.extractPayload(record, 0xff, 1));
    }

    @Test
    public void aRecordBeforeTheManufacturerRecordIsSkippedWhole() {
        byte[] service = {3, 0x03, (byte) 0xff, (byte) 0xf0}; // 16-bit service UUID 0xF0FF
        byte[] maker = {8, (byte) 0xff, 0x04, 0x05, 0x00, 0x01, (byte) 0xe2, 0x40, 0x03};
        assertArrayEquals(new byte[]{0x04, 0x05, 0x00, 0x01, (byte) 0xe2, 0x40, 0x03},
                BleDataParser.extractPayload(scanRecord(service, maker), 0xff, 0));
    }

    @Test
    public void aMissingRecordOrNoDataGivesNull() {
        assertNull(BleDataParser.extractPayload(scanRecord(new byte[]{4, 0x09, 'L', 'E', 'D'}), 0xff, 0));
        assertNull(BleDataParser.extractPayload(null, 0xff, 0));
    }
}
