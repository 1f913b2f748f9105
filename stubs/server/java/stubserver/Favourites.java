/*
 * Backend replacement: each user's favourites (App.Comment_CollectCURD): whether a title is kept
 * (10062, the favourite's id or 0), add (10063, the new id), delete (10058) and the list, newest
 * first, paged (10059).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Keeps favourites in the seed's "favourites" array, each tied to a user by "userid". Every
 * service reads through mine, so a user only ever sees, finds or deletes their own favourites. A
 * favourite is identified by its title within one user. Ids come from the seed's "favouriteIds"
 * counter.
 */
class Favourites {

    static void register(final StubServer server) {
        server.service("App.Comment_CollectCURD.Is_collect", request -> {
            JSONObject kept = byTitle(mine(server, request), request.param("title"));
            // Returns the id as an integer, or 0 when the title is not kept, while Add returns the
            // id as a string.
            return kept == null ? 0 : kept.getInteger("id");
        });
        server.service("App.Comment_CollectCURD.Add", request -> {
            List<JSONObject> mine = mine(server, request);
            JSONObject kept = byTitle(mine, request.require("title"));
            // The same title added twice by one user returns the existing id and adds no row.
            if (kept != null) {
                return kept.getString("id");
            }
            JSONObject favourite = new JSONObject(true);
            // Takes the next number of the "favouriteIds" counter and stores it back at once, so
            // later adds keep counting up.
            favourite.put("id", String.valueOf(server.seed.getIntValue("favouriteIds") + 1));
            server.seed.put("favouriteIds", favourite.getIntValue("id"));
            favourite.put("userid", Users.current(server, request).getString("id"));
            for (String key : new String[]{"title", "url", "time", "other", "other2"}) {
                favourite.put(key, request.param(key));
            }
            server.seed.getJSONArray("favourites").add(favourite);
            return favourite.getString("id");
        });
        server.service("App.Comment_CollectCURD.Delete", request -> {
            // Searches only the user's own favourites, so another user's id gives 404, not 403.
            for (JSONObject favourite : mine(server, request)) {
                if (favourite.getString("id").equals(request.param("id"))) {
                    server.seed.getJSONArray("favourites").remove(favourite);
                    return null;
                }
            }
            throw new StubServer.ApiError(404, "收藏不存在");
        });
        server.service("App.Comment_CollectCURD.Get_list", request -> {
            List<JSONObject> newestFirst = mine(server, request);
            // Add appends to the seed, so mine comes back oldest first, and reversing it puts the
            // newest first before paging.
            Collections.reverse(newestFirst);
            return StubServer.page(newestFirst, request.intParam("page", 1), request.intParam("perpage", 15));
        });
    }

    private static List<JSONObject> mine(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        return server.rows("favourites", "userid", Users.current(server, request).getString("id"));
    }

    private static JSONObject byTitle(List<JSONObject> favourites, String title) {
        for (JSONObject favourite : favourites) {
            // The title must match exactly, and the first match wins.
            if (favourite.getString("title").equals(title)) {
                return favourite;
            }
        }
        return null;
    }
}
