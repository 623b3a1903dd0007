/*
 * Holds the program payload, its CRC and the writer for the header-plus-payload data built by
 * ProgramUploader.
 */
package matrix.protocol.command;

import app.gif.bytes.ByteWriter;

public class ProgramData {
    public byte[] payload;
    public ByteWriter dataBuffer;
    public int checksum = 0;
}
