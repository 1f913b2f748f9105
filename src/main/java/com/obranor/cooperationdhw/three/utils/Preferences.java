/*
 * Wraps the private SharedPreferences file config behind one process-wide instance: init builds
 * it, and getInstance returns it, or null until init has run. Values are written with apply, so
 * later reads in the process see them at once while the disk write goes on in the background.
 */
package com.obranor.cooperationdhw.three.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地配置，由 MyApplication 在启动时初始化
 */
public class Preferences {

    public enum PrefKey {
        USERTOKEN("userToken"),
        USERID("userId"),
        USERNAME("userName"),
        USERTEL("userTel"),
        LOGINSTATE("loginState"),
        ALTERNATEURL("alternateUrl"),
        FBNUM("fbNum"),
        SCNUM("scNum"),
        GZLIST("gzList");

        /**
         * This text is the stored key; changing it leaves values saved under the old name unread.
         */
        private final String text;

        PrefKey(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private static Preferences instance;
    private final SharedPreferences sp;

    private Preferences(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new Preferences(context);
    }

    public static Preferences getInstance() {
        return instance;
    }

    public String getString(PrefKey key, String def) {
        return sp.getString(key.getText(), def);
    }

    public void put(PrefKey key, String value) {
        sp.edit().putString(key.getText(), value).apply();
    }

    public void putString(PrefKey key, String value) {
        put(key, value);
    }

    public int getInt(PrefKey key, int def) {
        // A key must be read with the type it was written as; SharedPreferences throws
        // ClassCastException otherwise.
        return sp.getInt(key.getText(), def);
    }

    public void putInt(PrefKey key, int value) {
        sp.edit().putInt(key.getText(), value).apply();
    }

    public void remove(PrefKey key) {
        sp.edit().remove(key.getText()).apply();
    }

    public <T> List<T> getList(String key, Class<T> cls) {
        String json = sp.getString(key, null);
        // A missing key gives a new empty list rather than null.
        List<T> list = json == null ? null : JSON.parseArray(json, cls);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The list is stored as JSON text and read back by getList under the same raw key string.
     */
    public <T> void putList(String key, List<T> list) {
        sp.edit().putString(key, JSON.toJSONString(list)).apply();
    }
}
