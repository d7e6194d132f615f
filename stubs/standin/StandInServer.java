// Stand-in for the app's REST server (the real one can't be had): HTTP plumbing, routing, the
// file store behind UFileOptions (PUT/GET ufile/{name}) and the start command.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the RESTService endpoints, the prescription pages and the file store from one in-memory
 * JSON document. Listens on 127.0.0.1 only. Quiet unless -Dstandin.debug=true (or "debug" as the
 * third argument of main).
 */
public class StandInServer {

    static boolean debug = Boolean.getBoolean("standin.debug");

    private final HttpServer server;
    private final ExecutorService pool;
    private final JSONObject data;
    private final Api api;
    private final List<Route> routes = new ArrayList<>();
    /** Uploaded (or generated) files by name. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();

    private StandInServer(int port, String dataJson) throws IOException {
        data = JSON.parseObject(dataJson, Feature.OrderedField);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        api = new Api(this, data);
        api.register();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    public static StandInServer start(int port, String dataJson) {
        try {
            StandInServer s = new StandInServer(port, dataJson);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The live data; handlers change it under its own lock. */
    public JSONObject data() {
        return data;
    }

    /** args: port, data-file path [, "debug"]. */
    public static void main(String[] args) throws Exception {
        if (args.length > 2 && "debug".equals(args[2])) {
            debug = true;
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String path = args.length > 1 ? args[1] : "stubs/standin/data.json";
        String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        StandInServer s = start(port, json);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private static class Route {
        String method;
        String[] parts;
        Handler handler;
    }

    /** pattern like "users/changePw/{id}"; a {x} segment matches any one segment. */
    void route(String method, String pattern, Handler h) {
        Route r = new Route();
        r.method = method;
        r.parts = pattern.split("/");
        r.handler = h;
        routes.add(r);
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = new Req(ex);
            resp = dispatch(req);
            if (debug) {
                System.out.println("standin " + req.method + " " + ex.getRequestURI() + " -> " + resp.code);
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            resp = Resp.json(500, err("服务器错误: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(resp.code, -1);
        } else {
            ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(resp.body);
            out.close();
        }
        ex.close();
    }

    private Resp dispatch(Req req) throws Exception {
        String[] segs = req.segments;
        if (segs.length == 2 && "ufile".equals(segs[0])) {
            return fileStore(req, segs[1]);
        }
        for (Route r : routes) {
            if (!r.method.equals(req.method) || r.parts.length != segs.length) {
                continue;
            }
            List<String> params = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (r.parts[i].startsWith("{")) {
                    params.add(segs[i]);
                } else {
                    ok = r.parts[i].equals(segs[i]);
                }
            }
            if (ok) {
                req.params = params;
                synchronized (data) {
                    return r.handler.handle(req);
                }
            }
        }
        return Resp.json(404, err("not found"));
    }

    static JSONObject err(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("err", msg);
        o.put("msg", msg);
        return o;
    }

    // ---------------------------------------------------------------- file store

    private Resp fileStore(Req req, String name) {
        synchronized (files) {
            if ("PUT".equals(req.method) || "POST".equals(req.method)) {
                files.put(name, req.body);
                String type = req.header("Content-Type");
                fileTypes.put(name, type == null ? "application/octet-stream" : type);
                JSONObject o = new JSONObject(true);
                o.put("fileName", name);
                return Resp.json(200, o);
            }
            if (!"GET".equals(req.method) && !"HEAD".equals(req.method)) {
                return Resp.json(404, err("not found"));
            }
            if (!files.containsKey(name)) {
                boolean named;
                boolean video = name.toLowerCase().endsWith(".mp4");
                synchronized (data) {
                    named = (isImageName(name) || video) && mentions(data, name);
                }
                if (!named) {
                    return Resp.json(404, err("文件不存在"));
                }
                // a video the data names gets a placeholder body: an mp4 file-type box alone
                files.put(name, video ? "\0\0\0\u0010ftypisom\0\0\0\0".getBytes(StandardCharsets.ISO_8859_1)
                        : png(16, 16, name.hashCode()));
                fileTypes.put(name, video ? "video/mp4" : "image/png");
            }
            Resp r = new Resp();
            r.code = 200;
            r.type = fileTypes.get(name);
            r.body = files.get(name);
            return r;
        }
    }

    private static boolean isImageName(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".gif");
    }

    /** Whether some string value anywhere in the data equals name. */
    private static boolean mentions(Object node, String name) {
        if (node instanceof Map) {
            for (Object v : ((Map<?, ?>) node).values()) {
                if (mentions(v, name)) {
                    return true;
                }
            }
        } else if (node instanceof List) {
            for (Object v : (List<?>) node) {
                if (mentions(v, name)) {
                    return true;
                }
            }
        } else if (node instanceof String) {
            return name.equals(node);
        }
        return false;
    }

    /** A solid-colour RGB PNG; the colour comes from seed. */
    static byte[] png(int w, int h, int seed) {
        try {
            byte r = (byte) (0x40 | (seed & 0xBF)), g = (byte) (0x40 | ((seed >> 8) & 0xBF)),
                    b = (byte) (0x40 | ((seed >> 16) & 0xBF));
            byte[] raw = new byte[h * (1 + w * 3)];
            int p = 0;
            for (int y = 0; y < h; y++) {
                raw[p++] = 0;
                for (int x = 0; x < w; x++) {
                    raw[p++] = r;
                    raw[p++] = g;
                    raw[p++] = b;
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw);
            def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (!def.finished()) {
                z.write(buf, 0, def.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---------------------------------------------------------------- request / response

    /** One request: method, decoded path segments, headers, query, form fields and raw body. */
    static class Req {
        String method;
        String[] segments;
        List<String> params;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        byte[] body;
        private final Map<String, String> headers = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            segments = path.isEmpty() ? new String[0] : path.split("/");
            for (int i = 0; i < segments.length; i++) {
                segments[i] = decode(segments[i]);
            }
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                }
            }
            parsePairs(ex.getRequestURI().getRawQuery(), query);
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bo.write(buf, 0, n);
            }
            body = bo.toByteArray();
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(bodyText(), form);
            }
        }

        /** Header by case-insensitive name; an empty value counts as absent. */
        String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null || v.isEmpty() ? null : v;
        }

        int intHeader(String name, int def) {
            String v = header(name);
            try {
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String param(int i) {
            return params.get(i);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        private static void parsePairs(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decodeForm(k), decodeForm(v));
            }
        }

        private static String decodeForm(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static String decode(String s) {
            // Path segments: %XX only, a '+' stays a '+'.
            return decodeForm(s.replace("+", "%2B"));
        }
    }

    static class Resp {
        int code;
        String type;
        byte[] body;

        static Resp json(int code, Object o) {
            Resp r = new Resp();
            r.code = code;
            r.type = "application/json;charset=utf-8";
            r.body = JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp ok(Object o) {
            return json(200, o);
        }

        static Resp html(int code, String page) {
            Resp r = new Resp();
            r.code = code;
            r.type = "text/html;charset=utf-8";
            r.body = page.getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    /** Used by Api for relative links in the data (project desc, download URLs). */
    String absolute(String url) {
        if (url == null || url.isEmpty()) {
            return baseUrl();
        }
        if (url.contains("://")) {
            return url;
        }
        return baseUrl() + "/" + (url.startsWith("/") ? url.substring(1) : url);
    }

    static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }
}
