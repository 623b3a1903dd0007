/*
 * Keeps an on-disk store of LED-grid animation "mode packages" under the app's files directory and
 * sends the matching GifCommand messages to every address in the BLE model's macList. A package is
 * a folder named by its number as four uppercase hex digits. It holds data.txt (the package as
 * JSON), GIFBIN/CONFIG.BIN (LED x, LED y, package number), one GIFBIN/<mode>.BIN per mode, and
 * ModeSingle/<mode>/ folders with each mode's JSON and a copy of its source file. Most save, read,
 * delete, zip and unzip methods run on a new thread and return before the work ends, reporting
 * through the "ModePackageLoadLiveBus" event or Handler messages. Small settings are kept in
 * SPUtils, keyed by LanleRioSender.selectedIndex.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.MyApp;

import app.ble.command2.GifCommand;
import app.ble.packet.BasePacket;
import app.device.config.scene.DiySceneDeviceInfo;
import app.diy.model.NamedItem;
import app.file.FileOperations;
import app.diy.scene.LanleRioSender;
import app.gif.ColourAdjuster;
import app.gif.bytes.ByteWriter;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Has only static members, so its shared state is the file tree, the SPUtils stores and the BLE
 * model reached through BaseApplication.instance.
 */
public class Curtain_Public_xx_xx_Util {
    public static final String GIFMainDirectory = "FactoryGIF";
    /**
     * Read once when the class is first loaded, so BaseApplication.instance must already be a
     * MyApp by then; every path below is built on this value.
     */
    private static final String basePath = ((MyApp) BaseApplication.instance).getFilesDir().toString();
    public static final String DiySceneBasePath = basePath + "/" + GIFMainDirectory + "/";
    /**
     * Each %04X slot takes the package number, for example 300 gives "012C", so this resolves to
     * <files>/FactoryGIF/012C/GIFBIN/.
     */
    private final static String DiySceneBinBasePath = basePath + "/" + GIFMainDirectory + "/%04X/GIFBIN/";
    private static final String DiySceneModePackageBasePath = basePath + "/" + GIFMainDirectory + "/%04X/";
    /**
     * Same folder without the trailing slash; CompressModePackage zips this folder and names the
     * archive after it.
     */
    private static final String DiySceneModePackageBasePath_ = basePath + "/" + GIFMainDirectory + "/%04X";
    /**
     * The second slot is the mode name as plain uppercase hex with no padding, for example package
     * 300 and mode 26 give .../012C/ModeSingle/1A/.
     */
    private static final String DiySceneModeSingleBasePath = basePath + "/" + GIFMainDirectory + "/%04X/ModeSingle/%X/";
    private static final String DiySceneModeSingleMainBasePath = basePath + "/" + GIFMainDirectory + "/%04X/ModeSingle/";
    private static final String DiySceneConfigName = "CONFIG.BIN";
    /**
     * A mode's frame file inside GIFBIN; mode 26 gives "1A.BIN".
     */
    private static final String DiySceneDataBinName = "%X.BIN";
    private static final String DiySceneJsonName = "data.txt";

    /**
     * Reads the package's data.txt JSON, not CONFIG.BIN, and returns Gson's result, which can be
     * null when the file text is empty or missing.
     */
    public static ModePackage_Property ReadConfigBin(int ModePackageName) {
        ModePackage_Property result;
        String filePath;
        do {
            filePath = String.format(DiySceneModePackageBasePath, ModePackageName) + DiySceneJsonName;
            Log.d("图库", "path:" + filePath);
            String json = FileOperations.readFileText(filePath);
            result = GsonUtils.getGson().fromJson(json, ModePackage_Property.class);
        } while (false);
        return result;
    }

    /**
     * Builds CONFIG.BIN in the package's GIFBIN folder: led_x, then led_y, each passed to
     * buffer.write, then the package number as produced by BasePacket.intToBytes. SendDeviceInfo
     * sends the same three values in the same order.
     */
    public static void createdConfigBin(ModePackage_Property modePackage_property) {

        do {
            ByteWriter byteWriter = new ByteWriter();
            String path = String.format(DiySceneBinBasePath, modePackage_property.getModePackageName());

            byteWriter.buffer.write(modePackage_property.SelectLED_XY.getLed_x());

            byteWriter.buffer.write(modePackage_property.SelectLED_XY.getLed_y());

            byteWriter.writeBytes(BasePacket.intToBytes(modePackage_property.getModePackageName()));

            FileOperations.writeBytes(path, DiySceneConfigName, byteWriter.toByteArray());

        } while (false);

    }


