/*
 * Backend replacement: the launch config (request codes 10010 and 10072), by appid, from the
 * seed's "apps". An appid that the seed does not hold answers HTTP 404.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

class Launch {

    static void register(final StubServer server) {
        StubServer.Handler config = request -> {
            String appid = request.require("appid");
            for (JSONObject app : server.rows("apps", "appid", appid)) {
                JSONObject reply = new JSONObject(true);
                reply.putAll(app);
                reply.remove("appid");
                return reply;
            }
            throw StubServer.ApiError.notFound("app " + appid);
        };
        server.path("/app/api/get", config);
        server.path("/index.php/Admin/interface/get", config);
    }
}
