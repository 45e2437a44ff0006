/*
 * Saves and loads objects as JSON text in libGDX local storage, and every path is prefixed with
 * DATA_PATH. loadData reads a file through loadFile and parses it with the shared Json setup from
 * Util.getJsonConfig. saveData serializes the object by its runtime class and writes the result
 * through saveFile. The overloads without a path use the class's fully qualified name as the file
 * name.
 */
package core;

import com.badlogic.gdx.Gdx;

import core.classes.Util;

public class DataStorage {
    /**
     * Joined to each path as plain text, so a folder prefix has to end with its own separator.
     */
    public static String DATA_PATH = "";

    public static <T> T loadData(Class<T> c) {
        return loadData(c, c.getName());
    }

    public static <T> T loadData(Class<T> c, String path) {
        try {
            // Doc tu file
            String str = loadFile(path);
            if (str == null)
                return c.newInstance();

            return Util.getJsonConfig().fromJson(c, str);
        } catch (Exception ignored) {
            // A read or parse failure gives a fresh no-arg instance. Null comes back only when
            // that constructor also fails.
            try {
                return c.newInstance();
            } catch (Exception ee) {
            }
        }
        return null;
    }

    // doc truc tiep ra tu string
    public static <T> T loadDataFromJson(Class<T> c, String content) {
        try {
            // Unlike loadData, a parse failure here gives null rather than a default instance.
            return Util.getJsonConfig().fromJson(c, content);
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> boolean saveData(T data, Class c) {
        return saveData(data, c, c.getName());
    }

    public static <T> boolean saveData(T data, Class c, String path) {
        // Null data writes nothing and reports failure.
        if (data != null) {
            // save to path
            return saveFile(path, Util.getJsonConfig().toJson(data, data.getClass()));
        } else {
            return false;
        }
    }

    public static String loadFile(String path) {
        try {
            // An unreadable or missing file yields "{}", which parses to an object holding only
            // its default field values.
            return Gdx.files.local(DATA_PATH + path).readString();
        } catch (Throwable e) {
            return "{}";
        }
    }

    public static <T> T convertStringToData(Class<T> c, String s) {
        if (s != null) {
            return Util.getJsonConfig().fromJson(c, s);
        } else {
            try {
                return c.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static boolean saveFile(String path, String content) {
        try {
            // The false flag overwrites the whole file instead of appending to it.
            Gdx.files.local(DATA_PATH + path).writeString(content, false);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
