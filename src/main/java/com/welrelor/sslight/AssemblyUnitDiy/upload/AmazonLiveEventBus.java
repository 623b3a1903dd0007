/*
 * Keeps an action code drawn from four private constants, defaulting to upload, and a file counter
 * starting at zero.
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;

public class AmazonLiveEventBus {
    private static final  int action_upload = 0;
    private static final  int action_download = 1;
    private static final  int action_Changed = 2;
    private static final  int action_Error = 3;
    private int action = action_upload;
    private int AtFileNum = 0;
}
