/*
 * Backend replacement: the launch config (request codes 10010 and 10072), by appid, from the
 * seed's "apps". An appid that the seed does not hold answers HTTP 404. The splash's last source,
 * the cloud function that the Bmob stand-in calls (/cloud/function), answers by the function's name
 * and Bmob's application id from the seed's "cloudFunctions", and likewise refuses one it does not hold.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

class Launch {

    static void register(final StubServer server) {
        StubServer.Handler config = request -> {
            String appid = request.require("appid");
            for (JSONObject app : server.rows("apps", "appid", appid)) {
                return without(app, "appid");
            }
            throw StubServer.ApiError.notFound("app " + appid);
        };
        server.path("/app/api/get", config);
        server.path("/index.php/Admin/interface/get", config);
        server.path("/cloud/function", request -> {
            String name = request.require("name");
            for (JSONObject function : server.rows("cloudFunctions", "name", name)) {
                if (function.getString("application").equals(request.param("application"))) {
                    return without(function, "name", "application");
                }
            }
            throw StubServer.ApiError.notFound("cloud function " + name);
        });
    }

    /** A copy of the row without the keys that found it. */
    private static JSONObject without(JSONObject row, String... keys) {
        JSONObject reply = new JSONObject(true);
        reply.putAll(row);
        for (String key : keys) {
            reply.remove(key);
        }
        return reply;
    }
}
