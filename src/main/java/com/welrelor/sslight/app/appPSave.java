/*
 * Holds per-device app settings and persists them as one Gson JSON string in the
 * "APP_MAC_Save_class" preferences. The settings are the first-boot flag, GIF and scene loop
 * states, counts and chosen items, and a MoreBottomState. The key is a fixed prefix plus the MAC
 * address from MyApp's sysParameter. Read_APP_SYS_Parameter installs the loaded instance, or a
 * fresh one, as MyApp.appSave; most setters then write straight back through
 * Save_APP_SYS_Parameter.
 */
package com.welrelor.sslight.app;

import android.util.Log;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.more.bottom.MoreBottomState;
import app.velnovia.VelnoViaItem;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class appPSave {
    public boolean First_boot = true;


    private boolean gif_local_loop_state = false;
    private boolean gif_loop_hint_first = true;
    private boolean scene_loop_hint_first =true;
    private int gif_local_loop_count = 1;
    /**
     * These lists are public and have no setters here, so they are changed in place and reach
     * storage only with the next save.
     */
    public ArrayList<Integer> gif_local_chooseNum_List =new ArrayList<>();
    public ArrayList<VelnoViaItem> scene_loop_this =new ArrayList<>();

    private boolean gif_loop_state = false;
    private int gif_loop_count = 1 ;
    private ArrayList<Integer> gif_chooseNum_List = new ArrayList<>();

    private boolean scene_loop_state = false;
    private int scene_loop_count = 1;
    private ArrayList<VelnoViaItem> scene_chooseNum_List  = new ArrayList<>();


    public MoreBottomState MoreBottomCollect_Class_this = new MoreBottomState();

    public boolean isFirst_boot() {
        return First_boot;
    }

    public void setFirst_boot(boolean first_boot) {
        First_boot = first_boot;
    }


     /**
      * Replaces MyApp.appSave with the parsed instance. When parsing yields null, a default
      * instance is installed first and then saved, so the save writes the defaults rather than the
      * old object.
      */
     public void Read_APP_SYS_Parameter()
     {

         String APP_Save_String = SPUtils.getInstance("APP_MAC_Save_class").getString("APP_MAC_Save_name" + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress());
         Gson gson = GsonUtils.getGson();
         appPSave appTempSave = gson.fromJson(APP_Save_String, appPSave.class);
         if (appTempSave != null) {
             Log.d("系统参数保存", ("isFirst_boot()"+appTempSave.isFirst_boot()));
             ((MyApp) BaseApplication.instance).appSave = appTempSave;
         } else {
             appPSave appSave = new appPSave();
             ((MyApp) BaseApplication.instance).appSave = appSave;
             Save_APP_SYS_Parameter();
         }

     }

     public  void Save_APP_SYS_Parameter()
     {
         // Serializes whatever instance MyApp currently holds, not this one. Setter calls on any
         // other instance change only that object in memory and persist the installed instance
         // instead.
         appPSave appSave = ((MyApp) BaseApplication.instance).getAppSave();

         String json;
         try {
             json = GsonUtils.toJson(appSave);
         } catch (NoSuchFieldError error) {
             throw new AssertionError(error);
         }

         // The key must match the one read in Read_APP_SYS_Parameter, so a different MAC address
         // reads and writes a separate record.
         SPUtils.getInstance("APP_MAC_Save_class").put(new StringBuilder("APP_MAC_Save_name").append(((MyApp) BaseApplication.instance).sysParameter.getMacAddress()).toString(), json);
     }

    public boolean isGif_loop_hint_first() {
        return gif_loop_hint_first;
    }

    /**
     * Unlike the loop-state, count and list setters, the two hint-first setters and setFirst_boot
     * do not save; their changes persist only with the next save call.
     */
    public void setGif_loop_hint_first(boolean gif_loop_hint_first) {
        this.gif_loop_hint_first = gif_loop_hint_first;
    }


    public int getScene_loop_count() {
        return scene_loop_count;
    }

    public void setScene_loop_count(int scene_loop_count) {
        this.scene_loop_count = scene_loop_count;
        Save_APP_SYS_Parameter();
    }

    public ArrayList<VelnoViaItem> getScene_chooseNum_List() {
        return scene_chooseNum_List;
    }

    public void setScene_chooseNum_List(ArrayList<VelnoViaItem> scene_chooseNum_List)
    {
        this.scene_chooseNum_List =scene_chooseNum_List;
        Save_APP_SYS_Parameter();
    }

    public boolean isGif_loop_state() {
        return gif_loop_state;
    }

    public void setGif_loop_state(boolean gif_loop_state) {
        this.gif_loop_state = gif_loop_state;
        Save_APP_SYS_Parameter();
    }

    public int getGif_loop_count() {
        return gif_loop_count;
    }

    public void setGif_loop_count(int gif_loop_count) {
        this.gif_loop_count = gif_loop_count;
        Save_APP_SYS_Parameter();
    }

    /**
     * Returns the live list; changes made to it in place are not saved until a setter or
     * Save_APP_SYS_Parameter runs.
     */
    public ArrayList<Integer> getGif_chooseNum_List() {
        return gif_chooseNum_List;
    }

    public void setGif_chooseNum_List(ArrayList<Integer> gif_chooseNum_List)
    {
        this.gif_chooseNum_List =gif_chooseNum_List;
        Save_APP_SYS_Parameter();
    }

    public boolean isScene_loop_state() {
        return scene_loop_state;
    }

    public void setScene_loop_state(boolean scene_loop_state) {
        this.scene_loop_state = scene_loop_state;
        Save_APP_SYS_Parameter();
    }

    public boolean isScene_loop_hint_first() {
        return scene_loop_hint_first;
    }

    public void setScene_loop_hint_first(boolean scene_loop_hint_first) {
        this.scene_loop_hint_first = scene_loop_hint_first;
    }

    public MoreBottomState getMoreBottomCollect_Class_this() {
        return MoreBottomCollect_Class_this;
    }


}
