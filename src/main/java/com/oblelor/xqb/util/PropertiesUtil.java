/*
 * Process-wide string store over the private xqb shared preferences, keyed by enum names. init
 * must run before getInstance, which returns null until then.
 */
package com.oblelor.xqb.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PropertiesUtil {

    public enum SpKey {
        Sign_Board
    }

    private static PropertiesUtil instance;

    private final SharedPreferences sp;

    private PropertiesUtil(Context context) {
        sp = context.getSharedPreferences("xqb", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps a screen from being held by the static instance.
        instance = new PropertiesUtil(context.getApplicationContext());
    }

    public static PropertiesUtil getInstance() {
        return instance;
    }

    public String getString(SpKey key, String defValue) {
        return sp.getString(key.name(), defValue);
    }

    public void setString(SpKey key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putString(key.name(), value).apply();
    }
}
