/*
 * Lists the .tol files in the TOL media directory as a four-column grid of animated thumbnails.
 * onCreate takes the shared mode package, builds the top bar, a main-looper TolHandler, the
 * adapter and a progress dialog, then starts a TolListLoader on a new thread. loadTolFiles parses
 * each file's 14-byte header and keeps only files whose size matches the selected LED size. For
 * each kept file it reorders the frames into column order for rawData and encodes a GIF thumbnail.
 * It reports a percentage through progressInfo.index, then either stores tolFiles and sends
 * message 16 to the handler or posts showEmptyState(0).
 */
package com.welrelor.sslight.ui.module.ResourceLibrary;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.SelectLED_XY_Property;

import androidx.appcompat.app.AppCompatActivity;

import app.diy.model.NamedItem;
import app.gallery.DiyItemAdapter;
import app.gallery.ImportAllListener;
import app.gallery.ImportSelectedListener;
import app.gallery.MediaPaths;
import app.gallery.SceneItem;
import app.gallery.TolHandler;
import app.gallery.TolListAdapterCallback;
import app.gallery.TolListCloseListener;
import app.gallery.TolListLoader;
import app.gallery.TolProperty;
import app.file.FileOperations;
import app.gif.BitmapUtils;
import app.gif.ByteUtil;
import app.mural.MuralUtils;
import app.ui.dialog.SendProgressDialog2;
import app.ui.scene.BrightnessPanel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class TolList extends AppCompatActivity {
    /**
     * Replaced in onCreate by the mode package held in the shared settings; loadTolFiles reads the
     * selected LED width and height from its SelectLED_XY, where 0 stands for any size.
     */
    public ModePackage_Property modePackage = new ModePackage_Property();
    public RecyclerView recyclerView;
    public DiyItemAdapter adapter;

    /**
     * Progress entry shown in the dialog; loadTolFiles writes its index from the loading thread as
     * a percentage from 0 to 100 and also passes it as the message object.
     */
    public NamedItem progressInfo;
    public SendProgressDialog2 progressDialog;

    /**
     * Created on the main looper in onCreate; loadTolFiles posts and sends through it so that view
     * changes run on the main thread.
     */
    public Handler handler;
    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout noDiyLayout;

    public LinearLayout textViewLayout;
    /**
     * Set by loadTolFiles only when at least one file was parsed; left unchanged when none was.
     */
    public ArrayList<SceneItem> tolFiles;

    public TextView importAllText,importSelectedText;

    // Reads every .tol file matching the selected LED size; returns null when none was found
    public static ArrayList<SceneItem> loadTolFiles(TolList list) {
        ArrayList<SceneItem> tolItems = new ArrayList<>();
        String basePath = MediaPaths.TOL_PATH;
        FileOperations.makeDirs(basePath);
        Log.d("Tol列表", "TOLBasePath:" + basePath);
        String[] fileNames = FileOperations.listFileNames(basePath);
        // An empty directory ends the load at once: progress jumps to 100, the empty layout is
        // shown on the main thread and tolFiles is not touched.
        if (fileNames.length == 0) {
            list.progressInfo.index = 100;
            list.handler.post(() -> list.showEmptyState(0));
            return null;
        }
        // Every listed name counts toward progress, .tol or not, so with 3 names the index goes
        // 33, 66, 100.
        for (int index = 0; index < fileNames.length; index++) {
            if (fileNames[index].endsWith(".tol")) {
                Log.d("Tol列表", "files:" + fileNames[index]);
                String tolPath = MediaPaths.TOL_PATH;
                String filePath = tolPath + "/" + fileNames[index];
                int ledX = list.modePackage.SelectLED_XY.getLed_x();
                int ledY = list.modePackage.SelectLED_XY.getLed_y();
                File file = new File(filePath);
                TolProperty property = new TolProperty();
                byte[] fileBytes;
                try {
                    // A read failure is rethrown unchecked and ends the whole load on the calling
                    // thread, with no final progress update and no empty state.
                    fileBytes = FileOperations.readBytes(file);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (fileBytes.length < 14) {
                    // too short to hold the header
                    list.progressInfo.index = (int) ((double) (index + 1) / fileNames.length * 100.0);
                    // The progress update is repeated just above because continue skips the one at
                    // the end of the loop.
                    continue;
                }
                // Header: 4-byte value, 2-byte width and height, two 2-byte values, two single bytes, then frame data
                byte[] headerBytes = new byte[4];
                System.arraycopy(fileBytes, 0, headerBytes, 0, 4);
                property.headerValue = ByteUtil.fourBytesToInt(headerBytes);
                byte[] widthBytes = new byte[2];
                System.arraycopy(fileBytes, 4, widthBytes, 0, 2);
                property.width = ByteUtil.twoBytesToInt(widthBytes);
                // a selected size of 0 accepts any size
                if (property.width == ledX || ledX == 0) {
                    byte[] heightBytes = new byte[2];
                    System.arraycopy(fileBytes, 6, heightBytes, 0, 2);
                    property.height = ByteUtil.twoBytesToInt(heightBytes);
                    // Both sizes must be positive and width × height × 3, computed as a long, must
                    // fit an int, so the frame sizes below neither divide by zero nor overflow;
                    // 30000 × 30000 gives 2.7 billion and the file is dropped.
                    if ((property.height == ledY || ledY == 0)
                            && property.width > 0 && property.height > 0
                            && (long) property.width * property.height * 3 <= Integer.MAX_VALUE) {
                        byte[] shortBytes8 = new byte[2];
                        System.arraycopy(fileBytes, 8, shortBytes8, 0, 2);
                        property.headerShort8 = ByteUtil.twoBytesToInt(shortBytes8);
                        byte[] shortBytes10 = new byte[2];
                        System.arraycopy(fileBytes, 10, shortBytes10, 0, 2);
                        property.headerShort10 = ByteUtil.twoBytesToInt(shortBytes10);
                        property.headerByte12 = fileBytes[12] & 0xff;
                        property.headerByte13 = fileBytes[13] & 0xff;
                        // A file of exactly 14 bytes gives empty frame data and so zero frames
                        // below.
                        int dataLength = fileBytes.length - 14;
                        byte[] frameData = new byte[dataLength];
                        System.arraycopy(fileBytes, 14, frameData, 0, dataLength);
                        property.frameData = frameData;
                        Log.d("TolUtil", "Property:" + property);
                    } else {
                        property = null;
                    }
                } else {
                    // A null property means the file is skipped, though its progress step still
                    // counts.
                    property = null;
                }
                if (property != null) {
                    SceneItem item = new SceneItem();
                    // The item's name is the file's full path, not the bare file name.
                    item.name = tolPath + "/" + fileNames[index];
                    SelectLED_XY_Property ledSize = list.modePackage.SelectLED_XY;
                    // The item takes the selected LED size, not the size read from the file. The
                    // column reorder below uses the selected size too, or the file's where the
                    // selected size is 0 (any size).
                    item.setSize(ledSize.led_x, ledSize.led_y);
                    item.mode = 4;

                    // Reorder each frame's RGB pixels from row order to column order
                    byte[] rowData = property.frameData;
                    SelectLED_XY_Property columnSize = list.modePackage.SelectLED_XY;
                    // Because the checks above pass only when the selected size is 0 or equal to
                    // the file's, ledColumns and ledRows always equal the file's width and height.
                    int ledColumns = columnSize.led_x == 0 ? property.width : columnSize.led_x;
                    int ledRows = columnSize.led_y == 0 ? property.height : columnSize.led_y;
                    byte[] columnData = new byte[rowData.length];
                    int frameSize = ledColumns * ledRows * 3;
                    // Whole frames only: with a 2 × 2 size a frame is 12 bytes, so 30 bytes give 2
                    // frames and the last 6 bytes of columnData stay 0.
                    int frameCount = rowData.length / frameSize;
                    Log.d("Row_to_column", "len:" + frameCount);
                    int out = 0;
                    for (int frame = 0; frame < frameCount; frame++) {
                        for (int x = 0; x < ledColumns; x++) {
                            for (int y = 0; y < ledRows; y++) {
                                // Source offset of pixel (x, y) in row order; with 3 columns the
                                // loop reads pixel (0,0) at 0, then (0,1) at 9, then (1,0) at 3,
                                // writing them one after another.
                                int src = (y * ledColumns + x) * 3 + frameSize * frame;
                                columnData[out++] = rowData[src];
                                columnData[out++] = rowData[src + 1];
                                columnData[out++] = rowData[src + 2];
                            }
                        }
                    }
                    item.rawData = columnData;

                    // Turn each frame into ARGB colors for a preview bitmap
                    byte[] pixelData = property.frameData;
                    int width = property.width;
                    int height = property.height;
                    int pixelCount = width * height;
                    int frameBytes = pixelCount * 3;
                    // Same whole-frame count as above; trailing bytes that do not fill a frame get
                    // no bitmap.
                    int bitmapCount = pixelData.length / frameBytes;
                    int[][] frameColors = new int[bitmapCount][pixelCount];
                    int offset = 0;
                    for (int frame = 0; frame < bitmapCount; frame++) {
                        byte[] frameBuffer = new byte[frameBytes];
                        System.arraycopy(pixelData, offset, frameBuffer, 0, frameBytes);
                        int[] colors;
                        if (frameBytes == 0) {
                            colors = null;
                        } else {
                            // an incomplete trailing pixel becomes opaque black
                            int extra = frameBytes % 3 == 0 ? 0 : 1;
                            int colorCount = frameBytes / 3 + extra;
                            colors = new int[colorCount];
                            int fullCount = extra != 0 ? colorCount - 1 : colorCount;
                            for (int p = 0; p < fullCount; p++) {
                                int start = p * 3;
                                // Each channel byte goes through BitmapUtils.bcdToInt, and the
                                // three results are packed as red, green and blue under an alpha
                                // of 0xff.
                                int red = BitmapUtils.bcdToInt(frameBuffer[start]);
                                int green = BitmapUtils.bcdToInt(frameBuffer[start + 1]);
                                colors[p] = BitmapUtils.bcdToInt(frameBuffer[start + 2]) | (red << 16 | green << 8) | 0xff000000;
                            }
                            if (extra != 0) {
                                colors[colorCount - 1] = 0xff000000;
                            }
                        }
                        frameColors[frame] = colors;
                        offset += frameBytes;
                    }
                    Bitmap[] bitmaps = new Bitmap[frameColors.length];
                    for (int frame = 0; frame < frameColors.length; frame++) {
                        try {
                            // Colors are read row by row with a stride equal to the width,
                            // matching the file's row order rather than the reordered rawData.
                            bitmaps[frame] = Bitmap.createBitmap(frameColors[frame], 0, width, width, height, Bitmap.Config.ARGB_8888);
                        } catch (Exception e) {
                            // the remaining frames stay without a bitmap
                            break;
                        }
                    }
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    try {
                        byte[] encoded = BitmapUtils.encodeGifBytes(bitmaps);
                        stream.write(encoded, 0, encoded.length);
                        stream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If encoding throws, nothing was written to the stream, so the thumbnail
                    // becomes a zero-length array rather than null.
                    item.thumbnail = stream.toByteArray();
                    tolItems.add(item);
                }
            }
            list.progressInfo.index = (int) ((double) (index + 1) / fileNames.length * 100.0);
        }
        if (tolItems.size() != 0) {
            list.tolFiles = tolItems; // set before the message: its handler shows them (the loader's own store may come later)
            Message message = list.handler.obtainMessage(16);
            message.obj = list.progressInfo;
            list.handler.sendMessage(message);
            return tolItems;
        }
        // Files were found but none passed the checks, so this ends the same way as an empty
        // directory.
        list.progressInfo.index = 100;
        list.handler.post(() -> list.showEmptyState(0));
        return null;
    }

    /**
     * modePackage, handler and progressInfo are all read by loadTolFiles, and each is set here
     * before the loader thread starts; the adapter callback and the import buttons are wired up
     * afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tol_list);
        // Uses the mode package held in MuralUtils.settings instead of the fresh one from the
        // field initializer.
        modePackage = MuralUtils.settings.joint.sceneState.modePackage;

        View v = getWindow().getDecorView();
        BrightnessPanel brightnessPanelView = new BrightnessPanel(this, v);

        brightnessPanelView.setSeekBarVisible(false);
        brightnessPanelView.titleText.setText("TOL");
        TolListCloseListener closeListener = new TolListCloseListener(this);
        brightnessPanelView.topBarLeft.setOnClickListener(closeListener);
        brightnessPanelView.backButton.setOnClickListener(closeListener);

        handler = new TolHandler(this, Looper.getMainLooper());

        adapter = new DiyItemAdapter(this);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        progressInfo = new NamedItem("TOL解析中", 1);

        // The dialog is shown before loading starts and gets progressInfo as its one entry.
        progressDialog = new SendProgressDialog2(this, 1);
        progressDialog.show();
        progressDialog.addItem(progressInfo);
        TolListLoader loadDataRunnable = new TolListLoader(this);
        new Thread(loadDataRunnable).start();
        adapter.callback = new TolListAdapterCallback(this);

        importAllText = findViewById(R.id.ImportAll);
        importSelectedText = findViewById(R.id.ImportSelected);

        importAllText.setOnClickListener(new ImportAllListener(this));
        importSelectedText.setOnClickListener(new ImportSelectedListener(this));
    }
    /**
     * Shows the empty layout and hides the list's text layout; the parameter hides the
     * DEFAULT_VALUE field, and only 0, which both callers pass, does anything. It touches views,
     * so loadTolFiles reaches it through handler.post.
     */
    public void showEmptyState(int DEFAULT_VALUE) {
        if (DEFAULT_VALUE == 0) {
            noDiyLayout = (RelativeLayout) findViewById(R.id.no_diy_layout);
            textViewLayout = (LinearLayout) findViewById(R.id.TextView_l);
            //显示此时无Diy布局，不显示Diy列表布局
            noDiyLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the layout's space, unlike GONE.
            textViewLayout.setVisibility(View.INVISIBLE);
        }

    }
}
