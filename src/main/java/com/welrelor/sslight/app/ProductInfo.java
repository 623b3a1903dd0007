/*
 * Describes one product: its category number, image source, supported scenes, feature list, group
 * numbers, and LED and scene counts. An instance is built through one of several constructors and
 * then configured by chaining the setters that return this, as in new ProductInfo(12012,
 * path).addFeatures(...).setGrupClassNumber(3). The main image comes from a drawable resource id
 * or, when that id is -1, from a path. clone yields a copy whose scene and feature lists can
 * change without affecting the original.
 */
package com.welrelor.sslight.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.data.model.SceneInfo;

import app.ui.base.BaseApplication;
import e.h.c.q.o1.settings.PidConfig;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductInfo implements IProductInfoProvider.IProductInfo, Cloneable {

    /**
     * Defaults to true; it can be set alone or together with the group number through
     * setGrupClassNumber(int, boolean).
     */
    private boolean ENGroupClassNumber = true;

    public PidConfig getPIDConfig_this() {
        return PIDConfig_this;
    }

    public void setPIDConfig_this(PidConfig PIDConfig_this) {
        this.PIDConfig_this = PIDConfig_this;
    }

    /**
     * Carried along and printed by toString; clone shares the same PidConfig object with the copy.
     */
    public PidConfig PIDConfig_this;
    private List<FeaturesEnum> featuresEnums;
    private Integer Led_Num = 0;
    private Integer Scene_Num = 0;
    private int groupClassNumber = 0;
    private int groupClassChildNumber = 0;

    /**
     * Path-based constructor. It sets resMainImage to -1, which makes getMainImage load from this
     * path; the feature list stays null until addFeatures or setFeatures runs.
     */
    public ProductInfo(Integer categoryNumber, String path) {

        this.categoryNumber = categoryNumber;
        this.iconAddress = path;
        this.resMainImage = -1;
        this.sceneInfoList = new ArrayList<>();
        this.solarEnergyType = false;

    }

    private Integer categoryNumber;
    private Integer categoryClassNumber;
    private final int resMainImage;
    public String iconAddress = "";
    private List<SceneInfo> sceneInfoList;
    private final boolean solarEnergyType;

    public ProductInfo AddSceneInfoList(SceneInfo sceneInfo) {
        this.sceneInfoList.add(sceneInfo);
        return this;
    }


    /**
     * The incoming list is copied, so later changes to the caller's list do not reach this
     * instance; null becomes an empty list.
     */
    public ProductInfo(Integer categoryNumber, int resMainImage, boolean solarEnergyType, @Nullable List<SceneInfo> sceneInfoList) {
        //@Nullable 表示 sceneInfoList 的值可以为 null
        if (sceneInfoList == null) {
            sceneInfoList = new ArrayList<>();
        } else {
            sceneInfoList = new ArrayList<>(sceneInfoList);
        }

        this.categoryNumber = categoryNumber;
        this.resMainImage = resMainImage;
        this.sceneInfoList = sceneInfoList;
        this.solarEnergyType = solarEnergyType;

    }

    public ProductInfo(Integer categoryNumber, int resMainImage, @Nullable SceneInfo... sceneInfoArr) {
        // The varargs forms wrap the array with Arrays.asList and pass it to the list constructor,
        // which copies it; this form always sets solarEnergyType to false.
        this(categoryNumber, resMainImage, false, sceneInfoArr == null ? new ArrayList<>() : Arrays.asList(sceneInfoArr));

    }

    public ProductInfo(Integer categoryNumber, int resMainImage, boolean solarEnergyType, @Nullable SceneInfo... sceneInfoArr) {
        this(categoryNumber, resMainImage, solarEnergyType, sceneInfoArr == null ? new ArrayList<>() : Arrays.asList(sceneInfoArr));

    }


    /**
     * Creates a growable list on the first call. After setFeatures, however, the field holds the
     * fixed-size list from Arrays.asList, which rejects add, so addFeatures must not follow
     * setFeatures on the same instance.
     */
    public ProductInfo addFeatures(FeaturesEnum featuresEnums) {
        if (this.featuresEnums == null) {
            this.featuresEnums =new ArrayList<>();
        }

        this.featuresEnums.add(featuresEnums);

        return this;
    }
    public ProductInfo setGrupClassNumber(int groupClassNumber) {
        this.groupClassNumber = groupClassNumber;
        return this;
    }


    /**
     * Sets both numbers; the single-argument overload leaves groupClassChildNumber unchanged.
     */
    public ProductInfo setGrupClassNumber(int groupClassNumber,int groupClassChildNumber) {
        this.groupClassNumber = groupClassNumber;
        this.groupClassChildNumber=groupClassChildNumber;
        return this;
    }
    public ProductInfo setGrupClassNumber(int groupClassNumber,boolean setENGroupClassNumber) {
        setGrupClassNumber(groupClassNumber);
        setENGroupClassNumber(setENGroupClassNumber);
        return this;
    }
    public ProductInfo setENGroupClassNumber(boolean enableGroupClassNumber) {
        this.ENGroupClassNumber = enableGroupClassNumber;
        return this;
    }

    public boolean isENGroupClassNumber() {
        return ENGroupClassNumber;
    }

    public int getGroupClassChildNumber() {
        return groupClassChildNumber;
    }



    public ProductInfo setFeatures(FeaturesEnum... featuresEnums) {
        // Replaces any earlier features rather than appending to them; the stored list is backed
        // by the passed array.
        this.featuresEnums = featuresEnums == null ? new ArrayList<>() : Arrays.asList(featuresEnums);



        return this;
    }
    public void setCategoryClassNumber(Integer categoryClassNumber) {
        this.categoryClassNumber = categoryClassNumber;
    }

    @Override
    public List<FeaturesEnum> getFeaturesList() {
        return this.featuresEnums;
    }


    @Override
    public int getGrupClassNumber() {
        return this.groupClassNumber;
    }


    @Override
    public int getLed_Num() {
        return Led_Num;
    }

    public void setLed_Num(Integer led_Num) {
        Led_Num = led_Num;
    }

    public ProductInfo setScene_Num(Integer scene_Num) {
        this.Scene_Num = scene_Num;
        return this;
    }

    public String getIconAddress() {
        return iconAddress;
    }

    @Override
    public Integer getScene_Num() {
        return this.Scene_Num;

    }

    public void setCategoryNumber(Integer categoryNumber) {
        this.categoryNumber = categoryNumber;
    }


    public int getResMainImage() {
        return resMainImage;
    }

    @NonNull
    public Integer getCategoryNumber() {
        return this.categoryNumber;
    }

    //分类类别
    @NonNull

    public Integer getCategoryClassNumber() {
        Integer number = this.categoryClassNumber;
        // Falls back to categoryNumber when no class number was set; for example, a product with
        // category 12012 and no class reports 12012.
        if (this.categoryClassNumber == null) {
            number = this.categoryNumber;
        }

        return number;
    }

    @Override
    public Bitmap getMainImage() {
        Bitmap bitmap;
        // A path is used only when no resource id was given and the path is non-empty. Paths
        // containing "preinstallUIConfig" are read as app assets through MuralUtils, others as
        // files on disk; otherwise the resource id is decoded.
        if (this.resMainImage == -1 && !TextUtils.isEmpty(this.iconAddress)) {
            if (iconAddress.contains("preinstallUIConfig")) {
                bitmap = MuralUtils.loadBitmapAsset((MyApp) BaseApplication.instance, iconAddress);
            } else {
                bitmap = BitmapFactory.decodeFile(iconAddress);
            }

        } else {
            bitmap = BitmapFactory.decodeResource(((MyApp) BaseApplication.instance).getResources(), this.resMainImage);

        }
        return bitmap;
    }

    public List<SceneInfo> getSupportedSceneList() {
        // Returns a copy, so callers cannot change the stored scene list through it.
        return new ArrayList<>(this.sceneInfoList);
    }

    @Override
    public boolean isSolarEnergyType() {
        return this.solarEnergyType;
    }

    /**
     * Object.clone copies fields shallowly; the scene and feature lists are then replaced by new
     * lists so the copy can change independently, while the SceneInfo elements themselves stay
     * shared.
     */
    @Override
    public ProductInfo clone() throws CloneNotSupportedException {
        final ProductInfo copy = (ProductInfo) super.clone();
        copy.sceneInfoList = new ArrayList<>(this.sceneInfoList);
        if (this.featuresEnums != null) {
            copy.featuresEnums = new ArrayList<>(this.featuresEnums);
        }
        return copy;

    }

    /**
     * Prints every field; nullable ones that are unset appear as "null".
     */
    public String toString() {
        return new StringBuilder()
                .append("ProductInfo{")
                .append("groupClassNumber=")
                .append(groupClassNumber)
                .append(", groupClassChildNumber=")
                .append(groupClassChildNumber)
                .append(", categoryNumber=")
                .append(categoryNumber)
                .append(", categoryClassNumber=")
                .append(categoryClassNumber)
                .append(", resMainImage=")
                .append(resMainImage)
                .append(", iconAddress='")
                .append(iconAddress)
                .append('\'')
                .append(", sceneInfoList=")
                .append(sceneInfoList)
                .append(", solarEnergyType=")
                .append(solarEnergyType)
                .append(", featuresEnums=")
                .append(featuresEnums)
                .append(", Led_Num=")
                .append(Led_Num)
                .append(", Scene_Num=")
                .append(Scene_Num)
                .append(", PIDConfig_this=")
                .append(PIDConfig_this)
                .append(", ENGroupClassNumber=")
                .append(ENGroupClassNumber)
                .append('}')
                .toString();
    }


}
