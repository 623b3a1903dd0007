package com.welrelor.sslight.ui.module.OTA.ST17H66;

import java.util.Locale;

/**
 * Helpers of the ST17H66 OTA protocol: the OTA bootloader advertises with the application MAC
 * plus one in its last byte; partition headers are command 0x02 with little-endian fields.
 */
public class ST17H66Util {

    /** Application MAC -> MAC of the device in OTA mode (last byte + 1). */
    public static String getOTAMac(String mac) {
        return shiftLastByte(mac, 1);
    }

    /** MAC of the device in OTA mode -> application MAC (last byte - 1). */
    public static String getAPPMac(String mac) {
        return shiftLastByte(mac, -1);
    }

    private static String shiftLastByte(String mac, int delta) {
        if (mac == null || mac.length() < 2) {
            return mac;
        }
        int cut = mac.length() - 2;
        int last = (Integer.parseInt(mac.substring(cut), 16) + delta) & 0xFF;
        return mac.substring(0, cut) + String.format(Locale.US, "%02X", last);
    }

    /** CRC-16 (polynomial 0xA001, start 0) over the partition data. */
    public static int getPartitionCheckSum(Partition partition) {
        String data = partition.getData();
        int crc = 0;
        for (int i = 0; i + 1 < data.length(); i += 2) {
            crc ^= Integer.parseInt(data.substring(i, i + 2), 16);
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * Partition header: 02, index, flash address, run address, length (4 bytes each) and the
     * 2-byte checksum, all little-endian.
     */
    public static String make_part_cmd(int index, long flashAddr, String runAddr, int length, int checkSum) {
        return partHead(index, flashAddr, runAddr, length) + littleEndian(String.format(Locale.US, "%04X", checkSum & 0xFFFF));
    }

    /** Same header with a 4-byte checksum given as 8 hex digits (hexe16 files). */
    public static String make_part_cmd(int index, long flashAddr, String runAddr, int length, String checkSum) {
        return partHead(index, flashAddr, runAddr, length) + littleEndian(checkSum);
    }

    private static String partHead(int index, long flashAddr, String runAddr, int length) {
        return "02" + String.format(Locale.US, "%02X", index & 0xFF)
                + littleEndian(String.format(Locale.US, "%08X", flashAddr & 0xFFFFFFFFL))
                + littleEndian(runAddr)
                + littleEndian(String.format(Locale.US, "%08X", length));
    }

    /** Reverses the byte order of a hex string: "11005000" -> "00500011". */
    private static String littleEndian(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i >= 2; i -= 2) {
            sb.append(hex, i - 2, i);
        }
        return sb.toString();
    }
}
