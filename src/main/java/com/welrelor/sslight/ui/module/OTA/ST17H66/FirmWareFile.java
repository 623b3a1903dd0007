/*
 * Parses an Intel HEX file line by line into Partition objects, all in the constructor. Each data
 * record's offset is added to an upper address set by type 04 records (shifted left 16) or type 02
 * records (shifted left 4). Hex digits build up in one StringBuilder until an address gap, a type
 * 04 record or the end closes the partition. An IOException leaves the list empty.
 */
package com.welrelor.sslight.ui.module.OTA.ST17H66;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Firmware image in Intel HEX form (.hex / .hexe16), split into partitions. A partition starts at
 * every extended linear address record (type 04) and wherever the data stops being contiguous.
 * In fast mode a block holds 16 write commands, otherwise every command is its own block and is
 * acknowledged on its own.
 */
public class FirmWareFile {
    public static final int FAST_CMDS_PER_BLOCK = 16;

    public final String path;
    public final boolean fastMode;
    public final List<Partition> list = new ArrayList<>();

    public FirmWareFile(String path, boolean fastMode) {
        this.path = path;
        this.fastMode = fastMode;
        // In normal mode each block holds a single command.
        int cmdsPerBlock = fastMode ? FAST_CMDS_PER_BLOCK : 1;
        long upper = 0;
        // start -1 means no partition is open, and next is the address just past the last data
        // record.
        long start = -1;
        long next = -1;
        StringBuilder data = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // The shortest record is a colon plus 10 hex digits (length, offset, type,
                // checksum), so anything shorter, or without a colon, is skipped.
                if (line.length() < 11 || line.charAt(0) != ':') {
                    continue;
                }
                int len = Integer.parseInt(line.substring(1, 3), 16);
                int offset = Integer.parseInt(line.substring(3, 7), 16);
                int type = Integer.parseInt(line.substring(7, 9), 16);
                // Only the data bytes are taken; the checksum is not read. For example, a length
                // of 0x10 yields 32 hex digits.
                String bytes = line.substring(9, 9 + len * 2);
                if (type == 0x00) {
                    long addr = upper + offset;
                    // For example, a 16-byte record at 0x11005000 sets next to 0x11005010. A
                    // record at 0x11005010 continues the partition, while one at 0x11005100 closes
                    // it and opens a new one.
                    if (start < 0 || addr != next) {
                        addPartition(start, data, cmdsPerBlock);
                        start = addr;
                    }
                    data.append(bytes.toUpperCase());
                    next = addr + len;
                } else if (type == 0x04) {
                    addPartition(start, data, cmdsPerBlock);
                    start = -1;
                    // For example, data "1100" sets upper to 0x11000000.
                    upper = Long.parseLong(bytes, 16) << 16;
                } else if (type == 0x02) {
                    upper = Long.parseLong(bytes, 16) << 4;
                } else if (type == 0x01) {
                    // The end-of-file record stops reading; the open partition is still added
                    // after the loop.
                    break;
                }
            }
        } catch (IOException e) {
            Log.e("固件升级", "FirmWareFile: " + path, e);
            // Any partitions already added are dropped, and the return skips the final
            // addPartition.
            list.clear();
            return;
        }
        addPartition(start, data, cmdsPerBlock);
    }

    private void addPartition(long start, StringBuilder data, int cmdsPerBlock) {
        // Nothing is added when no partition is open or no data was collected, but the builder is
        // always reset. The address becomes 8 upper-case hex digits.
        if (start >= 0 && data.length() > 0) {
            list.add(new Partition(String.format("%08X", start), data.toString(), cmdsPerBlock));
        }
        data.setLength(0);
    }

    public List<Partition> getList() {
        return list;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "FirmWareFile{path=" + path + ", partitions=" + list + "}";
    }
}
