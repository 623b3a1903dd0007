/*
 * Reads one field from raw advertisement bytes stored as length-type-data records.
 */
package app.ble.util;

public class BleDataParser {


    /**
     * 从广播中取出对应字段, 多个相同字段index大于0
     */
    public static byte[] extractPayload( byte[] data, int MARKER, int sameIndex ) {
        if( data == null ) return null;
        // Parsing starts at offset 20, and each length byte counts the type byte plus the data.
        // For example, bytes 03 FF 0A 0B at offset 20 with MARKER 0xFF and sameIndex 0 give {0A,
        // 0B}.
        int position = 20;
        int count = 0;
        try {
            while( true ) {
                int length = data[position] & 0xff;
                position++;
                if( MARKER == (data[position] & 0xff) ) {
                    if( count == sameIndex ) {
                        byte[] payload = new byte[length - 1];
                        position++;
                        System.arraycopy(data, position, payload, 0, length - 1);
                        return payload;
                    }
                    count++;
                }
                // Running past the array end throws, which is how a field that is not found yields
                // null.
                position += length;
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
            return null;
        }
    }


}
