/*
 * Backend replacement: an article's body (HTML). Each list row in the seed that has a "content"
 * is an article; the body addresses find it by the url or id the list gave the app. On a route
 * that also serves a list, a request with a url or id asks for the body. The article's page (a web
 * page of that body) is served at the address the app keeps (/app/index/index/article?url=...)
 * and at the row's own url.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Articles {

    static void register(StubServer server) {
        // 10016, 10018, 10035, 10051 by url; 10020 by id
        for (String path : new String[]{"/index.php/Home/interface4/fxstreet_acticle", "/index.php/Home/interface4/cngold_acticle",
                "/index.php/Home/interface4/ths_acticle", "/index.php/Home/interface5/cnfol_jyb",
                "/index.php/Home/interface4/fx168_acticle"}) {
            server.body(path);
        }
        // 10043 for article types 9, 10, 13 and 14
        for (String service : new String[]{"App.Mixed_Cnfol.Article", "App.Mixed_Cnfol.Bk",
                "App.Mixed_Silver.Acticle", "App.Mixed_Silver.Byzx"}) {
            server.body("/api/ " + service);
        }
        // the page that the article screen keeps for favourites and history
        server.html("/app/index/index/article", request -> page(server, request));
    }

    /** An article's page, found by its url: the app's article address and the seed row's own url. */
    static String page(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        JSONObject article = find(server.seed, "url", request.param("url"));
        if (article == null) {
            throw StubServer.ApiError.notFound("article");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + article.getString("title")
                + "</title></head><body>" + article.getString("content") + "</body></html>";
    }

    static Object body(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        String key = request.params.containsKey("url") ? "url" : "id";
        JSONObject article = find(server.seed, key, request.param(key));
        if (article == null) {
            throw new StubServer.ApiError(404, "文章不存在");
        }
        return article.getString("content");
    }

    private static JSONObject find(Object node, String key, String value) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            if (value.equals(object.getString(key)) && object.containsKey("content")) {
                return object;
            }
            node = object.values();
        }
        if (node instanceof Iterable) {
            for (Object child : (Iterable<?>) node) {
                JSONObject found = child instanceof JSONObject || child instanceof JSONArray ? find(child, key, value) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
