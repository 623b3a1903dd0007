/* Stand-in for the native GIF decoder of android-gif-drawable (pl.droidsonroids.gif.GifInfoHandle, whose
 * methods are JNI calls into a library built for phones only). Under Robolectric (@Config(shadows =
 * ShadowGifInfoHandle.class)) it opens a GIF file with the JDK's GIF reader and draws frame i, as the
 * native decoder does, into the bitmap that GifDrawable hands it: each frame's image at its place on
 * the logical screen, over the frames before it. */
package standin.gif;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    /** The decoded files, by the handle that openFile gave out: their frames, each as ARGB pixels of the whole screen. */
    private static final Map<Long, int[][]> FRAMES = new ConcurrentHashMap<>();
    private static final Map<Long, int[]> SIZES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded: this class decodes instead
    }

    @Implementation
    protected static long openFile(String path) throws Exception {
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            if (in == null) throw new java.io.FileNotFoundException(path);
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in, false);
            int count = reader.getNumImages(true);
            Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            int width = attr(screen, "logicalScreenWidth");
            int height = attr(screen, "logicalScreenHeight");
            BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            int[][] frames = new int[count][];
            for (int i = 0; i < count; i++) {
                IIOMetadata meta = reader.getImageMetadata(i);
                Node place = child(meta.getAsTree("javax_imageio_gif_image_1.0"), "ImageDescriptor");
                canvas.getGraphics().drawImage(reader.read(i), attr(place, "imageLeftPosition"), attr(place, "imageTopPosition"), null);
                frames[i] = canvas.getRGB(0, 0, width, height, null, 0, width);
            }
            reader.dispose();
            long handle = NEXT.getAndIncrement();
            FRAMES.put(handle, frames);
            SIZES.put(handle, new int[]{width, height});
            return handle;
        }
    }

    @Implementation
    protected static int getWidth(long handle) {
        return SIZES.get(handle)[0];
    }

    @Implementation
    protected static int getHeight(long handle) {
        return SIZES.get(handle)[1];
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return FRAMES.get(handle).length;
    }

    @Implementation
    protected static void seekToFrame(long handle, int index, Bitmap buffer) {
        int[] size = SIZES.get(handle);
        buffer.setPixels(FRAMES.get(handle)[index], 0, size[0], 0, 0, size[0], size[1]);
    }

    @Implementation
    protected static void free(long handle) {
        FRAMES.remove(handle);
        SIZES.remove(handle);
    }

    private static Node child(Node parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (name.equals(n.getNodeName())) return n;
        }
        throw new IllegalStateException("no " + name + " in the GIF's metadata");
    }

    private static int attr(Node node, String name) {
        return Integer.parseInt(node.getAttributes().getNamedItem(name).getNodeValue());
    }
}
