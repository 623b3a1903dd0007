/*
 * Splits an animated GIF into per-frame bitmaps by re-wrapping each frame as a small GIF of its
 * own for BitmapFactory. decode buffers the whole stream, parses the screen descriptor, then walks
 * blocks from bytePosition: control extensions set disposal and delay, other extensions are
 * skipped by size, and each image block becomes a GifFrame composited over the frame before it.
 * The nested block classes each measure and copy one block, and checkRange turns any overrun into
 * an IllegalArgumentException that decode rethrows as IOException. decode returns 0 on success, 1
 * when the header is not GIF and 2 for a null stream.
 */
package app.gif.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GifDecoder {
    public int status;
    public int width;
    public int height;
    public Bitmap currentFrame;
    public Bitmap previousFrame;
    public ArrayList<GifFrame> frames;
    public int frameCount;
    public ScreenDescriptor screenDescriptor;
    public GraphicControl graphicControl;
    public ImageDescriptor imageDescriptor;
    public int disposalMethod;
    public int previousDisposal;
    public int frameDelay;
    /**
     * Read offset into the buffered bytes; only the constructor zeroes it, so decode carries on
     * from wherever an earlier call stopped.
     */
    public int bytePosition;

    public int decode(InputStream inputStream) throws IOException {
        this.status = 0;
        int n;
        this.frameCount = 0;
        this.frames = new ArrayList<>();
        if (inputStream != null) {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            while ((n = inputStream.read(buffer)) != -1) {
                byteOutputStream.write(buffer, 0, n);
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] data = byteOutputStream.toByteArray();
            try {
                ScreenDescriptor screenDescriptor = new ScreenDescriptor(data, this.bytePosition);
                this.screenDescriptor = screenDescriptor;
                this.bytePosition += screenDescriptor.size;
                byte[] screenData = this.screenDescriptor.data;
                // Little-endian width and height from the screen descriptor; for example, bytes
                // 0x40 0x01 give 320.
                this.width = (screenData[6] & 0xFF) + ((screenData[7] & 0xFF) << 8);
                this.height = (screenData[8] & 0xFF) + ((screenData[9] & 0xFF) << 8);
                String header = new String(this.screenDescriptor.data, 0, 3);
                // Only the first three bytes are checked, so any version string is accepted.
                if (!header.equals("GIF")) {
                    return 1;
                }
                checkRange(data, this.bytePosition, 1);
                // 0x3B is the trailer; 0x2C starts an image and 0x21 an extension, and any other
                // byte throws.
                while (data[this.bytePosition] != 0x3B) {
                    if (data[this.bytePosition] == 0x2C) {
                        this.imageDescriptor = new ImageDescriptor(data, this.bytePosition);
                        this.bytePosition += this.imageDescriptor.size;
                        frameCount++;
                        // If the previous frame asked to be restored (disposal 3), the base
                        // becomes the frame before it: at the fourth frame frameCount is 4, and
                        // getFrame(1) returns the second frame. For the first two frames nothing
                        // is earlier, so no base is used.
                        if (this.previousDisposal > 0
                                && this.previousDisposal == 3) {
                            if (this.frameCount - 2 > 0) {
                                this.previousFrame = getFrame(this.frameCount - 2 - 1);
                            } else {
                                this.previousFrame = null;
                            }
                        }
                        // Build a single-frame GIF (screen descriptor + control + image) and decode it
                        ByteArrayOutputStream frameStream = new ByteArrayOutputStream();
                        try {
                            // Every frame stream carries the full screen descriptor, so each frame
                            // gets the global colour table.
                            frameStream.write(this.screenDescriptor.data);
                            // graphicControl is never cleared, so an image with no control block
                            // of its own reuses the last one seen.
                            if (this.graphicControl != null) {
                                // When the image does not cover the whole screen and its control
                                // block lacks the transparent-colour flag (bit 0 of the packed
                                // byte), updatePackedField sets that bit; the change stays in
                                // graphicControl for later frames.
                                if (this.width != (this.imageDescriptor.data[5] & 0xFF) + ((this.imageDescriptor.data[6] & 0xFF) << 8)
                                        || this.height != (this.imageDescriptor.data[7] & 0xFF) + ((this.imageDescriptor.data[8] & 0xFF) << 8)) {
                                    if ((this.graphicControl.data[3] & 1) == 0) {
                                        this.graphicControl.updatePackedField();
                                    }
                                }
                                frameStream.write(this.graphicControl.data);
                            }
                            frameStream.write(this.imageDescriptor.data);
                            frameStream.write(0x3B);
                            frameStream.flush();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inMutable = true;
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            InputStream frameInputStream = new BufferedInputStream(new ByteArrayInputStream(frameStream.toByteArray()));
                            Bitmap newFrame = BitmapFactory.decodeStream(frameInputStream);
                            // A failed decode repeats the frame it would be drawn over. With none,
                            // as on the first frame, it leaves a null bitmap in frames.
                            if (newFrame == null) {
                                if (this.previousFrame != null) {
                                    newFrame = this.previousFrame;
                                } else {
                                    newFrame = null;
                                }
                            } else if (this.previousFrame != null) {
                                // The new frame is drawn over a copy of the base at the origin, so
                                // its transparent pixels show the base.
                                Bitmap combined = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(combined);
                                canvas.drawBitmap(this.previousFrame, 0, 0, null);
                                canvas.drawBitmap(newFrame, 0, 0, null);
                                newFrame = combined;
                            }
                            this.currentFrame = newFrame;
                        } catch (IOException e) {
                            e.printStackTrace();
                            this.currentFrame = null;
                        } finally {
                            try {
                                frameStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Added even when currentFrame is null, which keeps frame indexes in step
                        // with frameCount.
                        this.frames.add(new GifFrame(this.currentFrame, this.frameDelay));
                        this.previousDisposal = this.disposalMethod;
                        this.previousFrame = this.currentFrame;
                        // Disposal and delay belong to one frame, so they reset to 0 for a
                        // following image that has no control block.
                        this.disposalMethod = 0;
                        this.frameDelay = 0;
                    } else if (data[this.bytePosition] == 0x21) {
                        checkRange(data, this.bytePosition, 2);
                        if (data[this.bytePosition + 1] == (byte) 0xF9) {
                            this.graphicControl = new GraphicControl(data, this.bytePosition);
                            // A graphic control extension is always 8 bytes: introducer, label,
                            // size, packed byte, two delay bytes, transparent index and
                            // terminator.
                            this.bytePosition += 8;
                            // Disposal comes from bits 2-4 of the packed byte; 0 (unspecified) is
                            // treated as 1.
                            this.disposalMethod = (this.graphicControl.data[3] & 0x1C) >> 2;
                            if (this.disposalMethod == 0) {
                                this.disposalMethod = 1;
                            }
                            // The delay is stored in hundredths of a second, so 10 becomes 100 ms.
                            this.frameDelay = ((this.graphicControl.data[4] & 0xFF) + ((this.graphicControl.data[5] & 0xFF) << 8)) * 10;
                        } else if (data[this.bytePosition + 1] == (byte) 0xFF) {
                            AppExtension appExtension = new AppExtension(data, this.bytePosition);
                            this.bytePosition += appExtension.size;
                        } else if (data[this.bytePosition + 1] == (byte) 0xFE) {
                            CommentExtension commentExtension = new CommentExtension(data, this.bytePosition);
                            this.bytePosition += commentExtension.size;
                        } else if (data[this.bytePosition + 1] == 0x01) {
                            PlainTextExtension plainTextExtension = new PlainTextExtension(data, this.bytePosition);
                            this.bytePosition += plainTextExtension.size;
                        } else {
                            throw new IOException();
                        }
                    } else {
                        throw new IOException();
                    }
                    // Ensures a byte exists before the loop reads the next block label; data with
                    // no trailer ends here with an exception.
                    checkRange(data, this.bytePosition, 1);
                }
            } catch (IllegalArgumentException e) {
                throw new IOException(e);
            }
        } else {
            this.status = 2;
        }
        return this.status;
    }

    public GifDecoder() {
        this.disposalMethod = 0;
        this.previousDisposal = 0;
        this.frameDelay = 0;
        this.bytePosition = 0;
    }

    private static void checkRange(byte[] data, int position, int length) {
        // Compares against data.length - length instead of adding, so a large position cannot
        // overflow; for example, 13 bytes from position 0 of a 10-byte array throws, since 0 > -3.
        if (position < 0 || length < 0 || position > data.length - length) {
            throw new IllegalArgumentException("GIF block exceeds data length");
        }
    }

    public static class GifFrame {
        public Bitmap bitmap;
        public int delay;

        public GifFrame(Bitmap bitmap, int delay) {
            this.bitmap = bitmap;
            this.delay = delay;
        }
    }

    public Bitmap getFrame(int index) {
        if (this.frameCount > 0) {
            // The index wraps by frameCount, so index frameCount returns frame 0.
            int i = index % this.frameCount;
            return this.frames.get(i).bitmap;
        } else {
            return null;
        }
    }

    // Logical screen descriptor with optional global color table
    public class ScreenDescriptor {
        public int size;

        public byte[] data;

        public ScreenDescriptor(byte[] data, int position) {
            checkRange(data, position, 13);
            int packedPos = position + 10;
            boolean hasGlobalTable = (data[packedPos] & 0x80) != 0;
            int tableBits = data[packedPos] & 7;
            this.size = 13;
            if (hasGlobalTable) {
                // The global table holds 2^(bits+1) colours of 3 bytes each, so bits of 7 give 256
                // * 3 + 13 = 781 bytes. The 13 covers the 6-byte signature and the 7-byte screen
                // descriptor, whose packed byte sits at offset 10.
                this.size = (int) (Math.pow(2.0, tableBits + 1) * 3.0 + 13);
            }
            checkRange(data, position, this.size);
            System.arraycopy(data, position, this.data = new byte[this.size], 0, this.size);
        }
    }

    // Image descriptor, optional local color table and the image data sub-blocks
    public class ImageDescriptor {
        public int size;

        public byte[] data;

        public ImageDescriptor(byte[] data, int position) {
            // 10 bytes: separator, position, size and the packed byte at offset 9.
            checkRange(data, position, 10);
            int packedPos = position + 9;
            boolean hasLocalTable = (data[packedPos] & 0x80) != 0;
            int tableBits = data[packedPos] & 7;
            this.size = 10;
            if (hasLocalTable) {
                this.size = (int) (Math.pow(2.0, tableBits + 1) * 3.0 + 10);
            }
            // skip the LZW minimum code size byte
            this.size++;
            checkRange(data, position, this.size + 1);
            // Each non-zero length byte n is followed by n data bytes, so size grows by n + 1
            // until the zero terminator, which the final increment includes. With one 5-byte
            // sub-block, size goes from 11 to 17, then to 18.
            while ((data[position + this.size] & 0xFF) != 0) {
                this.size += data[position + this.size] & 0xFF;
                this.size++;
                checkRange(data, position, this.size + 1);
            }
            this.size++;
            System.arraycopy(data, position, this.data = new byte[this.size], 0, this.size);
        }
    }

    public class GraphicControl {
        public byte[] data;

        public void updatePackedField() {
            byte[] data = this.data;
            // ORs the three packed sub-fields, each shifted down to bit 0, together with 1, so the
            // new byte always has bit 0 set and fits in three bits; the hex padding and parse
            // return that value unchanged.
            String hex = Integer.toHexString((data[3] & 0xE0) >> 5 | (data[3] & 0x1C) >> 2 | (data[3] & 2) >> 1 | 1)
                    .toUpperCase();
            if (hex.length() < 2) {
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
            } else if (hex.length() > 2) {
                hex = hex.substring(hex.length() - 2);
            }
            data[3] = (byte) Integer.parseInt(hex, 16);
        }

        public GraphicControl(byte[] data, int position) {
            checkRange(data, position, 8);
            System.arraycopy(data, position, this.data = new byte[8], 0, 8);
        }
    }

    public class AppExtension {
        public int size;

        public byte[] data;

        public AppExtension(byte[] data, int position) {
            // 14 covers the introducer, label, block size byte and 11 identifier bytes; sub-blocks
            // follow.
            this.size = 14;
            checkRange(data, position, this.size + 1);
            while ((data[position + this.size] & 0xFF) != 0) {
                this.size += data[position + this.size] & 0xFF;
                this.size++;
                checkRange(data, position, this.size + 1);
            }
            this.size++;
            System.arraycopy(data, position, this.data = new byte[this.size], 0, this.size);
        }
    }

    public class CommentExtension {
        public int size;

        public byte[] data;

        public CommentExtension(byte[] data, int position) {
            // Comment data begins right after the introducer and the label.
            this.size = 2;
            checkRange(data, position, this.size + 1);
            while ((data[position + this.size] & 0xFF) != 0) {
                this.size += data[position + this.size] & 0xFF;
                this.size++;
                checkRange(data, position, this.size + 1);
            }
            this.size++;
            System.arraycopy(data, position, this.data = new byte[this.size], 0, this.size);
        }
    }

    public class PlainTextExtension {
        public int size;

        public byte[] data;

        public PlainTextExtension(byte[] data, int position) {
            // 15 covers the introducer, label, block size byte and 12 header bytes.
            this.size = 15;
            checkRange(data, position, this.size + 1);
            while ((data[position + this.size] & 0xFF) != 0) {
                this.size += data[position + this.size] & 0xFF;
                this.size++;
                checkRange(data, position, this.size + 1);
            }
            this.size++;
            System.arraycopy(data, position, this.data = new byte[this.size], 0, this.size);
        }
    }
}
