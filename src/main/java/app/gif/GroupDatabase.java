/*
 * Stores light groups in a local SQLite database, one row per group in Group_Device_Table holding
 * a type, a name, the group's devices as JSON and its timers as JSON. A single shared instance,
 * built lazily by getInstance, opens the database writable when constructed and works through that
 * one connection. Devices are written and read with a Gson limited to @Expose fields, while timers
 * use GsonUtils' own Gson. insertGroup and updateGroupName post refresh_group_list on LiveEventBus
 * after writing; the other writes post nothing.
 */
package app.gif;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.ble.command2.DayOfWeek;
import app.ble.command2.LightTimer;
import app.device.relation.DeviceAdapter;
import app.diy.model.LanleRioData;
import app.timing.ScheduleConfig;
import app.ui.base.BaseApplication;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.sslight.MyApp;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class GroupDatabase {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile GroupDatabase instance;

    public SQLiteDatabase db;

    public GroupDbHelper helper;

    public Gson gson;

    public GroupDatabase() {
        int i = MyApp.DEFAULT_INT;
        // Database file hello_fairy at schema version 2, opened on the application instance as its
        // Context.
        GroupDbHelper groupDbHelper = new GroupDbHelper((Context)((MyApp)BaseApplication.instance), "hello_fairy", null, 2);
        this.helper = groupDbHelper;
        this.db = groupDbHelper.getWritableDatabase();
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        this.gson = builder.create();
    }

    /**
     * Maps height to the type column and title to name; the new row id is not written back into
     * data. Returns the new row id, or -1 when the insert fails, in which case no refresh event is
     * posted.
     */
    public long insertGroup(LanleRioData data) {
        ContentValues values = new ContentValues();
        values.put("type", data.height);
        values.put("name", data.title);
        values.put("data", gson.toJson(data.parts));

        // Every new group starts with eight timers numbered 0 to 7, set for all seven days, each
        // passed through ScheduleConfig.toBeijingTime before being serialised.
        ArrayList<LightTimer> timers = new ArrayList<>();
        LinkedHashSet<DayOfWeek> dayOfWeeks = new LinkedHashSet<>(Arrays.asList(new DayOfWeek[] { DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY }));
        timers.add(ScheduleConfig.toBeijingTime(new LightTimer(0, true, dayOfWeeks, 18, 0, true, false)));
        timers.add(ScheduleConfig.toBeijingTime(new LightTimer(1, true, dayOfWeeks, 0, 0, false, false)));
        timers.add(ScheduleConfig.toBeijingTime(new LightTimer(2, true, dayOfWeeks, 19, 0, true, false)));
        timers.add(ScheduleConfig.toBeijingTime(new LightTimer(3, true, dayOfWeeks, 23, 0, false, false)));
        timers.add(ScheduleConfig.toBeijingTime(new LightTimer(4, true, dayOfWeeks, 0, 0, false, false)));
        timers.add(ScheduleConfig.toBeijingTime(new LightTimer(5, true, dayOfWeeks, 0, 0, false, false)));
        timers.add(ScheduleConfig.toBeijingTime(new LightTimer(6, true, dayOfWeeks, 0, 0, false, false)));
        timers.add(ScheduleConfig.toBeijingTime(new LightTimer(7, true, dayOfWeeks, 0, 0, false, false)));
        values.put("Timer", GsonUtils.toJson(timers));

        long l = this.db.insert("Group_Device_Table", null, values);
        if (l >= 0L)
            LiveEventBus.get("refresh_group_list").post("1");
        return l;
    }

    /**
     * Returns null when no row has this id. If parsing the device JSON throws, a toast shows the
     * error and the timers are not read, but the partly filled object is still returned.
     */
    public LanleRioData queryGroup(int id) {
        LanleRioData groupData = null;
        Cursor cursor = this.db.rawQuery("SELECT * FROM Group_Device_Table WHERE id = " + String.valueOf(id), null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                groupData = new LanleRioData();
                groupData.id = groupData.width = cursor.getInt(cursor.getColumnIndex("id")); // the readers take the row id from width
                groupData.title = cursor.getString(cursor.getColumnIndex("name"));
                groupData.height = cursor.getInt(cursor.getColumnIndex("type"));
                String partsJson = cursor.getString(cursor.getColumnIndex("data"));
                try {
                    groupData.parts = (List<DeviceAdapter.DeviceVO>) gson.fromJson(partsJson, GsonUtils.getListType(DeviceAdapter.DeviceVO.class));

                    String timerJson = cursor.getString(cursor.getColumnIndex("Timer"));
                    Type itemListType = GsonUtils.getListType(LightTimer.class);
                    groupData.items = (List<LightTimer>) GsonUtils.getGson().fromJson(timerJson, itemListType);
                } catch (Exception e) {
                    ToastUtils.showShort("fromJson：error：" + e);
                }
            }
            cursor.close();
        }
        return groupData;
    }

    /**
     * The factory argument is ignored; null is always passed to SQLiteOpenHelper.
     */
    public static class GroupDbHelper extends SQLiteOpenHelper {
        public GroupDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            Log.d("定时", "onCreate");
            database.execSQL("create table if not exists Group_Device_Table(id Integer PRIMARY KEY AUTOINCREMENT,type Integer,name text,data text,Timer text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            Log.d("定时", "oldVersion:" + oldVersion + ",newVersion:" + newVersion);
            if (newVersion == 1 || newVersion == 2) {
                database.execSQL("alter table Group_Device_Table add column Timer text");
            }
        }
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each building one.
     */
    public static GroupDatabase getInstance() {
        if (instance == null)
            synchronized (GroupDatabase.class) {
                if (instance == null)
                    instance = new GroupDatabase();
            }
        return instance;
    }

    /**
     * Deleting, and updating data or timers, post no refresh event; only insertGroup and
     * updateGroupName post one.
     */
    public void deleteGroup(int id) {
        this.db.delete("Group_Device_Table", "id = ? ", new String[] { String.valueOf(id) });
    }

    public void updateGroupName(int id, String groupName) {
        ContentValues values = new ContentValues();
        values.put("name", groupName);
        this.db.update("Group_Device_Table", values, "id = ? ", new String[] { String.valueOf(id) });
        LiveEventBus.get("refresh_group_list").post("1");
    }

    public void updateGroupData(int id, List<DeviceAdapter.DeviceVO> parts) {
        ContentValues values = new ContentValues();
        values.put("data", gson.toJson(parts));
        this.db.update("Group_Device_Table", values, "id = ? ", new String[] { String.valueOf(id) });
    }

    public void updateGroupTimer(int id, List<LightTimer> timer) {
        ContentValues values = new ContentValues();
        values.put("Timer", GsonUtils.toJson(timer));
        this.db.update("Group_Device_Table", values, "id = ? ", new String[] { String.valueOf(id) });
    }
}
