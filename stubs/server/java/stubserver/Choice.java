/*
 * Backend replacement: the choice screens' requests. Live news (10012) comes newest first, ten a
 * page, below the cursor maxid ("0": from the newest); each reply's maxid is the cursor for the
 * next page. App.Mixed_Silver.Zt lists the silver topics (10069), or with a url gives that
 * topic's tabloid and sections (10070). App.Mixed_Fx678.Get_list gives a channel's videos, newest
 * first, ten a page, as one group {"list": [...]} (10064).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Choice {

    private static final int PAGE = 10;

    static void register(final StubServer server) {
        server.path("/index.php/Home/Interface/liveNews", request -> {
            long maxId = Long.parseLong(request.param("maxid").isEmpty() ? "0" : request.param("maxid"));
            List<JSONObject> rows = new ArrayList<>();
            for (Object item : server.seed.getJSONArray("liveNews")) {
                long id = ((JSONObject) item).getLongValue("id");
                if (maxId == 0 || id < maxId) {
                    rows.add((JSONObject) item);
                }
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
            List<JSONObject> page = StubServer.page(rows, 1, PAGE);
            JSONObject reply = new JSONObject(true);
            reply.put("maxid", page.isEmpty() ? String.valueOf(maxId) : page.get(page.size() - 1).getString("id"));
            reply.put("list", page);
            return reply;
        });
        server.service("App.Mixed_Silver.Zt", request -> {
            String url = request.param("url");
            List<JSONObject> topics = new ArrayList<>();
            for (Object item : server.seed.getJSONArray("silverTopics")) {
                JSONObject topic = (JSONObject) item;
                if (url.isEmpty()) {
                    JSONObject row = new JSONObject(true);
                    for (String key : new String[]{"title", "content", "img", "url"}) {
                        row.put(key, topic.get(key));
                    }
                    topics.add(row);
                } else if (url.equals(topic.getString("url"))) {
                    JSONObject detail = new JSONObject(true);
                    detail.put("tabloid", topic.get("tabloid"));
                    detail.put("contents", topic.get("contents"));
                    return detail;
                }
            }
            if (!url.isEmpty()) {
                throw StubServer.ApiError.notFound("专题");
            }
            return topics;
        });
        server.service("App.Mixed_Fx678.Get_list", request -> {
            List<JSONObject> rows = server.rows("videos", "channel", request.require("channel"));
            rows.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            JSONObject group = new JSONObject(true);
            group.put("list", StubServer.page(rows, request.intParam("page", 1), PAGE));
            return Collections.singletonList(group);
        });
    }
}
