package com.welrelor.sslight.app;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_066;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_068;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_069;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_111;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_112;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_113;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_114;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_115;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_116;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_117;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_140;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_201;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_202;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_203;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_210;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ble.model.IHistoryConnectDevice;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ble.model.ScanDevice;
import com.welrelor.sslight.data.model.SceneInfo;

import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.ble.debug.DiyParams;
import app.ixmerio.SceneFragment;
import lib.logging.core.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通彩灯相关参数
 */
public class ProductInfoProvider implements IProductInfoProvider {
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_CHRISTMAS_TREE = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_TV = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_HOUSE_G40_RGB = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_G40_RGB = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_HANG_S14_RGB = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_S14_RGB = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_HOUSE_S14_RGB = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_CAR_INSIDE = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_CAR_OUTSIDE = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_STARS = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_SNOWFLAKE = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_Default = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_DEFAULT = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_HANG_DEFAULT = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_DEFAULT = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    private static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_NUMBER_LANDSCAPE_TREE_DEFAULT = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    public static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_AB = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    public static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_A = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    public static final List<IProductInfoProvider.IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_B = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();

   /**
    * Exactly one of assetsFileName and mp4RawId is non-null, depending on the constructor used.
    * Callers must check which one to play.
    */
   public static class GifMp4SceneNumberImpl implements IProductInfoProvider.IGifMp4SceneNumber {
        private final String assetsFileName;
        private final Integer mp4RawId;
        private final int sceneNumber;

        public GifMp4SceneNumberImpl(int mp4RawId, int sceneNumber) {
            this.assetsFileName = null;
            this.mp4RawId = mp4RawId;
            this.sceneNumber = sceneNumber;
        }

        public GifMp4SceneNumberImpl(String assetsFileName, int sceneNumber) {
            this.assetsFileName = assetsFileName;
            this.mp4RawId = null;
            this.sceneNumber = sceneNumber;
        }

        @Override
        public String getGifAssetsFileName() {
            return assetsFileName;
        }

        @Override
        public Integer getMp4RawId() {
            return mp4RawId;
        }

        @Override
        public int getSceneNumber() {
            return sceneNumber;
        }
    }

    static {
        // Only this list and GIF_SCENE_Default receive an entry in the static blocks here. Both
        // hold a single placeholder for scene 1.
        GIF_SCENE_NUMBER_CHRISTMAS_TREE.add(new GifMp4SceneNumberImpl("placeholdermapgif.gif", 1));
    }

    /**
     * 默认
     */
    static {
        GIF_SCENE_Default.add(new GifMp4SceneNumberImpl("placeholdermapgif.gif", 1));
    }

