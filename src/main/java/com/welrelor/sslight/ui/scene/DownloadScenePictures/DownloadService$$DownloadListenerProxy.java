/*
 * Forwards Aria's start, progress, completion and failure callbacks to the DownloadService given
 * through setListener, and drops the exception that comes with a failure.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadService$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  private DownloadService obj;

  @Override public void onTaskStart(DownloadTask task) {
    obj.onTaskStart(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskTaskFail(task);
  }

  /**
   * Must run before any callback arrives, because every forward dereferences obj.
   */
  @Override public void setListener(Object obj) {
    this.obj = (DownloadService)obj;

  }


}