    /**
     * Deletes data.txt before appending, so the file ends up holding only the latest JSON rather
     * than growing. What gets stored is the object returned by SaveProperty(), not the package
     * itself.
     */
    public static void SaveModePackage(ModePackage_Property modePackage_property) {
        do {
            String path = String.format(DiySceneModePackageBasePath, modePackage_property.getModePackageName());
            FileOperations.deleteSingleFile(path + DiySceneJsonName);
            FileOperations.appendText(path, DiySceneJsonName, GsonUtils.toJson(modePackage_property.SaveProperty()));
        } while (false);
    }

    /**
     * Sends command code 6 with no payload; SendDeviceInfo uses the same code with values
     * attached.
     */
    public static void ReadDeviceConfig() {
        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback(((MyApp) BaseApplication.instance).getBleModel().macList, new GifCommand(6), null, null);
    }

    /**
     * The payload order is led_x, led_y, package number, matching the byte order createdConfigBin
     * writes.
     */
    public static void SendDeviceInfo(ModePackage_Property modePackage_property) {
        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback
                (((MyApp) BaseApplication.instance).getBleModel().macList,
                        new GifCommand(6, new int[]{modePackage_property.SelectLED_XY.getLed_x(), modePackage_property.SelectLED_XY.getLed_y(), modePackage_property.getModePackageName()})
                        , null, null);
    }

    /**
     * A null mode sends nothing. Otherwise it queues command 5 with the mode name and a delay
     * argument of 500.
     */
    public static void DIYDevicePlay(ModeSingle_Property modeSingle_property) {
        do {
            if (modeSingle_property == null) break;

            ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithDelay
                    (((MyApp) BaseApplication.instance).getBleModel().macList,
                            new GifCommand(5, modeSingle_property.getModeName()), 500);

        } while (false);
    }

    /**
     * Records are stored per selected index: key "x" with selectedIndex 2 reads entry "x2" from
     * the "CurtainUploadRecord" store. When nothing is stored or the JSON parses to null, it
     * returns a new empty list, so callers always get a non-null list.
     */
    public static CurtainUploadRecordList Read_CurtainUploadRecordList(String key) {
        CurtainUploadRecordList result;
        String path = key + String.valueOf(LanleRioSender.selectedIndex);
        String json = SPUtils.getInstance("CurtainUploadRecord").getString(path);
        result = GsonUtils.getGson().fromJson(json, CurtainUploadRecordList.class);
        if (result == null) {
            result = new CurtainUploadRecordList();
        }
        return result;
    }

    /**
     * A read-modify-write: it loads the list for the same key plus selectedIndex, adds one record
     * and writes the whole list back as JSON.
     */
    public static void Add_CurtainUploadRecordList(final CurtainUploadRecordProperty curtainUploadRecordProperty, String key) {

        String path = key + String.valueOf(LanleRioSender.selectedIndex);
        CurtainUploadRecordList list;
        list = Read_CurtainUploadRecordList(key);
        list.addCurtainUploadRecord(curtainUploadRecordProperty);
        SPUtils.getInstance("CurtainUploadRecord").put(path, GsonUtils.toJson(list));

    }

