// Stand-in for the app's web service at http://service.example/: a local HTTP server that the app's
// HttpURLConnection reaches as its HTTP proxy (http.proxyHost/http.proxyPort), so no URL in the app changes.
// It records every request and always refuses licences and registrations.
package example.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class WebServiceStub {
    private static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

    private static HttpServer server;
    private static final Map<String, List<Map<String, String>>> RECORDS = new HashMap<>();

    private WebServiceStub() {
    }

    public static synchronized int start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                s.createContext("/", WebServiceStub::handle);
                s.start();
                server = s;
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the web service stub", e);
            }
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public static synchronized List<Map<String, String>> requests(String method) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : RECORDS.getOrDefault(method, new ArrayList<>())) {
            copy.add(new LinkedHashMap<>(r));
        }
        return copy;
    }

    public static synchronized void clear() {
        RECORDS.clear();
    }

    private static synchronized void record(String method, Map<String, String> params) {
        RECORDS.computeIfAbsent(method, k -> new ArrayList<>()).add(params);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path == null) {
                path = "";
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String method = path.substring(path.lastIndexOf('/') + 1);

            String form;
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            } else {
                form = exchange.getRequestURI().getRawQuery();
            }
            record(method, parse(form));

            String body;
            if (method.equals("checkSubscription")) {
                body = XML + "<CheckSubscription><inStatus>-1</inStatus><inNoOfDaysToExpire>0</inNoOfDaysToExpire>"
                        + "<flgIsTrialPeriod>false</flgIsTrialPeriod></CheckSubscription>";
            } else if (method.equals("registerCustomerSubscritpion")) {
                body = XML + "<RegisterCustomerSubscritpion><flgIsSuccess>false</flgIsSuccess>"
                        + "<inNoOfDaysToExpire>0</inNoOfDaysToExpire><flgIsTrialPeriod>false</flgIsTrialPeriod>"
                        + "</RegisterCustomerSubscritpion>";
            } else if (method.equals("getCurrentDateTime")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                body = XML + "<string>" + format.format(new Date()) + "</string>";
            } else if (method.startsWith("send")) {
                body = XML + "<boolean>true</boolean>";
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }
}
