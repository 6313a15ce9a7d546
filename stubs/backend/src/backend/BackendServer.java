// Replacement for the ticket backend (the server behind NetworkManager's base URL, which can't be
// had here). It serves, on a loopback port, the calls of UserService, TicketService and
// UtilityService with the JSON of the app's models. Users, tickets, season tickets, prefixes,
// configuration and incidents are held in memory, loaded at start from a data file.
// Run: BackendServer DATA_FILE [PORT]; the API is then at http://127.0.0.1:PORT/api/v1/
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final String API = "/api/v1/";
    private static final Pattern BY_USER = Pattern.compile("(user|tickets|seasontickets)/(\\d+)/");
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private final HttpServer server;
    private final String dataFile;
    private JsonObject data;

    private BackendServer(String dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API, this::handle);
        server.start();
    }

    public static BackendServer start(String dataFile, int port) throws IOException {
        return new BackendServer(dataFile, port);
    }

    /** Loads the data file again, dropping every change made since. */
    public synchronized void load() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        data = JsonParser.parseString(json).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Backend replacement at " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    /** The data the server holds, for a test to read or change. */
    public synchronized JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API.length());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        JsonObject reply;
        Matcher byUser = BY_USER.matcher(path);
        try {
            if (byUser.matches()) {
                reply = byUser(byUser.group(1), Integer.parseInt(byUser.group(2)));
            } else {
                reply = call(exchange.getRequestMethod() + " " + path, form);
            }
        } catch (Status status) {
            send(exchange, status.code, error(status.errorCode));
            return;
        }
        send(exchange, 200, reply);
    }

    private JsonObject call(String call, Map<String, String> form) throws Status {
        switch (call) {
            case "POST login/": {
                JsonObject user = userByEmail(form.get("email"));
                if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                    throw new Status(401, 3);
                }
                return wrap(user);
            }
            case "POST register/": {
                if (userByEmail(form.get("email")) != null) {
                    throw new Status(406, 4);
                }
                JsonObject user = newUser(form.get("email"), form.get("password"), new JsonObject());
                return wrap(user);
            }
            case "POST register/social/": {
                JsonObject user = userByEmail(form.get("email"));
                if (user == null) {
                    JsonObject profile = new JsonObject();
                    profile.addProperty("name", form.get("name"));
                    profile.addProperty("last_name", form.get("lastname"));
                    user = newUser(form.get("email"), null, profile);
                }
                user.addProperty(form.get("social_type") + "_id", form.get("social_id"));
                return wrap(user);
            }
            case "PATCH update/":
                return wrap(update(user(form.get("user_id")), form));
            case "PATCH update/password/": {
                JsonObject user = user(form.get("user_id"));
                if (!user.get("password").getAsString().equals(form.get("old_password"))) {
                    throw new Status(401, 3);
                }
                user.addProperty("password", form.get("new_password"));
                return wrap(user);
            }
            case "POST unsubscribe/": {
                JsonObject user = user(form.get("user_id"));
                if (!user.get("password").getAsString().equals(form.get("password"))) {
                    throw new Status(400, 3);
                }
                data.getAsJsonArray("users").remove(user);
                data.getAsJsonObject("tickets").remove(form.get("user_id"));
                data.getAsJsonObject("seasontickets").remove(form.get("user_id"));
                return new JsonObject();
            }
            case "POST reset/": {
                JsonObject user = userByEmail(form.get("email"));
                if (user == null) {
                    throw new Status(460, 2);
                }
                user.addProperty("reset_token", UUID.randomUUID().toString());
                return new JsonObject();
            }
            case "GET prefixes/": {
                JsonObject reply = new JsonObject();
                reply.add("prefixes", data.get("prefixes"));
                return reply;
            }
            case "GET configuration/":
                return data.getAsJsonObject("configuration");
            case "GET incidents/": {
                JsonArray active = new JsonArray();
                for (JsonElement alert : data.getAsJsonArray("incidents")) {
                    if (alert.getAsJsonObject().get("active").getAsBoolean()) {
                        active.add(alert);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("alert", active);
                return reply;
            }
            default:
                throw new Status(404, 100);
        }
    }

    private JsonObject byUser(String kind, int userId) throws Status {
        JsonObject user = user(String.valueOf(userId));
        if (kind.equals("user")) {
            return wrap(user);
        }
        JsonArray tickets = data.getAsJsonObject(kind).getAsJsonArray(String.valueOf(userId));
        if (tickets == null || tickets.size() == 0) {
            throw new Status(404, 6);
        }
        Date now = new Date();
        for (JsonElement element : tickets) {
            JsonObject ticket = element.getAsJsonObject();
            int total = ticket.get("total_trips").getAsInt();
            boolean usedUp = total > 0 && ticket.get("used_trips").getAsInt() >= total;
            ticket.addProperty("expired", now.after(parseDate(ticket.get("expiration_date").getAsString())) ? "1" : "0");
            ticket.addProperty("used_up", usedUp ? "1" : "0");
        }
        JsonObject reply = new JsonObject();
        reply.add("tickets", tickets);
        return reply;
    }

    private JsonObject newUser(String email, String password, JsonObject profile) {
        int id = 1;
        for (JsonElement user : data.getAsJsonArray("users")) {
            id = Math.max(id, user.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("active", true);
        user.addProperty("resident", false);
        user.addProperty("pending_resident", false);
        user.add("profile", profile);
        data.getAsJsonArray("users").add(user);
        return user;
    }

    private JsonObject update(JsonObject user, Map<String, String> form) {
        JsonObject profile = user.getAsJsonObject("profile");
        String[][] fields = {{"name", "name"}, {"last_name", "last_name"}, {"passport", "passport"},
                {"phone", "mobilephone"}, {"gender", "gender"}};
        for (String[] field : fields) {
            if (form.containsKey(field[0])) {
                profile.addProperty(field[1], form.get(field[0]));
            }
        }
        if (form.containsKey("birthday")) {
            profile.addProperty("birthday_date", form.get("birthday") + "T12:00:00+0000");
        }
        if (form.containsKey("prefix")) {
            for (JsonElement prefix : data.getAsJsonArray("prefixes")) {
                if (prefix.getAsJsonObject().get("id").getAsString().equals(form.get("prefix"))) {
                    profile.add("prefix", prefix);
                }
            }
        }
        for (String device : new String[]{"os_version", "os_type", "device_model", "app_version",
                "app_build", "push_token", "push_enabled", "locale", "last_login"}) {
            if (form.containsKey(device)) {
                user.addProperty(device, form.get(device));
            }
        }
        return user;
    }

    private JsonObject user(String id) throws Status {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        throw new Status(404, 2);
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user as the app reads it: {"user": …} without the password. */
    private static JsonObject wrap(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        JsonObject reply = new JsonObject();
        reply.add("user", copy);
        return reply;
    }

    private static JsonObject error(int code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static Date parseDate(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An error reply: the HTTP status and the code of its {"error": {"code": …}} body. */
    private static final class Status extends Exception {
        final int code;
        final int errorCode;

        Status(int code, int errorCode) {
            this.code = code;
            this.errorCode = errorCode;
        }
    }
}
