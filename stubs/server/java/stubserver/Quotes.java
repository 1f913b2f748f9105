/*
 * Backend replacement: the quotes screens' requests, from the seed's "quoteMarkets" and "quotes".
 * 10066 lists one market's quotes: App.Mixed_Hq.Sina_qh the futures ("qh"), App.Mixed_Fx168.Hq
 * the market of its channel; a market the seed does not hold answers HTTP 404. The quotes page
 * (/hq/index.html, AppConfig.hqUrl) is made from the same data: a table per market whose rows
 * link to /hq/detail?key=..., the page of one quote.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

class Quotes {

    static void register(final StubServer server) {
        server.service("App.Mixed_Hq.Sina_qh", request -> quotes(server, "qh"));
        server.service("App.Mixed_Fx168.Hq", request -> quotes(server, request.require("channel")));
        server.html("/hq/index.html", request -> {
            StringBuilder html = new StringBuilder(head("行情"));
            for (Object item : server.seed.getJSONArray("quoteMarkets")) {
                JSONObject market = (JSONObject) item;
                html.append("<h3>").append(market.getString("name")).append("</h3><table>");
                for (JSONObject quote : quotes(server, market.getString("id"))) {
                    String side = quote.getFloatValue("range") > 0 ? "up" : quote.getFloatValue("range") < 0 ? "down" : "";
                    html.append("<tr class=\"").append(side).append("\"><td><a href=\"").append(server.baseUrl())
                            .append("/hq/detail?key=").append(quote.getString("key")).append("\">")
                            .append(quote.getString("name")).append("</a></td><td>").append(quote.getString("key"))
                            .append("</td><td>").append(quote.getString("tradePrice")).append("</td><td>")
                            .append(quote.getString("range")).append("%</td></tr>");
                }
                html.append("</table>");
            }
            return html.append("<p>行情仅供参考，<a href=\"").append(server.baseUrl())
                    .append("/web/notice.html\">公告</a></p></body></html>").toString();
        });
        server.html("/hq/detail", request -> {
            String key = request.require("key");
            for (JSONObject quote : server.rows("quotes", "key", key)) {
                return head(quote.getString("name")) + "<h3>" + quote.getString("name") + " " + key
                        + "</h3><p>开盘 " + quote.getString("openPrice") + "</p><p>最新 " + quote.getString("tradePrice")
                        + "</p><p>涨跌幅 " + quote.getString("range") + "%</p></body></html>";
            }
            throw StubServer.ApiError.notFound("quote " + key);
        });
    }

    /** The quotes of a market, in the seed's order. */
    private static List<JSONObject> quotes(StubServer server, String market) throws StubServer.ApiError {
        if (server.rows("quoteMarkets", "id", market).isEmpty()) {
            throw StubServer.ApiError.notFound("market " + market);
        }
        return server.rows("quotes", "market", market);
    }

    private static String head(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title><style>table{width:100%}td{padding:6px}a{color:#222}"
                + ".up td{color:#E53935}.down td{color:#2E9D48}</style></head><body>";
    }
}
