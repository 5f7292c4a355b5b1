package com.telvolio.master.model.sharedpreferences;

import android.content.SharedPreferences;

import com.telvolio.master.global.MyApplication;

/**
 * The store UserSharedPreferences writes through: a SharedPreferences file in which every value
 * is kept as a string. getInt reads back what putInt wrote and falls back to the default for a
 * missing or non-number value (clearUserEntity writes "" under an int key).
 */
public class SecurePreferences {

    private SharedPreferences sharedPreferences;

    public SecurePreferences(String name, int mode) {
        sharedPreferences = MyApplication.INSTANCE.getSharedPreferences(name, mode);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        String value = sharedPreferences.getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public Editor edit() {
        return new Editor(sharedPreferences.edit());
    }

    public static class Editor {
        private SharedPreferences.Editor editor;

        private Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            editor.putString(key, String.valueOf(value));
            return this;
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
