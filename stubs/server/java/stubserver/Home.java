/*
 * Backend replacement: the home screens' requests. App.Mixed_Silver.Byzx lists the seed's
 * "silverNews" of a channel, newest first, ten a page (10044, 10028; with a url it is the body,
 * see Articles). The banner (10005) is the seed's "banners"; interface2/cngold (10006 and the news
 * lists' 10030) lists the seed's "cngoldNews" of a channel, ten a page. Their articles open by
 * url or id (Articles).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

class Home {

    static void register(final StubServer server) {
        server.service("App.Mixed_Silver.Byzx", request -> {
            List<JSONObject> rows = server.rows("silverNews", "channel", request.require("channel"));
            rows.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            return StubServer.page(rows, request.intParam("page", 1), 10);
        });
        server.path("/index.php/Home/interface3/ths_turns_img", request -> server.seed.getJSONArray("banners"));
        server.path("/index.php/Home/interface2/cngold", request ->
                StubServer.page(server.rows("cngoldNews", "channel", request.require("channel")), request.intParam("page", 1), 10));
    }
}
