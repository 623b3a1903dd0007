/*
 * Persists one list of T as a single JSON string in a named SharedPreferences file. Subclasses
 * supply the file name, the key and the JSON parser, and Gson writes the list back out. liveData
 * mirrors the list last loaded through loadChangeLiveData or passed to save.
 */
package com.welrelor.sslight.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

@Keep
public abstract class ListSimpleStore<T> {

    public final Gson gson;
    private final Context context;
    public MutableLiveData<List<T>> liveData = new MutableLiveData<>();

    public ListSimpleStore(Context context) {
        // Keeps the application context so the store does not hold on to the Activity passed in.
        this.context = context.getApplicationContext();
        this.gson = new Gson();
    }

    public final Class<T> getClassT() {
        // Works only when the runtime class directly extends ListSimpleStore with a concrete type,
        // e.g. extends ListSimpleStore<Foo> gives Foo.class; a raw or nested generic superclass
        // makes the casts fail.
        return (Class) (((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }


    public void delete() {
        spRemoveString(getSpName(), getSpObjectKey());
    }

    public abstract String getSpName();

    public abstract String getSpObjectKey();

    public List<T> load() {
        String json = spGetString(getSpName(), getSpObjectKey(), "");
        List<T> t = null;
        try {
            // A missing key, an empty string or a parse exception all end in a new empty
            // ArrayList, so load never returns null.
            if (json != null && !json.isEmpty()) {
                t = fromJsonList(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (t == null) {
            t = new ArrayList<>();
        }
        return t;
    }

    public MutableLiveData<List<T>> loadChangeLiveData() {
        // Reads from disk only while the LiveData has no value; after that, updates arrive only
        // through save.
        if (liveData.getValue() == null) {
            List<T> value = load();
            liveData.setValue(value);
        }
        return liveData;
    }

    public void save(List<T> v) {
        String sp_name = getSpName();
        String key = getSpObjectKey();
        String s;
        // Putting a null string removes the key in SharedPreferences; liveData keeps its old value
        // in this branch.
        if (v == null) {
            s = null;
            spPutString(sp_name, key, s);
        } else {
            spPutString(sp_name, key, toJson(v));
            // LiveData.setValue must run on the main thread, so a non-null save has to be called
            // there.
            liveData.setValue(v);
        }
    }

    //--------------sp操作---
    public String spGetString(String spName, String key, String val) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(key, val);
    }

    public void spPutString(String spName, String key, String val) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the calling thread until the file is written.
        sp.edit().putString(key, val).commit();
    }

    public void spRemoveString(String spName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sp.edit().remove(key).commit();
    }

    //-------------json 序列化和反序列化
    public String toJson(List<T> v) {
        return gson.toJson(v);
    }

    public abstract List<T> fromJsonList(String json);
}
