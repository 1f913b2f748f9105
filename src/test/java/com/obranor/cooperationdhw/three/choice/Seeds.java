package com.obranor.cooperationdhw.three.choice;

import com.alibaba.fastjson.JSONObject;

import stubserver.StubServer;

/** Looks rows up in the server's seed, as the tests' expectations. */
final class Seeds {

    static String urlOf(StubServer server, String list, String title) {
        for (Object row : server.seed.getJSONArray(list)) {
            if (title.equals(((JSONObject) row).getString("title"))) {
                return ((JSONObject) row).getString("url");
            }
        }
        throw new AssertionError("no row " + title);
    }
}
