/*
 * Builds AssemblyUnitDiyProperty parts from a parts id and locality values, collects them in
 * parts, and hands out per-element copies. Each addProperty call creates one property through
 * createProperty and appends it, and returns this so calls can chain.
 */
package app.device.config.property;

import android.graphics.Color;

import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;

import app.util.LogUtils;

import java.util.ArrayList;

public class PropertyBuilder {
    public int sceneMode = 0;
    public ArrayList<AssemblyUnitDiyProperty> parts = new ArrayList<>();
    public ArrayList<AssemblyUnitDiyProperty> backup = new ArrayList<>();

    /**
     * Sets PartsId, adds each localityData value to localityNum as a boxed Integer, then resets
     * mode and scene to 0. The first loop's index is advanced by LogUtils.addAndAdvance, which
     * also receives property.localityData. An empty array adds nothing, and a null array throws
     * NullPointerException on length.
     */
    public final AssemblyUnitDiyProperty createProperty(int partsId, int[] localityData) {
        AssemblyUnitDiyProperty property = new AssemblyUnitDiyProperty();
        property.PartsId = partsId;

        int j = 0;
        for (int i = 0; i < localityData.length; i = LogUtils.addAndAdvance(Color.BLACK, property.localityData, i, 1)) {
            property.localityNum.add(Integer.valueOf(localityData[i]));
        }

        property.mode = 0;
        property.scene = 0;

        for (; j < AssemblyUnitDiyUtil.DynamicMAXNum; j = LogUtils.addAndAdvance(j, property.DynamicNum, j, 1)) {
        }

        return property;
    }

    /**
     * Chaining keeps order: addProperty(1, a).addProperty(2, b) leaves two entries in parts, id 1
     * first.
     */
    public PropertyBuilder addProperty(int partsId, int[] localityData) {
        parts.add(createProperty(partsId, localityData));
        return this;
    }

    /**
     * The list and each property object are new and filled by copy, so adding, removing or
     * replacing entries in the result leaves parts unchanged.
     */
    public ArrayList<AssemblyUnitDiyProperty> copyAll() {
        ArrayList<AssemblyUnitDiyProperty> result = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            AssemblyUnitDiyProperty property = new AssemblyUnitDiyProperty();
            property.copy(parts.get(i));
            result.add(property);
        }
        return result;
    }
}
