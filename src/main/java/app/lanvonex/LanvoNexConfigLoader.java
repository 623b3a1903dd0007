/*
 * Background thread that registers product definitions from UI configuration files and refreshes
 * them from cloud storage. Construction starts the thread. Its run loop is a state machine that
 * loads the bundled asset config, then any previously downloaded config, and then fetches the
 * cloud config's version. When the cloud version is newer, it gets credentials, downloads a zip,
 * extracts it and loads the result. addProductsFromConfig turns each loaded config into
 * ProductInfo entries in the application's shared provider, while mainConfig and cloudConfig keep
 * the bundled and downloaded configs for version comparisons.
 */
package app.lanvonex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonUPDOClass;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.FeaturesEnum;
import com.welrelor.sslight.app.ProductInfo;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.data.model.SceneInfo;

import e.h.c.q.o1.settings.PidConfig;
import e.h.c.q.o1.settings.SceneConfig;
import e.h.c.q.o1.settings.SysConfig;
import e.h.c.q.o1.settings.UiConfig;
import app.file.FileOperations;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import upload.s3.S3UploadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LanvoNexConfigLoader extends Thread {
    public Context context;
    /**
     * Cleared only in state -1; once false, the while loop ends after the current pass.
     */
    public boolean running = true;

    /**
     * Current step of run, read on every loop pass; it starts at 1 so the bundled config is always
     * loaded before anything else.
     */
    public int state = 1;
    /**
     * Both paths are computed when the class is loaded, so the application instance must already
     * exist then; configDir is where loadLocalConfig looks for Global_Config.json and where the
     * downloaded archive has to unpack.
     */
    public static final String configDir = ((MyApp) BaseApplication.instance).getFilesDir().toString() + "/LanvoNexConfig/";
    public static final String configDirNoSlash = ((MyApp) BaseApplication.instance).getFilesDir().toString() + "/LanvoNexConfig";
    /**
     * Parsed bundled config; its version is the baseline a downloaded config must exceed before
     * its products are added.
     */
    public UiConfig mainConfig;
    /**
     * Parsed downloaded config, null until loadLocalConfig finds a local file; state 3 compares
     * the cloud version against it.
     */
    public UiConfig cloudConfig;
    public ProductInfoProvider productInfoProvider;


    /**
     * start() comes last so the new thread already sees context and productInfoProvider; callers
     * get a running thread and must not call start() again, which throws
     * IllegalThreadStateException.
     */
    public LanvoNexConfigLoader(Context context) {
        this.context = context;
        this.productInfoProvider = ((MyApp) BaseApplication.instance).productInfo;
        start();
    }

    /**
     * Builds one ProductInfo per PidConfig, prefixing icon and scene image paths with dir, and
     * adds each to the provider. With needCheckVersion true the whole config is skipped unless its
     * version is strictly greater than mainConfig's, so state 1 must have set mainConfig first;
     * for example, a downloaded version 3 against a bundled version 3 adds nothing.
     */
    public void addProductsFromConfig(UiConfig config, String dir, boolean needCheckVersion) {
        if (needCheckVersion)
            if (config.appConfig.Versions <= mainConfig.appConfig.Versions) {
                return;
            }

        for (int i = 0; i < config.pidConfigs.size(); i++) {
            PidConfig pidConfig = config.pidConfigs.get(i);
            // A pid that is not a plain integer makes parseInt throw NumberFormatException, which
            // nothing here catches, so the loader thread ends.
            ProductInfo productInfo = new ProductInfo(Integer.parseInt(pidConfig.pid), dir + pidConfig.app.sys.icon);
            SceneConfig sceneConfig = pidConfig.app.scene;
            for (int j = 0; j < pidConfig.app.scene.list.size(); j++) {
                int number;
                // Scene types are matched to images by position; images beyond the end of
                // getListType get type 50, so three images with two listed types give the third
                // scene type 50.
                if (j >= 0 && j < sceneConfig.getListType().size()) {
                    number = sceneConfig.getListType().get(j);
                } else {
                    number = 50;
                }

                productInfo.AddSceneInfoList(new SceneInfo(number, dir + pidConfig.app.scene.list.get(j)));
            }

            productInfo.setPIDConfig_this(pidConfig);
            productInfo.setGrupClassNumber(pidConfig.app.sys.group, pidConfig.app.sys.groupChild);
            // Only the ColorType_ObleLio color type adds a feature (COLD_WARM); other color types
            // add none here.
            if (pidConfig.app.sys.colorType == SysConfig.ColorType.ColorType_ObleLio) {
                productInfo.addFeatures(FeaturesEnum.COLD_WARM);
            }
            Log.d("自定义UI", productInfo.getPIDConfig_this().pid + ":" + productInfo);
            productInfoProvider.ProductInfoProviderAdd(productInfo);
        }
    }

    // States: 1 preinstalled config, 2 local config, 3 cloud version check, 6 credentials,
    // 7 download, 8 unzip, 9 load downloaded config, -1 finish; any other state waits for the download callback.
    @Override
    public void run() {
        String str_json;
        String resourceFilePathZip;
        String resourceFilePathTo;
        boolean isZip;
        while (running) {
            switch (state) {
                case 1:
                    Log.d("自定义UI", "LoadPreinstall");
                    str_json = "";
                    // Lines are joined without separators; if the asset cannot be read, str_json
                    // stays empty and is still parsed and passed on.
                    try {
                        InputStreamReader assetReader = new InputStreamReader(context.getResources().getAssets().open("preinstallUIConfig/Global_Config.json"));
                        BufferedReader assetBufferedReader = new BufferedReader(assetReader);
                        String assetText = "";
                        String assetLine;
                        while ((assetLine = assetBufferedReader.readLine()) != null) {
                            assetText = assetText + assetLine;
                        }
                        assetBufferedReader.close();
                        str_json = assetText;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mainConfig = MuralUtils.parseCustomUiConfig(str_json);
                    Log.d("自定义UI", "str_json:" + str_json);
                    Log.d("自定义UI", "preinstallUIConfig:" + mainConfig);
                    addProductsFromConfig(mainConfig, "preinstallUIConfig/", false);

                    state = 2;
                    break;
                case 2:
                    Log.d("自定义UI", "LoadLocality");
                    // Moving to 3 right after this replaces any -1 that loadLocalConfig set, so
                    // the cloud check runs even when no downloaded config exists.
                    loadLocalConfig();
                    state = 3;
                    break;
                case 3:
                    Log.d("自定义UI", "ThreadCheckCloudVersion");
                    HttpURLConnection httpUrlConn = null;
                    InputStream is = null;
                    try {
                        // Only the cloud Global_Config.json is fetched here, to read its version;
                        // the archive itself is downloaded in state 7, and the address is passed
                        // through HostSettings.url before use.
                        String configUrl = "https://sample-bucket.example/" + "UIConfig/Global_Config.json";
                        Log.d("自定义UI", "url：" + configUrl);
                        URL url = new URL(app.core.HostSettings.url(configUrl));
                        httpUrlConn = (HttpURLConnection) url.openConnection();
                        httpUrlConn.setConnectTimeout(5000);
                        httpUrlConn.setUseCaches(false);
                        httpUrlConn.connect();
                        is = httpUrlConn.getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(is);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        // getInputStream has already run, and for error status codes it throws, so
                        // those responses go to the catch and end at -1 instead of reaching the
                        // else branch.
                        if (httpUrlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            StringBuffer stringBuffer = new StringBuffer();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuffer.append(line);
                            }
                            str_json = stringBuffer.toString();
                            Log.d("自定义UI", "text:" + str_json);
                            UiConfig UIConfig_Main_this = MuralUtils.parseCustomUiConfig(str_json);
                            Log.d("自定义UI", "UIConfig_Main_this：" + UIConfig_Main_this);
                            // The cloud version is compared with the downloaded config, not the
                            // preinstalled one. With nothing downloaded yet, any cloud config
                            // starts a download. Old downloaded files are removed just before the
                            // new archive is extracted.
                            if (cloudConfig == null || UIConfig_Main_this.appConfig.Versions > cloudConfig.appConfig.Versions) {
                                Log.d("自定义UI", "云端版本大于就开始下载");
                                state = 6;
                                // This break leaves the switch, not the try, so finally still
                                // closes the stream and connection, and the -1 assignment after
                                // the try is skipped, leaving state 6.
                                break;
                            }
                        } else
                            Log.d("自定义UI", "没有返回1");
                        Log.d("自定义UI", "没有返回2");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (httpUrlConn != null) {
                            httpUrlConn.disconnect();
                        }
                    }
                    // Reached when the cloud version is not newer, the response is not OK, or any
                    // exception occurred; all of these end the machine.
                    Log.d("自定义UI", "云端版本小于");
                    state = -1;
                    break;
                case 6:
                    // The access key is checked right after fetchSecretKey returns; an empty key
                    // ID ends the update instead of starting a download.
                    S3UploadManager.fetchSecretKey();
                    if (!TextUtils.isEmpty(S3UploadManager.credentials.getAccessKeyID())) {
                        state = 7;
                    } else {
                        state = -1;
                    }
                    Log.d("自定义UI", "AmazonSecretKey_this loaded:" + (state == 7));
                    break;

                case 7:
                    Log.d("自定义UI", "downloadResource");
                    // Pairs the object name LanvoNexConfig.zip with its local path in the files
                    // directory and hands progress to a ConfigUploadCallback that holds this
                    // loader; state 0 is used because no case handles it.
                    ArrayList<AmazonUPDOClass> fileList = new ArrayList<>();
                    resourceFilePathZip = ((MyApp) BaseApplication.instance).getFilesDir().toString() + "/LanvoNexConfig.zip";
                    File zipFile = new File(resourceFilePathZip);
                    fileList.add(new AmazonUPDOClass("LanvoNexConfig.zip", zipFile));
                    S3UploadManager changeMgr = new S3UploadManager(context, fileList, S3UploadManager.credentials);
                    changeMgr.callback = new ConfigUploadCallback(this);
                    changeMgr.bucket = "sample-bucket";
                    changeMgr.folderPrefix = "UIConfig/";
                    changeMgr.doneOffset = 1;
                    changeMgr.intervalMs = 100;
                    changeMgr.maxTicks = 1000;
                    changeMgr.initTransfer();
                    changeMgr.uploadAll();
                    state = 0;
                    break;
                case 8:
                    Log.d("自定义UI", "unzipResource");
                    // The old config folder is deleted before extraction so no file from an
                    // earlier download survives; the archive must contain the LanvoNexConfig
                    // folder for state 9 to find Global_Config.json.
                    resourceFilePathZip = ((MyApp) BaseApplication.instance).getFilesDir().toString() + "/LanvoNexConfig.zip";
                    resourceFilePathTo = ((MyApp) BaseApplication.instance).getFilesDir().toString() + "/";
                    isZip = FileOperations.fileExists(resourceFilePathZip);
                    if (isZip) {
                        try {
                            FileOperations.deletePath(configDirNoSlash);
                            MuralUtils.unzipFile(resourceFilePathZip, resourceFilePathTo);
                        } catch (IOException e) {
                            // Rethrown unchecked, which ends this thread without passing through
                            // state 9 or -1.
                            throw new RuntimeException(e);
                        }

                        // The zip is removed only after extraction succeeded.
                        FileOperations.deletePath(resourceFilePathZip);
                        state = 9;
                    } else {
                        ToastUtils.showShort("UIConfig unzip fail");
                        state = -1;
                    }
                    break;
                case 9:
                    Log.d("自定义UI", "LoadCloud");
                    // The freshly extracted config is added only if its version exceeds the
                    // bundled one; posting refresh on search_device then tells observers of that
                    // event that products may have changed.
                    loadLocalConfig();
                    LiveEventBus.get("search_device").post("refresh");
                    state = -1;
                    break;
                case -1:
                    Log.d("自定义UI", "ThreadFinish");
                    Log.d("自定义UI", "ProductInfoProvider_this" + productInfoProvider);
                    running = false;
                    try {
                        // An interrupt during this or the default sleep is rethrown unchecked and
                        // ends the thread.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    break;
                default:
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    break;
            }
        }
    }

    /**
     * Reads configDir/Global_Config.json into cloudConfig and registers its products, subject to
     * the version check against mainConfig. Without the file, cloudConfig keeps its old value and
     * state becomes -1.
     */
    public void loadLocalConfig() {
        if (FileOperations.fileExists(configDir + "Global_Config.json")) {
            String str_json = FileOperations.readFileText(configDir + "Global_Config.json");
            cloudConfig = MuralUtils.parseCustomUiConfig(str_json);
            Log.d("自定义UI", "preinstallUIConfig:" + cloudConfig);
            addProductsFromConfig(cloudConfig, configDir, true);
        } else {
            state = -1;
        }
    }


}
