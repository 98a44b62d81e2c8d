package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-process stand-in for the operator backend. Every call is a POST to /api/&lt;group&gt;/&lt;name&gt;
 * with a JSON body; the answer is always HTTP 200 with the envelope the app reads:
 * {"resultCode":"00","resultDesc":...,"callStatus":"true","data":{...}} on success, another code
 * and a readable resultDesc on refusal, "7" when the token header is unknown.
 */
public final class Backend {
    /** Result codes. The app only tells "00" and "7" apart; any other code shows resultDesc. */
    static final String OK = "00";
    static final String SESSION_EXPIRED = "7";
    static final String INVALID = "01";
    static final String NOT_FOUND = "02";
    static final String DENIED = "03";
    static final String UNKNOWN_SERVICE = "99";

    /** One endpoint: the request and its caller in, the response data out (or a Refusal). */
    interface Handler {
        Object handle(Call call);
    }

    /**
     * A refusal: answered with this code and text instead of data, or with the data given, for the
     * answers whose class the app reads with a required data object (OTPResponse, OTPVerifyResponse...).
     */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final transient Object data;

        Refusal(String code, String text) {
            this(code, text, null);
        }

        Refusal(String code, String text, Object data) {
            super(text);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * A refusal's data for the answers whose class the app takes as a success whenever it carries
     * data (InAppSurvey): the envelope then has no data object.
     */
    static final Object NO_DATA = new Object();

    /** What a handler sees: the request body, the headers and, with a valid token, the customer. */
    static final class Call {
        final Backend backend;
        final Map<String, Object> body;
        final Map<String, String> headers;
        final String token;
        final Customer customer;

        Call(Backend backend, Map<String, Object> body, Map<String, String> headers, String token, Customer customer) {
            this.backend = backend;
            this.body = body;
            this.headers = headers;
            this.token = token;
            this.customer = customer;
        }

        /** A body field as trimmed text, "" when missing. */
        String str(String key) {
            return Json.str(body.get(key)).trim();
        }

        List<String> strings(String key) {
            List<String> out = new ArrayList<>();
            for (Object o : Json.list(body.get(key))) out.add(Json.str(o));
            return out;
        }

        String header(String name) {
            return headers.getOrDefault(name.toLowerCase(), "");
        }
    }

    private record Route(boolean needsSession, Handler handler) {}

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    final Map<String, Customer> customers = new LinkedHashMap<>();
    /** token -> msisdn. */
    final Map<String, String> sessions = new HashMap<>();
    /** Everything in seed.json except the customers: menus, tariffs, offers, texts... */
    final Map<String, Object> catalogue;
    private final List<String> calls = new ArrayList<>();
    /** Requests for help between customers (helprequest/generate), oldest first. */
    final List<HelpRequests.Request> helpRequests = new ArrayList<>();
    /** "msisdn/cause" -> the PIN pending for it (sign-up, forgotten password...). */
    final Map<String, Otps.Otp> otps = new HashMap<>();
    /** msisdn -> the last PIN made for it, whatever the cause: the SMS the customer would read. */
    final Map<String, String> lastOtps = new HashMap<>();

    private Backend(HttpServer server, Map<String, Object> seed) {
        this.server = server;
        LocalDateTime now = LocalDateTime.now();
        for (Object c : Json.list(seed.remove("customers"))) {
            Customer customer = Customer.fromSeed(Json.obj(c), now);
            customers.put(customer.msisdn, customer);
        }
        this.catalogue = seed;
        Accounts.register(this);
        Content.register(this);
        Home.register(this);
        Offers.register(this);
        Otps.register(this);
        Profile.register(this);
        Subscriptions.register(this);
        Help.register(this);
        Money.register(this);
        HelpRequests.register(this);
        Visits.register(this);
        History.register(this);
        Services.register(this);
        OfferPurchases.register(this);
        Payments.register(this);
    }

    /** Loads seed.json from the class path and serves on 127.0.0.1 at a free port. */
    public static Backend start() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            Map<String, Object> seed = Json.obj(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            Backend backend = new Backend(server, seed);
            server.createContext("/api/", backend::exchange);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/api/", ending in "/" as Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state of a seeded customer, or null. */
    public synchronized Customer customer(String msisdn) {
        return customers.get(msisdn);
    }

    /** Opens a session for a customer as a login would and returns its token. */
    public synchronized String openSession(String msisdn) {
        if (!customers.containsKey(msisdn)) throw new IllegalArgumentException("no customer " + msisdn);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, msisdn);
        return token;
    }

    /**
     * The last one-time PIN made for a number (as typed after "+994 " or with 994), as the
     * customer would read it in the SMS; null when none was made.
     */
    public synchronized String lastOtp(String msisdn) {
        return lastOtps.get(Accounts.nationalNumber(msisdn));
    }

    /** The versions the app-update check compares the app's with: the latest and the oldest still supported. */
    public synchronized void setAppVersions(String latest, String minimum) {
        Map<String, Object> versions = Json.obj(catalogue.get("appVersion"));
        versions.put("latest", latest);
        versions.put("minimum", minimum);
    }

    /** Forgets every token, so the next call that needs a session gets "7". */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** The paths called so far, in order (e.g. "homepageservices/gethomepage"). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Adds an endpoint that needs a valid token header. */
    void serve(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** Adds an endpoint that works without a session (app version, login, sign-up...). */
    void servePublic(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** A success whose resultDesc the app shows to the customer (loan, transfer...): that text and the data. */
    record Done(String text, Object data) {}

    static Refusal refuse(String code, String text) {
        return new Refusal(code, text);
    }

    private void exchange(HttpExchange ex) throws IOException {
        long started = System.nanoTime();
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> reply;
        synchronized (this) {
            calls.add(path);
            reply = answer(path, body, headers);
        }
        reply.put("execTime", (System.nanoTime() - started) / 1e9);
        byte[] bytes = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> answer(String path, String body, Map<String, String> headers) {
        try {
            Route route = routes.get(path);
            if (route == null) throw refuse(UNKNOWN_SERVICE, "This service is not available at the moment.");
            Map<String, Object> request;
            try {
                request = Json.obj(Json.parse(body));
            } catch (IOException | RuntimeException e) {
                throw refuse(INVALID, "The request could not be read.");
            }
            String token = headers.getOrDefault("token", "");
            Customer customer = customers.get(sessions.get(token));
            if (route.needsSession() && customer == null) {
                throw refuse(SESSION_EXPIRED, "Your session has expired. Please log in again.");
            }
            Object data = route.handler().handle(new Call(this, request, headers, token, customer));
            if (data instanceof Done d) return envelope(OK, d.text(), d.data() == null ? new LinkedHashMap<>() : d.data());
            return envelope(OK, "Done.", data == null ? new LinkedHashMap<>() : data);
        } catch (Refusal r) {
            return envelope(r.code, r.getMessage(), r.data);
        }
    }

    /**
     * The response envelope. msg repeats resultDesc for the internet-packs reply, which reads msg.
     * A refusal carries an empty data object too: the app's response classes require one (but for
     * the refusals given NO_DATA).
     */
    private static Map<String, Object> envelope(String code, String desc, Object data) {
        Map<String, Object> m = Json.map("resultCode", code, "resultDesc", desc, "msg", desc,
                "callStatus", OK.equals(code) ? "true" : "false");
        if (data != NO_DATA) m.put("data", data != null ? data : new java.util.LinkedHashMap<String, Object>());
        return m;
    }

    // ---- shared look-ups for the handlers ----

    /** A tariff of the catalogue by offeringId, or an empty map. */
    Map<String, Object> tariff(String offeringId) {
        for (Object t : Json.list(catalogue.get("tariffs"))) {
            Map<String, Object> tariff = Json.obj(t);
            if (offeringId.equals(Json.str(Json.obj(tariff.get("header")).get("offeringId")))) return tariff;
        }
        return new LinkedHashMap<>();
    }

    /** The customer's tariff name, e.g. "Smart 10". */
    String tariffName(Customer c) {
        return Json.str(Json.obj(tariff(c.tariffId).get("header")).get("name"));
    }

    /** A supplementary offer of the catalogue by offeringId, or an empty map. */
    Map<String, Object> offer(String offeringId) {
        for (Object o : Json.list(catalogue.get("offers"))) {
            Map<String, Object> offer = Json.obj(o);
            if (offeringId.equals(Json.str(Json.obj(offer.get("header")).get("offeringId")))) return offer;
        }
        return new LinkedHashMap<>();
    }

    /** The currency code the catalogue uses ("AZN"). */
    String currency() {
        return Json.str(Json.obj(catalogue.get("settings")).get("currency"));
    }
}
