/*
 * Fills entities from org.json objects by reflection. jsonToObj creates the object, walks its
 * class and superclasses, and sets each eligible field from the same-named key through toValue.
 * toValue converts scalars, recurses for nested objects and List elements, and returns other
 * values unchanged. Any failed conversion throws, so one bad value aborts the whole object.
 */
package com.telvolio.master.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON -> entity. Each field of the class (and of its superclasses) takes the value of the JSON
 * key with the field's name; fields without such a key, or with a JSON null, keep their default.
 * Supported field types: String, int/long/double/float/boolean (and their boxes), List of those
 * or of entities, and entities (nested JSON objects). Numbers given as strings (and the
 * reverse) are converted.
 */
public class JsonUtil {

    public static <T> T jsonToObj(JSONObject json, Class<T> cls) throws Exception {
        // Needs an accessible no-argument constructor; without one, newInstance throws before any
        // field is read.
        T obj = cls.newInstance();
        // Subclass fields are visited first, then each superclass up to Object, so two same-named
        // fields at different levels are both set from one key.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static fields belong to the class, transient ones are left out as in
                // serialization, and final fields are skipped rather than forced.
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic()) {
                    continue;
                }
                String key = field.getName();
                // A JSON null is treated like a missing key, so the field keeps its constructor
                // default.
                if (!json.has(key) || json.isNull(key)) {
                    continue;
                }
                field.setAccessible(true);
                field.set(obj, toValue(json.get(key), field.getType(), field.getGenericType()));
            }
        }
        return obj;
    }

    /**
     * Every element must be a JSON object, or getJSONObject throws; an empty array gives an empty
     * list.
     */
    public static <T> List<T> jsonToObjs(JSONArray array, Class<T> cls) throws Exception {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(jsonToObj(array.getJSONObject(i), cls));
        }
        return list;
    }

    private static Object toValue(Object value, Class<?> type, Type genericType) throws Exception {
        if (type == String.class) {
            // Any JSON value becomes text: the number 12 gives "12", and a nested object gives its
            // JSON text.
            return value.toString();
        } else if (type == int.class || type == Integer.class) {
            // Numbers are truncated, so 3.9 gives 3; strings are trimmed and parsed, so " 42 "
            // gives 42, but "3.5" throws.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        } else if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        } else if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
        } else if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
        } else if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            } else if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            String s = value.toString().trim();
            // Only "true" in any case, or "1", counts as true; "yes" and "2" give false.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        } else if (List.class.isAssignableFrom(type)) {
            // Throws ClassCastException if the JSON value is not an array.
            JSONArray array = (JSONArray) value;
            Class<?> itemType = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                // A nested generic such as List<List<Integer>> is not a Class, so its elements are
                // stored as raw JSON values.
                if (arg instanceof Class) {
                    itemType = (Class<?>) arg;
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                if (array.isNull(i)) {
                    list.add(null);
                } else if (itemType == Object.class) {
                    list.add(array.get(i));
                } else {
                    list.add(toValue(array.get(i), itemType, itemType));
                }
            }
            return list;
        } else if (value instanceof JSONObject) {
            return jsonToObj((JSONObject) value, type);
        }
        return value;
    }
}
