/*
 * Wraps one raw Android resource as an ExoPlayer data source and builds a progressive media source
 * from it. The constructor opens the resource right away, and createDataSource hands back that
 * same opened instance on every call. createMediaSource reads its URI from that instance and
 * passes this factory to the loader, so it depends on the open in the constructor having
 * succeeded.
 */
package app.gif;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class RawResourceSourceFactory implements DataSource.Factory {
    public RawResourceDataSource dataSource;

    public RawResourceSourceFactory(Context context, int rawResId) {
        // The URI names the resource by its numeric id; reading starts at offset 0 with length -1,
        // which leaves the length unset so the whole resource is read.
        DataSpec dataSpec = new DataSpec(Uri.parse("rawresource:///" + rawResId), 0L, 0L,
                -1L, null, 0);
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context);

        // If opening throws, dataSource stays null and createDataSource() returns null.
        try {
            rawResourceDataSource.open(dataSpec);

            dataSource = rawResourceDataSource;
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DataSource createDataSource() {
        return dataSource;
    }

    public MediaSource createMediaSource() {
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        Uri rawResourceUri = dataSource.getUri();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // The loader checks whether to keep loading after each 1 MiB (1048576 bytes), and load
        // errors go through ExoPlayer's default retry policy.
        MediaSource mSource = new ProgressiveMediaSource.Factory(this, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(MediaItem.fromUri(rawResourceUri));

        return mSource;
    }


}
