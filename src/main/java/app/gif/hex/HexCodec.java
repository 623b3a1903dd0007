/*
 * Parses hexadecimal text into bytes, two digits per byte.
 */
package app.gif.hex;

public class HexCodec {

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
            'd', 'e', 'f'};

    /**
     * 十六进制字符串转字节数组，可带"0x"前缀
     */
    public static byte[] hexToBytes(String str) {
        // Starts with room for one byte per two characters; the loop grows the array if more bytes
        // arrive, and the result is trimmed to the count actually parsed.
        byte[] hex = new byte[str.length() / 2];
        int index = 0;

        int pos, len;
        pos = 0;
        len = str.length();

        if (str.startsWith("0x")) {
            len -= 2;
            index = 2;
        }

        while (len > 0) {

            // 跳过一个非字母数字的分隔符
            if (!Character.isLetterOrDigit(str.charAt(index))) {
                index++;
                len--;
            }
            if (len < 2) {
                throw new NumberFormatException(
                        "Odd number of hexadecimal digits");
            }
            // Example: for "0x1f" the prefix is skipped, this parses "1f" as 31, and byte 0x1F is
            // stored at position 0.
            int v = Integer.parseInt(str.substring(index, index + 2), 16);

            byte mvArr[] = new byte[1] ;
            mvArr[0] =  (byte)v;

            if (pos < 0 || pos > hex.length) {
                throw new IndexOutOfBoundsException();
            }

            int pos2 = pos + 1;
            if (pos2 > hex.length) {
                int newsize = (hex.length << 1) + 2;
                if (pos2 > newsize) {
                    newsize = pos2;
                }
                byte[] a_new = new byte[newsize];
                System.arraycopy(hex, 0, a_new, 0, pos);
                hex = a_new;
            }

            System.arraycopy(hex, pos, hex, pos2, pos - pos);
            System.arraycopy(mvArr, 0, hex, pos, 1);


            pos++;
            index += 2;
            len -= 2;

        }

        byte[] buffer = new byte[pos];

        System.arraycopy(hex, 0, buffer, 0, pos);

        return buffer;
    }





}
