/*
 * Stand-in for the app's back end, which can't be had here. A small HTTP server (JDK
 * com.sun.net.httpserver + Gson) that answers every Service call HttpManager makes, from and into an
 * in-memory state loaded from a JSON file (sample: stubs/server/data.json). The app reaches it through
 * the JVM proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so requests arrive in
 * absolute form for any host; they are routed by path only. The query parameter "t" (token) and the
 * "token" header are ignored: there is one user.
 *
 * Run: java -cp <gson jar>:<classes> stubserver.StubApiServer <port> <data.json>
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubApiServer {

    /** Steps of the service evaluation, in order. */
    private static final int[] STEPS = {10, 20, 30, 40, 50};

    private interface Route {
        JsonObject handle(Map<String, String> p, Map<String, byte[]> uploads) throws Exception;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** The whole state: the data file's JSON, changed in place by requests. */
    private final JsonObject state;
    /** Served files by name (seeded from the data file's "files", then uploads, contracts, signatures). */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** SMS codes "sent", by purpose ("realname", "contract:<projectId>"). */
    private final Map<String, String> smsCodes = new HashMap<>();
    private String lastSmsCode;
    private int counter;
    private HttpServer server;
    private ExecutorService executor;

    private StubApiServer(JsonObject state) {
        this.state = state;
        if (state.has("files")) {
            for (Map.Entry<String, JsonElement> e : state.remove("files").getAsJsonObject().entrySet()) {
                String v = e.getValue().getAsString();
                files.put(e.getKey(), v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7))
                        : v.getBytes(StandardCharsets.UTF_8));
            }
        }
        for (String k : new String[]{"stations", "persons"}) if (!state.has(k)) state.add(k, new JsonArray());
        for (String k : new String[]{"devices", "projects", "realName", "faceCompared", "faceSigns", "channels"})
            if (!state.has(k)) state.add(k, new JsonObject());
        initRoutes();
    }

    public static StubApiServer start(int port, String dataFile) throws IOException {
        JsonObject state = dataFile == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        StubApiServer s = new StubApiServer(state);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::serve);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test hook: the SMS code the server last "sent" (real-name or contract signing). */
    public synchronized String lastSmsCode() {
        return lastSmsCode;
    }

    /** Test hook: a served file's bytes (upload, contract, signature, update), or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Test hook: a copy of the current state as JSON text. */
    public synchronized String stateJson() {
        return state.toString();
    }

    public static void main(String[] args) throws Exception {
        StubApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stub API server on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private void initRoutes() {
        routes.put("/station/list", (p, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : stations()) {
                JsonObject s = e.getAsJsonObject(), item = new JsonObject();
                for (String k : new String[]{"stationId", "stationName", "finish", "projectId", "contractSts"})
                    item.add(k, s.get(k));
                list.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.add("stationId", state.get("currentStationId"));
            return ok(d);
        });
        routes.put("/station/change", (p, u) -> {
            JsonObject s = station(p.get("stationId"));
            if (s == null) return fail("电站不存在");
            state.add("currentStationId", s.get("stationId"));
            JsonObject d = new JsonObject();
            d.add("url", s.get("url"));
            return ok(d);
        });
        routes.put("/station/name/change", (p, u) -> {
            JsonObject s = station(first(p, "stationId", "id"));
            String name = first(p, "name", "stationName");
            if (s == null) return fail("电站不存在");
            if (empty(name)) return fail("请输入电站名称");
            s.addProperty("stationName", name);
            return ok(gson.toJsonTree("修改成功"));
        });
        routes.put("/station/node/detail", (p, u) -> {
            JsonObject s = station(p.get("stationId"));
            if (s == null) return fail("电站不存在");
            JsonObject node = s.has("nodeInfo") ? s.getAsJsonObject("nodeInfo").deepCopy() : new JsonObject();
            for (String k : new String[]{"design", "credit", "delivery", "build", "ongrid"}) {
                if (!node.has(k)) node.add(k, new JsonObject());
                JsonObject o = node.getAsJsonObject(k);
                if (!o.has("finish")) o.addProperty("finish", false);
            }
            for (String k : new String[]{"credit", "delivery"})
                if (!node.getAsJsonObject(k).has("list")) node.getAsJsonObject(k).add("list", new JsonArray());
            if (!node.getAsJsonObject("build").has("imgList")) node.getAsJsonObject("build").add("imgList", new JsonArray());
            node.add("contractSts", s.get("contractSts"));
            node.add("projectId", s.get("projectId"));
            JsonObject d = new JsonObject();
            d.add("stationName", s.get("stationName"));
            d.addProperty("type", s.has("type") ? s.get("type").getAsInt() : 0);
            d.addProperty("canScore", s.has("canScore") ? s.get("canScore").getAsInt() : 0);
            d.add("nodeInfo", node);
            return ok(d);
        });
        routes.put("/station/node/score", (p, u) -> {
            JsonObject s = station(p.get("stationId"));
            if (s == null) return fail("电站不存在");
            int step = toInt(first(p, "node", "canScore", "step"), -1);
            int star = toInt(first(p, "score", "starNum", "star"), 0);
            if (!s.has("scores")) s.add("scores", new JsonObject());
            JsonObject scores = s.getAsJsonObject("scores");
            if (!isStep(step)) return fail("没有待评价的环节");
            if (scores.has("" + step)) return fail("该环节已评价");
            if (star < 1 || star > 5) return fail("请为本环节评分");
            JsonObject sc = new JsonObject();
            sc.addProperty("score", star);
            sc.addProperty("advice", p.get("advice"));
            scores.add("" + step, sc);
            int next = 0;
            for (int st : STEPS) if (st > step && !scores.has("" + st)) { next = st; break; }
            s.addProperty("canScore", next);
            JsonObject d = new JsonObject();
            d.addProperty("next", next);
            return ok(d);
        });
        routes.put("/station/node/service/score", (p, u) -> {
            JsonObject s = station(p.get("stationId"));
            if (s == null) return bare(1, "电站不存在");
            JsonObject sc = new JsonObject();
            for (String k : new String[]{"inspectionScore", "signScore", "logisticsScore", "installScore"}) {
                int v = toInt(k.equals("inspectionScore") ? first(p, k, "staffScore") : p.get(k), 0);
                if (v < 1 || v > 5) return bare(1, "评分须为1到5分");
                sc.addProperty(k, v);
            }
            sc.addProperty("advice", p.get("advice"));
            s.add("serviceScore", sc);
            return bare(0, "评价成功");
        });
        routes.put("/station/type/info", (p, u) -> {
            JsonObject s = station(p.containsKey("stationId") ? p.get("stationId")
                    : state.has("currentStationId") ? state.get("currentStationId").getAsString() : null);
            if (s == null) return fail("没有当前电站");
            JsonObject d = new JsonObject();
            d.add("stationId", s.get("stationId"));
            d.addProperty("stationType", s.has("finish") && s.get("finish").getAsBoolean() ? 1 : 2);
            d.add("url", s.get("url"));
            return ok(d);
        });
        routes.put("/station/device", (p, u) -> {
            JsonObject byType = state.getAsJsonObject("devices").getAsJsonObject(String.valueOf(p.get("projectId")));
            JsonObject d = new JsonObject();
            d.add("list", byType != null && byType.has(p.get("type")) ? byType.get(p.get("type")) : new JsonArray());
            return ok(d);
        });
        routes.put("/station/contract/check", (p, u) -> {
            JsonObject pr = project(p);
            if (pr == null) return fail("项目不存在");
            return ok(pr.has("contractCheck") ? pr.get("contractCheck") : new JsonObject());
        });
        routes.put("/station/contract/before", (p, u) -> {
            JsonObject pr = project(p);
            if (pr == null || !pr.has("contractData")) return fail("项目不存在");
            return ok(pr.get("contractData"));
        });
        routes.put("/station/contract/create", (p, u) -> {
            String pid = first(p, "projectId", "id");
            JsonObject pr = project(p);
            if (pr == null) return fail("项目不存在");
            String firstPay = first(p, "firstPayment", "firstMoney"), restPay = first(p, "restPayment", "restMoney");
            try {
                Double.parseDouble(firstPay);
                Double.parseDouble(restPay);
            } catch (RuntimeException e) {
                return fail("金额格式不正确");
            }
            if (!pr.has("contractData")) pr.add("contractData", new JsonObject());
            JsonObject cd = pr.getAsJsonObject("contractData");
            cd.addProperty("firstMoney", firstPay);
            cd.addProperty("restMoney", restPay);
            if (!empty(p.get("year"))) cd.addProperty("year", p.get("year"));
            cd.addProperty("electricityOnNetType", toInt(first(p, "electricityOnNetType", "webType"), 0));
            JsonArray names = pr.has("contractNames") ? pr.getAsJsonArray("contractNames") : gson.toJsonTree(new String[]{"三方合同"}).getAsJsonArray();
            JsonArray contracts = new JsonArray();
            for (int i = 0; i < names.size(); i++) {
                String file = "contract-" + pid + "-" + (i + 1) + ".txt";
                files.put(file, (names.get(i).getAsString() + "\n项目: " + pid + "\n" + cd.toString() + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                JsonObject c = new JsonObject();
                c.add("contractName", names.get(i));
                c.addProperty("loadPath", fileUrl(file));
                c.addProperty("signed", false);
                contracts.add(c);
            }
            pr.add("contracts", contracts);
            setContractSts(pid, 2);
            JsonObject d = new JsonObject();
            d.addProperty("projectId", toInt(pid, 0));
            return ok(d);
        });
        routes.put("/station/contract/view", (p, u) -> {
            JsonObject pr = project(p);
            if (pr == null) return fail("项目不存在");
            return ok(pr.has("contracts") ? pr.get("contracts") : new JsonArray());
        });
        routes.put("/station/contract/signCode", (p, u) -> {
            JsonObject pr = project(p);
            if (pr == null) return fail("项目不存在");
            if (!pr.has("contracts") || pr.getAsJsonArray("contracts").size() == 0) return fail("请先生成合同");
            String phone = pr.has("phone") ? pr.get("phone").getAsString() : "";
            sendSms("contract:" + first(p, "projectId", "id"));
            JsonObject d = new JsonObject();
            d.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            return ok(d);
        });
        routes.put("/station/contract/sign", (p, u) -> {
            String pid = first(p, "projectId", "id");
            JsonObject pr = project(p);
            if (pr == null) return fail("项目不存在");
            String key = "contract:" + pid, code = p.get("code");
            if (!smsCodes.containsKey(key)) return fail("请先获取验证码");
            if (!smsCodes.get(key).equals(code)) return fail("验证码错误");
            String sign = first(p, "signature", "picBase64", "pic");
            if (empty(sign)) return fail("请先签名");
            smsCodes.remove(key);
            byte[] png;
            try {
                png = Base64.getMimeDecoder().decode(sign);
            } catch (IllegalArgumentException e) {
                png = sign.getBytes(StandardCharsets.UTF_8);
            }
            files.put("sign-" + pid + ".png", png);
            pr.addProperty("signUrl", fileUrl("sign-" + pid + ".png"));
            for (JsonElement c : pr.has("contracts") ? pr.getAsJsonArray("contracts") : new JsonArray())
                c.getAsJsonObject().addProperty("signed", true);
            setContractSts(pid, 3);
            JsonObject d = new JsonObject();
            d.addProperty("projectId", toInt(pid, 0));
            return ok(d);
        });
        routes.put("/realNameAuthen/basicInfo", (p, u) -> {
            String name = p.get("name"), idCard = first(p, "idCard", "idcard"), account = p.get("account"), phone = p.get("phone");
            if (empty(name) || empty(idCard) || empty(account) || empty(phone)) return fail("请填写完整信息");
            boolean match = false;
            for (JsonElement e : state.getAsJsonArray("persons")) {
                JsonObject o = e.getAsJsonObject();
                if (name.equals(str(o, "name")) && idCard.equalsIgnoreCase(str(o, "idCard"))) match = true;
            }
            if (!match) return fail("姓名与身份证号不匹配");
            JsonObject rn = state.getAsJsonObject("realName");
            JsonObject pending = new JsonObject();
            pending.addProperty("name", name);
            pending.addProperty("idCard", idCard);
            pending.addProperty("account", account);
            pending.addProperty("phone", phone);
            rn.add("pending", pending);
            sendSms("realname");
            return ok(gson.toJsonTree("验证码已发送"));
        });
        routes.put("/realNameAuthen/reSend", (p, u) -> {
            if (!state.getAsJsonObject("realName").has("pending")) return ok(bare(1, "请先提交实名信息"));
            sendSms("realname");
            return ok(bare(0, "发送成功"));
        });
        routes.put("/realNameAuthen/checkCode", (p, u) -> {
            JsonObject rn = state.getAsJsonObject("realName");
            // a refusal comes in the ResultBean's own code, as reSend's does
            if (!rn.has("pending") || !smsCodes.containsKey("realname")) return ok(bare(1, "请先获取验证码"));
            if (!smsCodes.get("realname").equals(p.get("code"))) return ok(bare(1, "验证码错误"));
            smsCodes.remove("realname");
            rn.add("certified", rn.remove("pending"));
            // certified: stations waiting for it (contract status 0) may go on to contracts
            for (JsonElement e : stations()) {
                JsonObject s = e.getAsJsonObject();
                if (s.has("contractSts") && s.get("contractSts").getAsInt() == 0 && toInt(str(s, "projectId"), 0) != 0)
                    s.addProperty("contractSts", 1);
            }
            return ok(bare(0, "验证成功"));
        });
        routes.put("/upload/files", (p, u) -> {
            if (u.isEmpty()) return fail("没有文件");
            JsonArray list = new JsonArray();
            for (Map.Entry<String, byte[]> e : u.entrySet()) {
                String name = (++counter) + "-" + e.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, e.getValue());
                JsonObject o = new JsonObject();
                o.addProperty("url", fileUrl(name));
                o.addProperty("name", e.getKey());
                o.addProperty("size", e.getValue().length);
                list.add(o);
            }
            return ok(list);
        });
        routes.put("/1020081", (p, u) -> {
            String url = p.get("idFrontUrl"), pid = p.get("projectId");
            if (empty(pid)) return fail("缺少项目编号");
            if (empty(url) || !url.contains("/files/") || !files.containsKey(url.substring(url.lastIndexOf("/files/") + 7)))
                return fail("照片不存在，请重新上传");
            state.getAsJsonObject("faceCompared").addProperty(pid, url);
            return ok(state.has("faceVerify") ? state.get("faceVerify") : new JsonObject());
        });
        routes.put("/profession/face/sign/faceSign/initiate", (p, u) -> {
            String pid = p.get("projectId");
            if (empty(pid) || !state.getAsJsonObject("faceCompared").has(pid)) return fail("请先完成人脸比对");
            JsonObject d = new JsonObject();
            d.addProperty("uid", String.valueOf(++counter));
            d.addProperty("channelKey", "face-" + pid + "-" + counter);
            d.addProperty("token", Long.toHexString(random.nextLong()));
            state.getAsJsonObject("faceSigns").add(pid, d);
            return ok(d);
        });
        routes.put("/profession/face/sign/sendChannel", (p, u) -> {
            if (empty(p.get("channelKey"))) return fail("缺少频道号");
            state.getAsJsonObject("channels").addProperty(p.get("channelKey"), p.get("type"));
            return ok(JsonNull.INSTANCE);
        });
        routes.put("/profession/sys/update/getUpdateInfo", (p, u) -> {
            if (!state.has("update")) return fail("没有更新信息");
            return ok(state.get("update"));
        });
    }

    // ---------------------------------------------------------------- state helpers

    private JsonArray stations() {
        return state.getAsJsonArray("stations");
    }

    private JsonObject station(String id) {
        for (JsonElement e : stations())
            if (e.getAsJsonObject().get("stationId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject project(Map<String, String> p) {
        String pid = first(p, "projectId", "id");
        return pid == null ? null : state.getAsJsonObject("projects").getAsJsonObject(pid);
    }

    private void setContractSts(String projectId, int sts) {
        for (JsonElement e : stations())
            if (projectId.equals(str(e.getAsJsonObject(), "projectId"))) e.getAsJsonObject().addProperty("contractSts", sts);
    }

    private void sendSms(String key) {
        lastSmsCode = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(key, lastSmsCode);
        System.out.println("stub SMS " + key + ": " + lastSmsCode);
    }

    private String fileUrl(String name) {
        return (state.has("fileBase") ? state.get("fileBase").getAsString() : "http://service.cms.example/files/") + name;
    }

    private static boolean isStep(int step) {
        for (int s : STEPS) if (s == step) return true;
        return false;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.containsKey(k)) return p.get(k);
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = bare(0, "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        return bare(1, msg);
    }

    private static JsonObject bare(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path.substring(7));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), f);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", bare(404, "no such API: " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            else if (type != null && type.startsWith("multipart/"))
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, uploads);
            JsonObject reply;
            synchronized (this) {
                try {
                    reply = route.handle(params, uploads);
                } catch (Exception e) {
                    reply = bare(500, "服务器错误: " + e);
                }
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, "application/json; charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Fields go to params, file parts (those with a filename) to uploads, keyed by filename. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> uploads) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerParam(head, "name"), filename = headerParam(head, "filename");
            if (filename != null) uploads.put(uploads.containsKey(filename) ? uploads.size() + "-" + filename : filename, content);
            else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
