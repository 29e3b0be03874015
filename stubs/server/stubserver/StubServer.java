/*
 * Stand-in for the app's own backend, which can't be had here: one server on this machine, with the JDK's HTTP
 * server, answering http (port 80) and https (port 443) for every host name the app names (the hosts file beside
 * this folder points them at 127.0.0.1). It answers the app's form POSTs to index.php?s=/Api/<Controller>/<action>
 * from the data in Data (loaded from seed.json), serves the web pages (Pages) and the uploaded images.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final Logger LOG = Logger.getLogger("stubserver");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Where the stored image files are served (files/ and uploads, by their path /Uploads/<name>). */
    static final String IMAGES = "http://images.example/Uploads/";

    /** An API action: answers the request with the "data" of the reply, or throws Fail. */
    public interface Action {
        Object handle(Req r) throws Fail;
    }

    private static final Map<String, Action> ACTIONS = new HashMap<>();
    private static final Map<String, Function<Req, String>> PAGES = new LinkedHashMap<>();
    private static StubServer running;
    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastDone;

    private volatile Data data;
    private final HttpServer http;
    private final HttpsServer https;

    static {
        Accounts.register();
        Files.register();
        Catalog.register();
        Buying.register();
        Selling.register();
        Shops.register();
        Marketing.register();
        Promotion.register();
        Wallet.register();
        Chat.register();
        Pages.register();
    }

    /** Registers an action; each action once (a second registration is a clash between classes: it fails). */
    static void on(String path, Action action) {
        if (ACTIONS.putIfAbsent(path, action) != null) {
            throw new IllegalStateException("action registered twice: " + path);
        }
    }

    /**
     * A web page: every path that starts with prefix (for index.php?s=/Wap/… links, the s route, e.g.
     * "/Wap/Shop/index"). Each prefix once.
     */
    static void page(String prefix, Function<Req, String> page) {
        if (PAGES.putIfAbsent(prefix, page) != null) {
            throw new IllegalStateException("page registered twice: " + prefix);
        }
    }

    private StubServer(Data data) throws Exception {
        this.data = data;
        InetAddress loopback = InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("stub.http.port", 80)), 64);
        https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("stub.https.port", 443)), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::serve);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
    }

    /** Starts the server once per JVM (tests call this before each class) and answers it. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            running = new StubServer(Data.load());
        }
        return running;
    }

    public static Data data() {
        return running.data;
    }

    /** Puts the data back as seed.json gives it (tests call this before each test). */
    public static void reset() throws IOException {
        running.data = Data.load();
    }

    /** Milliseconds since the server last answered; 0 while it is answering a request. */
    public static long quietMillis() {
        return busy.get() > 0 ? 0 : System.currentTimeMillis() - lastDone;
    }

    public static void main(String[] args) throws Exception {
        start();
        LOG.info("stand-in server running on http://127.0.0.1:80 and https://127.0.0.1:443");
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore store = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub.jks"))) {
            store.load(in, password);
        }
        // The JDK's own TLS, whatever provider Robolectric puts first (Conscrypt) for the app's side.
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        // The JDK's TLS reads its elliptic curves once, through the first provider of "EC" parameters; Conscrypt
        // refuses some of them, so that is done now without it.
        Provider[] providers = Security.getProviders();
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().equals("Conscrypt")) {
                Security.removeProvider("Conscrypt");
                try {
                    context.createSSLEngine();
                } finally {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
        context.createSSLEngine();
        return context;
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            Req r = new Req(ex, data);
            String path = ex.getRequestURI().getPath();
            String api = r.apiPath();
            if (api != null) {
                reply(ex, 200, "application/json; charset=utf-8", answer(api, r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = data.file(path);
            if (file != null) {
                reply(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                return;
            }
            String route = r.route();
            for (Map.Entry<String, Function<Req, String>> page : PAGES.entrySet()) {
                if (route.startsWith(page.getKey())) {
                    String html = page.getValue().apply(r);
                    reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            LOG.warning("no page " + ex.getRequestURI());
            reply(ex, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            LOG.warning("failed " + ex.getRequestURI() + ": " + e);
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            lastDone = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    /**
     * The JSON reply of one API action: {"error":0,"msg":"ok","data":…} (plus the action's top-level extras,
     * Req.extra), or a non-zero error and its message.
     */
    String answer(String api, Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        Action action = ACTIONS.get(api);
        synchronized (data) {
            try {
                if (action == null) {
                    LOG.warning("no action " + api + " " + r.params);
                    throw new Fail(404, "no action " + api);
                }
                Object result = action.handle(r);
                out.put("error", 0);
                out.put("msg", r.msg);
                if (result != null) {
                    out.put("data", result);
                }
                out.putAll(r.extra);
            } catch (Fail f) {
                out.put("error", f.code);
                out.put("msg", f.getMessage());
            }
        }
        String json = GSON.toJson(out);
        LOG.fine(api + " " + r.params + " -> " + json);
        return json;
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
