/*
 * Backend replacement: the comment plaza. Posts (App.Comment_CURD) of an app's type, newest first,
 * paged: all of them (Get_list, 10052), the user's own (User_list, 10052), add (10053), delete one's
 * own (10054), like or unlike (New_laud, 10060/10061: one service that turns the user's like over).
 * Replies to a post (App.Comment_ReplyCURD), newest first, paged: Get_list (10055), Add (10057),
 * Delete one's own (10056). A post's laud, reply_num and the asking user's islaud are counted from
 * the seed's "lauds" and "replies".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves the post and reply services by reading and changing the seed's "posts", "replies" and
 * "lauds" arrays and its "postIds" and "replyIds" counters in place, so later requests see each
 * change. A write first resolves the user through Users.current. A delete first finds the row
 * (404) and then checks that the user owns it (403). The list services go through posts, which
 * copies each page row and adds counts taken from the lauds and replies that point at it by
 * comment_id.
 */
class Community {

    static void register(final StubServer server) {
        server.service("App.Comment_CURD.Get_list", request -> posts(server, request, null));
        // Needs a logged-in user, because Users.current's ApiError is not caught here, unlike in
        // posts, where a guest may still list.
        server.service("App.Comment_CURD.User_list", request ->
                posts(server, request, Users.current(server, request).getString("id")));
        server.service("App.Comment_CURD.Add", request -> {
            JSONObject user = Users.current(server, request);
            // The new post takes the next "postIds" number and the current time. Its type is
            // stored as sent, and Get_list later matches it as a string.
            JSONObject post = row(server, "postIds", user, request.require("content"));
            post.put("type", request.require("type"));
            server.seed.getJSONArray("posts").add(post);
            return post.getString("id");
        });
        server.service("App.Comment_CURD.Delete", request -> {
            // The post's replies and lauds go with it, so no row in the seed keeps pointing at a
            // post that no longer exists.
            JSONObject post = own(server, request, find(server, "posts", request.param("id"), "评论不存在"));
            server.seed.getJSONArray("posts").remove(post);
            server.seed.getJSONArray("replies").removeIf(reply -> post.getString("id").equals(((JSONObject) reply).getString("comment_id")));
            server.seed.getJSONArray("lauds").removeIf(laud -> post.getString("id").equals(((JSONObject) laud).getString("comment_id")));
            return null;
        });
        // Toggles the like. If the user has a laud on this post it is removed and "0" is returned;
        // otherwise one is added and "1" is returned.
        server.service("App.Comment_CURD.New_laud", request -> {
            String userId = Users.current(server, request).getString("id");
            String postId = find(server, "posts", request.param("id"), "评论不存在").getString("id");
            JSONArray lauds = server.seed.getJSONArray("lauds");
            for (Object item : lauds) {
                JSONObject laud = (JSONObject) item;
                if (postId.equals(laud.getString("comment_id")) && userId.equals(laud.getString("user_id"))) {
                    // Removing during the for-each is allowed only because the method returns at
                    // once and never advances the iterator again.
                    lauds.remove(laud);
                    return "0";
                }
            }
            JSONObject laud = new JSONObject(true);
            laud.put("comment_id", postId);
            laud.put("user_id", userId);
            lauds.add(laud);
            return "1";
        });
        server.service("App.Comment_ReplyCURD.Get_list", request -> {
            // An unknown commentid gives 404 before any replies are read.
            String postId = find(server, "posts", request.param("commentid"), "评论不存在").getString("id");
            List<JSONObject> rows = server.rows("replies", "comment_id", postId);
            return StubServer.page(newestFirst(rows), request.intParam("page", 1), request.intParam("perpage", 15));
        });
        server.service("App.Comment_ReplyCURD.Add", request -> {
            JSONObject user = Users.current(server, request);
            String postId = find(server, "posts", request.param("commentid"), "评论不存在").getString("id");
            JSONObject reply = row(server, "replyIds", user, request.require("content"));
            reply.put("comment_id", postId);
            server.seed.getJSONArray("replies").add(reply);
            return reply.getString("id");
        });
        server.service("App.Comment_ReplyCURD.Delete", request -> {
            // After the owner check, the reply must also belong to the post named by commentid.
            // For example, reply 7 of post 3 asked with commentid=4 gives 404, as if missing.
            JSONObject reply = own(server, request, find(server, "replies", request.param("id"), "回复不存在"));
            if (!reply.getString("comment_id").equals(request.param("commentid"))) {
                throw new StubServer.ApiError(404, "回复不存在");
            }
            server.seed.getJSONArray("replies").remove(reply);
            return null;
        });
    }

