/*
 * Turns a string into 16 by 16 on/off dot grids, one per character, read from two raw font
 * resources. Characters below 128 take 16 bytes from asc16 and fill 8 columns. Others take 32
 * bytes from unicode16, indexed by code point, and fill all 16 columns. The same BitGrid is
 * refilled and returned on every call, and its static counters are reset each call.
 */
package app.diy.text;

import android.content.Context;

import com.welrelor.hellofairy.R;

import java.io.InputStream;

public class FontBitmapLoader {
    /**
     * Each buildFontMatrix call replaces this object's arrays, so a grid returned earlier shows
     * the newer data.
     */
    public BitGrid fontMatrix = new BitGrid();
    public Context context = null;

    public FontBitmapLoader(Context context) {
        this.context = context;
    }

    public BitGrid buildFontMatrix(String text) {
        // Arrays get one slot beyond the character count, while size records the real count.
        fontMatrix.cells = new boolean[text.length() + 1][16][16];
        fontMatrix.marks = new boolean[text.length() + 1];
        int[] start = new int[text.length() + 1];
        fontMatrix.size = text.length();  // 字符数
        BitGrid.sampleCount = 0;   // 半角字占的字节数
        BitGrid.sampleIndex = 0;  // 全角字占的字节数
        for (int index = 0; index < text.length(); index++) {
            char c = text.charAt(index);
            if (c < 128) {  // 当前是半角字符（全角字符统一为大于128）
                fontMatrix.marks[index] = true;  // true表示是半角字符
                BitGrid.sampleCount++;  // 半角字符占的字节个数
                String substring = text.substring(index, index + 1);
                int[] gbcode = gbCodeOf(substring);
                int code = gbcode[0];
                // The ASCII table holds 16 bytes per glyph from code 0x20, so 'A' (65) starts at
                // (65 - 32) * 16 = 528.
                start[index] = (code - 32) * 16;  // 32表示0x20,半角字从0x20开始
                int readLength = 16;  // 半角字的点阵数组是16个字节
                byte[] bytes = null;
                try {
                    // The raw resource is reopened for every character and skipped forward to that
                    // glyph's offset.
                    InputStream inputStream = context.getResources().openRawResource(R.raw.asc16);
                    inputStream.skip(start[index]);             // 跳过的字节数
                    bytes = new byte[readLength];
                    inputStream.read(bytes, 0, readLength);   // 每次读取16个字节
                    for (int i = 0; i < bytes.length; i++) {
                    }

                    inputStream.close();
                } catch (Exception ex) {
                }
                int from = 0;
                // Each of the 16 bytes is one row, read from the most significant bit down, so bit
                // 7 fills column 0 and only columns 0 to 7 are written.
                for (int row = 0; row < 16; row++) {
                    int column = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        if ((bytes[from] >> (7 - bit) & 0x1) == 1) { // &1是屏蔽掉8位中其他7位为0,只取第8位的值;
                            fontMatrix.cells[index][row][column] = true;          // 二极管亮
                         } else {
                            fontMatrix.cells[index][row][column] = false;       // 二极管灭
                       }
                        column++;  // 字符的列个数
                    }
                    from++;      // 行数+1
                }
            } else {  // 当前是全角字符
                ++BitGrid.sampleIndex;    // 全角字的个数+1
                fontMatrix.marks[index] = false;          // false表示是全角字符
                gbCodeOf(text.substring(index, index + 1));
                int readlength = 32;  // 每次读取32个字节(readlength)
                byte[] bytes = null;
                try {
                    String substring=  text.substring(index, index + 1);
                    int l= Character.codePointAt(substring, 0);
                    InputStream inputStream = context.getResources().openRawResource(R.raw.unicode16);
                    // Wide glyphs take 32 bytes each, indexed directly by code point; code point
                    // 100 would start at byte 3200.
                    inputStream.skip(l*32);             // 设置跳过的字节数
                    bytes = new byte[readlength];
                    inputStream.read(bytes, 0, readlength);   // 读取字节数
                    inputStream.close();
                } catch (Exception ex) {
                }
                int from = 0;
                // Each row uses two consecutive bytes: the first fills columns 0 to 7, the second
                // columns 8 to 15.
                for (int row = 0; row < 16; row++) {
                    int column = 0;
                    for (int k = 0; k < 2; k++) {
                        for (int i = 0; i < 8; i++) {
                            if ((bytes[from] >> (7 - i) & 0X1) == 1) {  // 获取某个字节中的某一位
                                fontMatrix.cells[index][row][column] = true;      // 二极管亮
                            } else {
                                fontMatrix.cells[index][row][column] = false;       // 二极管灭
                            }
                            column++;
                        }
                        from++;
                    }
                }
            }
        }
        return fontMatrix;
    }

    /**
     * Returns the GB2312 bytes of the first character as unsigned values: for ASCII the single
     * byte and 0, otherwise the first two bytes. Any exception is printed, and whatever was filled
     * so far is returned.
     */
    public int[] gbCodeOf(String gbString)    // 返回国标码汉字区内的两个字节
    {
        byte[] temps;
        byte[] tempn;
        int[] tempgb = new int[2];
        try {
            temps = gbString.getBytes("GB2312");
            if (gbString.charAt(0) < 128) {
                tempn = new byte[1];
                tempn[0] = temps[0];
                int regionCode = tempn[0] & 0xFF;
                tempgb[0] = regionCode; // / 获取区码
                tempgb[1] = 0;
            } else {
                tempn = temps;
                for (int i = 0; i < 2; i++) {
                    int regionCode = tempn[i] & 0xFF;
                    if (tempn[i] < 0) {
                        regionCode = tempn[i] + 256;
                    }
                    tempgb[i] = regionCode;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tempgb;
    }
}
