/*
 * Backend replacement: accounts. The SMS code (10007) is printed to the server's log instead of
 * being sent; register (10008), login (10009, a new token each time), reset (10036) and change
 * (10068) of the password. Other modules ask current() for the user that a request's userid and
 * token name.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

class Users {
    private static final SecureRandom random = new SecureRandom();

    static void register(final StubServer server) {
        server.path("/index.php?c=Sms&a=sendSms", request -> {
            String phone = phone(request);
            String code = String.format("%06d", random.nextInt(1000000));
            server.seed.getJSONObject("sms").put(phone, code);
            System.out.println("stub server: SMS code for " + phone + " is " + code);
            return null;
        });
        server.path("/index.php?c=User&a=register", request -> {
            String phone = phone(request);
            checkCode(server, phone, request.require("code"));
            if (find(server, phone) != null) {
                throw new StubServer.ApiError(409, "该手机号已注册");
            }
            JSONArray users = server.seed.getJSONArray("users");
            JSONObject user = new JSONObject(true);
            user.put("id", String.valueOf(users.size() + 1));
            user.put("user", request.param("user").isEmpty() ? phone : request.param("user"));
            user.put("phone", phone);
            user.put("password", password(request.param("password")));
            users.add(user);
            return user.getString("id");
        });
        server.path("/index.php?c=User&a=login", request -> {
            JSONObject user = find(server, phone(request));
            if (user == null || !user.getString("password").equals(request.param("password"))) {
                throw new StubServer.ApiError(401, "账号或密码错误");
            }
            user.put("token", UUID.randomUUID().toString());
            JSONObject reply = new JSONObject(true);
            reply.put("user_user", user.getString("user"));
            reply.put("token", user.getString("token"));
            reply.put("user_id", user.getString("id"));
            return reply;
        });
        server.path("/index.php/home/user/retrieve", request -> {
            String phone = phone(request);
            checkCode(server, phone, request.require("code"));
            JSONObject user = find(server, phone);
            if (user == null) {
                throw new StubServer.ApiError(404, "该手机号未注册");
            }
            user.put("password", password(request.param("password")));
            user.remove("token");
            return null;
        });
        server.service("App.User_User.Alter_pwd", request -> {
            JSONObject user = current(server, request);
            user.put("password", password(request.param("pwd")));
            user.remove("token");
            return null;
        });
    }

    /** The user that the request's userid (or userId) and token name; refused when they don't match. */
    static JSONObject current(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        String id = request.params.containsKey("userId") ? request.param("userId") : request.param("userid");
        String token = request.param("token");
        for (JSONObject user : server.rows("users", "id", id)) {
            if (!token.isEmpty() && token.equals(user.getString("token"))) {
                return user;
            }
        }
        throw new StubServer.ApiError(401, "请先登录");
    }

    private static JSONObject find(StubServer server, String phone) {
        List<JSONObject> users = server.rows("users", "phone", phone);
        return users.isEmpty() ? null : users.get(0);
    }

    private static String phone(StubServer.Request request) throws StubServer.ApiError {
        String phone = request.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError(400, "手机号格式不正确");
        }
        return phone;
    }

    private static String password(String password) throws StubServer.ApiError {
        if (password.length() < 6 || password.length() > 16) {
            throw new StubServer.ApiError(400, "密码为6-16位");
        }
        return password;
    }

    /** A code is good once. */
    private static void checkCode(StubServer server, String phone, String code) throws StubServer.ApiError {
        if (!code.equals(server.seed.getJSONObject("sms").remove(phone))) {
            throw new StubServer.ApiError(400, "验证码错误");
        }
    }
}
