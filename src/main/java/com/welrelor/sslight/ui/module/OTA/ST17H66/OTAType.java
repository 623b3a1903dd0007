package com.welrelor.sslight.ui.module.OTA.ST17H66;

/**
 * Kind of ST17H66 update: application firmware, secured firmware, or a resource image (written
 * from flash address 0 instead of the partition addresses).
 */
public enum OTAType {
    OTA,
    Security,
    RESOURCE
}
