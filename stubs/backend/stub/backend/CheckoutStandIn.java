/*
 * Stand-in for the payment gateway's checkout page, a billing service that is not rebuilt. A plain
 * JDK HttpServer on 127.0.0.1 that takes the app's pay/init POST (a url-encoded merchant payment
 * request), checks that it is complete and signed with the merchant's key, and then always answers
 * unpaid: it sends the page on (303) to the failure address (furl) the request carries. It never
 * sends a page to the success address, so no payment made through it succeeds. A request that
 * fails the checks gets an error page and goes nowhere. The app is pointed at it by the system
 * property smartcommute.checkout (its baseUrl()); the addresses in COLibConstants stay the defaults.
 */
package stub.backend;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class CheckoutStandIn {
    static final String PAY_INIT = "/api/v1/co/pay/init";
    /** The merchants it knows, id → key: the placeholders the app is given. */
    static final Map<String, String> MERCHANTS = Map.of("YOUR_MERCHANT_ID", "YOUR_MERCHANT_KEY");

    final HttpServer server;

    private CheckoutStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static CheckoutStandIn start(int port) {
        try {
            return new CheckoutStandIn(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code;
        String page;
        if (!exchange.getRequestURI().getPath().equals(PAY_INIT) || !exchange.getRequestMethod().equals("POST")) {
            code = 404;
            page = "Not found";
        } else {
            Map<String, String> request = BackendStandIn.parseForm(form);
            String refused = refusal(request);
            if (refused != null) {
                code = 400;
                page = "Payment request refused: " + refused;
            } else {
                code = 303;
                page = "Payment not completed";
                exchange.getResponseHeaders().set("Location", request.get("furl"));
            }
        }
        byte[] bytes = ("<html><body><p>" + page + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Why the request cannot be taken, or null when it is complete and correctly signed. */
    static String refusal(Map<String, String> request) {
        for (String field : new String[]{"merchantId", "merchantTxnId", "amount", "currency", "surl", "furl", "checksum"}) {
            if (request.getOrDefault(field, "").isEmpty()) {
                return field + " is missing";
            }
        }
        String key = MERCHANTS.get(request.get("merchantId"));
        if (key == null) {
            return "unknown merchant";
        }
        if (!request.get("amount").matches("[0-9]+(\\.[0-9]{1,2})?") || new BigDecimal(request.get("amount")).signum() <= 0) {
            return "invalid amount";
        }
        if (!request.get("checksum").equals(checksum(request, key))) {
            return "checksum mismatch";
        }
        return null;
    }

    /**
     * SHA-256 (lowercase hex) of the JSON of the request's non-empty fields but the checksum, keys
     * sorted, followed by the merchant's key.
     */
    static String checksum(Map<String, String> request, String key) {
        Map<String, String> signed = new TreeMap<>(request);
        signed.remove("checksum");
        signed.values().removeIf(String::isEmpty);
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(signed);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((json + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
