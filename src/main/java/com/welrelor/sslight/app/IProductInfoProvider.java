/*
 * Declares lookups that map category numbers, JSON text or device names to product descriptions,
 * feature lists and GIF or MP4 scene numbers. It also declares the small value types those lookups
 * return. Most lookups are nullable, so callers must handle an unknown product. ProductInfo
 * implements IProductInfo.
 */
package com.welrelor.sslight.app;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.SceneInfo;

import app.ble.command2.LightMode2;

import java.util.List;

public interface IProductInfoProvider {

    /**
     * Variant that also filters by LED chip count and light mode; null means there is no scene
     * list for that combination.
     */
    @Nullable
    List<IGifMp4SceneNumber> provideGifSceneNumbers(@NonNull Integer categoryNumber, int ledChipNumber, LightMode2 lightMode);

    @Nullable
    List<IGifMp4SceneNumber> provideGifSceneNumbers(int categoryNumber);

    List<IGifMp4SceneNumber> provideGifSceneNumbers(@NonNull Integer categoryNumber, int ledChipNumber);

    @Nullable
    List<FeatureType> provideFeatures(BleModel bleModel);

    @Nullable
    IProductInfo provide(@NonNull Integer categoryNumber);

    @Nullable
    IProductInfo provide(@NonNull String productInfoJson);

    /**
     * Looks up a description for devices recognised only by their advertised name, returning null
     * when the name matches nothing.
     */
    @Nullable
    ICompatProductInfo provideCompatProductInfo(@NonNull String deviceName);

    enum FeatureType {
        FEATURE_TYPE_SOLAR_ENERGY,
        FEATURE_TYPE_DEVICE_IN_SERIES,
        FEATURE_TYPE_DIY,

    }

    /**
     * Immutable wrapper around one FeatureType; toString prints only that type's name.
     */
    class FeatureInfo {
        @NonNull
        private final FeatureType featureType;

        public FeatureInfo(@NonNull FeatureType featureType) {
            super();
            this.featureType = featureType;
        }

        @NonNull
        public FeatureType getFeatureType() {
            return this.featureType;
        }

        @NonNull
        @Override
        public String toString() {
            return new StringBuilder()
                    .append(featureType)
                    .toString();
        }


    }

    interface ICompatProductInfo {
        @NonNull
        Integer getCategoryNumber();

        @NonNull
        String getDeviceModel();

    }

    //各项参数
    interface IProductInfo {
        int getGrupClassNumber();

        boolean isSolarEnergyType();

        List<FeaturesEnum> getFeaturesList();

        /**
         * ProductInfo falls back to getCategoryNumber here when no class number was set.
         */
        @NonNull
        Integer getCategoryClassNumber();

        @NonNull
        Integer getCategoryNumber();

        int getLed_Num();

        Integer getScene_Num();

        Bitmap getMainImage();


        List<SceneInfo> getSupportedSceneList();
    }

    /**
     * One playable scene: the GIF asset file name is always required, while the MP4 raw resource
     * id may be absent.
     */
    interface IGifMp4SceneNumber {
        @NonNull
        String getGifAssetsFileName();

        @Nullable
        Integer getMp4RawId();

        int getSceneNumber();


    }


}
