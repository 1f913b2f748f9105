/*
 * Backend replacement: the gold screens' requests. App.Mixed_Goldtoutiao.Hjjs gives the lesson of
 * a gold-class channel as {"content": html} (10043); App.Mixed_Cnfol.Sp lists the seed's
 * "goldVideos" of a channel, six a page (10064).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

class Gold {

    static void register(final StubServer server) {
        server.service("App.Mixed_Goldtoutiao.Hjjs", request -> {
            List<JSONObject> lessons = server.rows("goldLessons", "channel", request.require("channel"));
            if (lessons.isEmpty()) {
                throw new StubServer.ApiError(404, "课程不存在");
            }
            JSONObject reply = new JSONObject(true);
            reply.put("content", lessons.get(0).getString("content"));
            return reply;
        });
        server.service("App.Mixed_Cnfol.Sp", request ->
                StubServer.page(server.rows("goldVideos", "channel", request.require("channel")), request.intParam("page", 1), 6));
    }
}
