/*
 * Loads a GIF from assets into a GifView. Reading and decoding happen on whichever thread runs
 * this task, while setMovie is posted to the main looper because Android views must be updated
 * there.
 */
package app.core;

import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;

import com.zhuandian.gifview.GifView;

public final class GifLoadTask implements Runnable {

    public final GifView view;
    public final String assetName;

    public GifLoadTask(GifView view, String assetName) {
        this.view = view;
        this.assetName = assetName;
    }

    @Override
    public final void run() {
        GifView view = this.view;
        String assetName = this.assetName;
        // A failed read gives an empty array rather than null.
        byte[] bytes = GifUtils.readAssetBytes(view.getContext(), assetName);
        Movie gifMovie = Movie.decodeByteArray(bytes, 0, bytes.length);
        new Handler(Looper.getMainLooper()).post(() -> view.setMovie(gifMovie));
    }

}
