/* Stand-in for the native half of android-gif-drawable (pl.droidsonroids.gif, libpl_droidsonroids_gif.so),
 * which is built for Android and cannot load on the host JVM. A Robolectric shadow of the library's
 * GifInfoHandle: its static native methods decode the GIF with the JVM's own GIF reader (javax.imageio),
 * each frame composed over the frames before it at its offset, and hand the frames to the library's Java half
 * (GifDrawable) as the native decoder does. Tests that open GIFs with GifDrawable list it in
 * @Config(shadows = GifNativeDecoder.class). */
package standin.gif;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

/**
 * Keeps each opened GIF in a static map under a handle from a counter that starts at 1. Open
 * composes every frame onto one canvas and stores a copy of that canvas for each frame, along with
 * the frame's delay in milliseconds. The size, count and duration getters give 0 for an unknown or
 * freed handle, and the draw calls draw nothing for one.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifNativeDecoder {

    /** An opened GIF: its size and its frames as ARGB pixels, and the frame shown now. */
    static final class Gif {
        int width;
        int height;
        final List<int[]> frames = new ArrayList<>();
        final List<Integer> delays = new ArrayList<>();
        int current;
    }

    private static final Map<Long, Gif> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    /** The library's loading of its native part. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return open(in.readAllBytes());
        }
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws IOException {
        return open(bytes);
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        stream.transferTo(out);
        return open(out.toByteArray());
    }

    private static long open(byte[] bytes) throws IOException {
        Gif gif = new Gif();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in, false);
            Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            gif.width = Integer.parseInt(attribute(screen, "logicalScreenWidth"));
            gif.height = Integer.parseInt(attribute(screen, "logicalScreenHeight"));
            int[] canvas = new int[gif.width * gif.height];
            int count = reader.getNumImages(true);
            for (int i = 0; i < count; i++) {
                java.awt.image.BufferedImage frame = reader.read(i);
                IIOMetadata meta = reader.getImageMetadata(i);
                Node tree = meta.getAsTree("javax_imageio_gif_image_1.0");
                Node descriptor = child(tree, "ImageDescriptor");
                int left = Integer.parseInt(attribute(descriptor, "imageLeftPosition"));
                int top = Integer.parseInt(attribute(descriptor, "imageTopPosition"));
                Node control = child(tree, "GraphicControlExtension");
                gif.delays.add(control == null ? 100 : Integer.parseInt(attribute(control, "delayTime")) * 10);
                for (int y = 0; y < frame.getHeight() && top + y < gif.height; y++) {
                    for (int x = 0; x < frame.getWidth() && left + x < gif.width; x++) {
                        int argb = frame.getRGB(x, y);
                        // Transparent pixels keep what the canvas held before, and no frame's
                        // disposal method is applied, unlike the library's decoder, which honors
                        // disposal.
                        if ((argb >>> 24) != 0) canvas[(top + y) * gif.width + left + x] = argb;
                    }
                }
                gif.frames.add(canvas.clone());
            }
            reader.dispose();
        } catch (RuntimeException e) {
            throw new IOException("not a GIF", e);
        }
        if (gif.frames.isEmpty()) throw new IOException("no frames");
        long handle = NEXT.getAndIncrement();
        OPEN.put(handle, gif);
        return handle;
    }

    private static Node child(Node node, String name) {
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) if (name.equals(c.getNodeName())) return c;
        return null;
    }

    private static String attribute(Node node, String name) {
        return node.getAttributes().getNamedItem(name).getNodeValue();
    }

    private static void draw(Gif gif, int index, Bitmap bitmap) {
        gif.current = index;
        bitmap.setPixels(gif.frames.get(index), 0, gif.width, 0, 0, gif.width, gif.height);
    }

    @Implementation
    protected static int getWidth(long handle) {
        Gif gif = OPEN.get(handle);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long handle) {
        Gif gif = OPEN.get(handle);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        Gif gif = OPEN.get(handle);
        return gif == null ? 0 : gif.frames.size();
    }

    @Implementation
    protected static void seekToFrame(long handle, int index, Bitmap bitmap) {
        Gif gif = OPEN.get(handle);
        if (gif != null) draw(gif, Math.min(index, gif.frames.size() - 1), bitmap);
    }

    /** Draws the frame shown now; -1: no further frame is scheduled (the host draws a still). */
    @Implementation
    protected static long renderFrame(long handle, Bitmap bitmap) {
        Gif gif = OPEN.get(handle);
        if (gif != null) draw(gif, gif.current, bitmap);
        // The current frame never advances here, so playback stays on one frame until seekToFrame
        // moves it.
        return -1;
    }

    @Implementation
    protected static int getCurrentFrameIndex(long handle) {
        Gif gif = OPEN.get(handle);
        return gif == null ? 0 : gif.current;
    }

    @Implementation
    protected static int getFrameDuration(long handle, int index) {
        Gif gif = OPEN.get(handle);
        return gif == null ? 0 : gif.delays.get(index);
    }

    @Implementation
    protected static int getDuration(long handle) {
        Gif gif = OPEN.get(handle);
        int total = 0;
        if (gif != null) for (int d : gif.delays) total += d;
        return total;
    }

    @Implementation
    protected static boolean isOpaque(long handle) {
        // This is a fixed false, unlike the library, which reports whether the GIF is opaque.
        return false;
    }

    @Implementation
    protected static void free(long handle) {
        OPEN.remove(handle);
    }
}
