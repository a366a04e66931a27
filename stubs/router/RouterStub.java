/*
 * Serves the app's router pages over HTTP from state held in memory: a key/value store seeded from
 * DEFAULTS, lists of messages, contacts, rules and clients, and a folder used as the SD card.
 * start() binds once per JVM. It first runs any instance that another class loader left in a
 * system property so its ports are freed, then retries the bind up to 50 times, 100 ms apart. Port
 * 80 goes through a socket front that folds repeated slashes in the request line before relaying
 * to the JDK server. handle() parses and logs each exchange, and login gates are checked first. A
 * write handler then stores what was sent, or a READ spec lists the reply tags in order. The
 * key/value methods and the page handling share the instance lock, so tests can change keys while
 * server threads answer.
 */
package router;

/*
 * RouterStub: a STAND-IN for the router device (the mobile Wi-Fi "MiFi" box the app manages over HTTP), for tests
 * and the start class only. It is not part of the app and is compiled as a test source root.
 *
 * An HTTP server on the JDK's com.sun.net.httpserver, listening on System.getProperty("router.address","127.0.0.1")
 * port 80 (the app's URLs carry no port) and port 61726 (multipart "POST /upload"). It answers the pages the app
 * requests (read pages mark_*.w.xml / style2's mark_*.xml, write pages wxml/*.xml / style2's *.xml),
 * in the tag format and order the app's parsers read, from the state it keeps in memory. Nothing is canned: a
 * write stores what it is sent and the next read returns it; lists change with the requests.
 *
 * API (all public; state methods are synchronized, the server threads use the same lock):
 *   RouterStub.start()                 start once per JVM (later calls return the running one) on router.address
 *   RouterStub.start(addr, port, up)   same on a given address/ports;  get() the running one (or null);  stop()
 *   address()                          the address it listens on (the Wi-Fi gateway the tests give the app)
 *   reset()                            start state: password "admin", logged out, SIM ready, PIN off, one connected
 *                                      client (the phone), no SMS/contacts/rules, request log and SD card emptied
 *   get(key) / getInt(key) / set(key, value)   the key/value store behind the pages (set(key, null) removes).
 *                                      Keys are mostly the reply tag names, see DEFAULTS: "ssid", "key",
 *                                      "enc_type" ("4,3": security,cipher), "batt_p", "batt", "sig", "cspn",
 *                                      "net_type", "netstatus", "sim" (0 = no SIM), "pin_state" (0 off, 1 on,
 *                                      2 PIN required, 3 PUK locked), "pin_code", "puk_code", "pin_left", "sd_st",
 *                                      "fota_state", "new_version" ("-" = no update), "dl_step", ...
 *                                      Computed unless set: "login" (18 in / 17 out), "user_cnt", "pin", "sms_ind".
 *   password / loggedIn / shareLoggedIn   the admin password it checks; the one admin session (the app keeps no
 *                                      cookies); the remote-share (rlogin) session.  login() / logout()
 *   inbox, outbox                      List<Sms> (id, number, text, time "dd-MM-yyyy HH:mm:ss", read)
 *   addSms(box, number, text)          box 0 = inbox (unread), 1 = outbox; returns the new Sms
 *   contacts, groups                   List<Contact> (id, gid, name, num), List<Group> (id, name);
 *                                      addContact(name, num, gid), addGroup(name)
 *   operators                          List<String[]> {stat, long, short, plmn, act} (stat 2 = current)
 *   users                              connected clients List<String[]> {name, ip, mac "02-00-00-00-00-01"}
 *   macFilter, ipFilter, urlFilter, portFilter ("from,to")   List<String> rule entries
 *   portForwards                       List<String[]> {name, mac, um, rm}
 *   wds                                List<String[]> {mac, rate, comment};  survey: List<String[]> {ssid, mac, ch, sig}
 *   ussdReplies                        Deque<String>: the network's replies to the next USSD sends ("1,text" =
 *                                      menu waiting for an answer, "0,text" = final); empty: "0,<sent text>"
 *   sdRoot() / setSdRoot(File)         the folder that is the SD card (default target/router-sd)
 *   requests() / requests(page)        the request log (Request: method, path, page, params, body; get(name))
 *   last(page) / await(page, ms)       last request to a page (page = path without "wxml/" and ".w.xml"/".xml",
 *                                      e.g. "set_net", "mark_set_basic", "sms_send", "upload", "sd")
 *   clearLog()
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

public final class RouterStub {

    public static final int PORT = 80;
    public static final int UPLOAD_PORT = 61726;

    private static RouterStub running;

    /** One request as the stand-in received it. */
    public static final class Request {
        public final String method, path, page, body;
        public final Map<String, String> params;

        Request(String method, String path, String page, String body, Map<String, String> params) {
            this.method = method; this.path = path; this.page = page; this.body = body; this.params = params;
        }

        public String get(String name) { return params.get(name); }

        public String toString() { return method + " " + path + " " + params; }
    }

    public static final class Sms {
        public int id;
        public String number, text, time;
        public boolean read;
    }

    public static final class Contact {
        public int id, gid;
        public String name, num;
    }

    public static final class Group {
        public int id;
        public String name;
    }

    // ---------------------------------------------------------------- state

    public String password;
    public boolean loggedIn, shareLoggedIn;
    public final List<Sms> inbox = new ArrayList<Sms>(), outbox = new ArrayList<Sms>();
    public final List<Contact> contacts = new ArrayList<Contact>();
    public final List<Group> groups = new ArrayList<Group>();
    public final List<String[]> operators = new ArrayList<String[]>();
    public final List<String[]> users = new ArrayList<String[]>();
    public final List<String> macFilter = new ArrayList<String>(), ipFilter = new ArrayList<String>(),
            urlFilter = new ArrayList<String>(), portFilter = new ArrayList<String>();
    public final List<String[]> portForwards = new ArrayList<String[]>();
    public final List<String[]> wds = new ArrayList<String[]>(), survey = new ArrayList<String[]>();
    public final Deque<String> ussdReplies = new ArrayDeque<String>();

    private final Map<String, String> values = new HashMap<String, String>();
    private final List<Request> log = Collections.synchronizedList(new ArrayList<Request>());
    private final String address;
    private HttpServer server, uploadServer;
    private ServerSocket front;
    private File sdRoot = new File("target/router-sd");
    private final Random random = new Random();
    private int nextId = 1;

    static final String TIME = "dd-MM-yyyy HH:mm:ss";

    /** Start values of the key/value store. */
    static final String[] DEFAULTS = {
            // status
            "net_type", "LTE", "netstatus", "9", "sig", "4", "cspn", "Carrier", "op_mode", "LTE", "dial_mode", "0",
            // traffic counters are "<number> <unit>" (the home screen's usage row splits them)
            "tx", "0 KB", "rx", "0 KB", "all", "0 KB", "active_time", "0", "t_tx", "0 KB", "t_rx", "0 KB", "t_all", "0 KB",
            "t_active_time", "0", "batt", "3", "batt_p", "80", "sd_st", "1", "fota", "0", "rate", "0",
            "networkmode", "4", "modem_mode", "0", "wan_ip", "10.0.0.2", "pri", "8.8.8.8", "sec", "8.8.4.4",
            "mac", "fc:dd:55:00:00:01", "desc", "MiFi", "dsc", "1", "timeout", "0", "active", "1", "rev", "0",
            "fwd", "0", "lang", "en",
            // about
            "uiver", "1.0", "imsi", "510090000000001", "swver", "SW_1.0", "hwver", "HW_1.0", "imei",
            "860000000000001", "iccid", "8962090000000000001",
            // SIM / PIN
            "sim", "1", "pin_state", "0", "pin_code", "1234", "puk_code", "12345678", "pin_left", "3",
            "puk_left", "10",
            // wifi ("mode" = wireless mode, "sw" = Wi-Fi module on)
            "ssid", "Pocketnet", "key", "12345678", "enc_type", "4,3", "ch", "0", "brd", "1", "sw", "1",
            "mode", "2", "max", "31", "save", "0",
            // network ("net_mode" = network mode; APN profiles apn_name0..2, user0.., pwd0.., apn_apn0.., number0..)
            "net_mode", "0", "ip_mode", "2", "apn_active", "0", "dns_mode", "0", "dns1", "-", "dns2", "-",
            "upnp", "0", "ping", "0", "wan_access", "0", "apn_name0", "internet", "user0", "-", "pwd0", "-",
            "apn_apn0", "internet", "number0", "*99#",
            // admin
            "login_username", "admin", "login_timeout", "5", "nat", "1",
            // dhcp, ddns, filters, dmz
            "ip", "192.168.1.1", "submask", "255.255.255.0", "dhcp_enable", "1", "start", "192.168.1.100",
            "end", "192.168.1.200", "time", "86400",
            "ddns_enable", "0", "server", "dyndns.org", "domain", "-", "ddns_user", "-", "ddns_pwd", "-",
            "ddns_state", "0", "ddns_ip_addr", "-",
            "mac_mode", "0", "ip_enable", "0", "url_enable", "0", "port_enable", "0", "pf_enable", "0",
            "dmz_enable", "0", "dmz_ip", "-",
            // wds, wps
            "wds_state", "0", "wds_mode", "0", "wps", "1", "wps_state", "0", "wps_end", "1",
            // operators, roaming, ussd
            "search_mode", "0", "search", "0", "register", "0", "roam", "0", "stk_roam", "0", "action", "0",
            "ussd_res", "-",
            // sms settings
            "report", "0", "del", "0",
            // storage
            "rlogin_username", "user", "rlogin_pwd", "user", "usb_st", "0", "sd_mode", "0",
            "tcap", "8000", "upload_state", "0", "upload_count", "0",
            // fota: fota_state 0 idle 1 checking 2 downloading (dl_result 1 running, 4 paused) 3 installing 4 finished
            "fota_state", "0", "check_result", "-1", "dl_result", "-1", "dl_progress", "0", "install_result", "-1",
            "install_progress", "0", "dl_step", "50", "new_version", "-", "new_size", "10485760",
            "new_date", "2015-01-01T00:00:00.000Z", "release_note", "-",
            // msisdn lookup through the proxy
            "msisdn", "628000000001",
    };

    // ---------------------------------------------------------------- life cycle

    private RouterStub(String address) {
        this.address = address;
    }

    /** Starts the stand-in once per JVM on router.address (default 127.0.0.1), ports 80 and 61726. */
    public static synchronized RouterStub start() {
        return start(System.getProperty("router.address", "127.0.0.1"), PORT, UPLOAD_PORT);
    }

    public static synchronized RouterStub start(String address, int port, int uploadPort) {
        if (running != null) {
            return running;
        }
        // A stand-in left running by another class loader (another Robolectric sandbox) gives up its ports.
        Object other = System.getProperties().get("router.stub.stop");
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        RouterStub stub = new RouterStub(address);
        stub.reset();
        // The other stand-in's sockets may take a moment to be released.
        for (int attempt = 1; ; attempt++) {
            try {
                stub.bind(port, uploadPort);
                break;
            } catch (IOException e) {
                stub.closeQuietly();
                if (attempt == 50) {
                    throw new IllegalStateException("router stand-in cannot listen on " + address, e);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            }
        }
        running = stub;
        System.getProperties().put("router.stub.stop", (Runnable) stub::stop);
        return stub;
    }

    private void closeQuietly() {
        if (server != null) server.stop(0);
        if (uploadServer != null) uploadServer.stop(0);
        try {
            if (front != null) front.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void bind(int port, int uploadPort) throws IOException {
        // The JDK server reads a request target "//page" as a host name with an empty path and has no context
        // for it, so port 80 is a small socket front that folds repeated '/' in the request line and passes
        // the connection on to the server (which closes each connection after one exchange).
        server = HttpServer.create(new InetSocketAddress(address, 0), 50);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(RouterStub::daemon));
        server.start();
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(address, port), 50);
        daemon(this::accept).start();
        uploadServer = HttpServer.create(new InetSocketAddress(address, uploadPort), 50);
        uploadServer.createContext("/", this::handle);
        uploadServer.setExecutor(Executors.newCachedThreadPool(RouterStub::daemon));
        uploadServer.start();
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                daemon(() -> pass(client)).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Copies the request line with "//" folded to "/", then the rest of the connection both ways. */
    private void pass(Socket client) {
        try (Socket c = client; Socket s = new Socket(address, server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0 && b != '\n') {
                line.write(b);
            }
            String[] parts = line.toString("ISO-8859-1").split(" ", 3);
            if (parts.length == 3) {
                int q = parts[1].indexOf('?');
                String target = q < 0 ? parts[1] : parts[1].substring(0, q);
                parts[1] = target.replaceAll("/{2,}", "/") + (q < 0 ? "" : parts[1].substring(q));
            }
            OutputStream out = s.getOutputStream();
            out.write((String.join(" ", parts) + "\n").getBytes(StandardCharsets.ISO_8859_1));
            Thread up = daemon(() -> {
                try {
                    in.transferTo(out);
                    s.shutdownOutput();
                } catch (IOException e) {
                    // connection closed
                }
            });
            up.start();
            s.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException e) {
            // connection closed
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "router-stub");
        t.setDaemon(true);
        return t;
    }

    public static synchronized RouterStub get() {
        return running;
    }

    public void stop() {
        synchronized (RouterStub.class) {
            closeQuietly();
            running = null;
            System.getProperties().remove("router.stub.stop");
        }
    }

    public String address() {
        return address;
    }

    /** Back to the start state: defaults, logged out, one client, no lists, empty SD card, empty request log. */
    public synchronized void reset() {
        factoryReset();
        inbox.clear(); outbox.clear(); contacts.clear(); groups.clear(); operators.clear(); users.clear();
        survey.clear(); ussdReplies.clear();
        users.add(new String[] {"android-phone", "192.168.1.100", "02-00-00-00-00-01"});
        nextId = 1;
        shareLoggedIn = false;
        log.clear();
        deleteTree(sdRoot, false);
        sdRoot.mkdirs();
    }

    /** What the router's own factory reset clears: settings, password, session, rules. */
    private void factoryReset() {
        values.clear();
        for (int i = 0; i < DEFAULTS.length; i += 2) {
            values.put(DEFAULTS[i], DEFAULTS[i + 1]);
        }
        password = "admin";
        loggedIn = false;
        macFilter.clear(); ipFilter.clear(); urlFilter.clear(); portFilter.clear(); portForwards.clear();
        wds.clear();
    }

    // ---------------------------------------------------------------- state access

    public synchronized String get(String key) {
        if (key.equals("imsi") && "0".equals(values.get("sim"))) {
            return "-";
        }
        return values.containsKey(key) ? values.get(key) : computed(key);
    }

    public synchronized int getInt(String key) {
        return Integer.parseInt(get(key).trim());
    }

    public synchronized RouterStub set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, String.valueOf(value));
        }
        return this;
    }

    public synchronized void login() {
        loggedIn = true;
    }

    public synchronized void logout() {
        loggedIn = false;
    }

    public synchronized File sdRoot() {
        return sdRoot;
    }

    public synchronized void setSdRoot(File dir) {
        sdRoot = dir;
        dir.mkdirs();
    }

    /** Adds a message: box 0 = inbox (unread), 1 = outbox (sent). */
    public synchronized Sms addSms(int box, String number, String text) {
        Sms sms = new Sms();
        sms.id = nextId++;
        sms.number = number;
        sms.text = text;
        sms.time = new SimpleDateFormat(TIME, Locale.ENGLISH).format(new Date());
        sms.read = box == 1;
        (box == 0 ? inbox : outbox).add(sms);
        return sms;
    }

    public synchronized Contact addContact(String name, String num, int gid) {
        Contact c = new Contact();
        c.id = nextId++;
        c.name = name;
        c.num = num;
        c.gid = gid;
        contacts.add(c);
        return c;
    }

    public synchronized Group addGroup(String name) {
        Group g = new Group();
        g.id = nextId++;
        g.name = name;
        groups.add(g);
        return g;
    }

    public List<Request> requests() {
        synchronized (log) {
            return new ArrayList<Request>(log);
        }
    }

    public List<Request> requests(String page) {
        List<Request> list = new ArrayList<Request>();
        for (Request r : requests()) {
            if (r.page.equals(page)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The last request to the page, or null. */
    public Request last(String page) {
        List<Request> list = requests(page);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Waits up to ms for a request to the page (one already logged counts) and returns the last one, or null. */
    public Request await(String page, long ms) {
        long end = System.currentTimeMillis() + ms;
        Request r;
        while ((r = last(page)) == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return r;
    }

    public void clearLog() {
        log.clear();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String rawPath = String.valueOf(ex.getRequestURI().getRawPath()).replaceAll("/{2,}", "/");
            String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            String page = pageOf(path);
            Map<String, String> params = new LinkedHashMap<String, String>();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = ct != null && ct.startsWith("multipart/form-data");
            String body = multipart ? "" : new String(raw, StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery(), params, true);
            // A body with a raw space or non-ASCII byte was hand-built, so its '+' is a plus.
            parse(body, params, !RAW.contains(page) && body.matches("[\\x21-\\x7e]*"));
            Request req = new Request(ex.getRequestMethod(), path, page, body, params);
            byte[] reply;
            int code = 200;
            String type = "text/xml; charset=UTF-8";
            synchronized (this) {
                if (page.equals("upload")) {
                    reply = upload(ct, raw, params).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else if (page.equals("sd")) {
                    File f = sdFile(pct(path.substring(2), false));
                    reply = f != null && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
                    type = "application/octet-stream";
                } else {
                    String text = answer(req);
                    reply = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
                }
            }
            log.add(req);
            if (reply == null) {
                code = 404;
                reply = "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(reply);
                out.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** "wxml/set_net.xml" -> "set_net", "mark_set_basic.w.xml" -> "mark_set_basic", "sd%2Fa.txt" -> "sd". */
    static String pageOf(String path) {
        if (path.matches("(?i)sd(%2F|/).*")) {
            return "sd";
        }
        String p = path.startsWith("wxml/") ? path.substring(5) : path;
        if (p.endsWith(".w.xml")) {
            return p.substring(0, p.length() - 6);
        }
        if (p.endsWith(".xml")) {
            return p.substring(0, p.length() - 4);
        }
        return p;
    }

    /** Pages whose bodies are hand-built k=v strings: '+' stays '+'. Other bodies are normal form encoding. */
    static final Set<String> RAW = new HashSet<String>(Arrays.asList(
            "setting_basic", "setting_wifi", "set_dhcp", "set_ip", "set_url", "set_port", "set_pf", "set_pf1",
            "wds", "wds_add", "wds_del", "wifi_survey", "wps", "set_pin", "sms_box", "sms_show", "sms_del",
            "sms_send", "set_sd", "pwd_logout", "conn"));

    static void parse(String s, Map<String, String> into, boolean form) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(pct(k, form), pct(v, form));
        }
    }

    /** Percent-decodes (UTF-8); '+' is a space only in form encoding. A stray '%' stays as it is. */
    static String pct(String s, boolean form) {
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            byte b = in[i];
            if (b == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else if (b == '+' && form) {
                out.write(' ');
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte b) {
        return Character.digit((char) b, 16);
    }

    /** Undoes AppUtils.escapeUrlParam, for the fields the app escapes before form encoding them. */
    static String unescape(String s) {
        return s == null ? null : s.replace("%26", "&").replace("%3D", "=").replace("%25", "%");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- pages

    /** Pages answered while logged out; every other page answers the login page marker then. */
    static final Set<String> OPEN = new HashSet<String>(Arrays.asList(
            "simplifed_mark_m_status", "mark_title", "mark_m_login", "mark_lang", "mark_about", "mark_status_PC",
            "post_login", "login", "rand", "rlogin", "login_exit", "mts_home", "mts_st", "proxy_post",
            "httpproxy/post_response"));

    /** The SD card pages: they need the admin or the remote-share session, else the SD login page. */
    static final Set<String> SD = new HashSet<String>(Arrays.asList(
            "sd_show_curr", "sd_show_search", "sd_new", "sd_del", "sd_rename", "sd_format", "sd_upload_state"));

    static final String LOGIN_PAGE = "<html><script>window.open(\"login.html\",\"_self\")</script></html>";
    static final String SD_LOGIN_PAGE = "<html><script>window.open(\"sd_login.html\",\"_self\")</script></html>";

    /**
     * Read pages: the tags in reply order. "tag" takes the value of key tag, "tag=key" of another key, "?tag" is left
     * out when the key has no value, "@name" is a list block (see block()). A leading "6600:" / "LTE:" token
     * list applies to that family only (style2's pages carry no ".w" / "wxml/").
     */
    static final Map<String, String> READ = new HashMap<String, String>();

    static {
        String traffic = " tx rx all active_time t_tx t_rx t_all t_active_time user_cnt";
        READ.put("simplifed_mark_m_status", "net_type netstatus" + traffic + " ?desc");
        READ.put("mark_m_status", traffic.trim());
        READ.put("mark_conn", "cspn net_type sig dial_mode netstatus");
        READ.put("mark_title", "batt_p batt login onex=sig pin sd_st wifi=sw cspn netstatus fota sms_ind op_mode rate");
        READ.put("mark_m_login", "login");
        READ.put("mark_lang", "rand lang");
        READ.put("rand", "value=rand");
        READ.put("mark_about", "uiver imsi swver hwver imei macaddr=mac iccid");
        READ.put("mark_home", "user_cnt networkmode modem_mode op_mode mac netstatus wan=wan_ip pri sec"
                + " wifistatus=sw @users");
        READ.put("mts_home", "timeout sms_sig active login onex=sig evdo=sig dial_mode mode=net_mode sms_num"
                + " st=sd_st sd=sd_st netstatus tx rx active_time user_cnt rev fwd");
        READ.put("mts_st", "sms_sig login");
        READ.put("mark_ts", traffic.trim());
        READ.put("mark_set_net", "dial_mode @netmode ip_mode apn_active @apns dns_mode dns1 dns2 upnp ping wan_access");
        READ.put("mark_m_apn", "apn_active dial_mode @apns");
        READ.put("mark_m_wifi", "ssid brd enc_type key");
        READ.put("mark_set_basic", "ssid sec_mode=enc_type wifikey=key loginpwd=password");
        READ.put("mark_set_wifi", "ssid ch brd key enc_type ind=sw mode max save sw");
        READ.put("mark_set_sys", "dsc login_username login_pwd=password login_timeout save nat");
        READ.put("mark_set_nat", "dsc nat");
        READ.put("mark_set_mac", "user_cnt @users mode=mac_mode @macs");
        READ.put("mark_set_dhcp", "ip submask enable=dhcp_enable start end time");
        READ.put("mark_set_ddns", "dsc ddns_enable server domain ddns_user ddns_pwd ddns_state ddns_ip_addr");
        READ.put("mark_set_ip", "dsc enable=ip_enable @ips");
        READ.put("mark_set_url", "dsc enable=url_enable @urls");
        READ.put("mark_set_port", "dsc enable=port_enable @ports");
        READ.put("mark_set_pf", "dsc user_cnt @users pf_enable @pf dev_mac=mac wan_ip");
        READ.put("mark_dmz", "dmz_enable dmz_ip dhcp_ip=ip");
        READ.put("mark_wps", "state=wps_state wps enc_type brd wifi=sw");
        READ.put("wps_end", "end=wps_end");
        READ.put("mark_set_pin", "dsc state=pin_state pin=pin_left puk=puk_left");
        READ.put("mark_search_op", "mode=search_mode");
        READ.put("mark_set_stk", "stk_roam");
        READ.put("mark_set_action", "action");
        READ.put("mark_set_sms", "report del");
        READ.put("mark_pb1", "@pb");
        READ.put("mark_pb_group", "@groups");
        READ.put("mark_set_sd", "rlogin_username rlogin_pwd wan_ip usb_st sd_st @sdmode");
        READ.put("mark_status_PC", "?desc login batt batt_p");
    }

    /** The reply text for a request, or null for 404. */
    private String answer(Request r) {
        String p = r.page;
        Map<String, String> q = r.params;
        boolean legacy = !r.path.contains(".w.xml") && !r.path.startsWith("wxml/");
        if (SD.contains(p)) {
            if (!loggedIn && !shareLoggedIn) {
                return SD_LOGIN_PAGE;
            }
        } else if (!loggedIn && !OPEN.contains(p)) {
            return LOGIN_PAGE;
        }
        StringBuilder o = new StringBuilder();
        String spec = READ.get(p);
        if (!write(p, q, legacy, o)) {
            if (spec == null) {
                return null;
            }
            if (p.equals("mark_lang") || p.equals("rand")) {
                values.put("rand", String.valueOf(100000 + random.nextInt(900000)));
            }
            read(spec, legacy, o);
            if (p.equals("wps_end")) {
                values.put("wps_end", "1");
            }
        }
        if (p.equals("httpproxy/post_response")) {
            return o.toString();
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><RGW>" + o + "</RGW>";
    }

    private void read(String spec, boolean legacy, StringBuilder o) {
        for (String tok : spec.split(" ")) {
            if (tok.startsWith("@")) {
                block(tok.substring(1), legacy, o);
                continue;
            }
            boolean optional = tok.startsWith("?");
            String t = optional ? tok.substring(1) : tok;
            int eq = t.indexOf('=');
            String tag = eq < 0 ? t : t.substring(0, eq);
            String v = get(eq < 0 ? t : t.substring(eq + 1));
            if (v == null && optional) {
                continue;
            }
            tag(o, tag, v == null ? "-" : v);
        }
    }

    /** Values made from the rest of the state (used when the store has no entry of that name). */
    private String computed(String key) {
        switch (key) {
            case "login":
                return loggedIn ? "18" : "17";
            case "password":
                return password;
            case "user_cnt":
                return String.valueOf(users.size());
            case "pin":
                return values.get("sim").equals("0") ? "-1" : values.get("pin_state");
            case "sms_ind":
                return (unread() > 0 ? "1," : "0,") + unread();
            case "sms_sig":
                return unread() > 0 ? "3" : "0";
            case "sms_num":
                return String.valueOf(unread());
            default:
                return null;
        }
    }

    private int unread() {
        int n = 0;
        for (Sms s : inbox) {
            n += s.read ? 0 : 1;
        }
        return n;
    }

    /** List blocks of the read pages. */
    private void block(String name, boolean legacy, StringBuilder o) {
        switch (name) {
            case "users":
                o.append("<user_list>");
                for (String[] u : users) {
                    o.append("<user>");
                    tag(o, "name", u[0]);
                    tag(o, "ip", u[1]);
                    tag(o, "mac", u[2]);
                    o.append("</user>");
                }
                o.append(users.isEmpty() ? "-1" : "").append("</user_list>");
                break;
            case "netmode":
                if (!legacy) {
                    tag(o, "mode", get("net_mode"));
                }
                break;
            case "apns":
                for (int i = 0; i < 3; i++) {
                    o.append("<apn>");
                    tag(o, "apn_name", or(get("apn_name" + i)));
                    tag(o, "user", or(get("user" + i)));
                    tag(o, "pwd", or(get("pwd" + i)));
                    tag(o, "apn_apn", or(get("apn_apn" + i)));
                    tag(o, "number", or(get("number" + i)));
                    o.append("</apn>");
                }
                break;
            case "macs":
                list(o, "mac_addr", macFilter, 10);
                break;
            case "ips":
                o.append("<ip_filter>");
                list(o, "ip", ipFilter, 10);
                o.append("</ip_filter>");
                break;
            case "urls":
                o.append("<url_filter>");
                list(o, "url", urlFilter, 10);
                o.append("</url_filter>");
                break;
            case "ports":
                o.append("<port_filter>");
                list(o, "port", portFilter, 10);
                o.append("</port_filter>");
                break;
            case "pf":
                for (int i = 0; i < 5; i++) {
                    String[] f = i < portForwards.size() ? portForwards.get(i) : new String[] {"-", "-", "-", "-"};
                    o.append("<pf_list>");
                    tag(o, "cfg_name", f[0]);
                    tag(o, "mac_addr", f[1]);
                    tag(o, "um", f[2]);
                    tag(o, "rm", f[3]);
                    o.append("</pf_list>");
                }
                break;
            case "pb":
                tag(o, "cnt", String.valueOf(contacts.size()));
                for (Contact c : contacts) {
                    o.append("<record>");
                    tag(o, "id", String.valueOf(c.id));
                    tag(o, "gid", String.valueOf(c.gid));
                    tag(o, "name", c.name);
                    tag(o, "num", c.num);
                    tag(o, "pri", "0");
                    o.append("</record>");
                }
                break;
            case "groups":
                tag(o, "cnt", String.valueOf(contacts.size()));
                tag(o, "gcnt", String.valueOf(groups.size()));
                for (Group g : groups) {
                    int n = 0;
                    for (Contact c : contacts) {
                        n += c.gid == g.id ? 1 : 0;
                    }
                    o.append("<ginfo>");
                    tag(o, "ginfoid", String.valueOf(g.id));
                    tag(o, "ginfoname", g.name);
                    tag(o, "ginfocnt", String.valueOf(n));
                    o.append("</ginfo>");
                }
                break;
            case "sdmode":
                if (legacy) {
                    tag(o, "sd_exist", get("sd_st").equals("0") ? "0" : "1");
                    tag(o, "mac", get("mac"));
                    tag(o, "pf_enable", get("pf_enable"));
                    block("pf", true, o);
                } else {
                    tag(o, "sd_mode", get("sd_mode"));
                }
                break;
            default:
                throw new IllegalArgumentException(name);
        }
    }

    private static void list(StringBuilder o, String tag, List<String> items, int slots) {
        for (int i = 0; i < Math.max(slots, items.size()); i++) {
            tag(o, tag, i < items.size() ? items.get(i) : "-");
        }
    }

    private static String or(String v) {
        return v == null || v.isEmpty() ? "-" : v;
    }

    /**
     * Write pages (and the POSTed list pages): store what is sent, append the reply. Returns false for a page that
     * is not a write page.
     */
    private boolean write(String p, Map<String, String> q, boolean legacy, StringBuilder o) {
        switch (p) {
            case "post_login":
            case "login": {
                // the Metro login hashes the password lower-cased (LoginTask): either case is taken
                boolean ok = q.containsKey("password") && get("rand") != null
                        && (md5(get("rand") + password).equalsIgnoreCase(q.get("password"))
                        || md5(get("rand") + password.toLowerCase(Locale.ENGLISH)).equalsIgnoreCase(q.get("password")));
                loggedIn |= ok;
                tag(o, p.equals("login") ? "check" : "login_check", ok ? "3" : "1");
                return true;
            }
            case "login_exit":
                loggedIn = false;
                tag(o, "logout", "1");
                return true;
            case "pwd_logout": {
                // the forced change: the sent password becomes the admin password and the session ends
                boolean ok = q.get("password") != null && !q.get("password").isEmpty();
                if (ok) {
                    password = q.get("password");
                    values.remove("login");
                }
                loggedIn &= !ok;
                tag(o, "pwd", ok ? "1" : "0");
                tag(o, "logout", ok ? "1" : "0");
                return true;
            }
            case "rlogin": {
                boolean ok = get("rlogin_username").equals(q.get("Name"))
                        && md5(get("rlogin_pwd")).equalsIgnoreCase(String.valueOf(q.get("password")));
                shareLoggedIn |= ok;
                tag(o, "check", ok ? "3" : "0");
                return true;
            }
            case "conn":
                if (q.containsKey("conn")) {
                    // conn=0 dials, conn=1 hangs up; the 6600 family's status codes are 0 connected, 1 disconnected
                    boolean dial = q.get("conn").equals("0");
                    values.put("netstatus", legacy ? (dial ? "0" : "1") : (dial ? "9" : "0"));
                    tag(o, "conn", "1");
                }
                tag(o, "req", "1");
                return true;
            case "clear_ts":
                for (String k : "tx rx all active_time t_tx t_rx t_all t_active_time".split(" ")) {
                    values.put(k, k.endsWith("time") ? "0" : "0 KB");
                }
                tag(o, "clear", "1");
                return true;
            case "set_net":
            case "set_m_quick":
                setNet(q, o);
                return true;
            case "setting_basic":
            case "setting_wifi":
                setWifi(p, q, legacy, o);
                return true;
            case "set_sys":
                if (q.containsKey("username") || q.containsKey("user")) {
                    String u = q.containsKey("username") ? q.get("username") : q.get("user");
                    if (!u.isEmpty()) {
                        values.put("login_username", u);
                    }
                    tag(o, "user", u.isEmpty() ? "0" : "1");
                }
                if (q.containsKey("password") || q.containsKey("pwd")) {
                    String pw = q.containsKey("password") ? q.get("password") : q.get("pwd");
                    if (!pw.isEmpty()) {
                        password = pw;
                    }
                    tag(o, "pwd", pw.isEmpty() ? "0" : "1");
                }
                store(q, o, "timeout=login_timeout save nat");
                return true;
            case "set_nat":
                store(q, o, "nat");
                return true;
            case "set_restore":
                if (q.containsKey("reset")) {
                    factoryReset();
                    tag(o, "reset", "1");
                }
                if (q.containsKey("restore")) {
                    tag(o, "restore", "1");
                }
                return true;
            case "set_mac":
                store(q, o, "mode=mac_mode");
                macFilter.clear();
                for (int i = 0; q.containsKey("mac" + i) || i < 10; i++) {
                    String v = q.get("mac" + i);
                    if (v != null) {
                        boolean ok = v.isEmpty() || v.equals("-") || isMac(v);
                        if (ok && !v.isEmpty() && !v.equals("-")) {
                            macFilter.add(v);
                        }
                        tag(o, "mac" + i, ok ? "1" : "0");
                    }
                }
                return true;
            case "set_dhcp": {
                String[] ips = {"srv_ip", "submask", "start", "end"};
                for (String k : ips) {
                    if (q.containsKey(k) && !isIp(q.get(k))) {
                        tag(o, k, "0");
                        q = without(q, k);
                    }
                }
                store(q, o, "srv_ip=ip submask enable=dhcp_enable start end time");
                return true;
            }
            case "set_ddns":
                store(q, o, "enable=ddns_enable server domain username=ddns_user password=ddns_pwd");
                values.put("ddns_state", get("ddns_enable"));
                for (int i = 0; i < 4; i++) {
                    tag(o, "set" + i, "1");
                }
                tag(o, "commit", "1");
                return true;
            case "set_ip":
                store(q, o, "enable=ip_enable");
                rules(q, o, "ip", ipFilter, true);
                return true;
            case "set_url":
                store(q, o, "enable=url_enable");
                rules(q, o, "url", urlFilter, false);
                return true;
            case "set_port": {
                if (q.containsKey("mode")) {
                    values.put("port_enable", q.get("mode"));
                    tag(o, "enable", "1");
                }
                portFilter.clear();
                for (int i = 0; q.containsKey("from" + i); i++) {
                    String f = q.get("from" + i), t = String.valueOf(q.get("to" + i));
                    boolean empty = f.isEmpty() && t.isEmpty();
                    boolean ok = empty || isPort(f) && isPort(t) && Integer.parseInt(f) <= Integer.parseInt(t);
                    if (ok && !empty) {
                        portFilter.add(f + "," + t);
                    }
                    tag(o, "from" + i, ok ? "1" : "0");
                    tag(o, "to" + i, ok ? "1" : "0");
                }
                return true;
            }
            case "set_pf":
            case "set_pf1":
                setPortForward(p, q, o);
                return true;
            case "set_dmz": {
                String en = unescape(q.getOrDefault("dmz_enable", get("dmz_enable")));
                String ip = unescape(q.getOrDefault("dmz_ip", get("dmz_ip")));
                boolean ok = !en.equals("1") || isIp(ip);
                if (ok) {
                    values.put("dmz_enable", en);
                    values.put("dmz_ip", or(ip));
                }
                tag(o, "dmz_enable", "1");
                tag(o, "dmz_ip", ok ? "1" : "0");
                tag(o, "commit", ok ? "1" : "0");
                return true;
            }
            case "wds": {
                int page = parseInt(q.get("page"), 0);
                tag(o, "wifi", get("sw"));
                tag(o, "mode", get("wds_mode"));
                tag(o, "state", get("wds_state"));
                tag(o, "cnt", String.valueOf(wds.size()));
                for (int i = page * 5; i < page * 5 + 5; i++) {
                    String[] w = i < wds.size() ? wds.get(i) : new String[] {"-", "-", "-"};
                    tag(o, "mac", w[0]);
                    tag(o, "rate", w[1]);
                    tag(o, "comment", w[2]);
                }
                return true;
            }
            case "wds_add":
                if (q.containsKey("mac")) {
                    String mac = q.get("mac");
                    boolean ok = mac.matches("[0-9A-Fa-f]{12}") && wds.size() < 10;
                    if (ok) {
                        wds.add(new String[] {mac, q.getOrDefault("rate", "0"), or(q.get("comment"))});
                    }
                    tag(o, "add", ok ? "1" : "0");
                }
                store(q, o, "enable=wds_state mode=wds_mode sw");
                if (q.containsKey("restart")) {
                    tag(o, "restart", "1");
                }
                return true;
            case "wds_del": {
                int page = parseInt(q.get("page"), 0);
                for (Map.Entry<String, String> e : q.entrySet()) {
                    if (e.getKey().matches("no\\d+")) {
                        int k = parseInt(e.getValue(), -1);
                        int index = page == 0 ? k - 1 : k + 5;
                        boolean ok = index >= 0 && index < wds.size();
                        if (ok) {
                            wds.remove(index);
                        }
                        tag(o, e.getKey(), ok ? "1" : "0");
                    }
                }
                return true;
            }
            case "wifi_survey": {
                int page = parseInt(q.get("page"), 0);
                tag(o, "cnt", String.valueOf(survey.size()));
                for (int i = page * 5; i < page * 5 + 5; i++) {
                    String[] a = i < survey.size() ? survey.get(i) : new String[] {"-", "-", "-", "-"};
                    tag(o, "ssid", a[0]);
                    tag(o, "mac", a[1]);
                    tag(o, "ch", a[2]);
                    tag(o, "sig", a[3]);
                }
                return true;
            }
            case "wps":
                if (q.containsKey("enable")) {
                    values.put("wps_state", q.get("enable"));
                    tag(o, "state", "1");
                }
                if (q.containsKey("start")) {
                    values.put("wps_end", "0");
                    tag(o, "start", "1");
                }
                if (q.containsKey("stop")) {
                    values.put("wps_end", "1");
                    tag(o, "stop", "1");
                }
                if (q.containsKey("pin")) {
                    boolean ok = q.get("pin").matches("\\d{8}");
                    if (ok) {
                        values.put("wps_end", "0");
                    }
                    tag(o, "start_pin", ok ? "1" : "0");
                }
                return true;
            case "set_pin":
                setPin(q, o);
                return true;
            case "set_op":
                setOperator(q, o);
                return true;
            case "op_list": {
                int page = parseInt(q.get("page"), 0);
                tag(o, "cnt", String.valueOf(operators.size()));
                for (int i = page * 10; i < Math.min(operators.size(), page * 10 + 10); i++) {
                    String[] op = operators.get(i);
                    tag(o, "op", op[0] + ",\"" + op[1] + "\",\"" + op[2] + "\",\"" + op[3] + "\"," + op[4]);
                }
                return true;
            }
            case "set_stk":
                store(q, o, "stk_roam");
                return true;
            case "ussd_send":
            case "ussd_answer": {
                String sent = q.getOrDefault("send", "");
                String res = ussdReplies.isEmpty() ? "0," + sent : ussdReplies.poll();
                values.put("ussd_res", res);
                values.put("action", res.startsWith("1,") ? "1" : "0");
                tag(o, "send", "1");
                return true;
            }
            case "ussd_cancel":
                values.put("ussd_res", "-");
                values.put("action", "0");
                tag(o, "cancel", "0");
                return true;
            case "ussd_res":
                // each answer is served once; then "-" until the next send
                tag(o, "res", get("ussd_res"));
                values.put("ussd_res", "-");
                return true;
            case "sms_box":
                smsBox(q, legacy, o);
                return true;
            case "sms_show":
                smsShow(q, legacy, o);
                return true;
            case "sms_del":
                smsDelete(q, legacy, o);
                return true;
            case "sms_send": {
                String number = q.getOrDefault("number", "");
                boolean ok = number.matches("\\+?[0-9*#;]+") && q.containsKey("content");
                if (ok) {
                    Sms s = addSms(1, number, q.get("content"));
                    try {
                        Date d = new SimpleDateFormat("yyMMddHHmmss", Locale.ENGLISH).parse(q.get("time"));
                        s.time = new SimpleDateFormat(TIME, Locale.ENGLISH).format(d);
                    } catch (Exception e) {
                        // the time the router stamps
                    }
                    tag(o, "submit", s.id + ",1");
                } else {
                    tag(o, "submit", "0");
                }
                return true;
            }
            case "set_sms":
                store(q, o, "report del");
                return true;
            case "set_pb_contact": {
                String name = q.getOrDefault("name", ""), num = q.getOrDefault("num", "");
                boolean ok = !name.isEmpty() && num.matches("\\+?[0-9*#]+");
                if (ok) {
                    int id = parseInt(q.get("id"), 0);
                    Contact c = null;
                    for (Contact x : contacts) {
                        c = x.id == id ? x : c;
                    }
                    if (c == null) {
                        c = addContact(name, num, 0);
                    }
                    c.name = name;
                    c.num = num;
                    c.gid = parseInt(q.get("gid"), 0);
                }
                tag(o, "contact", ok ? "1" : "0");
                return true;
            }
            case "set_pb_group": {
                String name = unescape(q.getOrDefault("name", ""));
                boolean ok = !name.isEmpty();
                if (ok) {
                    addGroup(name);
                }
                tag(o, "group", ok ? "1" : "0");
                return true;
            }
            case "del_pb_contact":
                for (int i = 0; q.containsKey("id" + i); i++) {
                    int id = parseInt(q.get("id" + i), -1);
                    boolean ok = contacts.removeIf(c -> c.id == id);
                    tag(o, "del" + i, ok ? "1" : "0");
                }
                return true;
            case "set_sd":
                setStorage(q, o);
                return true;
            case "sd_show_curr":
            case "sd_show_search":
                fileList(p, q, o);
                return true;
            case "sd_new": {
                File d = sdFile(q.getOrDefault("path", "/") + "/" + q.getOrDefault("name", ""));
                if (d != null && d.exists()) {
                    tag(o, "exist", "1");
                    tag(o, "new", "0");
                } else {
                    tag(o, "new", d != null && !q.getOrDefault("name", "").isEmpty() && d.mkdirs() ? "1" : "0");
                }
                return true;
            }
            case "sd_del":
                for (int i = 1; i <= 5; i++) {
                    if (q.containsKey("file" + i)) {
                        File f = sdFile(q.getOrDefault("path" + i, "/") + "/" + q.get("file" + i));
                        boolean ok = f != null && !f.equals(sdRoot) && f.exists();
                        if (ok) {
                            deleteTree(f, true);
                        }
                        tag(o, "del", ok ? "1" : "0");
                    }
                }
                return true;
            case "sd_rename": {
                String dir = q.getOrDefault("path", "/");
                File from = sdFile(dir + "/" + q.getOrDefault("old_name", ""));
                File to = sdFile(dir + "/" + q.getOrDefault("new_name", ""));
                if (to != null && to.exists()) {
                    tag(o, "exist", "1");
                    tag(o, "rename", "0");
                } else {
                    tag(o, "rename", from != null && to != null && from.exists() && from.renameTo(to) ? "1" : "0");
                }
                return true;
            }
            case "sd_format": {
                boolean ok = !get("sd_st").equals("0");
                if (ok) {
                    deleteTree(sdRoot, false);
                }
                tag(o, "format", ok ? "1" : "0");
                return true;
            }
            case "sd_upload_state":
                tag(o, "state", get("upload_state"));
                tag(o, "count", get("upload_count"));
                return true;
            case "fota_state":
                fotaState(o);
                return true;
            case "fota_op":
                fotaOp(q, o);
                return true;
            case "fota_clear_new_tips":
                values.put("fota", "0");
                tag(o, "clear", "1");
                return true;
            case "proxy_post":
                values.put("proxy_data", q.getOrDefault("data", ""));
                tag(o, "post", "1");
                return true;
            case "httpproxy/post_response": {
                String data = get("proxy_data");
                if (data != null && data.contains("\"" + get("iccid") + "\"")) {
                    o.append("{\"opGetMSISDNbyICCIDRs\":{\"headerRs\":{\"requestId\":\"12345\"},\"msisdn\":\"")
                            .append(get("msisdn")).append("\"}}");
                } else {
                    o.append("-");
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** Stores "param=key" (or "param") for each listed param that was sent, echoing <param>1</param>. */
    private void store(Map<String, String> q, StringBuilder o, String spec) {
        for (String tok : spec.split(" ")) {
            int eq = tok.indexOf('=');
            String param = eq < 0 ? tok : tok.substring(0, eq);
            if (q.containsKey(param)) {
                values.put(eq < 0 ? tok : tok.substring(eq + 1), or(q.get(param)));
                tag(o, param, "1");
            }
        }
    }

    private static Map<String, String> without(Map<String, String> q, String key) {
        Map<String, String> m = new LinkedHashMap<String, String>(q);
        m.remove(key);
        return m;
    }

    private void rules(Map<String, String> q, StringBuilder o, String name, List<String> list, boolean ip) {
        list.clear();
        for (int i = 0; i < 20; i++) {
            String v = q.get(name + i);
            if (v == null) {
                continue;
            }
            boolean empty = v.isEmpty() || v.equals("-");
            boolean ok = empty || (ip ? isIp(v) : !v.contains(" "));
            if (ok && !empty) {
                list.add(v);
            }
            tag(o, name + i, ok ? "1" : "0");
        }
    }

    private void setNet(Map<String, String> q, StringBuilder o) {
        int index = parseInt(q.get("apn_index"), parseInt(get("apn_active"), 0));
        store(q, o, "dial_mode net_mode ip_mode dns_mode upnp ping wan_access apn_index=apn_active");
        String[][] apn = {{"apn_name", "apn_name"}, {"user", "user"}, {"pwd", "pwd"}, {"apn", "apn_apn"},
                {"number", "number"}};
        for (String[] a : apn) {
            if (q.containsKey(a[0])) {
                values.put(a[1] + index, or(unescape(q.get(a[0]))));
                tag(o, a[0], "1");
            }
        }
        for (String[] dns : new String[][] {{"pri_dns", "dns1"}, {"sec_dns", "dns2"}}) {
            if (q.containsKey(dns[0])) {
                boolean ok = q.get(dns[0]).isEmpty() || isIp(q.get(dns[0]));
                if (ok) {
                    values.put(dns[1], or(q.get(dns[0])));
                }
                tag(o, dns[0], ok ? "1" : "0");
            }
        }
        if (q.containsKey("ssid")) {
            store(q, o, "ssid key brd");
            values.put("enc_type", q.getOrDefault("enc_type", "0") + "," + q.getOrDefault("wpa", "0"));
            tag(o, "enc_type", "1");
        }
    }

    /** setting_basic (ssid, enc_type, wpa, key, password) and setting_wifi (+ ch, brd, sw, mode, max, save). */
    private void setWifi(String p, Map<String, String> q, boolean legacy, StringBuilder o) {
        String ssid = q.get("ssid");
        if (ssid != null) {
            boolean ok = !ssid.isEmpty() && ssid.getBytes(StandardCharsets.UTF_8).length <= 32;
            if (ok) {
                values.put("ssid", ssid);
            }
            tag(o, "ssid", ok ? "1" : "0");
        }
        String enc = q.getOrDefault("enc_type", get("enc_type").substring(0, 1));
        String key = q.get("key");
        if (key != null) {
            boolean ok = enc.equals("0") || key.length() >= 8 && key.length() <= 64;
            if (ok) {
                values.put("key", key);
            }
            tag(o, "key", !ok ? "0" : legacy && p.equals("setting_wifi") ? String.valueOf(key.length()) : "1");
        }
        if (q.containsKey("enc_type")) {
            values.put("enc_type", enc + "," + q.getOrDefault("wpa", "0"));
            tag(o, p.equals("setting_basic") ? "sec_mode" : "enc_type", "1");
        }
        if (q.containsKey("password")) {
            boolean ok = !q.get("password").isEmpty();
            if (ok) {
                password = q.get("password");
            }
            tag(o, "login_pwd", ok ? "1" : "0");
        }
        store(q, o, "ch brd sw mode max save");
        if (q.containsKey("restart")) {
            tag(o, "restart", "1");
        }
    }

    private void setPortForward(String p, Map<String, String> q, StringBuilder o) {
        if (q.containsKey("enable")) {
            values.put("pf_enable", q.get("enable"));
            tag(o, "enable", "1");
        }
        List<String[]> slots = new ArrayList<String[]>(portForwards);
        while (slots.size() < 5) {
            slots.add(null);
        }
        for (int i = 0; i < 7; i++) {
            if (!q.containsKey("name" + i) && !q.containsKey("um" + i)) {
                continue;
            }
            String name = unescape(q.getOrDefault("name" + i, "")), mac = q.getOrDefault("mac" + i, "");
            String um = q.getOrDefault("um" + i, ""), rm = q.getOrDefault("rm" + i, "");
            boolean unused = name.isEmpty() || name.equals("-");
            boolean ok = unused || isPort(um) && isPort(rm);
            if (i < 5 && ok) {
                slots.set(i, unused ? null : new String[] {name, mac, um, rm});
            }
            tag(o, "set" + i, ok ? "1" : "0");
        }
        portForwards.clear();
        for (String[] s : slots) {
            if (s != null) {
                portForwards.add(s);
            }
        }
    }

    /** action 0 enable, 1 disable, 2 change (old, new), 3 verify, 4 PUK unlock (puk, new PIN); result 0 = done. */
    private void setPin(Map<String, String> q, StringBuilder o) {
        int action = parseInt(q.get("action"), -1);
        String a1 = q.getOrDefault("arg1", ""), a2 = q.getOrDefault("arg2", "");
        int state = getInt("pin_state");
        boolean ok;
        if (action == 4) {
            ok = state == 3 && a1.equals(get("puk_code")) && a2.matches("\\d{4,8}");
            if (ok) {
                values.put("pin_code", a2);
                values.put("pin_state", "1");
                values.put("pin_left", "3");
                values.put("puk_left", "10");
            } else if (state == 3) {
                values.put("puk_left", String.valueOf(Math.max(0, getInt("puk_left") - 1)));
            }
        } else if (state == 3 || action < 0 || action > 3 || (action == 3) != (state == 2)) {
            ok = false;
        } else {
            ok = a1.equals(get("pin_code")) && (action != 2 || a2.matches("\\d{4,8}"));
            if (ok) {
                values.put("pin_left", "3");
                values.put("pin_state", action == 1 ? "0" : "1");
                if (action == 2) {
                    values.put("pin_code", a2);
                }
            } else {
                int left = getInt("pin_left") - 1;
                values.put("pin_left", String.valueOf(left));
                if (left <= 0) {
                    values.put("pin_state", "3");
                }
            }
        }
        tag(o, "ret", String.valueOf(action));
        tag(o, "result", ok ? "0" : "1");
    }

    /** start=1 searches (done at once), mode=0|1, roam=0|1, plmn=<plmn>[,act] registers (register 0 = done). */
    private void setOperator(Map<String, String> q, StringBuilder o) {
        if (q.containsKey("mode")) {
            values.put("search_mode", q.get("mode"));
        }
        if (q.containsKey("roam")) {
            values.put("roam", q.get("roam"));
        }
        if (q.containsKey("start")) {
            values.put("search", "0");
        }
        if (q.containsKey("plmn")) {
            String plmn = q.get("plmn").replace("\"", "").split(",")[0];
            String[] found = null;
            for (String[] op : operators) {
                found = op[3].equals(plmn) ? op : found;
            }
            if (found != null) {
                for (String[] op : operators) {
                    op[0] = op == found ? "2" : op[0].equals("2") ? "1" : op[0];
                }
                values.put("cspn", found[1]);
            }
            values.put("register", found != null ? "0" : "1");
        }
        tag(o, "roam", get("roam"));
        tag(o, "mode", get("search_mode"));
        tag(o, "search", get("search"));
        tag(o, "register", get("register"));
    }

    /** Inbox (href 0) or outbox (href 1), newest first: 10 per page, 5 per page on the 6600 family. */
    private void smsBox(Map<String, String> q, boolean legacy, StringBuilder o) {
        List<Sms> box = new ArrayList<Sms>(parseInt(q.get("href"), 0) == 1 ? outbox : inbox);
        Collections.reverse(box);
        int per = legacy ? 5 : 10;
        int page = parseInt(q.get("page"), 0);
        tag(o, "sms_count", legacy ? String.valueOf(box.size()) : unread() + "," + inbox.size() + "," + outbox.size());
        boolean out = parseInt(q.get("href"), 0) == 1;
        for (int i = page * per; i < Math.min(box.size(), page * per + per); i++) {
            Sms s = box.get(i);
            // 3 (inbox) / 7 (outbox) = not read yet: both app families mark such rows unread
            String status = String.valueOf(out ? (s.read ? 5 : 7) : (s.read ? 1 : 3));
            if (legacy && !out) {
                status = s.read ? "1" : "3"; // the 6600 list marks an unread message 3 (style2 NotifactionItemClickListener)
            }
            if (!legacy) {
                tag(o, "sms_id", String.valueOf(s.id));
            }
            tag(o, "sms_src", "0," + s.number);
            tag(o, "sms_body", "0," + s.text);
            tag(o, "sms_time", s.time);
            tag(o, "sms_status", status);
            if (legacy) {
                tag(o, "sms_id", String.valueOf(s.id));
            }
        }
        if (legacy) {
            tag(o, "sms_src", "-");
            tag(o, "sms_body", "-");
            tag(o, "sms_time", "-");
            tag(o, "sms_status", "-");
            tag(o, "sms_id", "-");
        }
    }

    /** LTE: read_id=<id> marks it read. 6600: the message at place no of page is shown and marked read. */
    private void smsShow(Map<String, String> q, boolean legacy, StringBuilder o) {
        Sms found = legacy ? atPlace(inbox, q, q.get("no")) : byId(inbox, q.get("read_id"));
        if (found != null) {
            found.read = true;
        }
        if (legacy) {
            tag(o, "src", found == null ? "-" : found.number);
            tag(o, "body", found == null ? "-" : found.text);
            tag(o, "time", found == null ? "-" : found.time);
            tag(o, "id", found == null ? "-" : String.valueOf(found.id));
        } else {
            tag(o, "read_id", found == null ? "0" : "1");
        }
    }

    /**
     * Deletes the messages named by the no* params: LTE no01=<id>, 6600 no<K>=<K> with K the place on the page (from
     * 1, newest first).
     */
    private void smsDelete(Map<String, String> q, boolean legacy, StringBuilder o) {
        List<Sms> box = parseInt(q.get("href"), 0) == 1 ? outbox : inbox;
        Set<String> done = new HashSet<String>();
        Map<String, Sms> named = new HashMap<String, Sms>();
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().matches("no\\d+")) {
                named.put(e.getKey(), legacy ? atPlace(box, q, e.getValue()) : byId(box, e.getValue()));
            }
        }
        for (Map.Entry<String, Sms> e : named.entrySet()) {
            if (e.getValue() != null && box.remove(e.getValue())) {
                done.add(e.getKey().replaceFirst("^no0*(?=\\d)", "no"));
            }
        }
        tag(o, "set_box", "1");
        for (int k = 1; k <= 5; k++) {
            tag(o, "no" + k, done.contains("no" + k) ? "1" : "0");
        }
        tag(o, "del_done", "1");
    }

    private static Sms byId(List<Sms> box, String id) {
        for (Sms s : box) {
            if (s.id == parseInt(id, -1)) {
                return s;
            }
        }
        return null;
    }

    /** The 6600 message at place no (from 1, newest first) of page (5 a page), or null. */
    private static Sms atPlace(List<Sms> box, Map<String, String> q, String no) {
        int i = box.size() - (parseInt(q.get("page"), 0) * 5 + parseInt(no, 0));
        return i >= 0 && i < box.size() ? box.get(i) : null;
    }

    private void setStorage(Map<String, String> q, StringBuilder o) {
        if (q.containsKey("r_user")) {
            boolean ok = !q.get("r_user").isEmpty();
            if (ok) {
                values.put("rlogin_username", q.get("r_user"));
            }
            tag(o, "ruser", ok ? "1" : "0");
        }
        if (q.containsKey("r_pwd")) {
            boolean ok = !q.get("r_pwd").isEmpty();
            if (ok) {
                values.put("rlogin_pwd", q.get("r_pwd"));
            }
            tag(o, "rpwd", ok ? "1" : "0");
        }
        if (q.containsKey("mode")) {
            boolean ok = q.get("mode").matches("[012]");
            if (ok) {
                values.put("sd_mode", q.get("mode"));
            }
            tag(o, "mode", ok ? "1" : "0");
        }
        if (q.containsKey("reboot")) {
            tag(o, "reboot", "1");
        }
    }

    /** The file list of a folder (sd_show_curr: path, page, filter) or a search below it (sd_show_search). */
    private void fileList(String p, Map<String, String> q, StringBuilder o) {
        String dir = q.getOrDefault("path", "/");
        File d = sdFile(dir);
        List<File> found = new ArrayList<File>();
        boolean ok = !get("sd_st").equals("0") && !get("sd_st").equals("4") && d != null && d.isDirectory();
        if (ok) {
            if (p.equals("sd_show_search")) {
                search(d, q.getOrDefault("search", "").toLowerCase(Locale.ENGLISH), found);
            } else {
                int filter = parseInt(q.get("filter"), 255);
                File[] kids = d.listFiles();
                Arrays.sort(kids, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                        : a.getName().compareToIgnoreCase(b.getName()));
                for (File f : kids) {
                    if (f.isDirectory() || (filter & type(f.getName())) != 0) {
                        found.add(f);
                    }
                }
            }
        }
        int page = parseInt(q.get("page"), 0);
        List<File> shown = found.subList(Math.min(found.size(), page * 100), Math.min(found.size(), page * 100 + 100));
        tag(o, "init", ok ? "1" : "0");
        tag(o, "cnt", String.valueOf(shown.size()));
        for (File f : shown) {
            String parent = f.getParentFile().getAbsolutePath().substring(sdRoot.getAbsolutePath().length());
            tag(o, "succ", "1");
            tag(o, "path", parent.endsWith("/") ? parent : parent + "/");
            tag(o, "name", f.getName());
            tag(o, "size", f.isDirectory() ? "-1" : String.valueOf(f.length()));
        }
        // card size and free space in MB
        long used = size(sdRoot) / (1024 * 1024);
        tag(o, "sd_st", get("sd_st"));
        tag(o, "tcap", get("tcap"));
        tag(o, "free", String.valueOf(Math.max(0, Long.parseLong(get("tcap")) - used)));
    }

    private static void search(File dir, String word, List<File> found) {
        File[] kids = dir.listFiles();
        Arrays.sort(kids);
        for (File f : kids) {
            if (f.getName().toLowerCase(Locale.ENGLISH).contains(word)) {
                found.add(f);
            }
            if (f.isDirectory()) {
                search(f, word, found);
            }
        }
    }

    /** Filter bits: 1 images, 2 audio, 4 video, 8 documents, 16 packages, 128 other. */
    static int type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
        if (ext.matches("jpg|jpeg|png|gif|bmp")) return 1;
        if (ext.matches("mp3|wav|aac|ogg|wma|m4a|amr")) return 2;
        if (ext.matches("mp4|3gp|avi|mkv|rmvb|wmv|flv|mov")) return 4;
        if (ext.matches("txt|doc|docx|xls|xlsx|ppt|pptx|pdf|htm|html")) return 8;
        if (ext.matches("apk|zip|rar|7z")) return 16;
        return 128;
    }

    private void fotaState(StringBuilder o) {
        int state = getInt("fota_state");
        if (state == 1 && getInt("check_result") == -1) {
            values.put("check_result", get("new_version").equals("-") ? "1" : "2");
        } else if (state == 2 && getInt("dl_result") != 4) {
            int progress = Math.min(100, getInt("dl_progress") + getInt("dl_step"));
            values.put("dl_progress", String.valueOf(progress));
            if (progress >= 100) {
                values.put("dl_result", "1");
                values.put("fota_state", "3");
                values.put("install_result", "0");
                values.put("install_progress", "0");
            }
        } else if (state == 3) {
            int progress = Math.min(100, getInt("install_progress") + getInt("dl_step"));
            values.put("install_progress", String.valueOf(progress));
            if (progress >= 100) {
                values.put("install_result", "1");
                values.put("fota_state", "4");
                values.put("swver", get("new_version"));
                values.put("new_version", "-");
            }
        }
        tag(o, "state", String.valueOf(state));
        tag(o, "check_result", get("check_result"));
        tag(o, "dl_result", get("dl_result"));
        // the app reads the download progress as "<bytes done>,<bytes total>" (dl_result 1 running, 4 paused)
        long size = parseInt(get("new_size"), 0);
        tag(o, "dl_progress", state == 2 ? getInt("dl_progress") * size / 100 + "," + size : get("dl_progress"));
        tag(o, "install_result", get("install_result"));
        tag(o, "install_progress", get("install_progress"));
    }

    /** curr, check, uncheck, note, download, pause, resume, cancel_dl, cancel_install, reboot (=1). */
    private void fotaOp(Map<String, String> q, StringBuilder o) {
        Map<String, String> r = new LinkedHashMap<String, String>();
        for (String t : "curr_ver check uncheck note download download_pause download_resume cancel_dl install"
                .split(" ")) {
            r.put(t, "-1");
        }
        r.put("cancel_install", "-1");
        r.put("reboot", "-1");
        int state = getInt("fota_state");
        boolean update = !get("new_version").equals("-");
        if (q.containsKey("curr")) {
            r.put("curr_ver", "{\"current_version\":\"" + get("swver") + "\"}");
        }
        if (q.containsKey("check")) {
            values.put("fota_state", "1");
            values.put("check_result", "-1");
            r.put("check", "1");
        }
        if (q.containsKey("uncheck")) {
            values.put("fota_state", "0");
            values.put("check_result", "-1");
            r.put("uncheck", "1");
        }
        if (q.containsKey("note") && update) {
            r.put("note", "{\"release_version\":\"" + get("new_version") + "\",\"size\":\"" + get("new_size")
                    + "\",\"date\":\"" + get("new_date") + "\",\"release_note\":\"" + get("release_note") + "\"}");
        }
        if (q.containsKey("download")) {
            boolean ok = update && (state == 0 || state == 1 || state == 4);
            if (ok) {
                values.put("fota_state", "2");
                values.put("dl_progress", "0");
                values.put("dl_result", "1");
            }
            r.put("download", ok ? "1" : "0");
        }
        if (q.containsKey("pause")) {
            boolean ok = state == 2;
            if (ok) {
                values.put("dl_result", "4");
            }
            r.put("download_pause", ok ? "1" : "0");
        }
        if (q.containsKey("resume")) {
            boolean ok = state == 2 && getInt("dl_result") == 4;
            if (ok) {
                values.put("dl_result", "1");
            }
            r.put("download_resume", ok ? "1" : "0");
        }
        if (q.containsKey("cancel_dl")) {
            values.put("fota_state", "0");
            values.put("dl_progress", "0");
            values.put("dl_result", "-1");
            r.put("cancel_dl", "1");
        }
        if (q.containsKey("cancel_install")) {
            boolean ok = state == 3;
            if (ok) {
                values.put("fota_state", "0");
                values.put("install_result", "-1");
                values.put("install_progress", "0");
            }
            r.put("cancel_install", ok ? "1" : "0");
        }
        if (q.containsKey("reboot")) {
            values.put("fota_state", "0");
            values.put("check_result", "-1");
            loggedIn = false;
            r.put("reboot", "1");
        }
        for (Map.Entry<String, String> e : r.entrySet()) {
            tag(o, e.getKey(), e.getValue());
        }
    }

    /** Multipart POST :61726/upload: parts "path" (= "sd" + folder), optional "upload_file_id", "files". */
    private String upload(String contentType, byte[] raw, Map<String, String> params) throws IOException {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return "FAIL";
        }
        byte[] delim = ("--" + contentType.substring(b + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        String dir = null;
        int at = indexOf(raw, delim, 0);
        while (at >= 0) {
            int headStart = at + delim.length + 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(raw, delim, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int dataEnd = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
            byte[] data = Arrays.copyOfRange(raw, headEnd + 4, dataEnd);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                params.put("files", file);
                File f = dir == null ? null : sdFile(dir + "/" + file);
                if (f == null || sdFile(dir) == null || !sdFile(dir).isDirectory()) {
                    return "FAIL";
                }
                Files.write(f.toPath(), data);
            } else if (name != null) {
                String v = new String(data, StandardCharsets.UTF_8).trim();
                params.put(name, v);
                if (name.equals("path")) {
                    dir = v.startsWith("sd") ? v.substring(2) : v;
                }
            }
            at = next;
        }
        return params.containsKey("files") ? "OK" : "FAIL";
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    /** Appends <tag>value</tag>; '<' and '>' in values are escaped, as is '&' where it would read as an entity. */
    static void tag(StringBuilder o, String tag, String value) {
        String v = String.valueOf(value).replaceAll("&(?=(amp|lt|gt|apos|quot);)", "&amp;")
                .replace("<", "&lt;").replace(">", "&gt;");
        o.append('<').append(tag).append('>').append(v).append("</").append(tag).append('>');
    }

    /** The file or folder under the SD card folder for a card path ("/a/b.txt"), or null if it leaves the card. */
    private File sdFile(String path) {
        try {
            File root = sdRoot.getCanonicalFile();
            File f = new File(root, path).getCanonicalFile();
            return f.toPath().startsWith(root.toPath()) ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static long size(File f) {
        File[] kids = f.listFiles();
        long n = f.isFile() ? f.length() : 0;
        for (int i = 0; kids != null && i < kids.length; i++) {
            n += size(kids[i]);
        }
        return n;
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static boolean isIp(String s) {
        return s != null && s.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
    }

    static boolean isMac(String s) {
        return s.matches("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}|[0-9A-Fa-f]{12}");
    }

    static boolean isPort(String s) {
        int n = parseInt(s, 0);
        return s.matches("\\d{1,5}") && n >= 1 && n <= 65535;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void deleteTree(File f, boolean self) {
        File[] kids = f.listFiles();
        if (kids != null) {
            for (File k : kids) {
                deleteTree(k, true);
            }
        }
        if (self) {
            f.delete();
        }
    }
}
