// Stand-in for the shop's HTTP API server: the real shop server can't be had here.
// It holds a whole shop in memory: catalogue (categories, products, banners, languages),
// customers with their addresses, sessions (cart, language, checkout choices), wish lists
// and return requests. Tests start it on a free loopback port with ShopServer.start().
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A small loopback HTTP server that answers the shop's REST calls
 * ({@code POST /?route=wkrestapi/<name>}) and product images ({@code GET /image/<name>.png})
 * from its own in-memory shop. Every answer is computed from the current state.
 * All state is guarded by the server's monitor.
 */
public class ShopServer {
    /** City of the store: only addresses there are offered "Pick up from store". */
    public static final String STORE_CITY = "Berlin";
    private static final double FREE_SHIPPING_MIN = 100.0;
    private static final String[] SLOTS = {"09:00 - 12:00", "12:00 - 15:00", "15:00 - 18:00"};
    private static final DateTimeFormatter DAY =
            DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final String LOGIN = "Please log in to continue";
    private static final String AGREEMENT = "<p>I have read and agree to the "
            + "<a href=\"terms\"><b>Terms &amp; Conditions</b></a></p>";
    private static final Set<String> NEEDS_LOGIN = Set.of("getWishlist", "addToWishlist",
            "removeFromWishlist", "updateWishlist", "getNewsletter", "setNewsletter");
    private static final List<String> RETURN_FIELDS = List.of("firstname", "lastname", "email",
            "telephone", "order_id", "date_ordered", "product", "product_id", "model", "quantity",
            "reason", "opened", "comment");

    private record Category(String id, String name, String path) {}
    private record Product(String id, String name, String model, double price, Double special,
                           String image, String path, List<String> options) {}
    private record Address(int id, int customerId, String address1, String city) {}
    private record Quote(String group, String code, String title, double cost) {}

    private static final class Customer {
        int id;
        String firstName, lastName, email, password, telephone;
        int newsletter, female, male;
    }

    private static final class Session {
        Integer customerId, addressId, timeslotId;
        String language = "en-gb", shippingMethod, comment, deliveryDate, paymentMethod;
        final Map<String, Integer> cart = new LinkedHashMap<>();
    }

    private static final class WishEntry {
        final int id;
        final String productId;
        int quantity = 1;
        WishEntry(int id, String productId) { this.id = id; this.productId = productId; }
    }

    private static final List<Category> CATEGORIES = List.of(
            new Category("20", "Desktops", "20"), new Category("26", "PC", "20_26"),
            new Category("27", "Mac", "20_27"),
            new Category("18", "Laptops & Notebooks", "18"), new Category("46", "Macs", "18_46"),
            new Category("45", "Windows", "18_45"),
            new Category("25", "Components", "25"), new Category("28", "Monitors", "25_28"),
            new Category("33", "Cameras", "25_33"),
            new Category("24", "Phones & Tablets", "24"), new Category("34", "Phones", "24_34"),
            new Category("57", "Tablets", "24_57"), new Category("35", "MP3 Players", "24_35"));

    /** Catalogue, ordered by product id. */
    private static final List<Product> PRODUCTS = List.of(
            new Product("30", "Canon EOS 5D", "EOS-5D", 98.00, 80.00, "canon_eos_5d", "25_33", List.of("Select")),
            new Product("36", "Apple iPod Nano", "NANO", 100.00, null, "ipod_nano", "24_35", List.of("Color")),
            new Product("40", "iPhone", "IPHONE", 101.00, null, "iphone", "24_34", List.of()),
            new Product("41", "iMac", "IMAC", 122.00, null, "imac", "20_27", List.of()),
            new Product("42", "Apple Cinema 30\"", "CINEMA-30", 122.00, 90.00, "apple_cinema_30", "25_28",
                    List.of("Size", "Color")),
            new Product("43", "MacBook Pro", "MBP", 2000.00, null, "macbook_pro", "18_46", List.of()),
            new Product("44", "MacBook Air", "MBA", 1000.00, null, "macbook_air", "18_46", List.of()),
            new Product("46", "Sony VAIO", "VAIO", 1202.00, null, "sony_vaio", "18_45", List.of()),
            new Product("47", "HP LP3065", "LP3065", 122.00, null, "hp_lp3065", "25_28", List.of("Delivery Date")),
            new Product("49", "Samsung Galaxy Tab", "GALAXY-TAB", 199.99, null, "galaxy_tab", "24_57", List.of()));
    private static final Map<String, Product> BY_ID = new HashMap<>();
    private static final List<String> FEATURED = List.of("42", "40", "30", "47");
    private static final String[][] BANNERS = {{"iPhone", "banner_iphone"},
            {"MacBook Air", "banner_macbook"}, {"Samsung Galaxy Tab", "banner_galaxy"}};
    private static final String[][] LANGUAGES = {{"English", "en-gb", "flag_gb"},
            {"Deutsch", "de-de", "flag_de"}};
    private static final Set<String> IMAGES = new HashSet<>();