    /**
     * Runs on a new thread and returns at once. It writes the mode's JSON, then the raw frame
     * bytes to GIFBIN/<mode>.BIN, then copies the file at Resource.name to source.<same
     * extension>. An exception at any step is only printed, and the steps after it are skipped.
     */
    public static void SaveModeSingle(final ModePackage_Property modePackage_property, final ModeSingle_Property modeSingle_property) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    do {
                        String path = String.format(DiySceneModeSingleBasePath, modePackage_property.getModePackageName(), modeSingle_property.getModeName());
                        FileOperations.deleteSingleFile(path + DiySceneJsonName);
                        FileOperations.appendText(path, DiySceneJsonName, GsonUtils.toJson(modeSingle_property));
                        String DiySceneBinName = String.format(DiySceneDataBinName, modeSingle_property.getModeName());
                        String DiySceneBinBasePath_ = String.format(DiySceneBinBasePath, modePackage_property.getModePackageName());
                        FileOperations.writeBytes(DiySceneBinBasePath_, DiySceneBinName, modeSingle_property.Resource.rawData);
                        // Resource.name is used here as a file path: its extension names the copy,
                        // and it is the copy's source.
                        String destinationFilePath = path + "source." + FileOperations.getFileExtension(modeSingle_property.Resource.name);
                        FileOperations.copyFile(modeSingle_property.Resource.name, destinationFilePath);

                    } while (false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * On a new thread, writes a colour-adjusted copy of the mode's frames over GIFBIN/<mode>.BIN
     * and then rewrites the mode's JSON. Resource.rawData in memory is left as it was.
     */
    public static void ColourAdjustBin(ModePackage_Property mode, ModeSingle_Property modeSingle) {
        do {
            Log.d("修改BIN", "ModeSingle.getModeName():" + modeSingle.getModeName());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String DiySceneBinName = String.format(DiySceneDataBinName, modeSingle.getModeName());
                        String DiySceneBinBasePath_ = String.format(DiySceneBinBasePath, mode.getModePackageName());
                        ColourAdjuster colourAdjuster = new ColourAdjuster(modeSingle.getColourProperty());
                        // Adjusting a private copy keeps the unadjusted frames in memory, so a
                        // later adjustment starts from the original data and not from data that
                        // was already adjusted.
                        byte[] data = new byte[modeSingle.Resource.rawData.length];
                        Log.d("GAM调节", "ModeSingle:" + modeSingle.Resource.rawData);
                        System.arraycopy(modeSingle.Resource.rawData, 0, data, 0, modeSingle.Resource.rawData.length);
                        Log.d("GAM调节", "data:" + data);
                        colourAdjuster.adjust(data);
                        // The .BIN is written before the JSON, so if the JSON step throws, the
                        // adjusted frames are already on disk.
                        FileOperations.writeBytes(DiySceneBinBasePath_, DiySceneBinName, data);

                        do {
                            String path = String.format(DiySceneModeSingleBasePath, mode.getModePackageName(), modeSingle.getModeName());
                            FileOperations.deleteSingleFile(path + DiySceneJsonName);
                            FileOperations.appendText(path, DiySceneJsonName, GsonUtils.toJson(modeSingle));
                        } while (false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } while (false);
    }

    /**
     * On a new thread, reads every ModeSingle/<name>/data.txt of the package and appends each
     * parsed mode to ModePackageArray, after whatever the list already holds. It then posts the
     * package on "ModePackageLoadLiveBus". Any exception, including a JSON that parses to null, is
     * printed and stops the loop with no event posted.
     */
    public static void ReadModePackage(final ModePackage_Property ModePackage) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ModeSingle_Property modeSingle_property;
                    Log.d("ReadModePackage", String.format(DiySceneModePackageBasePath, ModePackage.getModePackageName()));
                    Log.d("ReadModePackage", ModePackage.toString());
                    String ModeSingleMainPath = String.format(DiySceneModeSingleMainBasePath, ModePackage.getModePackageName());

                    // The folder names found here are used as-is to build each mode's JSON path,
                    // so the list order decides the order of ModePackageArray.
                    String[] files = FileOperations.listFileNames(ModeSingleMainPath);

                    for (int i = 0; i < files.length; i++) {

                        do {
                            Log.d("ReadModePackage", "files:" + files[i]);
                            String path = ModeSingleMainPath + files[i] + "/" + DiySceneJsonName;
                            String json = FileOperations.readFileText(path);
                            modeSingle_property = GsonUtils.getGson().fromJson(json, ModeSingle_Property.class);
                            Log.d("ReadModePackage", "ModeSingle:" + modeSingle_property.toString());
                            ModePackage.ModePackageArray.add(modeSingle_property);

                        } while (false);
                    }
                    LiveEventBus.get("ModePackageLoadLiveBus").post(ModePackage);

                    Log.d("ReadModePackage", "ModeSingle:" + ModePackage.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Same loading as ReadModePackage(ModePackage), but it clears ModePackageArray first and posts
     * no event, so callers can learn the result only by reading the list later.
     */
    public static void ReadDownloadModePackage(final ModePackage_Property ModePackage) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ModeSingle_Property modeSingle_property;
                    Log.d("ReadModePackage", String.format(DiySceneModePackageBasePath, ModePackage.getModePackageName()));
                    Log.d("ReadModePackage", ModePackage.toString());
                    String ModeSingleMainPath = String.format(DiySceneModeSingleMainBasePath, ModePackage.getModePackageName());

                    String[] files = FileOperations.listFileNames(ModeSingleMainPath);
                    ModePackage.ModePackageArray.clear();
                    for (int i = 0; i < files.length; i++) {

                        do {
                            Log.d("ReadModePackage", "files:" + files[i]);
                            String path = ModeSingleMainPath + files[i] + "/" + DiySceneJsonName;
                            String json = FileOperations.readFileText(path);
                            modeSingle_property = GsonUtils.getGson().fromJson(json, ModeSingle_Property.class);
                            Log.d("ReadModePackage", "ModeSingle:" + modeSingle_property.toString());
                            ModePackage.ModePackageArray.add(modeSingle_property);

                        } while (false);
                    }
                    Log.d("ReadModePackage", "ModeSingle:" + ModePackage.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Like ReadDownloadModePackage, but it reports progress and always notifies the caller.
     * dialogProgress.index climbs with each entry read (3 of 4 gives 75). On success or failure,
     * it posts the package on "ModePackageLoadLiveBus" and sends Handler message 16 carrying
     * dialogProgress.
     */
    public static void ReadModePackage(final ModePackage_Property ModePackage, NamedItem dialogProgress, Handler mHandler) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ModeSingle_Property modeSingle_property;
                    Log.d("ReadModePackage", String.format(DiySceneModePackageBasePath, ModePackage.getModePackageName()));
                    Log.d("ReadModePackage", ModePackage.toString());
                    String ModeSingleMainPath = String.format(DiySceneModeSingleMainBasePath, ModePackage.getModePackageName());

                    String[] files = FileOperations.listFileNames(ModeSingleMainPath);
                    // Clearing first means that loading twice does not put the same modes in the
                    // list twice.
                    ModePackage.ModePackageArray.clear();
                    for (int i = 0; i < files.length; i++) {

                        do {
                            Log.d("ReadModePackage", "files:" + files[i]);
                            String path = ModeSingleMainPath + files[i] + "/" + DiySceneJsonName;
                            String json = FileOperations.readFileText(path);
                            modeSingle_property = GsonUtils.getGson().fromJson(json, ModeSingle_Property.class);
                            Log.d("ReadModePackage", "ModeSingle:" + modeSingle_property.toString());
                            ModePackage.ModePackageArray.add(modeSingle_property);
                            // progress in percent of the entries read so far
                            dialogProgress.index = (int) ((double) (i + 1) / files.length * 100.0);

                        } while (false);
                    }
                    // Sent only after the loop, so listeners see the full list; on failure the
                    // catch block sends the same two notifications with whatever was read so far.
                    LiveEventBus.get("ModePackageLoadLiveBus").post(ModePackage);
                    Message message = mHandler.obtainMessage(16);
                    message.obj = dialogProgress;
                    mHandler.sendMessage(message);

                    Log.d("ReadModePackage", "ModeSingle:" + ModePackage.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get("ModePackageLoadLiveBus").post(ModePackage);
                    Message message = mHandler.obtainMessage(16);
                    message.obj = dialogProgress;
                    mHandler.sendMessage(message);
                }
            }
        }).start();


    }

