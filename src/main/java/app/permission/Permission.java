package app.permission;

import android.Manifest;
import android.provider.Settings;

/**
 * The permissions that PermissionManager can ask for. Each carries the string it is requested by
 * (a runtime permission, or for APP_NOTIFICATION_SETTINGS the settings action) and the short text
 * that the "please enable" dialog lists. PermissionManager checks the notification entry by its
 * ordinal 4, so the order must stay as it is.
 */
public enum Permission {
    PermissionREAD_RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "Microphone"),
    CAMERA(Manifest.permission.CAMERA, "Camera"),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage (write)"),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, "Storage (read)"),
    APP_NOTIFICATION_SETTINGS(Settings.ACTION_APP_NOTIFICATION_SETTINGS, "Notifications"),
    READ_MEDIA_IMAGES(Manifest.permission.READ_MEDIA_IMAGES, "Photos"),
    READ_MEDIA_VIDEO(Manifest.permission.READ_MEDIA_VIDEO, "Videos");

    private final String sValue;
    private final String info;

    Permission(String sValue, String info) {
        this.sValue = sValue;
        this.info = info;
    }

    public String getSValue() {
        return sValue;
    }

    public String getInfo() {
        return info;
    }

    /**
     * The entry requested by the given string, or null when none is.
     */
    public static Permission get(String sValue) {
        for (Permission value : values()) {
            if (value.sValue.equals(sValue)) {
                return value;
            }
        }
        return null;
    }
}