    static {
        PRODUCTS.forEach(p -> { BY_ID.put(p.id(), p); IMAGES.add(p.image()); });
        for (String[] b : BANNERS) IMAGES.add(b[1]);
        for (String[] l : LANGUAGES) IMAGES.add(l[2]);
    }

    private static ShopServer shared;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String apiUser, apiPassword;

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final List<Address> addresses = new ArrayList<>();
    private final Map<Integer, List<WishEntry>> wishlists = new HashMap<>();
    private final Map<Integer, Map<String, String>> returns = new HashMap<>();
    private int nextCustomerId, nextAddressId, nextWishId, nextReturnId;
    private volatile boolean unreachable;
    private volatile int errorStatus;

    /**
     * Starts a server on 127.0.0.1.
     *
     * @param port        port to bind, 0 for a free one
     * @param apiUser     expected {@code username} header
     * @param apiPassword expected {@code password} header
     * @throws IOException if the port can't be bound
     */
    public ShopServer(int port, String apiUser, String apiPassword) throws IOException {
        this.apiUser = apiUser;
        this.apiPassword = apiPassword;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /**
     * Starts the JVM-wide server on a free loopback port (first call only), sets the system
     * properties {@code shop.url}, {@code shop.user} and {@code shop.password}, resets the shop to
     * its initial data and returns the server.
     *
     * @return the shared server
     */
    public static synchronized ShopServer start() {
        if (shared == null) {
            try {
                shared = new ShopServer(0, "admin", "admin");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("shop.url", shared.url());
        System.setProperty("shop.user", shared.apiUser);
        System.setProperty("shop.password", shared.apiPassword);
        shared.reset();
        return shared;
    }

    /**
     * Runs the server alone: {@code ShopServer [port [username password]]}.
     *
     * @param args optional port (default: a free one) and API credentials (default admin/admin)
     * @throws Exception if it can't start
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer server = args.length > 2 ? new ShopServer(port, args[1], args[2])
                : new ShopServer(port, "admin", "admin");
        System.out.println("Shop server running at " + server.url());
        Thread.currentThread().join();
    }

    /** Puts the shop back to its initial catalogue, with no customers, sessions, wish lists or returns. */
    public synchronized void reset() {
        sessions.clear();
        customers.clear();
        addresses.clear();
        wishlists.clear();
        returns.clear();
        nextCustomerId = nextAddressId = nextWishId = nextReturnId = 1;
        unreachable = false;
        errorStatus = 0;
    }

    /** While set, every connection is closed unanswered, as if the shop can't be reached. */
    public void setUnreachable(boolean unreachable) {
        this.unreachable = unreachable;
    }

    /** While non-zero, every API call is answered with this HTTP status and no body, as a failing shop does. */
    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    /** @return the base URL, e.g. {@code http://127.0.0.1:12345/} */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (unreachable) {
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/image/")) {
                image(ex, path.substring("/image/".length()));
                return;
            }
            if (errorStatus != 0) {
                ex.sendResponseHeaders(errorStatus, -1);
                return;
            }
            Map<String, Object> answer;
            try {
                String route = form(ex.getRequestURI().getRawQuery()).getOrDefault("route", "").toString();
                String name = route.startsWith("wkrestapi/") ? route.substring(10) : route;
                Map<String, Object> fields = fields(ex.getRequestHeaders().getFirst("Content-Type"),
                        new String(body, UTF_8));
                Headers h = ex.getRequestHeaders();
                synchronized (this) {
                    answer = dispatch(name, h.getFirst("username"), h.getFirst("password"),
                            h.getFirst("wk_token"), fields);
                }
            } catch (RuntimeException e) {
                answer = fail("Bad request: " + e.getMessage());
            }
            byte[] bytes = gson.toJson(answer).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    /** Answers a solid-colour 64x64 PNG whose colour is derived from the image name. */
    private static void image(HttpExchange ex, String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : null;
        if (name == null || !IMAGES.contains(name)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        // Unlike a real shop server, which sends the stored picture file, this stub draws every
        // known image as a single flat colour worked out from the name's hash, so a given name
        // always gives the same colour and the same 64x64 size.
        int h = name.hashCode() * 0x45D9F3B;
        int rgb = (h ^ (h >>> 16)) & 0xFFFFFF;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        out.writeTo(ex.getResponseBody());
    }

    /** Parses a form-urlencoded or JSON body; JSON scalars become strings, arrays/objects stay JSON. */
    private Map<String, Object> fields(String contentType, String body) {
        boolean json = contentType != null ? contentType.contains("json") : body.trim().startsWith("{");
        if (!json) return form(body);
        Map<String, Object> map = new LinkedHashMap<>();
        if (body.isBlank()) return map;
        JsonObject o = gson.fromJson(body, JsonObject.class);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            map.put(e.getKey(), v.isJsonPrimitive() || v.isJsonNull() ? text(v) : v);
        }
        return map;
    }

    private static Map<String, Object> form(String s) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return map;
    }

    private Map<String, Object> dispatch(String name, String user, String password, String token,
                                         Map<String, Object> f) {
        if (!apiUser.equals(user) || !apiPassword.equals(password)) return fail("Invalid API credentials");
        // no token at all: a throw-away guest session
        Session s = token == null ? new Session() : sessions.computeIfAbsent(token, k -> new Session());
        Customer c = customer(s);
        if (c == null && NEEDS_LOGIN.contains(name)) return fail(LOGIN);
        return switch (name) {
            case "getHomepage" -> homepage(s);
            case "applySelection" -> applySelection(s, f);
            case "logout" -> logout(s);
            case "addCustomer" -> addCustomer(s, f);
            case "addReturn" -> addReturn(f);
            case "getReturnInfo" -> returnInfo(f);
            case "shippingMethod" -> shippingMethods(s, f);
            case "timeslots" -> timeslots(f);
            case "setShippingMethod" -> setShippingMethod(s, f);
            case "setTimeslot" -> setTimeslot(s, f);
            case "paymentMethod" -> paymentMethods(s, f);
            case "setPaymentMethod" -> setPaymentMethod(s, f);
            case "searchProducts" -> search(f);
            case "getWishlist" -> getWishlist(c);
            case "addToWishlist" -> addToWishlist(c, f);
            case "removeFromWishlist" -> removeFromWishlist(c, f);
            case "updateWishlist" -> updateWishlist(c, f);
            case "addToCart" -> addToCart(s, f);
            case "getNewsletter" -> ok("newsletter", c.newsletter);
            case "setNewsletter" -> setNewsletter(c, f);
            default -> fail("Unknown call " + name);
        };
    }

    // ---------------------------------------------------------------- calls

    private Map<String, Object> homepage(Session s) {
        List<Object> cats = new ArrayList<>();
        for (Category c : CATEGORIES) {
            if (c.path().contains("_")) continue;
            List<Object> kids = new ArrayList<>();
            for (Category k : CATEGORIES) {
                if (k.path().startsWith(c.path() + "_")) kids.add(obj("name", k.name(), "path", k.path()));
            }
            cats.add(obj("category_id", c.id(), "name", c.name(), "path", c.path(), "children", kids));
        }
        List<Object> banners = new ArrayList<>(), langs = new ArrayList<>();
        for (String[] b : BANNERS) banners.add(obj("title", b[0], "image", imageUrl(b[1])));
        for (String[] l : LANGUAGES) langs.add(obj("name", l[0], "code", l[1], "image", imageUrl(l[2])));
        List<Object> featured = new ArrayList<>(), latest = new ArrayList<>();
        FEATURED.forEach(id -> featured.add(card(BY_ID.get(id))));
        PRODUCTS.stream().sorted(Comparator.comparingInt((Product p) -> Integer.parseInt(p.id())).reversed())
                .limit(4).forEach(p -> latest.add(card(p)));
        return ok("homeData", obj("categories", cats, "banners", banners, "featuredProducts", featured,
                "latestProducts", latest, "languages", obj("code", s.language, "languages", langs)));
    }

    private Map<String, Object> applySelection(Session s, Map<String, Object> f) {
        String code = str(f, "language");
        for (String[] l : LANGUAGES) {
            if (l[1].equals(code)) {
                s.language = code;
                return ok("message", "Language changed");
            }
        }
        return fail("Unknown language " + code);
    }

    private Map<String, Object> logout(Session s) {
        if (s.customerId == null) return fail("You are not logged in");
        switchCustomer(s, null);
        return ok("message", "You have been logged off");
    }

    private Map<String, Object> addCustomer(Session s, Map<String, Object> f) {
        String email = str(f, "email");
        if (email != null && findCustomer(email) != null) {
            return fail("Warning: E-Mail Address is already registered!");
        }
        List<String> missing = new ArrayList<>();
        for (String k : List.of("firstname", "lastname", "email", "password")) {
            if (str(f, k) == null) missing.add(k);
        }
        if (!missing.isEmpty()) return fail("Missing required field(s): " + String.join(", ", missing));
        if (!"1".equals(str(f, "agree"))) return fail("Warning: You must agree to the Privacy Policy!");
        Customer c = createCustomer(str(f, "firstname"), str(f, "lastname"), email, str(f, "password"),
                str(f, "address_1"), str(f, "city"));
        c.telephone = str(f, "telephone");
        c.female = "1".equals(str(f, "female")) ? 1 : 0;
        c.male = "1".equals(str(f, "male")) ? 1 : 0;
        switchCustomer(s, c.id);
        return ok("message", "Your Account Has Been Created!", "customer_id", c.id);
    }

    private Map<String, Object> addReturn(Map<String, Object> f) {
        for (String k : List.of("firstname", "lastname", "email", "order_id", "product")) {
            if (str(f, k) == null) return fail("Missing required field: " + k);
        }
        int id = nextReturnId++;
        Map<String, String> r = new LinkedHashMap<>();
        r.put("return_id", String.valueOf(id));
        r.put("date_added", LocalDate.now().toString());
        for (String k : RETURN_FIELDS) r.put(k, Objects.requireNonNullElse(str(f, k), ""));
        r.put("opened", "1".equals(r.get("opened")) ? "1" : "0");
        r.put("status", "Pending");
        returns.put(id, r);
        return ok("message", "Your return request has been submitted", "return_id", id);
    }

    private Map<String, Object> returnInfo(Map<String, Object> f) {
        Map<String, String> r = returns.get(integer(str(f, "return_id")));
        if (r == null) return fail("Return not found");
        Map<String, Object> a = ok();
        for (String k : List.of("return_id", "date_added", "order_id", "date_ordered", "product", "model",
                "quantity", "reason")) {
            a.put(k, r.get(k));
        }
        a.put("opened", "1".equals(r.get("opened")) ? "Yes" : "No");
        a.put("action", null);
        a.put("comment", r.get("comment"));
        return a;
    }

    private Map<String, Object> shippingMethods(Session s, Map<String, Object> f) {
        s.addressId = integer(str(f, "address_id"));
        List<Object> methods = new ArrayList<>();
        for (Quote q : quotes(s)) {
            methods.add(obj("title", q.group(), "quote",
                    List.of(obj("code", q.code(), "title", q.title(), "text", money(q.cost())))));
        }
        Map<String, Object> data = obj("isRequired", true, "textDeliveryDate", "Delivery Date",
                "dateformat", "DD-MM-YYYY", "shippingMethods", methods);
        if (address(s) == null) {
            Map<String, Object> a = fail("Address not found");
            a.put("shippingMethods", data);
            return a;
        }
        return ok("shippingMethods", data);
    }

    private Map<String, Object> timeslots(Map<String, Object> f) {
        String text = str(f, "date");
        LocalDate day = day(text);
        if (day == null) return fail("Invalid date");
        List<Object> slots = new ArrayList<>();
        for (int id : slots(day)) slots.add(obj("id", id, "deliverydate", DAY.format(day) + " " + SLOTS[id % 10 - 1]));
        return slots.isEmpty() ? ok("message", "No delivery slots on " + text, "timeslots", slots)
                : ok("timeslots", slots);
    }

    private Map<String, Object> setShippingMethod(Session s, Map<String, Object> f) {
        String code = str(f, "shipping_method");
        if (quotes(s).stream().noneMatch(q -> q.code().equals(code))) {
            return fail("Warning: Shipping method " + code + " is not available!");
        }
        s.shippingMethod = code;
        s.comment = Objects.requireNonNullElse(str(f, "comment"), "");
        return ok("message", "Success: You have changed shipping method!");
    }

    private Map<String, Object> setTimeslot(Session s, Map<String, Object> f) {
        LocalDate day = day(str(f, "date"));
        Integer id = integer(str(f, "timeslot_id"));
        if (day == null || id == null || !slots(day).contains(id)) return fail("Warning: Delivery slot not available!");
        s.deliveryDate = DAY.format(day);
        s.timeslotId = id;
        return ok("message", "Delivery slot saved");
    }

    private Map<String, Object> paymentMethods(Session s, Map<String, Object> f) {
        String code = str(f, "shipping_method");
        if (s.shippingMethod == null || !s.shippingMethod.equals(code)) {
            return fail("Warning: Shipping method required!");
        }
        if (str(f, "comment") != null) s.comment = str(f, "comment");
        List<Object> list = new ArrayList<>();
        for (String[] p : payments(s)) list.add(obj("code", p[0], "title", p[1]));
        return ok("paymentMethods", obj("textAgreeInfo", AGREEMENT, "paymentMethods", list));
    }

    private Map<String, Object> setPaymentMethod(Session s, Map<String, Object> f) {
        String code = str(f, "payment_method");
        if (payments(s).stream().noneMatch(p -> p[0].equals(code))) {
            return fail("Warning: Payment method " + code + " is not available!");
        }
        s.paymentMethod = code;
        return ok("message", "Success: You have changed payment method!");
    }

    private Map<String, Object> search(Map<String, Object> f) {
        String q = str(f, "search");
        List<Object> found = new ArrayList<>();
        for (Product p : PRODUCTS) {
            if (q != null && p.name().toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                found.add(obj("product_id", p.id(), "name", p.name()));
            }
        }
        return found.isEmpty() ? ok("message", "There is no product that matches the search criteria.")
                : ok("searchData", found);
    }

    private Map<String, Object> getWishlist(Customer c) {
        List<Object> items = new ArrayList<>();
        for (WishEntry e : wishlistOf(c.id)) {
            Product p = BY_ID.get(e.productId);
            items.add(obj("id", String.valueOf(e.id), "product_id", p.id(), "name", p.name(),
                    "thumb", imageUrl(p.image()), "price", money(p.price()),
                    "special", p.special() == null ? null : money(p.special()), "stock", "In Stock",
                    "has_option", !p.options().isEmpty()));
        }
        return items.isEmpty() ? ok("message", "Your wish list is empty.") : ok("wishlistData", items);
    }

    private Map<String, Object> addToWishlist(Customer c, Map<String, Object> f) {
        Product p = BY_ID.get(str(f, "product_id"));
        if (p == null) return fail("Product not found");
        List<WishEntry> list = wishlistOf(c.id);
        if (list.stream().anyMatch(e -> e.productId.equals(p.id()))) {
            return ok("message", p.name() + " is already in your wish list!");
        }
        list.add(new WishEntry(nextWishId++, p.id()));
        return ok("message", "Success: You have added " + p.name() + " to your wish list!");
    }

    private Map<String, Object> removeFromWishlist(Customer c, Map<String, Object> f) {
        String id = str(f, "product_id");
        if (!wishlistOf(c.id).removeIf(e -> e.productId.equals(id))) return fail("Product is not in your wish list");
        return ok("message", "Success: You have modified your wish list!");
    }

    private Map<String, Object> updateWishlist(Customer c, Map<String, Object> f) {
        Object w = f.get("wishlist");
        if (w instanceof String str) w = gson.fromJson(str, JsonElement.class);
        if (!(w instanceof JsonArray array)) return fail("Warning: No wish list data!");
        Map<WishEntry, Integer> changes = new LinkedHashMap<>();
        for (JsonElement el : array) {
            JsonObject o = el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
            Integer id = integer(text(o.get("id"))), qty = integer(text(o.get("qty")));
            WishEntry entry = wishlistOf(c.id).stream().filter(e -> id != null && e.id == id).findFirst().orElse(null);
            if (entry == null || qty == null || qty < 1) return fail("Warning: Invalid wish list entry " + o);
            changes.put(entry, qty);
        }
        changes.forEach((entry, qty) -> entry.quantity = qty);
        return ok("message", "Success: Your wish list has been updated!");
    }

    private Map<String, Object> addToCart(Session s, Map<String, Object> f) {
        Product p = BY_ID.get(str(f, "product_id"));
        String q = str(f, "quantity");
        Integer qty = q == null ? Integer.valueOf(1) : integer(q);
        if (p == null) return fail("Product not found");
        if (qty == null || qty < 1) return fail("Quantity must be a positive whole number");
        s.cart.merge(p.id(), qty, Integer::sum);
        int items = s.cart.values().stream().mapToInt(Integer::intValue).sum();
        return ok("message", "Success: You have added " + p.name() + " to your shopping cart!",
                "total", items + " item(s) - " + money(subtotal(s)));
    }

    private Map<String, Object> setNewsletter(Customer c, Map<String, Object> f) {
        String v = str(f, "newsletter");
        if (!"0".equals(v) && !"1".equals(v)) return fail("Warning: newsletter must be 0 or 1");
        c.newsletter = Integer.parseInt(v);
        return ok("message", "Success: Your newsletter subscription has been successfully updated!");
    }

    // ---------------------------------------------------------------- shop rules

    private Customer customer(Session s) {
        return s.customerId == null ? null : customers.get(s.customerId);
    }

    private Customer findCustomer(String email) {
        return customers.values().stream().filter(c -> c.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Customer createCustomer(String first, String last, String email, String password,
                                    String address1, String city) {
        Customer c = new Customer();
        c.id = nextCustomerId++;
        c.firstName = first;
        c.lastName = last;
        c.email = email;
        c.password = password;
        customers.put(c.id, c);
        addresses.add(new Address(nextAddressId++, c.id, address1, city));
        return c;
    }

    /** Changes who is logged in and forgets the checkout choices made for the previous one. */
    private static void switchCustomer(Session s, Integer customerId) {
        s.customerId = customerId;
        s.addressId = s.timeslotId = null;
        s.shippingMethod = s.paymentMethod = s.deliveryDate = null;
    }

    private Address address(Session s) {
        return addresses.stream().filter(a -> Objects.equals(a.id(), s.addressId)
                && Objects.equals(a.customerId(), s.customerId)).findFirst().orElse(null);
    }

    private List<WishEntry> wishlistOf(int customerId) {
        return wishlists.computeIfAbsent(customerId, k -> new ArrayList<>());
    }

    private static double subtotal(Session s) {
        double sum = 0;
        for (Map.Entry<String, Integer> e : s.cart.entrySet()) {
            Product p = BY_ID.get(e.getKey());
            sum += (p.special() != null ? p.special() : p.price()) * e.getValue();
        }
        return sum;
    }

    /** Shipping quotes offered now for the session's remembered address. */
    private List<Quote> quotes(Session s) {
        Address a = address(s);
        List<Quote> q = new ArrayList<>();
        if (a == null) return q;
        q.add(new Quote("Flat Rate", "flat.flat", "Flat Shipping Rate", 5.0));
        if (subtotal(s) >= FREE_SHIPPING_MIN) q.add(new Quote("Free Shipping", "free.free", "Free Shipping", 0));
        if (STORE_CITY.equalsIgnoreCase(a.city())) {
            q.add(new Quote("Pick up from store", "pickup.pickup", "Pickup From Store", 0));
        }
        return q;
    }

    /** Payment methods offered now: none before a shipping method is chosen, no cash for pick-up. */
    private static List<String[]> payments(Session s) {
        List<String[]> list = new ArrayList<>();
        if (s.shippingMethod == null) return list;
        if (!s.shippingMethod.startsWith("pickup.")) list.add(new String[]{"cod", "Cash On Delivery"});
        list.add(new String[]{"bank_transfer", "Bank Transfer"});
        return list;
    }

    /** Slot ids of a day (epoch day * 10 + slot number): none on Sundays or in the past. */
    private static List<Integer> slots(LocalDate day) {
        List<Integer> ids = new ArrayList<>();
        if (day.isBefore(LocalDate.now()) || day.getDayOfWeek() == DayOfWeek.SUNDAY) return ids;
        for (int n = 1; n <= SLOTS.length; n++) ids.add((int) (day.toEpochDay() * 10 + n));
        return ids;
    }

    // ---------------------------------------------------------------- small helpers

    private static LocalDate day(String text) {
        try {
            return text == null ? null : LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Integer integer(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A field as a trimmed string, or null when missing, blank or not a scalar. */
    private static String str(Map<String, Object> f, String key) {
        return f.get(key) instanceof String s && !s.isBlank() ? s.trim() : null;
    }

    private static String money(double v) {
        return String.format(Locale.US, "$%.2f", v);
    }

    private String imageUrl(String name) {
        return url() + "image/" + name + ".png";
    }

    private Map<String, Object> card(Product p) {
        return obj("product_id", p.id(), "name", p.name(), "price", money(p.price()), "thumb", imageUrl(p.image()));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj("error", 0);
        m.putAll(obj(kv));
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return obj("error", 1, "message", message);
    }

    // ---------------------------------------------------------------- test helpers

    /** Registers a customer with one address in {@link #STORE_CITY}; returns its id. */
    public synchronized int addCustomer(String firstName, String lastName, String email, String password) {
        if (findCustomer(email) != null) throw new IllegalArgumentException("E-mail already registered: " + email);
        return createCustomer(firstName, lastName, email, password, "1 Main Street", STORE_CITY).id;
    }

    /** @return the id of the customer's (first) address */
    public synchronized int addressOf(int customerId) {
        return addresses.stream().filter(a -> a.customerId() == customerId).findFirst().orElseThrow().id();
    }

    /** Logs the session {@code token} (created if new) in as the customer. */
    public synchronized void login(String token, int customerId) {
        if (!customers.containsKey(customerId)) throw new IllegalArgumentException("No customer " + customerId);
        switchCustomer(sessions.computeIfAbsent(token, k -> new Session()), customerId);
    }

    /** @return the customer logged in on the session, or null (guest or unknown token) */
    public Integer customerOf(String token) {
        return peek(token, s -> s.customerId);
    }

    /** @return a copy of the session's cart, product id to quantity (empty for an unknown token) */
    public Map<String, Integer> cart(String token) {
        return Objects.requireNonNullElseGet(peek(token, s -> new LinkedHashMap<>(s.cart)), LinkedHashMap::new);
    }

    /** @return the product ids on the customer's wish list, in order */
    public synchronized List<String> wishlist(int customerId) {
        return wishlistOf(customerId).stream().map(e -> e.productId).toList();
    }

    /** @return the wish-list quantity of the product for the customer, 0 if not there */
    public synchronized int wishlistQuantity(int customerId, String productId) {
        return wishlistOf(customerId).stream().filter(e -> e.productId.equals(productId))
                .mapToInt(e -> e.quantity).findFirst().orElse(0);
    }

    /** @return the session's language code, or null for an unknown token */
    public String language(String token) {
        return peek(token, s -> s.language);
    }

    /** @return the customer's newsletter flag (0 or 1) */
    public synchronized int newsletter(int customerId) {
        return customers.get(customerId).newsletter;
    }

    /** @return the customer's gender flags, female and male (each 0 or 1) */
    public synchronized Map<String, Integer> gender(int customerId) {
        Customer c = customers.get(customerId);
        return Map.of("female", c.female, "male", c.male);
    }

    /** @return the session's chosen shipping method code, or null */
    public String shippingMethod(String token) {
        return peek(token, s -> s.shippingMethod);
    }

    /** @return the session's order comment, or null */
    public String comment(String token) {
        return peek(token, s -> s.comment);
    }

    /** @return the session's chosen delivery slot as "dd-MM-yyyy/id", or null */
    public String timeslot(String token) {
        return peek(token, s -> s.timeslotId == null ? null : s.deliveryDate + "/" + s.timeslotId);
    }

    /** @return the session's chosen payment method code, or null */
    public String paymentMethod(String token) {
        return peek(token, s -> s.paymentMethod);
    }

    /** @return a copy of the stored return request (submitted fields, return_id, date_added, status), or null */
    public synchronized Map<String, String> returnInfo(int returnId) {
        Map<String, String> r = returns.get(returnId);
        return r == null ? null : new LinkedHashMap<>(r);
    }

    private synchronized <T> T peek(String token, Function<Session, T> get) {
        Session s = sessions.get(token);
        return s == null ? null : get.apply(s);
    }

    /** @return the product's name, or null if unknown */
    public String productName(String productId) {
        Product p = BY_ID.get(productId);
        return p == null ? null : p.name();
    }

    /** @return all product ids of the catalogue, ascending */
    public List<String> productIds() {
        return PRODUCTS.stream().map(Product::id).toList();
    }
}
