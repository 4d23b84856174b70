// Stands in for the school's web service (written from the app's calls, for tests and local runs):
// POST <base>/webservices/<name>.php[/] with form or multipart fields, JSON replies computed from the
// school's state (see School), and GET /files/<name> for the pictures and uploaded files the replies name.
package schoolservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SchoolService {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;
    private final School school;

    private SchoolService(HttpServer server, ExecutorService pool, School school) {
        this.server = server;
        this.pool = pool;
        this.school = school;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the seed data loaded fresh from stubs/school-data.json. */
    public static SchoolService start(int port) throws IOException {
        School school = School.load(Paths.get("stubs", "school-data.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "school-service");
            t.setDaemon(true);
            return t;
        });
        SchoolService service = new SchoolService(server, pool, school);
        school.filesUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        server.createContext("/", service::handle);
        server.setExecutor(pool);
        server.start();
        return service;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/webservices/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        SchoolService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(service.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/")) {
                School.StoredFile f = school.file(path.substring("/files/".length()));
                if (f == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else if (!method.equals("GET") && !method.equals("HEAD")) send(ex, 405, "text/plain", new byte[0]);
                else send(ex, 200, f.type, method.equals("HEAD") ? null : f.bytes);
                return;
            }
            Matcher m = Pattern.compile("/webservices/(\\w+)\\.php/?").matcher(path);
            if (!m.matches()) {
                json(ex, 404, School.map("status", "404", "msg", "No such service: " + path));
                return;
            }
            if (!method.equals("POST")) {
                json(ex, 405, School.map("status", "405", "msg", "Use POST"));
                return;
            }
            Map<String, String> fields = new HashMap<>();
            School.Upload[] upload = {null};
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) parseMultipart(body, type, fields, upload);
            else parseForm(new String(body, StandardCharsets.UTF_8), fields);
            Map<String, Object> reply;
            try {
                reply = school.call(m.group(1), fields, upload[0]);
            } catch (School.Fail fail) {
                reply = School.map("status", "0", "msg", fail.getMessage());
            }
            if (reply == null) json(ex, 404, School.map("status", "404", "msg", "No such service: " + m.group(1)));
            else json(ex, 200, reply);
        } catch (RuntimeException e) {
            json(ex, 500, School.map("status", "500", "msg", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, int code, Map<String, Object> reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> fields) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to fields; a file part named "image" (non-empty) becomes the upload. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> fields, School.Upload[] upload) {
        Matcher b = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType);
        if (!b.find()) return;
        byte[] delimiter = ("--" + b.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int headerEnd = indexOf(body, blank, start);
            if (headerEnd >= 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, end);
                String name = header(headers, "(?:^|;)\\s*name=\"([^\"]*)\"");
                String filename = header(headers, "filename=\"([^\"]*)\"");
                String type = header(headers, "(?im)^content-type:\\s*(.+)$");
                if (filename == null && name != null) fields.put(name, new String(content, StandardCharsets.UTF_8));
                else if ("image".equals(name) && content.length > 0) upload[0] = new School.Upload(filename, type, content);
            }
            pos = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
