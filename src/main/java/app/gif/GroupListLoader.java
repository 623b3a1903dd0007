/*
 * Reads every group row on a ThreadUtils background task and hands the list to a ResultCallback.
 * Rows become LanleRioData the same way as in GroupDatabase.queryGroup, using the database's
 * @Expose-only Gson. Here, however, timers are not loaded and JSON errors are not caught.
 */
package app.gif;

import android.database.Cursor;

import app.device.relation.DeviceAdapter;
import app.diy.model.LanleRioData;
import app.ui.base.ResultCallback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupListLoader extends ThreadUtils.SimpleTask<Object> {
    public final GroupDatabase database;

    public final ResultCallback converter;

    /**
     * Returns an ArrayList of LanleRioData, empty when the table has no rows.
     */
    @Override
    public Object doInBackground() {
        ArrayList<LanleRioData> data = new ArrayList<>();
        Cursor cursor = database.db.rawQuery("SELECT * FROM Group_Device_Table", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LanleRioData groupData = new LanleRioData();
                groupData.id = groupData.width = cursor.getInt(cursor.getColumnIndex("id")); // the readers take the row id from width
                groupData.title = cursor.getString(cursor.getColumnIndex("name"));
                groupData.height = cursor.getInt(cursor.getColumnIndex("type"));
                String partsJson = cursor.getString(cursor.getColumnIndex("data"));
                groupData.parts = (List<DeviceAdapter.DeviceVO>) database.gson.fromJson(partsJson, GsonUtils.getListType(DeviceAdapter.DeviceVO.class));
                data.add(groupData);
            }
            cursor.close();
        }
        return data;
    }

    @Override
    public void onSuccess(Object result) {
        // Passes the list on unchanged, typed as Object.
        converter.onSuccess(result);
    }

    public GroupListLoader(GroupDatabase database, ResultCallback converter) {
        this.database = database;
        this.converter = converter;
    }
}
