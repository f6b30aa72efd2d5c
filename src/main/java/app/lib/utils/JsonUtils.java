package app.lib.utils;

import android.content.Context;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.Container;
import cm.lib.core.contract.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers. Objects read from JSON are made by the factories registered here (the base
 * registry and each module's factory), falling back to the implementation class itself.
 */
public class JsonUtils {
    /**
     * Registered factories in the order given; the base registry is always asked before them.
     */
    private static final List<Container> factories = new ArrayList<>();

    /** Lets JSON be read into the instances a module's factory hands out. */
    public static void register(Container factory) {
        if (null == factory) return;
        synchronized (factories) {
            // A factory already present (by equals) is not added again.
            if (!factories.contains(factory)) factories.add(factory);
        }
    }

    private static List<Container> factories() {
        // Copied under the lock so createInstance calls run without holding it.
        List<Container> all = new ArrayList<>();
        all.add(ModuleRegistry.getInstance());
        synchronized (factories) {
            all.addAll(factories);
        }
        return all;
    }

    private static Object instanceOf(Class<?> iface, Class<?> impl) {
        // Without an interface the factories are not asked at all.
        if (null != iface) {
            for (Container c : factories()) {
                Object o = c.createInstance(iface, impl);
                // The first factory that returns a non-null instance wins.
                if (null != o) return o;
            }
        }
        if (null == impl) return null;
        try {
            // Only a no-argument constructor this code can reach works; otherwise null.
            return impl.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** Hands json to the factory instance registered for iface (implementation impl). */
    public static void replaceKeys(JSONObject json, Class<?> iface, Class<?> impl) {
        if (null == json) return;
        Object o = instanceOf(iface, impl);
        // Nothing is read when the instance is null or not JsonSerializable.
        if (o instanceof JsonSerializable) ((JsonSerializable) o).Deserialization(json);
    }

    @SuppressWarnings("unchecked")
    public static <I> I parseObject(JSONObject json, String key, Class<I> iface, Class<? extends I> impl) {
        JSONObject value = null == json ? null : json.optJSONObject(key);
        // null when the key is missing or doesn't hold an object.
        if (null == value) return null;
        Object o = instanceOf(iface, impl);
        if (o instanceof JsonSerializable) ((JsonSerializable) o).Deserialization(value);
        return (I) o;
    }

    // ---- writing

    public static JSONObject put(JSONObject json, String key, Object value) {
        if (null == json || null == key) return json;
        try {
            // A null value is stored as JSON null; JSONObject.put with null would remove the key
            // instead.
            json.put(key, null == value ? JSONObject.NULL : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the same object, so calls can be chained or nested.
        return json;
    }

    public static JSONObject putValue(JSONObject json, String key, Object value) {
        return put(json, key, value);
    }

    public static JSONArray putAll(JSONArray array, List<?> values) {
        if (null == array || null == values) return array;
        for (Object v : values) {
            // JsonSerializable items are written as their serialized form; others are put as they
            // are.
            array.put(v instanceof JsonSerializable ? ((JsonSerializable) v).Serialization() : v);
        }
        return array;
    }

    public static JSONArray writeArray(JSONArray array, List<?> values) {
        return putAll(array, values);
    }

    // ---- reading single values (the default's type decides the type read)

    @SuppressWarnings("unchecked")
    public static <T> T getValue(JSONObject json, String key, T def) {
        // Missing key or JSON null gives the default.
        if (null == json || null == key || !json.has(key) || json.isNull(key)) return def;
        // A null default gives no type, so the raw value comes back.
        Object v = convert(json.opt(key), null == def ? null : def.getClass());
        // An unconvertible value also gives the default: {"n":"abc"} with default 7 gives 7.
        return null == v ? def : (T) v;
    }

    public static <T> T optValue(JSONObject json, String key, T def) {
        return getValue(json, key, def);
    }

    public static <T> T readValue(JSONObject json, String key, T def) {
        return getValue(json, key, def);
    }

    public static boolean optBoolean(JSONObject json, String key, boolean def) {
        return getValue(json, key, def);
    }

    public static int optInt(JSONObject json, String key, int def) {
        return getValue(json, key, def);
    }

    public static long optLong(JSONObject json, String key, long def) {
        return getValue(json, key, def);
    }

    public static float optFloat(JSONObject json, String key, float def) {
        return getValue(json, key, def);
    }

    public static double optDouble(JSONObject json, String key, double def) {
        return getValue(json, key, def);
    }

    public static String optString(JSONObject json, String key, String def) {
        return getValue(json, key, def);
    }

    /** value as type (String, a boxed number or Boolean); null when it can't be. */
    private static Object convert(Object value, Class<?> type) {
        if (null == value || JSONObject.NULL.equals(value)) return null;
        // Numbers always go on to the conversion below, so the result has the requested boxed
        // type.
        if (null == type || type.isInstance(value) && !(value instanceof Number)) return value;
        if (type == String.class) return String.valueOf(value);
        if (type == Boolean.class) {
            if (value instanceof Boolean) return value;
            // Truncates first: 0.4 gives false, 2 gives true.
            if (value instanceof Number) return ((Number) value).intValue() != 0;
            String s = String.valueOf(value);
            // Only "true" in any case or "1" count; every other string is false, never null.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        Number n;
        if (value instanceof Number) {
            n = (Number) value;
        } else {
            try {
                // Numeric strings are parsed as Double, so "12.7" read as an int gives 12 and
                // "1e3" gives 1000.
                n = Double.valueOf(String.valueOf(value));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Narrowing follows Java rules: a Long 3000000000 becomes -1294967296, while a Double
        // beyond the int range stops at Integer.MAX_VALUE.
        if (type == Integer.class) return n.intValue();
        if (type == Long.class) return n.longValue();
        if (type == Double.class) return n.doubleValue();
        if (type == Float.class) return n.floatValue();
        if (type == Short.class) return n.shortValue();
        // Any other type is accepted only when the value already has it.
        return type.isInstance(value) ? value : null;
    }

    // ---- reading lists

    public static <T> void readList(JSONObject json, String key, List<T> out, Class<T> elementType, Class<?> iface,
                                    Class<?> impl) {
        if (null == json || null == key) return;
        // A missing key or a non-array value leaves out unchanged.
        readList(json.optJSONArray(key), out, elementType, iface, impl);
    }

    public static <T> void parseList(JSONObject json, String key, List<T> out, Class<T> elementType, Class<?> iface,
                                     Class<?> impl) {
        readList(json, key, out, elementType, iface, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> void readList(JSONArray array, List<T> out, Class<T> elementType, Class<?> iface, Class<?> impl) {
        // Appends to out and never clears it.
        if (null == array || null == out) return;
        for (int i = 0; i < array.length(); i++) {
            Object v = array.opt(i);
            Object item;
            // JSON objects go through the factories only when iface or impl is given; otherwise
            // they are converted like plain values.
            if (v instanceof JSONObject && (null != impl || null != iface)) {
                item = instanceOf(iface, impl);
                if (item instanceof JsonSerializable) ((JsonSerializable) item).Deserialization((JSONObject) v);
            } else {
                item = convert(v, elementType);
            }
            // Elements that convert to null or can't be created are skipped, so out may end up
            // shorter than the array.
            if (null != item) out.add((T) item);
        }
    }

    public static <T> void readArray(JSONArray array, List<T> out, Class<T> elementType, Class<?> iface, Class<?> impl) {
        readList(array, out, elementType, iface, impl);
    }

    // ---- files under the app's files folder

    public static JSONObject readJson(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            // The file is read whole; the loop goes on because one read may return fewer bytes.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            // Only the bytes actually read are decoded, in case the file shrank meanwhile.
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // null when the file can't be read or isn't a JSON object.
            return null;
        }
    }

    public static boolean saveJson(Context context, String fileName, JSONObject json) {
        if (null == json) return false;
        File file = new File(context.getFilesDir(), fileName);
        // Replaces the whole file each time.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
