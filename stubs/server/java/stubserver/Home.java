/*
 * Backend replacement: the home screens' requests. App.Mixed_Silver.Byzx lists the seed's
 * "silverNews" of a channel, newest first, ten a page (10044, 10028; with a url it is the body,
 * see Articles).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Home {

    static void register(final StubServer server) {
        server.service("App.Mixed_Silver.Byzx", request -> {
            String channel = request.require("channel");
            List<JSONObject> rows = new ArrayList<>();
            for (Object item : server.seed.getJSONArray("silverNews")) {
                if (channel.equals(((JSONObject) item).getString("channel"))) {
                    rows.add((JSONObject) item);
                }
            }
            rows.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            return StubServer.page(rows, request.intParam("page", 1), 10);
        });
    }
}
