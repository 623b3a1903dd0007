package app.gif;

import android.content.Context;
import android.net.Uri;

import e.g.a.a.j0.e_2;
import e.g.a.a.m0.r;
import e.g.a.a.m0.v;
import e.g.a.a.q0.b0;
import e.g.a.a.q0.j_2;
import e.g.a.a.q0.l_2;
import e.g.a.a.q0.s;

public class RawResourceSourceFactory implements j_2.a {
    public b0 dataSource;

    public RawResourceSourceFactory(Context context, int rawResId) {
        l_2 dataSpec = new l_2(Uri.parse("rawresource:///" + rawResId), 0L, 0L,
                -1L, null, 0);
        b0 rawResourceDataSource = new b0(context);

        // If opening throws, dataSource stays null and a() returns null.
        try {
            rawResourceDataSource.a(dataSpec);

            dataSource = rawResourceDataSource;
        } catch (b0.a e) {
            e.printStackTrace();
        }
    }

    @Override
    public j_2 a() {
        return dataSource;
    }

    public v createMediaSource() {
        s loadErrorHandlingPolicy = new s();
        Uri rawResourceUri = dataSource.f;
        e_2 extractorsFactory = new e_2();

        // This factory itself is passed in; 1048576 equals 1024 × 1024.
        v mSource = new r(rawResourceUri, this, extractorsFactory,
                loadErrorHandlingPolicy, null, 1048576,
                null, null);

        return mSource;
    }


}
