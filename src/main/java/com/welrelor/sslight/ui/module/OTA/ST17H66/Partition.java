package com.welrelor.sslight.ui.module.OTA.ST17H66;

import java.util.ArrayList;
import java.util.List;

/**
 * One contiguous region of a firmware hex file. The data is kept as a hex string and cut into
 * blocks of write commands: each command is at most CMD_BYTES bytes, each block at most
 * cmdsPerBlock commands. The device acknowledges every block (0x87).
 */
public class Partition {
    /** Payload of one data write, the default BLE write size. */
    public static final int CMD_BYTES = 20;

    /** Run address, 8 hex digits, e.g. "11005000". */
    public final String address;
    /** Partition data as hex digits, two per byte. */
    public final String data;
    public final List<List<String>> blocks = new ArrayList<>();

    public Partition(String address, String data, int cmdsPerBlock) {
        this.address = address;
        this.data = data;
        List<String> block = new ArrayList<>();
        int step = CMD_BYTES * 2;
        for (int i = 0; i < data.length(); i += step) {
            block.add(data.substring(i, Math.min(i + step, data.length())));
            if (block.size() == cmdsPerBlock) {
                blocks.add(block);
                block = new ArrayList<>();
            }
        }
        if (!block.isEmpty()) {
            blocks.add(block);
        }
    }

    public String getAddress() {
        return address;
    }

    public String getData() {
        return data;
    }

    /** Length of the data in bytes. */
    public int getPartitionLength() {
        return data.length() / 2;
    }

    public List<List<String>> getBlocks() {
        return blocks;
    }

    @Override
    public String toString() {
        return "Partition{address=" + address + ", length=" + getPartitionLength() + ", blocks=" + blocks.size() + "}";
    }
}
