/*
 * Feature flags that a product entry can list through ProductInfo.addFeatures and setFeatures.
 */
package com.welrelor.sslight.app;

public enum FeaturesEnum {
    COLD_WARM,COMPOSE,LINE,RGBW,MATRIX,
    ixveMex,
}
