/*
 * A stand-in for the app's shopping backend (every endpoint client's paths under one root, the
 * root that ApiTask.configureRequest sets) and for the search-completion service that
 * AutocompleteTask asks, written for this project. It runs on the JDK's HTTP server and answers
 * from its own catalogue, /backend/catalogue.json on the class path (stubs/resources), in the
 * JSON shapes of the app's ResponseItem, ResponseDeal, ResponseAd and ResponseRetailer.
 *
 * Paths under backendUrl() (query parameters are the requests' @Key fields):
 *   {affiliate}ApiSearchByKeywordEndpoint/v1/responseitem/{keyword}  ?isUpc &country &maxItems|pages
 *   dealsEndpoint/v1/responsedeal                                      ?country
 *   retailersEndpoint/v1/responseretailer                              ?country
 *   apiAdsEndpoint/v1/responsead/{flavour}                             ?country &affiliateRetailerId &maxItems
 *   dealsItemizedEndpoint/v1/responseitem/{entityId}
 * and under completionUrl(): search/complete?...&q={typed text}, answering ["q", [titles]], and
 * images/... , one plain placeholder PNG for every image and logo the answers name.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    /** Items per page, for the Amazon client's "pages" count. */
    private static final int PAGE_SIZE = 10;
    private static final String SEARCH_SUFFIX = "ApiSearchByKeywordEndpoint";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject catalogue;
    private final Map<Integer, JsonObject> retailersById = new LinkedHashMap<>();
    private final Map<String, JsonObject> productsById = new LinkedHashMap<>();

    private BackendServer(HttpServer server, JsonObject catalogue) {
        this.server = server;
        this.catalogue = catalogue;
        for (JsonElement retailer : catalogue.getAsJsonArray("retailers")) {
            retailersById.put(retailer.getAsJsonObject().get("retailerId").getAsInt(), retailer.getAsJsonObject());
        }
        for (JsonElement product : catalogue.getAsJsonArray("products")) {
            productsById.put(text(product.getAsJsonObject(), "id"), product.getAsJsonObject());
        }
        // Each client's task runs on its own thread, so requests are answered side by side.
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Starts the server on 127.0.0.1 at the given port, 0 for a free one. */
    public static BackendServer start(int port) {
        try (Reader reader = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/catalogue.json"), StandardCharsets.UTF_8)) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer backend = new BackendServer(server, JsonParser.parseReader(reader).getAsJsonObject());
            server.createContext("/", backend::handle);
            server.setExecutor(backend.executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server on a free port and points the app's two settings at it. */
    public static BackendServer startForApp() {
        BackendServer backend = start(0);
        System.setProperty("softshopper.backend.url", backend.backendUrl());
        System.setProperty("softshopper.completion.url", backend.completionUrl());
        return backend;
    }

    public String backendUrl() {
        return completionUrl() + "_ah/api/";
    }

    public String completionUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("softshopper.backend.url=" + backend.backendUrl());
        System.out.println("softshopper.completion.url=" + backend.completionUrl());
        // The server's dispatcher thread keeps the program running.
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error(405, "Only GET is served"));
                return;
            }
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            JsonElement answer = null;
            if (path.startsWith("/images/")) {
                sendImage(exchange);
                return;
            }
            if (path.equals("/search/complete")) {
                answer = complete(params.get("q"));
            } else if (path.startsWith("/_ah/api/")) {
                answer = api(path.substring("/_ah/api/".length()).split("/", -1), params);
            }
            if (answer == null) {
                send(exchange, 404, error(404, "Not found: " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(400, String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    /** Every catalogue image is one plain grey placeholder square. */
    private static void sendImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.LIGHT_GRAY);
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** segments: service, version, method and, for some methods, the path argument. */
    private JsonObject api(String[] segments, Map<String, String> params) {
        if (segments.length < 3 || segments.length > 4 || !"v1".equals(segments[1])) {
            return null;
        }
        String service = segments[0];
        String method = segments[2];
        String argument = segments.length == 4 ? decode(segments[3]) : null;
        String country = params.get("country");
        if (service.endsWith(SEARCH_SUFFIX) && method.equals("responseitem") && argument != null) {
            int limit = params.containsKey("maxItems")
                    ? count(params.get("maxItems"), 1) : count(params.get("pages"), PAGE_SIZE);
            return search(service.substring(0, service.length() - SEARCH_SUFFIX.length()), argument,
                    Boolean.parseBoolean(params.get("isUpc")), country, limit);
        }
        switch (service + "/" + method) {
            case "dealsEndpoint/responsedeal":
                return argument == null ? deals(country) : null;
            case "retailersEndpoint/responseretailer":
                return argument == null ? retailers(country) : null;
            case "apiAdsEndpoint/responsead":
                return argument == null ? null : ads(Integer.parseInt(argument), params.get("affiliateRetailerId"),
                        country, count(params.get("maxItems"), 1));
            case "dealsItemizedEndpoint/responseitem":
                return argument == null ? null : lookup(argument);
            default:
                return null;
        }
    }

    /** ResponseItem: the affiliate's products in the country whose title (or UPC) matches. */
    private JsonObject search(String affiliate, String keyword, boolean isUpc, String country, int limit) {
        JsonObject affiliateInfo = catalogue.getAsJsonObject("affiliates").getAsJsonObject(affiliate);
        if (affiliateInfo == null) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            JsonObject retailer = retailersById.get(product.get("retailerId").getAsInt());
            if (items.size() < limit && affiliate.equals(text(retailer, "affiliate")) && inCountry(product, country)
                    && (isUpc ? sameUpc(keyword, text(product, "upc")) : matches(text(product, "title"), keyword))) {
                items.add(deal(product, retailer));
            }
        }
        JsonObject answer = affiliateInfo.deepCopy();
        answer.addProperty("count", items.size());
        answer.add("items", items);
        return answer;
    }

    /** ResponseDeal: each retailer of the country with its promos there. */
    private JsonObject deals(String country) {
        JsonArray retailers = new JsonArray();
        for (JsonObject retailer : retailersById.values()) {
            JsonArray promos = new JsonArray();
            for (JsonElement element : catalogue.getAsJsonArray("promos")) {
                JsonObject promo = element.getAsJsonObject();
                if (promo.get("retailerId").equals(retailer.get("retailerId")) && inCountry(promo, country)) {
                    promos.add(copy(promo, "id", "title", "subtitle", "subtitleSecond", "sale", "url", "imageUrl"));
                }
            }
            if (promos.size() > 0) {
                JsonObject answer = retailer(retailer);
                answer.addProperty("count", promos.size());
                answer.add("deals", promos);
                retailers.add(answer);
            }
        }
        return list("count", retailers);
    }

    /** ResponseRetailer: the retailers that sell in the country. */
    private JsonObject retailers(String country) {
        JsonArray retailers = new JsonArray();
        for (JsonObject retailer : retailersById.values()) {
            if (sellsIn(retailer, country)) {
                retailers.add(retailer(retailer));
            }
        }
        return list("count", retailers);
    }

    /** ResponseAd: per retailer (one, when affiliateRetailerId is given) its ads of the flavour. */
    private JsonObject ads(int flavour, String affiliateRetailerId, String country, int maxItems) {
        JsonArray retailers = new JsonArray();
        for (JsonObject retailer : retailersById.values()) {
            if (affiliateRetailerId != null && !affiliateRetailerId.equals(text(retailer, "affiliateRetailerId"))) {
                continue;
            }
            JsonArray ads = new JsonArray();
            int found = 0;
            for (JsonElement element : catalogue.getAsJsonArray("ads")) {
                JsonObject ad = element.getAsJsonObject();
                if (ad.get("retailerId").equals(retailer.get("retailerId")) && ad.get("flavour").getAsInt() == flavour
                        && inCountry(ad, country) && found++ < maxItems) {
                    JsonObject answer = copy(ad, "flavour", "text", "imageUrl", "url");
                    answer.addProperty("retailerName", text(retailer, "retailerName"));
                    ads.add(answer);
                }
            }
            if (found > 0) {
                JsonObject answer = retailer(retailer);
                answer.addProperty("count", ads.size());
                answer.addProperty("hasMore", found > ads.size());
                answer.add("ads", ads);
                retailers.add(answer);
            }
        }
        return list("retailersCount", retailers);
    }

    /** ResponseItem: the products behind one promo. */
    private JsonObject lookup(String promoId) {
        for (JsonElement element : catalogue.getAsJsonArray("promos")) {
            JsonObject promo = element.getAsJsonObject();
            if (promoId.equals(text(promo, "id"))) {
                JsonObject retailer = retailersById.get(promo.get("retailerId").getAsInt());
                JsonArray items = new JsonArray();
                for (JsonElement id : promo.getAsJsonArray("items")) {
                    items.add(deal(productsById.get(id.getAsString()), retailer));
                }
                JsonObject answer = catalogue.getAsJsonObject("affiliates")
                        .getAsJsonObject(text(retailer, "affiliate")).deepCopy();
                answer.addProperty("count", items.size());
                answer.add("items", items);
                return answer;
            }
        }
        return null;
    }

    /** ["q", [the catalogue's titles that begin with q, ignoring case, at most 10]] */
    private JsonArray complete(String typed) {
        String prefix = typed == null ? "" : typed.toLowerCase(Locale.ROOT);
        Set<String> titles = new TreeSet<>();
        for (JsonObject product : productsById.values()) {
            String title = text(product, "title");
            if (title.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                titles.add(title);
            }
        }
        JsonArray suggestions = new JsonArray();
        titles.stream().limit(10).forEach(suggestions::add);
        JsonArray answer = new JsonArray();
        answer.add(typed == null ? "" : typed);
        answer.add(suggestions);
        return answer;
    }

    /** Every word of the keyword begins a word of the title, ignoring case. */
    private static boolean matches(String title, String keyword) {
        List<String> titleWords = words(title);
        List<String> wanted = words(keyword);
        return !wanted.isEmpty()
                && wanted.stream().allMatch(word -> titleWords.stream().anyMatch(titleWord -> titleWord.startsWith(word)));
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** A scanned EAN-13 is the UPC-A with a leading 0, so leading zeros do not count. */
    private static boolean sameUpc(String keyword, String upc) {
        return keyword.trim().replaceFirst("^0+", "").equals(upc.replaceFirst("^0+", ""));
    }

    private static boolean inCountry(JsonObject entry, String country) {
        return country == null || country.equalsIgnoreCase(text(entry, "country"));
    }

    private static boolean sellsIn(JsonObject retailer, String country) {
        for (JsonElement sold : retailer.getAsJsonArray("countries")) {
            if (country == null || country.equalsIgnoreCase(sold.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A model.Deal: the product with its retailer's name and logo. */
    private JsonObject deal(JsonObject product, JsonObject retailer) {
        JsonObject deal = copy(product, "upc", "title", "price", "oldPrice", "salePercentage", "url", "imageUrl");
        deal.addProperty("retailerName", text(retailer, "retailerName"));
        deal.addProperty("retailerLogoUrl", completionUrl() + text(retailer, "logoUrl"));
        return deal;
    }

    /** A model.Retailer without its lists, with its affiliate's id and name. */
    private JsonObject retailer(JsonObject retailer) {
        JsonObject answer = copy(retailer, "retailerId", "retailerName", "affiliateRetailerId", "logoUrl",
                "primaryColor", "secondaryColor");
        JsonObject affiliate = catalogue.getAsJsonObject("affiliates").getAsJsonObject(text(retailer, "affiliate"));
        answer.add("affiliateId", affiliate.get("affiliateId"));
        answer.add("affiliateName", affiliate.get("affiliateName"));
        return answer;
    }

    private static JsonObject list(String countName, JsonArray retailers) {
        JsonObject answer = new JsonObject();
        answer.addProperty(countName, retailers.size());
        answer.add("retailers", retailers);
        return answer;
    }

    /** The named fields; image and logo paths of the catalogue become URLs on this server. */
    private JsonObject copy(JsonObject from, String... names) {
        JsonObject to = new JsonObject();
        for (String name : names) {
            if (from.has(name)) {
                to.add(name, name.endsWith("Url") && !name.equals("url")
                        ? new JsonPrimitive(completionUrl() + text(from, name)) : from.get(name));
            }
        }
        return to;
    }

    private static String text(JsonObject entry, String name) {
        return entry.has(name) ? entry.get(name).getAsString() : null;
    }

    /** The given count times the unit; no count means no limit. */
    private static int count(String value, int unit) {
        if (value == null) {
            return Integer.MAX_VALUE;
        }
        int count = Integer.parseInt(value);
        if (count < 0) {
            throw new IllegalArgumentException("A count must not be negative: " + value);
        }
        return (int) Math.min(Integer.MAX_VALUE, (long) count * unit);
    }

    private static JsonObject error(int code, String message) {
        JsonObject details = new JsonObject();
        details.addProperty("code", code);
        details.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.add("error", details);
        return error;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.putIfAbsent(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** A path segment: "+" is itself there, not a space. */
    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
