/* One request to the stand-in server: its API path, form fields (url-encoded or multipart) and uploaded files. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    /** An uploaded file: the name the client gave it and its bytes. */
    public record Upload(String name, byte[] bytes) {
    }

    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final String host;
    /** The request's path, e.g. /index.php or /Wkxapp/Orders/express. */
    public final String path;
    final Data data;
    /** The "msg" of a successful reply; an action may set another. */
    public String msg = "ok";
    /** Fields a successful reply carries beside error/msg/data (e.g. extra.put("count", "3")). */
    public final Map<String, Object> extra = new LinkedHashMap<>();

    Req(HttpExchange ex, Data data) throws IOException {
        this.data = data;
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "localhost" : h.replaceFirst(":\\d+$", "");
        path = ex.getRequestURI().getPath();
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** "Controller/action" of an index.php?s=/Api/Controller/action request, else null. */
    String apiPath() {
        String s = params.get("s");
        return s != null && s.startsWith("/Api/") ? s.substring(5) : null;
    }

    /** A web page's route: the s route of an index.php?s=/Wap/… link, else the path. */
    String route() {
        return path.endsWith("/index.php") && params.get("s") != null ? params.get("s") : path;
    }

    /** A field that must be there and not empty. */
    public String need(String key) throws Fail {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(1, "缺少参数" + key);
        }
        return v.trim();
    }

    public String opt(String key, String otherwise) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    /** The page of the list that page_no (from 1) and page_num (default 10) ask for. */
    public <T> List<T> page(List<T> all) throws Fail {
        try {
            int no = Math.max(1, Integer.parseInt(opt("page_no", "1")));
            int num = Math.max(1, Integer.parseInt(opt("page_num", "10")));
            int from = (int) Math.min(all.size(), (long) (no - 1) * num);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数错误");
        }
    }

    /** The signed-in user that user_id and request_token name; fails when the token is not that user's or expired. */
    public Data.Row user() throws Fail {
        Data.Row u = data.get("users", need("user_id"));
        String token = params.get("request_token");
        if (u == null || token == null || !token.equals(u.str("request_token"))
                || u.num("token_expires") < System.currentTimeMillis() / 1000) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return u;
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                files.put(name, new Upload(head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"), content));
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
