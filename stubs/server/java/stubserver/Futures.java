/*
 * Backend replacement: the futures screens' requests. Lists give the seed's rows (kept newest
 * first) of the request's channel, five a page; rows with a "content" are articles, whose bodies
 * Articles serves by url or id.
 *   App.Mixed_Cnfol.Zl (10047): "columnists"; App.Mixed_Cnfol.Mjzl (10047): "columnArticles" of
 *   the columnist `id`; App.Mixed_Cnfol.Bk (10046): "futuresBlogs"; App.Mixed_Cnfol.Zx (10048):
 *   "futuresClass"; App.Mixed_Cngold.Qa (10040): "questions";
 *   /index.php/Home/interface5/cnfol_jyb (10038): "coinKnowledge" (no channel);
 *   /index.php/Home/Interface/analysis (10011): "analysis" after the cursor `id` ("0" = newest),
 *   as {id: the next cursor, list};
 *   /index.php/Home/interface3/cf139_problem (10013): all "problems" (urls of pages under www/web).
 * The risk notice's two images are static files (www/static/risk_*.png).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Futures {

    private static final int PAGE = 5;

    static void register(final StubServer server) {
        server.service("App.Mixed_Cnfol.Zl", byChannel(server, "columnists"));
        server.service("App.Mixed_Cnfol.Bk", byChannel(server, "futuresBlogs"));
        server.service("App.Mixed_Cnfol.Zx", byChannel(server, "futuresClass"));
        server.service("App.Mixed_Cngold.Qa", byChannel(server, "questions"));
        // shares its path with 10051 (NewsDetailsActivity)
        server.path("/index.php/Home/interface5/cnfol_jyb",
                request -> StubServer.page(server.rows("coinKnowledge", null, null), request.intParam("page", 1), PAGE));
        server.path("/index.php/Home/interface3/cf139_problem", request -> server.seed.getJSONArray("problems"));
        server.service("App.Mixed_Cnfol.Mjzl", request -> {
            String id = request.require("id");
            if (server.rows("columnists", "zhuanlanid", id).isEmpty()) {
                throw new StubServer.ApiError(404, "专栏不存在");
            }
            return StubServer.page(server.rows("columnArticles", "zhuanlanid", id), request.intParam("page", 1), PAGE);
        });
        server.path("/index.php/Home/Interface/analysis", request -> {
            int cursor = request.intParam("id", 0);
            List<JSONObject> after = new ArrayList<>();
            for (JSONObject row : server.rows("analysis", null, null)) {
                if (cursor == 0 || row.getIntValue("id") < cursor) {
                    after.add(row);
                }
            }
            List<JSONObject> list = StubServer.page(after, 1, PAGE);
            JSONObject reply = new JSONObject(true);
            reply.put("id", list.isEmpty() ? String.valueOf(cursor) : list.get(list.size() - 1).getString("id"));
            reply.put("list", list);
            return reply;
        });
    }

    private static StubServer.Handler byChannel(StubServer server, String key) {
        return request -> StubServer.page(server.rows(key, "channel", request.require("channel")),
                request.intParam("page", 1), PAGE);
    }
}
