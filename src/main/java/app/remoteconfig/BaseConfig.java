/*
 * Sets the annotated fields of a configuration subclass from a JSON object by reflection. load
 * walks each class from the runtime one up to BaseConfig and reads only fields with @ConfigKey.
 * convert turns each raw JSON value into the field's declared type, recursing into list elements
 * and map values.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.api.CODESApiServiceImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Fills every @ConfigKey field from the configuration's JSON. Absent keys, nulls and values that
 * can't be read as the field's type leave the field null, so the getters' defaults apply.
 */
public class BaseConfig {

    public void load(JSONObject json) {
        // BaseConfig's own fields are never read, and an instance of BaseConfig itself loads
        // nothing.
        for (Class<?> type = getClass(); type != BaseConfig.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ConfigKey key = field.getAnnotation(ConfigKey.class);
                // isNull is true both for a missing key and for a JSON null, so such fields keep
                // their current value.
                if (key == null || json.isNull(key.value())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, convert(field.getType(), json.get(key.value()), key));
                } catch (Exception e) {
                    // A failed conversion, even of one list element, skips only this field; the
                    // others still load.
                    Timber.w("Can't read config key %s: %s", key.value(), e);
                }
            }
        }
    }

    private static Object convert(Class<?> type, Object raw, ConfigKey key) throws Exception {
        if (List.class.isAssignableFrom(type)) {
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(key.listOf(), array.get(i), key));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(type)) {
            JSONObject object = (JSONObject) raw;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String name = it.next();
                Object value = object.isNull(name) ? null : object.get(name);
                // Without mapOf, values are stored as read from the JSON, nulls included.
                map.put(name, key.mapOf() == Void.class ? value : convert(key.mapOf(), value, key));
            }
            return map;
        }
        if (type == String.class) {
            return String.valueOf(raw);
        }
        if (type == Boolean.class) {
            // Only text equal to "true", ignoring case, reads as true; "yes" or 1 read as false.
            return raw instanceof Boolean ? raw : Boolean.valueOf(String.valueOf(raw));
        }
        if (type == Integer.class) {
            // Numbers are truncated, e.g. 2.9 to 2; text is trimmed first, so " 12 " gives 12.
            return raw instanceof Number ? ((Number) raw).intValue() : Integer.valueOf(String.valueOf(raw).trim());
        }
        if (type == Float.class) {
            return raw instanceof Number ? ((Number) raw).floatValue() : Float.valueOf(String.valueOf(raw).trim());
        }
        // an object-valued key is read into its class
        return type.isInstance(raw) ? raw : CODESApiServiceImpl.GSON.fromJson(raw.toString(), type);
    }
}
