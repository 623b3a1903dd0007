/*
 * Glide transformation that redraws a loaded bitmap through a fixed Matrix onto an outWidth x
 * outHeight ARGB_8888 bitmap. Its cache key, equals and hashCode all come from that matrix, so
 * Glide treats two instances with equal matrices as the same transformation.
 */
package app.gif.tailor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MatrixBitmapTransform extends BitmapTransformation {

    public Matrix matrix;

    public MatrixBitmapTransform(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Reuses a pooled bitmap when one is available and allocates one otherwise. The source is
        // drawn at the origin, so the matrix alone decides its placement, scale and rotation.
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(toTransform, 0, 0, null);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class name in UTF-8 followed by the nine matrix values as 36 big-endian
        // float bytes, so changing any one value changes the key.
        float[] values = new float[9];
        matrix.getValues(values);
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
        for (float value : values) {
            buffer.putFloat(value);
        }
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
        messageDigest.update(buffer.array());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MatrixBitmapTransform) {
            MatrixBitmapTransform other = (MatrixBitmapTransform) obj;
            // Kept consistent with updateDiskCacheKey, because Glide needs equal transformations
            // to produce equal keys.
            return matrix.equals(other.matrix);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return matrix.hashCode();
    }
}
