/*
 * Wraps a batch of download tasks so that it can travel as one serializable intent extra.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import java.io.Serializable;
import java.util.ArrayList;

public class DownloadTaskClassList implements Serializable {
    public ArrayList<DownloadTaskClass> DownloadTaskList=new ArrayList<>();
}