    /**
     * Rewrites only the mode's JSON on a new thread, leaving its .BIN and source copy untouched.
     */
    public static void SaveModeSingle_Json(final ModePackage_Property modePackage_property, final ModeSingle_Property modeSingle_property) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    do {
                        String path = String.format(DiySceneModeSingleBasePath, modePackage_property.getModePackageName(), modeSingle_property.getModeName());
                        FileOperations.deleteSingleFile(path + DiySceneJsonName);
                        FileOperations.appendText(path, DiySceneJsonName, GsonUtils.toJson(modeSingle_property));
                    } while (false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Returns the archive path <files>/FactoryGIF/<4 hex digits>.zip at once, before the zip
     * exists. The worker thread sets progress to 99 before zipping and to 100 after, then sends
     * Handler message 9 with the zip path. If zipping fails, the IOException is wrapped, caught by
     * the outer catch and printed, so no message is sent.
     */
    public static String CompressModePackage(final ModePackage_Property modePackage_property, Handler mHandler, NamedItem dialogProgress) {
        String path = String.format(DiySceneModePackageBasePath_, modePackage_property.getModePackageName());
        String folderName = String.format("%04X", modePackage_property.getModePackageName());
        // Package 300 gives .../FactoryGIF/012C.zip, placed beside the folder it archives.
        String zip = DiySceneBasePath + folderName + ".zip";

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    try {
                        dialogProgress.index = 99;
                        MuralUtils.compressToZip(path, zip);
                        dialogProgress.index = 100;
                        Message message = mHandler.obtainMessage(9);
                        message.obj = zip;
                        mHandler.sendMessage(message);

                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return zip;
    }

    /**
     * Unpacks zip into path on a new thread with the same 99/100 progress steps, then sends
     * Handler message 15 with the zip path, not the target folder. Failures are printed and send
     * no message. The return value is just the zip argument, available before unpacking ends.
     */
    public static String UnZipModePackage(String zip, String path, Handler mHandler, NamedItem dialogProgress) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    try {
                        dialogProgress.index = 99;
                        MuralUtils.unzipFile(zip, path);
                        dialogProgress.index = 100;
                        Message message = mHandler.obtainMessage(15);
                        message.obj = zip;
                        mHandler.sendMessage(message);

                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return zip;
    }

    /**
     * Start and stop both use command 9; only the argument differs, 0 here and 1 in
     * SendModePackCmd_Stop, each with a delay argument of 1.
     */
    public static void SendModePackCmd_Start() {
        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithDelay(((MyApp) BaseApplication.instance).getBleModel().macList, new GifCommand(9, 0), 1);


    }

    public static void SendModePackCmd_Stop() {

        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithDelay(((MyApp) BaseApplication.instance).getBleModel().macList, new GifCommand(9, 1), 1);

    }


    /**
     * Creates a package only when its folder does not exist yet, so an existing package and its
     * files are never overwritten. The device info's name becomes the package number; for example
     * 300 checks FactoryGIF/012C.
     */
    public static void createdModePackage(DiySceneDeviceInfo diySceneDeviceInfo) {
        String modePackageName = String.format("%04X", diySceneDeviceInfo.name);
        boolean isDirectory = FileOperations.dirExists(DiySceneBasePath + modePackageName);
        Log.d("图库", "isDirectory:" + isDirectory);
        if (!isDirectory) {
            ModePackage_Property ModePackage = new ModePackage_Property();
            ModePackage.setModePackageName(diySceneDeviceInfo.name);
            ModePackage.SelectLED_XY.setLed_x(diySceneDeviceInfo.ledX);
            ModePackage.SelectLED_XY.setLed_y(diySceneDeviceInfo.ledY);
            Log.d("图库", "name:" + modePackageName);
            // The order is folder, config, resource folder, data.txt; SaveModePackage writes the
            // JSON into the folder made here.
            FileOperations.makeDirs(DiySceneBasePath + modePackageName);
            Curtain_Public_xx_xx_Util.createdConfigBin(ModePackage);
            FileOperations.makeDirs(DiySceneBasePath + modePackageName + "/resource/");
            Curtain_Public_xx_xx_Util.SaveModePackage(ModePackage);
        }
    }


    /**
     * The argument order differs from the payload order: Model_GIF goes first, then index, then
     * gamma, S and discoloration from colourAdjustProperty.
     */
    public static void SendCmdColourAdjust(int index, ColourAdjustProperty colourAdjustProperty, int Model_GIF) {
        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback
                (((MyApp) BaseApplication.instance).getBleModel().macList, new GifCommand(7, Model_GIF, index, colourAdjustProperty.getGamma(), colourAdjustProperty.getS(), colourAdjustProperty.getDiscoloration()),
                        null, null);

    }

    /**
     * Builds a payload of Joint_ALLNum + 2 ints: state, count, then one channel number per entry.
     * The order list must not be longer than Joint_ALLNum, or the copy loop runs past the array.
     */
    public static void SetJointCmd(jointProperty jointProperty) {

        int length = jointProperty.getJoint_ALLNum() + 2;

        int[] jointint = new int[length];
        jointint[0] = jointProperty.getJointState();
        jointint[1] = jointProperty.getJoint_ALLNum();
        // State 2 takes exactly four entries and places them in the order 0, 2, 1, 3, so it needs
        // Joint_ALLNum of at least 4 and at least four list entries. For example, channels 1,2,3,4
        // are sent as 1,3,2,4.
        if (jointProperty.getJointState() == 2) {

            jointint[2] = jointProperty.getJoint_numericalOrder().get(0).getChannelNumber();
            jointint[3] = jointProperty.getJoint_numericalOrder().get(2).getChannelNumber();
            jointint[4] = jointProperty.getJoint_numericalOrder().get(1).getChannelNumber();
            jointint[5] = jointProperty.getJoint_numericalOrder().get(3).getChannelNumber();

        } else {
            for (int i = 0; i < jointProperty.getJoint_numericalOrder().size(); i++) {
                jointint[i + 2] = jointProperty.getJoint_numericalOrder().get(i).getChannelNumber();

            }
        }
        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback
                (((MyApp) BaseApplication.instance).getBleModel().macList, new GifCommand(11, jointint),
                        null, null);
        Log.d("拼接", jointProperty.toString());
    }

    /**
     * The payload is {Joint_ALLNum, 1, isMirror}, sent with command 12.
     */
    public static void SetJointMirror(int Joint_ALLNum, int isMirror) {
        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback
                (((MyApp) BaseApplication.instance).getBleModel().macList, new GifCommand(12, new int[]{Joint_ALLNum, 1, isMirror}),
                        null, null);
    }

    /**
     * Only tells the devices to delete the mode, using command 8; the local files are removed by
     * deleteModeSingle.
     */
    public static void SendCmdDeleteDiyScene(ModeSingle_Property modeSingle_property) {
        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback
                (((MyApp) BaseApplication.instance).getBleModel().macList, new GifCommand(8, modeSingle_property.getModeName()),
                        null, null);
    }

    /**
     * Same byte layout as createdConfigBin(ModePackage_Property), with the values taken from the
     * device info: ledX, ledY, then name as the package number.
     */
    public static void createdConfigBin(DiySceneDeviceInfo diySceneDeviceInfo) {

        do {
            ByteWriter byteWriter = new ByteWriter();
            String path = String.format(DiySceneBinBasePath, diySceneDeviceInfo.name);

            byteWriter.buffer.write(diySceneDeviceInfo.ledX);

            byteWriter.buffer.write(diySceneDeviceInfo.ledY);

            byteWriter.writeBytes(BasePacket.intToBytes(diySceneDeviceInfo.name));

            FileOperations.writeBytes(path, DiySceneConfigName, byteWriter.toByteArray());

        } while (false);

    }

    /**
     * Only changes the object in memory: currentTime becomes the package number, and the two LED
     * values are stored. No file is written.
     */
    public static void SetModePackageConfig(int led_x, int led_y, int currentTime, ModePackage_Property diyControlScene) {

        diyControlScene.setModePackageName(currentTime);
        diyControlScene.SelectLED_XY.setLed_x(led_x);
        diyControlScene.SelectLED_XY.setLed_y(led_y);
    }

    /**
     * Sets the package number, creates its folder, CONFIG.BIN, the resource folder and data.txt.
     * Unlike createdModePackage, it runs even when the folder already exists.
     */
    public static void createdCompleteScene(ModePackage_Property diyControlScene) {
        // package name is derived from the selected LED grid size
        String modePackageName = String.format("%04X", (diyControlScene.SelectLED_XY.getLed_x() * 0xFF + diyControlScene.SelectLED_XY.getLed_x() + diyControlScene.SelectLED_XY.getLed_y()));
        // led_x * 0xFF + led_x equals led_x * 256, so the number is led_x * 256 + led_y. For
        // example, x = 16 and y = 8 give 4104, which is "1008", so x sits in the high byte when y
        // is below 256.
        int currentTime = (diyControlScene.SelectLED_XY.getLed_x() * 0xFF + diyControlScene.SelectLED_XY.getLed_x() + diyControlScene.SelectLED_XY.getLed_y());
        Log.d("图库", "currentTime:" + currentTime);
        diyControlScene.setModePackageName(currentTime);
        Log.d("图库", "name:" + modePackageName);
        FileOperations.makeDirs(DiySceneBasePath + modePackageName);
        Curtain_Public_xx_xx_Util.createdConfigBin(diyControlScene);
        FileOperations.makeDirs(DiySceneBasePath + modePackageName + "/resource/");
        Curtain_Public_xx_xx_Util.SaveModePackage(diyControlScene);
    }

    /**
     * On a new thread, removes the mode's whole ModeSingle/<mode>/ folder, then its
     * GIFBIN/<mode>.BIN. If the first step throws, the .BIN is kept.
     */
    public static void deleteModeSingle(final ModePackage_Property modePackage_property, final ModeSingle_Property modeSingle_property) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = String.format(DiySceneModeSingleBasePath, modePackage_property.getModePackageName(), modeSingle_property.getModeName());
                    FileOperations.deleteDirectory(path);
                    Log.d("ReadModePackage", path);
                    String DiySceneBinName = String.format(DiySceneDataBinName, modeSingle_property.getModeName());
                    String DiySceneBinBasePath_ = String.format(DiySceneBinBasePath, modePackage_property.getModePackageName());
                    FileOperations.deleteSingleFile(DiySceneBinBasePath_ + DiySceneBinName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Sends a default layout: state 3, four joints and entries built from the numbers 1 to 4, in
     * that order, through SetJointCmd.
     */
    public static void SetJointCmdInit() {
        jointProperty jointProperty = new jointProperty();
        jointProperty.setJointState(3);
        jointProperty.setJoint_ALLNum(4);
        // Clearing first keeps the list at exactly four entries, so the loop in SetJointCmd stays
        // within the Joint_ALLNum + 2 array.
        jointProperty.getJoint_numericalOrder().clear();
        int maxNumber = 4;
        for (int number = 1; number <= maxNumber; number++) {
            jointProperty.getJoint_numericalOrder().add(new jointSingleProperty(number));
        }
        SetJointCmd(jointProperty);
    }

    /**
     * Builds a new package whose list holds one copyMain copy per mode, each adjusted by its own
     * colour property. Other fields of the result, such as the package number and LED values, stay
     * at the constructor's defaults.
     */
    public static ModePackage_Property ColourAdjustTOModeSingle(ModePackage_Property Init_ModePackage_Property) {
        ModePackage_Property result = new ModePackage_Property();
        for (int i = 0; i < Init_ModePackage_Property.getModePackageArray().size(); i++) {
            ModeSingle_Property modeSingle = new ModeSingle_Property();
            modeSingle.copyMain(Init_ModePackage_Property.getModePackageArray().get(i));

            new ColourAdjuster(modeSingle.getColourProperty()).adjust(modeSingle.getResource().rawData);
            result.getModePackageArray().add(modeSingle);

        }
        return result;

    }

    /**
     * Copies the mode with copyMain and applies its colour adjustment to the copy's rawData,
     * returning the copy.
     */
    public static ModeSingle_Property ColourAdjustTOModeSingle(ModeSingle_Property modeSingle_property) {
        ModeSingle_Property result = new ModeSingle_Property();
        Log.d("GAM调节", "data:" + modeSingle_property.getResource().rawData);

        result.copyMain(modeSingle_property);
        Log.d("GAM调节", "out:" + result.getResource().rawData);

        new ColourAdjuster(result.getColourProperty()).adjust(result.getResource().rawData);

        return result;

    }

    /**
     * The key is the selected index followed by the device MAC address, so each index and device
     * pair keeps its own setting. A missing or null entry gives a new default object rather than
     * null.
     */
    public static SelectLED_XY_Property Read_SelectLED_XY_Property() {
        SelectLED_XY_Property result;
        String key = LanleRioSender.selectedIndex + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();
        String json = SPUtils.getInstance("SelectLED_XY_Property").getString(key);
        result = GsonUtils.getGson().fromJson(json, SelectLED_XY_Property.class);
        if (result == null) {
            result = new SelectLED_XY_Property();
        }
        return result;
    }

    /**
     * Uses the same index-plus-MAC key as Read_SelectLED_XY_Property and overwrites any earlier
     * value.
     */
    public static void Save_SelectLED_XY_Property(SelectLED_XY_Property selectLED_xy_property) {

        String key = LanleRioSender.selectedIndex + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();
        SPUtils.getInstance("SelectLED_XY_Property").put(key, GsonUtils.toJson(selectLED_xy_property));
    }

    public static void getModeSingleSaveBin(ModePackage_Property modePackage_property, ModeSingle_Property modeSingle_property) {

    }

    public static void judgeWifiSSID() {


    }



}
