/* Stand-in for the BluetoothKit library (not served): a search: the tasks run one after the other. */
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {
    private List<SearchTask> tasks = new ArrayList<>();

    public List<SearchTask> getTasks() {
        return tasks;
    }

    public void setTasks(List<SearchTask> tasks) {
        this.tasks = tasks;
    }
}
