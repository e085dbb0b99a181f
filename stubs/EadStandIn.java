/*
 * Stand-in for the EAD web site and the update host, for trying and testing the download here
 * (the real site cannot be reached from these machines). It is not the real service: it serves
 * the four steps NotamContainer.readNotamFromURL takes, building each PIB from a NOTAM store file,
 * and the version file CheckForUpdate reads.
 *
 * Run from the repository root (Java 11+ runs the single source file directly):
 *   java stubs/EadStandIn.java <port> <user> <password> <version> [store.xml]
 * Port 0 picks a free port; the port in use is printed on the first line.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EadStandIn {

    private static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    private final String user, password, version;
    private final File store;
    private final SecureRandom random = new SecureRandom();
    /** Login sessions (cookie) and application sessions (URL), both live until the stand-in stops. */
    private final Map<String, Boolean> loginSessions = new ConcurrentHashMap<>();
    private final Map<String, Boolean> appSessions = new ConcurrentHashMap<>();
    /** PIB id to {FIRs, from, to}; from and to as YYMMDDHHMM. */
    private final Map<String, String[][]> pibs = new ConcurrentHashMap<>();
    private final AtomicInteger nextPib = new AtomicInteger(1001);

    EadStandIn(String user, String password, String version, File store) {
        this.user = user;
        this.password = password;
        this.version = version;
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: java stubs/EadStandIn.java <port> <user> <password> <version> [store.xml]");
            System.exit(2);
        }
        File store = new File(args.length > 4 ? args[4] : "stubs/notam-store.xml");
        EadStandIn ead = new EadStandIn(args[1], args[2], args[3], store);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ead::handle);
        server.start();
        System.out.println(server.getAddress().getPort());
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String session = pathSession(path);
            if (path.equals("/publicuser/public/pu/login.do") && ex.getRequestMethod().equals("POST")) {
                login(ex);
            } else if (path.startsWith("/publicuser/protect/pu/applicationenter.do")) {
                menu(ex, session);
            } else if (path.startsWith("/pibgenerator/protect/pu/pibgen.do") && ex.getRequestMethod().equals("POST")) {
                generate(ex, session);
            } else if (path.startsWith("/ino/servlet/PIBGenerator")) {
                pib(ex, session);
            } else if (path.equals("/notamview/version.txt")) {
                send(ex, 200, "text/plain", version + "\n");
            } else {
                send(ex, 404, "text/plain", "Not found\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "Server error\n");
        }
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (!user.equals(form.get("user")) || !password.equals(form.get("password"))) {
            send(ex, 401, "text/html", "<html><body>Login failed</body></html>\n");
            return;
        }
        String id = newId();
        loginSessions.put(id, true);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        send(ex, 200, "text/html", "<html><body>\n<script>location='/publicuser/protect/pu/applicationenter.do;jsessionid="
                + id + "';</script>\n</body></html>\n");
    }

    private void menu(HttpExchange ex, String session) throws IOException {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String cookieId = cookie != null && cookie.startsWith("JSESSIONID=") ? cookie.substring(11).split(";")[0] : null;
        if (cookieId == null || !loginSessions.containsKey(cookieId) || !cookieId.equals(session)) {
            send(ex, 403, "text/html", "<html><body>Session expired</body></html>\n");
            return;
        }
        String appId = newId();
        appSessions.put(appId, true);
        send(ex, 200, "text/html", "<html><body>\n<h1>Applications</h1>\n"
                + "<p>Generate PIB: go('/pibgenerator/protect/pu/pibgen.do;jsessionid=" + appId + "')</p>\n</body></html>\n");
    }

    private void generate(HttpExchange ex, String session) throws IOException {
        if (session == null || !appSessions.containsKey(session)) {
            send(ex, 403, "text/html", "<html><body>Session expired</body></html>\n");
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b == -1) {
            send(ex, 400, "text/plain", "multipart/form-data expected\n");
            return;
        }
        Map<String, String> fields = multipart(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), type.substring(b + 9));
        List<String> firs = new ArrayList<>();
        for (int n = 1; fields.containsKey("SimpleGeoFilter/FIRList/FIR[" + n + "]/ICAO"); n++) {
            firs.add(fields.get("SimpleGeoFilter/FIRList/FIR[" + n + "]/ICAO"));
        }
        java.util.GregorianCalendar from = new java.util.GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
        from.clear();
        from.set(Integer.parseInt(fields.get("Validity/Year")), Arrays.asList(MONTHS).indexOf(fields.get("Validity/Month")),
                Integer.parseInt(fields.get("Validity/Day")), Integer.parseInt(fields.get("Validity/Hour")),
                Integer.parseInt(fields.get("Validity/Minute")), 0);
        java.util.GregorianCalendar to = (java.util.GregorianCalendar) from.clone();
        to.add(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(fields.get("Validity/Duration")));
        String id = String.valueOf(nextPib.getAndIncrement());
        pibs.put(id, new String[][] {firs.toArray(new String[0]), {stamp(from), stamp(to), iso(from), iso(to)}});
        send(ex, 200, "text/html", "<html><body>\n<p>PIB generated</p>\n<IDString>" + id + "</IDString>\n</body></html>\n");
    }

    private void pib(HttpExchange ex, String session) throws Exception {
        String query = ex.getRequestURI().getRawQuery();
        String id = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("PIBId=")) id = pair.substring(6);
        }
        if (session == null || !appSessions.containsKey(session)) {
            send(ex, 403, "text/html", "<html><body>Session expired</body></html>\n");
            return;
        }
        String[][] request = id == null ? null : pibs.get(id);
        if (request == null) {
            send(ex, 404, "text/plain", "No such PIB\n");
            return;
        }
        List<String> firs = Arrays.asList(request[0]);
        String from = request[1][0], to = request[1][1];

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(store);
        Element root = doc.getDocumentElement();
        Element validity = (Element) root.getElementsByTagName("Validity").item(0);
        validity.getElementsByTagName("ValidFrom").item(0).setTextContent(request[1][2]);
        validity.getElementsByTagName("ValidTo").item(0).setTextContent(request[1][3]);
        for (Element section : children(root, "FIRSection")) {
            if (!firs.contains(text(section, "ICAO"))) {
                root.removeChild(section);
                continue;
            }
            NodeList notams = section.getElementsByTagName("Notam");
            for (int i = notams.getLength() - 1; i >= 0; i--) {
                Element notam = (Element) notams.item(i);
                String start = text(notam, "StartValidity");
                String end = text(notam, "EndValidity");
                boolean overlaps = start.compareTo(to) < 0 && (end.startsWith("PERM") || end.compareTo(from) > 0);
                if (!overlaps) notam.getParentNode().removeChild(notam);
            }
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        t.transform(new DOMSource(doc), new StreamResult(out));
        send(ex, 200, "text/xml", out.toString("UTF-8"));
    }

    /** The session id carried in the path as ";jsessionid=...", or null. */
    private static String pathSession(String path) {
        int i = path.indexOf(";jsessionid=");
        return i == -1 ? null : path.substring(i + 12);
    }

    private static Map<String, String> multipart(String body, String boundary) {
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("name=\"");
            int blank = part.indexOf("\r\n\r\n");
            if (name == -1 || blank == -1) continue;
            String value = part.substring(blank + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), value);
        }
        return fields;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) list.add((Element) n);
        }
        return list;
    }

    private static String text(Element e, String name) {
        NodeList l = e.getElementsByTagName(name);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    private static String stamp(java.util.GregorianCalendar c) {
        return String.format("%02d%02d%02d%02d%02d", c.get(java.util.Calendar.YEAR) % 100, c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH), c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE));
    }

    private static String iso(java.util.GregorianCalendar c) {
        return String.format("%04d-%02d-%02dT%02d:%02d:00+00:00", c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH), c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE));
    }

    private String newId() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
