/*
 * Compresses a buffer of palette indexes into GIF LZW image data. encode writes the minimum code
 * size, resets the pixel cursor and runs compress, which reads pixels through readPixel and looks
 * up (prefix code, pixel) pairs in the open-addressed htab/codetab table. output packs
 * variable-width codes low bit first into bytes, and char_out groups those bytes into
 * length-prefixed sub-blocks. Code width grows as codes are assigned, and once 4096 codes exist
 * the table is cleared and a ClearCode restarts at the initial width.
 */
package app.gif.listeners;

import java.io.IOException;
import java.io.OutputStream;

public class LzwEncoder {

    public int maxmaxcode;
    public int[] htab = new int[5003];
    public int[] codetab = new int[5003];
    public int free_ent = 0;
    public boolean clear_flg = false;
    public int g_init_bits;
    public int ClearCode;
    public int EOFCode;
    public int cur_accum = 0;
    public int cur_bits = 0;
    public int a_count;
    public byte[] accum = new byte[256];
    public int n_bits;
    public int[] masks = {
            0x0000, 0x0001, 0x0003, 0x0007, 0x000F,
            0x001F, 0x003F, 0x007F, 0x00FF,
            0x01FF, 0x03FF, 0x07FF, 0x0FFF,
            0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF
    };

    public int width, height;
    public int initCodeSize;
    public int remaining;
    public int curPixel;
    public byte[] pixAry;
    public LzwEncoder(int _width, int _height, byte[] theBuff, int k_size) {
        width = _width;
        height = _height;
        pixAry = theBuff;
        // GIF needs a minimum code size of at least 2. With 8, codes start 9 bits wide, ClearCode
        // is 256, EOFCode is 257 and the first free code is 258.
        initCodeSize = Math.max(2, k_size);
    }

    // 按当前位宽输出一个编码，数据按块写出，每254个字节一块。
    public void output(int code, OutputStream outs) throws IOException {

        // Keeps only the bits still pending from the previous code before appending the new one
        // above them.
        cur_accum &= masks[cur_bits];

        if (cur_bits > 0)
            cur_accum |= (code << cur_bits);
        else
            cur_accum = code;

        cur_bits += n_bits;

        while (cur_bits >= 8) {
            char_out((byte) (cur_accum & 0xff), outs);
            cur_accum >>= 8;
            cur_bits -= 8;
        }

        // Once free_ent passes the largest code of the current width, the width grows; at 12 bits
        // the limit is 4096, so codes never exceed 12 bits.
        if (free_ent > maxmaxcode || clear_flg) {
            if (clear_flg) {
                maxmaxcode = maxCode(n_bits = g_init_bits);
                clear_flg = false;
            } else {
                ++n_bits;
                if (n_bits == 12)
                    maxmaxcode = 4096;
                else
                    maxmaxcode = maxCode(n_bits);
            }
        }

        // At end of data the partial byte and any partial sub-block are flushed.
        if (code == EOFCode) {
            while (cur_bits > 0) {
                char_out((byte) (cur_accum & 0xff), outs);
                cur_accum >>= 8;
                cur_bits -= 8;
            }

            if (a_count > 0) {
                outs.write(a_count);
                outs.write(accum, 0, a_count);
                a_count = 0;
            }
        }
    }

    /**
     * Return the next pixel from the image
     *
     * @return pixel value or -1 if image data finished
     */
    public final int readPixel() {
        if (remaining == 0)
            return -1;

        --remaining;

        int pix = pixAry[curPixel++] & 0xff;

        return pix;
    }

    // 缓存一个字节，满254个时写出一个数据块
    public void char_out(byte c, OutputStream outs) throws IOException {
        accum[a_count++] = c;

        if (a_count >= 254 && a_count > 0) {
            outs.write(a_count);
            outs.write(accum, 0, a_count);
            a_count = 0;
        }
    }

    public final int maxCode(int n_bits) {
        return (1 << n_bits) - 1;
    }

    public static final int EOF = -1;
    public static final int BITS = 12;
    public static final int HSIZE = 5003; // 80% occupancy

    /**
     * Writes the initial code size, the LZW-compressed pixels as sub-blocks, and the block
     * terminator.
     */
    public void encode(OutputStream os) throws IOException {
        os.write(initCodeSize);
        remaining = width * height;
        curPixel = 0;
        compress(initCodeSize + 1, os);
        os.write(0);
    }

    public void compress(int init_bits, OutputStream outs) throws IOException {
        g_init_bits = init_bits;
        clear_flg = false;
        n_bits = g_init_bits;
        maxmaxcode = maxCode(n_bits);

        ClearCode = 1 << (init_bits - 1);
        EOFCode = ClearCode + 1;
        free_ent = ClearCode + 2;

        a_count = 0;
        int ent = readPixel();

        int hshift = 0;
        // 5003 doubles four times before reaching 65536, so hshift ends as 4, and i = (pixel << 4)
        // ^ prefix stays below 4096, inside the table.
        for (int fcode = HSIZE; fcode < 65536; fcode *= 2)
            ++hshift;
        hshift = 8 - hshift;

        clearHash();
        output(ClearCode, outs);

        int c;
        outer_loop:
        while ((c = readPixel()) != EOF) {
            // The pixel placed above the 12-bit prefix gives a unique key for the pair.
            int fcode = (c << BITS) + ent;
            int i = (c << hshift) ^ ent; // xor hashing

            if (htab[i] == fcode) {
                ent = codetab[i];
                continue;
            } else if (htab[i] >= 0) { // non-empty slot
                // Collisions probe backwards by a fixed step, wrapping at HSIZE, until they hit a
                // match or an empty slot.
                int disp = HSIZE - i; // secondary hash (after G. Knott)
                if (i == 0)
                    disp = 1;
                do {
                    if ((i -= disp) < 0)
                        i += HSIZE;
                    if (htab[i] == fcode) {
                        ent = codetab[i];
                        continue outer_loop;
                    }
                } while (htab[i] >= 0);
            }
            // No entry exists for the pair, so the prefix is emitted and a new string starts with
            // this pixel.
            output(ent, outs);
            ent = c;
            if (free_ent < (1 << BITS)) {
                codetab[i] = free_ent++; // code -> hashtable
                htab[i] = fcode;
            } else {
                // table full: clear it and start again
                clearHash();
                free_ent = ClearCode + 2;
                clear_flg = true;
                output(ClearCode, outs);
            }
        }
        // The last pending prefix is emitted before EOF.
        output(ent, outs);
        output(EOFCode, outs);
    }

    /**
     * -1 marks a slot empty; real keys are never negative.
     */
    public void clearHash() {
        for (int i = 0; i < HSIZE; ++i)
            htab[i] = -1;
    }
}