    /** The app's posts (only the user's when userId is set), newest first, one page, counted for the asking user. */
    private static List<JSONObject> posts(StubServer server, StubServer.Request request, String userId) throws StubServer.ApiError {
        // A guest gets viewer null. The equals test below is then never true, so islaud is "0" on
        // every row.
        String viewer;
        try {
            viewer = Users.current(server, request).getString("id");
        } catch (StubServer.ApiError guest) {
            viewer = null;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : server.seed.getJSONArray("posts")) {
            JSONObject post = (JSONObject) item;
            if (post.getString("type").equals(request.param("type")) && (userId == null || userId.equals(post.getString("user_id")))) {
                rows.add(post);
            }
        }
        // Page and perpage default to 1 and 15. Sorting and paging happen before the counts are
        // added, so only the shown page is counted.
        List<JSONObject> page = StubServer.page(newestFirst(rows), request.intParam("page", 1), request.intParam("perpage", 15));
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject post : page) {
            // A copy, so the added counts never get written into the seed's post.
            JSONObject row = new JSONObject(true);
            row.putAll(post);
            List<JSONObject> lauds = server.rows("lauds", "comment_id", post.getString("id"));
            boolean mine = false;
            for (JSONObject laud : lauds) {
                // For example, three lauds on a post, one of them by the viewer, give laud "3" and
                // islaud "1".
                mine |= laud.getString("user_id").equals(viewer);
            }
            row.put("laud", String.valueOf(lauds.size()));
            row.put("islaud", mine ? "1" : "0");
            row.put("reply_num", String.valueOf(server.rows("replies", "comment_id", post.getString("id")).size()));
            shown.add(row);
        }
        return shown;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        // Times in the yyyy-MM-dd HH:mm:ss form compare as strings in date order. Equal times fall
        // back to the id as a number: ids "10" and "9" put 10 first, which a string compare would
        // not. The list is sorted in place and returned.
        rows.sort((a, b) -> a.getString("time").equals(b.getString("time"))
                ? Integer.compare(b.getIntValue("id"), a.getIntValue("id"))
                : b.getString("time").compareTo(a.getString("time")));
        return rows;
    }

    /** A new post or reply by the user, written now, with the next id of its counter. */
    private static JSONObject row(StubServer server, String counter, JSONObject user, String content) {
        // The counter is read, raised by one and stored back before use, so ids are never handed
        // out twice. A counter missing from the seed reads as 0, so the first id is 1.
        int id = server.seed.getIntValue(counter) + 1;
        server.seed.put(counter, id);
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(id));
        row.put("user_id", user.getString("id"));
        row.put("user", user.getString("user"));
        // Uses the form that newestFirst's string compare relies on, in the JVM's default time
        // zone.
        row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        row.put("content", content);
        return row;
    }

    private static JSONObject find(StubServer server, String list, String id, String missing) throws StubServer.ApiError {
        // Returns the first row with that id; with no match the caller's message goes out with
        // 404.
        for (JSONObject row : server.rows(list, "id", id)) {
            return row;
        }
        throw new StubServer.ApiError(404, missing);
    }

    private static JSONObject own(StubServer server, StubServer.Request request, JSONObject row) throws StubServer.ApiError {
        // Compares the row's owner with the current user's id. A guest fails earlier, with the
        // ApiError from Users.current.
        if (!row.getString("user_id").equals(Users.current(server, request).getString("id"))) {
            throw new StubServer.ApiError(403, "只能删除自己的内容");
        }
        return row;
    }
}
