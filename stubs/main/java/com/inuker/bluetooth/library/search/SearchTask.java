/* Stand-in for the BluetoothKit library (not served): one step of a search: its type (Constants.SEARCH_TYPE_BLE) and duration in ms. */
package com.inuker.bluetooth.library.search;

public class SearchTask {
    private int searchType;
    private int searchDuration;

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getSearchDuration() {
        return searchDuration;
    }

    public void setSearchDuration(int searchDuration) {
        this.searchDuration = searchDuration;
    }
}
