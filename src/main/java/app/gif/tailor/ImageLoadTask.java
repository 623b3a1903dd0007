/*
 * Runnable that measures the GIF at ui.path and sets up both the crop overlay and the preview
 * matrix for TailorUi. It decodes only the first frame to record the image size in ui.viewWidth
 * and ui.viewHeight. It then fits a square crop rectangle into ui.frameLayout with a 50 px margin
 * on the tighter side, copies it into the GIFTailor overlay with fresh mask rectangles, and places
 * the image with ui.matrix. Because it reads frameLayout's size, it has to run after that layout
 * has been measured; before that, width and height are zero.
 */
package app.gif.tailor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import app.mural.MuralUtils;

import com.welrelor.sslight.widget.GifVidEoedit.GIFTailor;
import com.welrelor.sslight.widget.GifVidEoedit.TailorUi;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;

public class ImageLoadTask implements Runnable {

    public final TailorUi ui;

    public ImageLoadTask(TailorUi ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        GifDrawable decoder;
        try {
            decoder = new GifDrawable(ui.path);
        } catch (IOException e) {
            // A missing or unreadable file surfaces from run() as an unchecked exception.
            throw new RuntimeException(e);
        }

        decoder.getNumberOfFrames();

        // Frame 0 is enough to get the dimensions, and the decoder is recycled right away to
        // release its native buffers.
        Bitmap firstImg = decoder.seekToFrameAndGet(0);
        ui.viewWidth = firstImg.getWidth();
        ui.viewHeight = firstImg.getHeight();
        decoder.recycle();

        Log.d("TailorUi1", "getWidth:" + ui.viewWidth + "," + "getHeight：" + ui.viewHeight);
        Log.d("TailorUi1", "FLayoutWidth:" + ui.frameLayout.getWidth() + "," + "FLayoutHeight：" + ui.frameLayout.getHeight());

        Matrix matrix = new Matrix();
        // A unit square: scaled below to the largest square that fits the frame less 50 px a side.
        float size = 1;
        RectF rectF = new RectF(0, 0, size, size);
        float width = ui.frameLayout.getWidth();
        float height = ui.frameLayout.getHeight();

        // Example with a 1080x1500 frame: scale = min(980, 1400) = 980, dx = (1080 - 980) / 2 =
        // 50, dy = (1500 - 980) / 2 = 260, so the square maps to (50, 260, 1030, 1240).
        float scale = Math.min((width - 100) / size, (height - 100) / size);
        matrix.setScale(scale, scale);
        float dx = (width - size * scale) / 2;
        float dy = (height - size * scale) / 2;
        matrix.postTranslate(dx, dy);

        // Corners are stored as x,y pairs clockwise from top-left; mapping all four and taking the
        // min and max gives the bounding box even under a rotating matrix.
        float[] points = new float[8];
        float[] newPoints = new float[8];
        // 设置原始矩形的四个顶点
        points[0] = rectF.left;
        points[1] = rectF.top;
        points[2] = rectF.right;
        points[3] = rectF.top;
        points[4] = rectF.right;
        points[5] = rectF.bottom;
        points[6] = rectF.left;
        points[7] = rectF.bottom;

        matrix.mapPoints(newPoints, points);

        // 计算变换后矩形的边界
        float minX = Math.min(newPoints[0], Math.min(newPoints[2], Math.min(newPoints[4], newPoints[6])));
        float maxX = Math.max(newPoints[0], Math.max(newPoints[2], Math.max(newPoints[4], newPoints[6])));
        float minY = Math.min(newPoints[1], Math.min(newPoints[3], Math.min(newPoints[5], newPoints[7])));
        float maxY = Math.max(newPoints[1], Math.max(newPoints[3], Math.max(newPoints[5], newPoints[7])));

        ui.cropRect = new RectF(minX, minY, maxX, maxY);

        GIFTailor tailor = ui.gifTailor;
        // New RectF objects are created and set() copies the values, so the overlay does not share
        // the instance held in ui.cropRect; active is set before invalidate so the next draw shows
        // the overlay.
        tailor.cropRect = new RectF();
        tailor.topMask = new RectF();
        tailor.bottomMask = new RectF();
        tailor.leftMask = new RectF();
        tailor.rightMask = new RectF();
        tailor.cropRect.set(ui.cropRect);
        tailor.active = true;
        tailor.invalidate();

        // Passes the image size, the crop size and the frame size to fill ui.matrix, then applies
        // that matrix to the preview view.
        MuralUtils.setCenterInside(ui.matrix, ui.viewWidth, ui.viewHeight, ui.cropRect.width(), ui.cropRect.height(), ui.frameLayout.getWidth(), ui.frameLayout.getHeight());
        ui.pictureView.setImageMatrix(ui.matrix);

        Log.d("TailorUi1", "mRectF.width():" + ui.cropRect.width() + "," + "mRectF.height()：" + ui.cropRect.height());
    }
}
