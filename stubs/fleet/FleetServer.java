/*
 * Stand-in for the fleet server at https://fleet.example, which can't be had here: a small HTTP
 * server on 127.0.0.1 that answers the calls that the app makes. Its fences, requests and users
 * start from a JSON data file ({"fences": [...], "requests": [...], "users": {name: password}})
 * and are kept in memory.
 * Point the app at it with the system property fleet.server = url().
 */
package fleet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FleetServer {

    /** Each fence: FenceId, fencevalue, fencetype, fencename, managerid. */
    public final JSONArray fences;
    /** Each request: mid, VehicleName, RequestResponse, Massage, UpdatedDate. */
    public final JSONArray requests;
    /** Each user's password, under the user's name. */
    public final JSONObject users;
    /** Each call's method and URI, in the order that they came. */
    public final List<String> calls = new ArrayList<String>();
    private final Set<String> userKeys = new HashSet<String>();
    private final HttpServer server;
    private int lastFenceId;

    public FleetServer(String dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8));
        fences = data.getJSONArray("fences");
        requests = data.getJSONArray("requests");
        users = data.getJSONObject("users");
        for (int i = 0; i < fences.length(); i++) {
            lastFenceId = Math.max(lastFenceId, fences.getJSONObject(i).getInt("FenceId"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> answer(exchange));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        calls.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (exchange.getRequestMethod().equals("POST")) {
            // A form's fields come in the body, in the same form as a query.
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            raw = raw == null ? form : raw + "&" + form;
        }
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String operation = exchange.getRequestURI().getPath() + "?" + query.get("opr");
        String body;
        int status = 200;
        try {
            switch (operation) {
                case "/getandrojsonforfleettrack.jsp?getfencelist":
                    body = matching(fences, "managerid", query.get("managerid")).toString();
                    break;
                case "/getandrojsonforfleettrack.jsp?addfencedata":
                    fences.put(new JSONObject().put("FenceId", String.valueOf(++lastFenceId))
                            .put("fencevalue", query.get("fencevalue"))
                            .put("fencetype", query.get("fencetype"))
                            .put("fencename", query.get("name"))
                            .put("managerid", query.get("managerid")));
                    body = "1";
                    break;
                case "/getandrojsonforfleettrack.jsp?deletefence":
                    body = "0";
                    for (int i = 0; i < fences.length(); i++) {
                        if (fences.getJSONObject(i).getString("FenceId").equals(query.get("fenceid"))) {
                            fences.remove(i);
                            body = "1";
                            break;
                        }
                    }
                    break;
                case "/getandrojsonforfleettrack.jsp?getAllRequestIdByMid":
                    body = matching(requests, "mid", query.get("mid")).toString();
                    break;
                case "/GcmController?saveuserkey":
                    String user = query.get("username");
                    if (!users.has(user) || !users.getString(user).equals(query.get("password"))) {
                        status = 403;
                        body = "wrong user name or password";
                        break;
                    }
                    String userKey = user + "\n" + query.get("key") + "\n" + query.get("imei");
                    body = userKeys.add(userKey) ? "0" : "1";
                    break;
                default:
                    status = 404;
                    body = "unknown operation " + operation;
            }
        } catch (Exception e) {
            status = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JSONArray matching(JSONArray items, String key, String value) throws Exception {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                found.put(items.getJSONObject(i));
            }
        }
        return found;
    }
}
