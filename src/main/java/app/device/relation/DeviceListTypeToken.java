/*
 * Gives Gson the runtime type ArrayList<DeviceScanItem> for deserialization.
 */
package app.device.relation;

import java.util.ArrayList;

public class DeviceListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<DeviceScanItem>> {}
