/*
 * Static helpers: a styled toast, version-number arithmetic with an optional global override, and
 * byte loading for GIFs from assets or local files. They also cover MP4 first-frame thumbnails,
 * clipboard copying, a capped progress step and current-time formatting. The byte readers do not
 * throw on I/O failure; they log it and return whatever was read, possibly an empty array, which
 * decodeGifMovie and loadThumbnail pass on. overrideEnabled and overrideVersion are mutable static
 * state read by resolveVersion.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Movie;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import app.ui.base.BaseApplication;
import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.sslight.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class GifUtils  {

    /**
     * Codes that computeProgressPercent gives a larger step.
     */
    public static final int STRICTLY_TEMP_HUMI = 911911;

    public static final int OFFICIAL_MODE = 910910;

    /**
     * resolveVersion returns the override only when this is true and overrideVersion is not -1.
     */
    public static boolean overrideEnabled = false;

    public static int overrideVersion = -1;

    public static void showToast(int strRes) {
        ToastUtils config = new ToastUtils();
        // The ARGB value gives a nearly opaque black background.
        int bgColor = Color.parseColor("#F0000000");
        config.setBgColor(bgColor);
        int textColor = Color.WHITE;
        config.setTextColor(textColor);
        String msg;
        try {
            msg = com.blankj.utilcode.util.Utils.getApp().getString(strRes);
        } catch(Resources.NotFoundException e) {
            e.printStackTrace();
            // An unknown resource id makes the toast show the id number itself instead of failing.
            msg = String.valueOf(strRes);
        }
        config.show(msg);
    }

    public static int resolveVersion(int version) {
        int override = overrideVersion;
        // With overrideEnabled true and overrideVersion 7, resolveVersion(3) returns 7; with
        // overrideVersion -1 it returns 3.
        return (Boolean.valueOf(overrideEnabled) && override != -1) ? override : version;
    }


    public static int encodeVersionPair(int version) {
        // Keeps the last three digits and repeats them, so 12345 gives 345 and then 345345. Java %
        // keeps the sign, so -5 gives -5005.
        int ver = version % 1000;
        return ver * 1000 + ver;
    }

    public static int parseVersionCode(String version) {
        // Only five-character strings are parsed, so 1.2.3 gives 100 + 20 + 3 = 123, while 1.10.0
        // returns 0.
        if (version.length() != 5) {
            return 0;
        }
        String[] parts = version.split("\\.");
        // A five-character string without exactly two dots, such as 12.34, throws here;
        // non-numeric parts make parseInt throw NumberFormatException.
        if (parts.length != 3) {
            throw new IllegalArgumentException("Invalid version string format");
        }
        int major = Integer.parseInt(parts[0]);
        int minor = Integer.parseInt(parts[1]);
        int patch = Integer.parseInt(parts[2]);
        return major * 100 + minor * 10 + patch;
    }

    public static byte[] readGifBytes(Context context, String assetPath) {
        InputStream in = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count = 0;
        try {
            Log.d("Gif_SceneFragment","assetsFileName:"+assetPath);
            Log.d("Gif_SceneFragment","equals:"+assetPath.indexOf("android_asset"));
            // 路径中包含包名时按本地文件读取, 否则从 assets 读取
            if(assetPath.indexOf(((MyApp) BaseApplication.instance).getPackageName())!=-1){
                // A path containing the app's package name is opened as a file; anything else is
                // opened as an asset name.
                in=new FileInputStream(assetPath);
            }else{
                in = context.getResources().getAssets().open(assetPath);
            }
            // Only count bytes are written, since the last read may fill the 1 KB buffer only
            // partly.
            while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, count);
            }
            baos.flush();
        } catch (IOException e) {
            // On failure the method still returns the bytes read so far, possibly none.
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("Gif_SceneFragment","length:"+baos.toByteArray().length);
        return baos.toByteArray();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        cmb.setPrimaryClip(clip);
    }




    public static Movie decodeGifMovie(Context context, String assetPath) {
        byte[] gifBytes = readGifBytes(context, assetPath);
        // An empty array from a failed read goes straight to decodeByteArray.
        return Movie.decodeByteArray(gifBytes, 0, gifBytes.length);
    }

    public static int computeProgressPercent(int code, int curPercent) {
        // For the two special codes, values above 3 step by 30 and others by 10, and the result
        // caps at 100. So OFFICIAL_MODE with 80 gives 100, and with 2 gives 12.
        if (code == OFFICIAL_MODE || code == STRICTLY_TEMP_HUMI) {
            if (curPercent > 3) {
                curPercent += 30;
            } else {
                curPercent += 10;
            }
        } else {
            curPercent += 10;
        }
        return (curPercent > 100) ? 100 : curPercent;
    }

    public static String formatCurrentTime(String pattern) {
        // The time is cut to whole seconds and formatted in the default time zone and locale; an
        // invalid pattern makes ofPattern throw.
        long epochSeconds = System.currentTimeMillis() / 1000;
        Instant instant = Instant.ofEpochSecond(epochSeconds);
        ZoneId zoneId = ZoneId.systemDefault();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern)
                .withLocale(Locale.getDefault());
        return instant.atZone(zoneId).format(formatter);
    }

    /**
     * Thumbnail bytes for a local scene file: an .mp4 gives its first frame as PNG, anything else
     * (a GIF) is returned as read by readGifBytes, which Glide can show directly.
     */
    public static byte[] loadThumbnail(Context context, String path) {
        // Locale.ROOT keeps the extension test independent of device language, so .MP4 also
        // matches.
        if (path != null && path.toLowerCase(Locale.ROOT).endsWith(".mp4")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // A null frame yields an empty array rather than an error.
                Bitmap frame = retriever.getFrameAtTime(0);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (frame != null) {
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return out.toByteArray();
            } catch (RuntimeException e) {
                e.printStackTrace();
                // An unreadable source makes setDataSource throw, and the method returns an empty
                // array.
                return new byte[0];
            } finally {
                try {
                    // release runs on every path, including both returns above.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return readGifBytes(context, path);
    }

    /**
     * Same read loop as readGifBytes, but it always opens from assets, with no package-name path
     * check.
     */
    public static byte[] readAssetBytes(Context context, String assetPath) {
        InputStream in = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count = 0;
        try {
            in = context.getResources().getAssets().open(assetPath);
            while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, count);
            }
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return baos.toByteArray();
    }
}
