// Stand-in for the app's register server (register.php), which can't be had: it keeps the users
// registered while it runs, on 127.0.0.1 at a free port.
package register;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RegisterServer {
    private static final String[] FIELDS = {"username", "password", "full_name", "yob", "idnumber", "phonenumber"};
    private final Map<String, JSONObject> usersByPhone = new HashMap<>();
    private final HttpServer server;

    public RegisterServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to post to, as register_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/register.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = register(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).toString();
        } catch (JSONException e) {
            reply = "{\"status\":2,\"message\":\"The request is not JSON\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject register(JSONObject user) throws JSONException {
        for (String field : FIELDS) {
            if (user.optString(field).isEmpty()) {
                return reply(2, "Missing " + field);
            }
        }
        String phone = user.getString("phonenumber");
        if (usersByPhone.containsKey(phone)) {
            return reply(1, "Phone number already registered");
        }
        usersByPhone.put(phone, user);
        // A new user gets the next user id and no amount yet.
        return reply(0, "User registered").put("userid", String.valueOf(usersByPhone.size())).put("amount", "0");
    }

    private static JSONObject reply(int status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }
}
