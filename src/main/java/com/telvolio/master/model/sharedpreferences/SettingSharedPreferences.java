/*
 * Wraps one private SharedPreferences file in a lazily created singleton. Each getter reads a key
 * with a default, and each setter writes that key and commits at once.
 */
package com.telvolio.master.model.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvolio.master.global.MyApplication;

/**
 * 存放设置信息的sharedPreferences: first-launch flags and the shop search history. The file
 * name is the package name plus ".setting".
 */
public final class SettingSharedPreferences {

    private SharedPreferences sharedPreferences;

    /**
     * The holder class is loaded on the first getInstance call, and class initialization runs only
     * once, so concurrent first calls all get the same instance.
     */
    private static final class LazyHolder {
        private static final SettingSharedPreferences INSTANCE = new SettingSharedPreferences();
    }

    /**
     * MyApplication.INSTANCE must be set before the first getInstance call, or this line throws.
     */
    private SettingSharedPreferences() {
        String packageName = MyApplication.INSTANCE.getPackageName();
        sharedPreferences = MyApplication.INSTANCE.getSharedPreferences(packageName + ".setting", Context.MODE_PRIVATE);
    }

    public static SettingSharedPreferences getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 是否第一次显示服务协议和隐私政策
     */
    public boolean isFirstFuwuYinsi() {
        // Defaults to true, so a fresh install reports a first time until the setter stores false.
        return sharedPreferences.getBoolean("firstFuwuYinsi", true);
    }

    public void setFirstFuwuYinsi(boolean first) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        sharedPreferences.edit().putBoolean("firstFuwuYinsi", first).commit();
    }

    /**
     * 是否第一次进入店铺申请
     */
    public boolean isFirstDianpuShenqing() {
        return sharedPreferences.getBoolean("firstDianpuShenqing", true);
    }

    public void setFirstDianpuShenqing(boolean first) {
        sharedPreferences.edit().putBoolean("firstDianpuShenqing", first).commit();
    }

    /**
     * 店铺搜索历史，逗号分隔
     */
    public String getDianpuSearchHistory() {
        return sharedPreferences.getString("dianpuSearchHistory", "");
    }

    public void setDianpuSearchHistory(String history) {
        // Replaces the whole stored string; joining entries is up to the caller.
        sharedPreferences.edit().putString("dianpuSearchHistory", history).commit();
    }
}
