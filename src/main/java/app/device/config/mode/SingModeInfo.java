/*
 * Sing-mode switches and naming strings, plus a base directory from which the mode's folder path
 * is built.
 */
package app.device.config.mode;

import app.util.LogUtils;

public class SingModeInfo {
    public boolean singMode = false;
    public boolean enabled = false;
    public String baseDir;
    public String suffix = "";
    public String deviceName;

    /**
     * Built by LogUtils.concat on a fresh builder from baseDir and the "/ModeSing" suffix, so set
     * baseDir before calling.
     */
    public String getSingDir() {
        return LogUtils.concat(new StringBuilder(), baseDir, "/ModeSing");
    }
}
