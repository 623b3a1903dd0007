/*
 * Keeps a list of DIY models in a store named DiyStore, under a key built from the current device
 * model, so each model has its own list. saveModel loads the list, then replaces or appends the
 * given model. It marks that model as the only checked entry and writes the whole list back. Gson
 * turns the stored JSON back into the list.
 */
package app.diy.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.welrelor.sslight.model.DiyModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.util.ListSimpleStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 按设备型号保存 DIY 模型列表
 */
public class DiyModelStore extends ListSimpleStore<DiyModel> {


    public DiyModelStore(Context context) {
        super(context);
    }

    public void saveModel(DiyModel diyModel) {
        if (diyModel == null) return;
        List<DiyModel> list = load();
        // Entries match by number, and only the first match is replaced; a later entry with the
        // same number stays.
        int oldIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNumber() == diyModel.getNumber()) {
                oldIndex = i;
                break;
            }
        }
        if (oldIndex != -1) {
            list.set(oldIndex, diyModel);
        } else {
            list.add(diyModel);
        }
        //对历史模式更新选中模式
        for (DiyModel model : list) {
            model.setChecked(false);
        }
        diyModel.setChecked(true);

        save(list);
    }

    @Override
    public List<DiyModel> fromJsonList(String json) {
        // The TypeToken keeps the generic element type, so Gson builds DiyModel objects.
        Type constructType = new TypeToken<ArrayList<DiyModel>>() {
        }.getType();
        return gson.fromJson(json, constructType);
    }

    @Override
    public String getSpName() {
        return "DiyStore";
    }

    @Override
    public String getSpObjectKey() {
        // deviceModel is read on every call, so loads and saves use whichever model is current at
        // that moment.
        return "DiyStoreKey_" + DiyGlobalPictureConfig.deviceModel;
    }
}