    /**
     * Each scene number matches the numeric suffix of its gif file. A fresh list is built on every
     * call.
     */
    private List<IGifMp4SceneNumber> CN_IronBall_12_9_863_scene_init(){
        List<IGifMp4SceneNumber> list_IronBall_12_9 = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_6.gif", 6));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_9.gif", 9));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_12.gif", 12));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_21.gif", 21));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_22.gif", 22));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_23.gif", 23));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_28.gif", 28));
        return list_IronBall_12_9;
    }

    /**
     * A new, empty list is returned on every call.
     */
    private List<IProductInfoProvider.IGifMp4SceneNumber> GetGIF_SCENE_ID_DONUT(){
      List<IProductInfoProvider.IGifMp4SceneNumber> list_donut = new ArrayList<>();
        return list_donut;
    }

    /**
     * A null category, an unknown category or a product without a feature list all yield false.
     * The application instance must be MyApp.
     */
    public static boolean isObleLioCategory(Integer categoryNumber) {
        if (categoryNumber == null) {
            return false;
        }
        int defaultInt = MyApp.DEFAULT_INT;
        IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(categoryNumber);
        if (productInfo != null && productInfo.getFeaturesList() != null) {
            return productInfo.getFeaturesList().contains(FeaturesEnum.COLD_WARM);
        }
        return false;
    }

    public static boolean isComposeCategory(Integer categoryNumber) {
        if (categoryNumber == null) {
            return false;
        }
        int defaultInt = MyApp.DEFAULT_INT;
        IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(categoryNumber);
        if (productInfo != null && productInfo.getFeaturesList() != null) {
            return productInfo.getFeaturesList().contains(FeaturesEnum.COMPOSE);
        }
        return false;
    }

    /**
     * Same checks as isObleLioCategory, but for any feature passed in.
     */
    public static boolean isFeatureCategory(Integer categoryNumber, FeaturesEnum feature) {
        if (categoryNumber == null) {
            return false;
        }
        int defaultInt = MyApp.DEFAULT_INT;
        IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(categoryNumber);
        if (productInfo != null && productInfo.getFeaturesList() != null) {
            return productInfo.getFeaturesList().contains(feature);
        }
        return false;
    }

    /**
     * Keyed by category number. Packed numbers above 1000000 are only added on demand by get.
     */
    private Map<Integer, ProductInfo> productInfoMap = new HashMap();
    private MyEntiry productEntry = null;
    private final Context context;
    private final DeviceStore deviceStore;
    private final Map<String, CompatProductInfo> compatProductInfoMapUnmodifiable;
    private final ProductInfo DEFAULT_PRODUCT_INFO;

    /**
     * The holder behind the single-slot cache in get. put replaces both key and value.
     */
    public static class MyEntiry implements Map.Entry<Integer, ProductInfo> {

        public Integer key;
        public ProductInfo value;

        public MyEntiry(Integer key, ProductInfo value) {
            this.key = key;
            this.value = value;
        }

        public Integer getKey() {
            return this.key;
        }

        public ProductInfo getValue() {
            return this.value;
        }

        public ProductInfo setValue(ProductInfo productInfo) {
            this.value = productInfo;
            return productInfo;
        }

        public void put(Integer key, ProductInfo value) {
            this.key = key;
            this.value = value;
        }
    }

    public DiyParams categoryNumber_alter(Integer categoryNumber) {
        DiyParams f = new DiyParams();
        Log.d("灯串串联","categoryNumber:"+categoryNumber);
        // A number above 1000000 packs three fields: the group in the millions, the LED count in
        // the thousands and the base PID in the last three digits. For 2050066 this gives base
        // 66066 (66 + 66 * 1000), LED count 50 and group 2. The categoryNumber must not be null,
        // since the arithmetic unboxes it.
        Integer setPID_Old = categoryNumber % 1000 + ((categoryNumber % 1000) * 1000);
        Log.d("灯串串联","setPID_Old:"+setPID_Old);
        // The DiyParams fields only carry values here: step holds the base PID, max the LED count
        // and min the group.
        f.step = setPID_Old;
        Integer setLED_Num = ((categoryNumber % 1000000) / 1000);
        Log.d("灯串串联","setLED_Num:"+setLED_Num);
        f.max = setLED_Num;
        Integer setGroup_Num = categoryNumber / 1000000;
        Log.d("灯串串联","setGroup_Num:"+setGroup_Num);
        f.min = setGroup_Num;

        return f;
    }

    public ProductInfo get(Integer categoryNumber) {

        ProductInfo productInfo;
        if (categoryNumber == null) {
            return null;
        }


        // A single-slot cache of the last lookup. A null result is cached too, so repeating an
        // unknown number returns null without touching the map.
        if (this.productEntry != null && this.productEntry.getKey().equals(categoryNumber)) {
            return this.productEntry.getValue();
        } else {
            // Exactly 1000000 or less is looked up directly. Only larger numbers are split and
            // registered from the entry of their base PID.
            if (categoryNumber > 1000000) {
                Log.d("PID群组切换","categoryNumber:"+categoryNumber);
                DiyParams f = categoryNumber_alter(categoryNumber);
                // The base entry is looked up under f.step, for example 66066. The next line then
                // reads back whatever is now stored under the full packed number.
                add(productInfoMap.get(f.step),categoryNumber);
                productInfo = (ProductInfo) this.productInfoMap.get(categoryNumber);  //取最新的PID对象
                Log.d("PID群组切换", "New_PID_Property_this.getPID_Old():" + f.step);
                if (productInfo != null) {
                    // The group from the packed number is only applied when the product opts in.
                    // The LED count is always applied.
                    if(productInfo.isENGroupClassNumber())
                         productInfo.setGrupClassNumber(f.min);   //附加PID中的 “节目对应分组号”

                    productInfo.setLed_Num(f.max);
                }
            } else {
                productInfo = (ProductInfo) this.productInfoMap.get(categoryNumber);
            }

            this.productEntry = new MyEntiry(categoryNumber, productInfo);
            return this.productEntry.value;
        }
    }

    @Override
    public ProductInfo provide(String macAddress) {
        ScanDevice scanDevice = this.deviceStore.getScanDevice(macAddress);
        if (scanDevice != null) {
            Integer categoryNumber;
            // Compat devices get no category from the scan record. They fall through to the
            // history lookup and then to DEFAULT_PRODUCT_INFO.
            if (scanDevice.isCompatDevice()) {
                Object[] objArr = new Object[2];
                objArr[0] = scanDevice;
                objArr[1] = Boolean.valueOf(scanDevice.isCompatDevice());
                Logger.debug("provide %s,compatDevice=%s",objArr);
            } else {
                categoryNumber = (Integer) scanDevice.getCategoryNumber().orElse(null);

                Log.d("灯串串联","getMacAddress:"+ scanDevice.getMacAddress());
                Log.d("灯串串联","categoryNumber:"+categoryNumber);

                // The version is resolved only for a non-null category. A null one is passed on to
                // provide as it is.
                if(categoryNumber != null)
                    categoryNumber = GifUtils.resolveVersion(categoryNumber);

                return provide(categoryNumber);
            }
        }
        IHistoryConnectDevice historyConnectDevice = this.deviceStore.getHistoryConnectDevice(macAddress);
        if (historyConnectDevice != null) {
            return provide((Integer) historyConnectDevice.getCategoryNumber().orElse(null));
        }
        return this.DEFAULT_PRODUCT_INFO;
    }

    @Override
    public List<FeatureType> provideFeatures(BleModel model) {
        String address = model.getAddress();
        // An address that fails the Bluetooth format check yields an empty list before any product
        // lookup.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return new ArrayList();
        }

        ProductInfo productInfo = provide(address);
        productInfo.getCategoryNumber();
        List<FeatureInfo> test = new ArrayList();
        String mac = model.macData.getMac();

        // 太阳能产品
        if (productInfo.isSolarEnergyType()) {
            test.add(new FeatureInfo(FeatureType.FEATURE_TYPE_SOLAR_ENERGY));
        }
        int defaultInt = MyApp.DEFAULT_INT;
        DeviceStore deviceStore = ((MyApp) BaseApplication.instance).deviceStore;
        IHistoryConnectDevice historyConnectDevice =  deviceStore.getHistoryConnectDevice(address);
        // When a history record exists, its DIY flag decides alone. The scan record is consulted
        // only when there is no history record.
        boolean diy_feature = false;
        if(historyConnectDevice != null)
            diy_feature = historyConnectDevice.isDiyFeature();
        else{
            IScanDevice scanDevice = deviceStore.getScanDevice(address);
            if(scanDevice != null)
                diy_feature = scanDevice.isDiyFeature();
        }
        // DIY and in-series are always offered together, after the solar entry, and the returned
        // list keeps this order.
        if(diy_feature) {
            test.add(new FeatureInfo(FeatureType.FEATURE_TYPE_DIY));
            test.add(new FeatureInfo(FeatureType.FEATURE_TYPE_DEVICE_IN_SERIES));
        }

        ArrayList<FeatureType> list = new ArrayList();
        Iterator<FeatureInfo> it = test.iterator();


        while (it.hasNext()) {


            list.add(it.next().getFeatureType());
        }
        return list;
    }

    public ProductInfoProvider(Context context, DeviceStore deviceStore) {
        this.context = context;
        this.deviceStore = deviceStore;
        // A LinkedHashMap keeps the order in which the codes are grouped. The map is exposed only
        // through the unmodifiable wrapper.
        Map<String, CompatProductInfo> unmodifiable = new LinkedHashMap();
        String[] strArr = new String[6];
        strArr[0] = "BSL1";
        strArr[1] = "BSL2";
        strArr[2] = "BSL17";
        strArr[3] = "BSL23";
        strArr[4] = "BWSL6";
        strArr[5] = "BWSL5";
        Integer lineLightsCategory = 0;
        // Every code in one array maps to the same category number. Here that is 0, the
        // line-lights category registered below.
        addCompatProductInfoToMapGroup(unmodifiable, strArr, lineLightsCategory);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL5", "BWSL11", "BWSL12"}, 5005);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL4", "BWSL9", "BWSL10"}, 8008);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL8"}, 3003);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BWSL1", "BWSL2"}, 1001);
        // Combined names such as "BSL7/BSL9" are listed next to their single codes, so each
        // spelling resolves to 9009.
        String[] strArr2 = new String[6];
        strArr2[0] = "BSL7/BSL9";
        strArr2[1] = "BSL7";
        strArr2[2] = "BSL9";
        strArr2[3] = "BSL12/BSL13";
        strArr2[4] = "BSL12";
        strArr2[5] = "BSL13";
        addCompatProductInfoToMapGroup(unmodifiable, strArr2, 9009);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL10", "BWSL13", "BWSL14"}, 4004);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL15"}, 7007);

        this.compatProductInfoMapUnmodifiable = Collections.unmodifiableMap(unmodifiable);
        // The default product has a null category number and is registered before any real
        // category. Its scene list matches the line-lights product.
        DEFAULT_PRODUCT_INFO = new ProductInfo(null, R.drawable.ic_device, new SceneInfo[]{new SceneInfo(1, R.mipmap.scene01), new SceneInfo(2, R.mipmap.scene02), new SceneInfo(3, R.mipmap.scene03), new SceneInfo(5, R.mipmap.scene05), new SceneInfo(6, R.mipmap.scene04), new SceneInfo(4, R.mipmap.scene07)}).setGrupClassNumber(1);
        // The default is added to the map as well as being kept as the fallback for unknown
        // addresses.
        add(DEFAULT_PRODUCT_INFO);
        add(new ProductInfo(lineLightsCategory, R.drawable.product_line_lights, new SceneInfo[]{new SceneInfo(1, R.mipmap.scene01), new SceneInfo(2, R.mipmap.scene02), new SceneInfo(3, R.mipmap.scene03), new SceneInfo(5, R.mipmap.scene05), new SceneInfo(6, R.mipmap.scene04), new SceneInfo(4, R.mipmap.scene07)}).setGrupClassNumber(1));

        // The product groups are registered only after the default and line-lights entries.
        AddFrescoLamp();

        AddCurtain();

        AddGeneralPurposeProduct();

        AddOtherProducts();

        AddAnotherHomeProduct();
    }

    /**
     * 半成型 对应UI 跳转对象
     */
    public static Class HalfDIYClassSelect( Integer categoryNumber) {
        Class<?> ui_to;

        // The cases use the repeated-three-digit form, for example 66066 for 66. A packed number
        // above 1000000 must be reduced with categoryNumber_alter first, or it falls to
        // SceneFragment. A null categoryNumber throws when the switch unboxes it.
        switch (categoryNumber) {
            case 66066:
                ui_to = HalfDIY_Preinstall_066.class;
                break;
            case 68068:
                ui_to = HalfDIY_Preinstall_068.class;
                break;
            case 69069:
                ui_to = HalfDIY_Preinstall_069.class;
                break;
            case 111111:
                ui_to = HalfDIY_Preinstall_111.class;
                break;
            case 112112:
                ui_to = HalfDIY_Preinstall_112.class;
                break;
            case 113113:
                ui_to = HalfDIY_Preinstall_113.class;
                break;
            case 114114:
                ui_to = HalfDIY_Preinstall_114.class;
                break;
            case 115115:
                ui_to = HalfDIY_Preinstall_115.class;
                break;
            case 116116:
                ui_to = HalfDIY_Preinstall_116.class;
                break;
            case 117117:
                ui_to = HalfDIY_Preinstall_117.class;
                break;
            case 140140:
                ui_to = HalfDIY_Preinstall_140.class;
                break;
            case 201201:
                ui_to = HalfDIY_Preinstall_201.class;
                break;
            case 202202:
                ui_to = HalfDIY_Preinstall_202.class;
                break;
            case 203203:
                ui_to = HalfDIY_Preinstall_203.class;
                break;
            case 210210:
                ui_to = HalfDIY_Preinstall_210.class;
                break;
            default:
                ui_to = SceneFragment.class;
                break;
        }

        return ui_to;
    }

}
