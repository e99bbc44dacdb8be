/*
 * Stand-in for Amazon S3 as the app uses it: GET of the objects that the app's presigned URLs name
 * (AmazonS3Client.generatePresignedUrl, path style, Signature Version 4 in the query). Serves the
 * files that data.json's "s3" member names for each key, over TLS on 127.0.0.1, after checking the
 * URL's signature and expiry against the bucket's key pair.
 *
 * The unchanged app reaches it through the AWS SDK's regions override: writeRegionsOverride(port)
 * writes a regions XML whose ap-south-1 s3 endpoint is 127.0.0.1:port and sets the system property
 * com.amazonaws.regions.RegionUtils.fileOverride (before the SDK first loads its regions). The JVM
 * trusts this server's certificate (made by keytool at build time, for IP 127.0.0.1) through
 * -Djavax.net.ssl.trustStore.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class S3StubServer {

    private static final DateTimeFormatter AMZ_DATE =
            DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC);

    /** The stand-ins started in this JVM, by port: each stays up for the JVM and serves the data last given. */
    private static final Map<Integer, S3StubServer> RUNNING = new ConcurrentHashMap<>();

    private volatile JsonObject s3;
    private volatile Path dataDir;
    private HttpsServer https;

    /**
     * Serves the objects of the data on the port (0 = a free one): the stand-in already on it takes the new data,
     * else one starts. None is stopped, since a stopped server's port is not always free again at once.
     */
    static synchronized S3StubServer serve(int port, JsonObject s3, Path dataDir) throws IOException {
        S3StubServer server = RUNNING.get(port);
        if (server == null) {
            server = new S3StubServer();
        }
        server.s3 = s3;
        server.dataDir = dataDir;
        if (server.https == null) {
            server.start(port);
            RUNNING.put(server.port(), server);
        }
        return server;
    }

    /** The key store with this server's certificate: -Dstubserver.keystore, by default the build's. */
    static Path keyStore() {
        return Paths.get(System.getProperty("stubserver.keystore", "target/stubserver/keystore.p12"));
    }

    /**
     * Writes the SDK's regions XML naming 127.0.0.1:s3Port as ap-south-1's s3 endpoint and points
     * the SDK at it. Call before the AWS SDK first looks up a region.
     */
    public static Path writeRegionsOverride(int s3Port) throws IOException {
        Path file = Files.createTempFile("stub-regions", ".xml");
        file.toFile().deleteOnExit();
        Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<XML>\n"
                + "  <Regions>\n"
                + "    <Region>\n"
                + "      <Name>ap-south-1</Name>\n"
                + "      <Domain>amazonaws.com</Domain>\n"
                + "      <Endpoint>\n"
                + "        <ServiceName>s3</ServiceName>\n"
                + "        <Http>false</Http>\n"
                + "        <Https>true</Https>\n"
                + "        <Hostname>127.0.0.1:" + s3Port + "</Hostname>\n"
                + "      </Endpoint>\n"
                + "    </Region>\n"
                + "  </Regions>\n"
                + "</XML>\n");
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", file.toString());
        return file;
    }

    /** TLS with the key store's certificate (also the API stand-in's, when it serves HTTPS). */
    static SSLContext tls() throws IOException {
        try {
            char[] password = System.getProperty("stubserver.keystore.password", "changeit").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore())) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    void start(int port) throws IOException {
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool(ApiStubServer::daemon));
        https.start();
    }

    int port() {
        return https.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/xml";
        byte[] body;
        try {
            String path = exchange.getRequestURI().getPath();
            int slash = path.indexOf('/', 1);
            String bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
            String key = slash < 0 ? "" : path.substring(slash + 1);
            JsonObject objects = s3.getAsJsonObject("objects");
            String refused = refusal(exchange, path);
            if (!exchange.getRequestMethod().equals("GET")) {
                code = 405;
                body = error("MethodNotAllowed", "Only GET is served");
            } else if (refused != null) {
                code = 403;
                body = error(refused, "The presigned URL was refused");
            } else if (!bucket.equals(s3.get("bucket").getAsString())) {
                code = 404;
                body = error("NoSuchBucket", bucket);
            } else if (!objects.has(key)) {
                code = 404;
                body = error("NoSuchKey", key);
            } else {
                Path file = dataDir.resolve(objects.get(key).getAsString());
                body = Files.readAllBytes(file);
                String probed = Files.probeContentType(file);
                type = probed != null ? probed : "application/octet-stream";
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            code = 400;
            body = error("InvalidRequest", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Null when the URL carries a valid, unexpired Signature Version 4 of the bucket's key pair. */
    private String refusal(HttpExchange exchange, String path) throws GeneralSecurityException {
        Map<String, String> query = new TreeMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String signature = query.remove("X-Amz-Signature");
        String[] credential = query.getOrDefault("X-Amz-Credential", "").split("/");
        if (signature == null || !"AWS4-HMAC-SHA256".equals(query.get("X-Amz-Algorithm")) || credential.length != 5) {
            return "AccessDenied";
        }
        if (!credential[0].equals(s3.get("accessKeyId").getAsString())) {
            return "InvalidAccessKeyId";
        }
        Instant signed = AMZ_DATE.parse(query.get("X-Amz-Date"), Instant::from);
        if (signed.plusSeconds(Long.parseLong(query.get("X-Amz-Expires"))).isBefore(Instant.now())) {
            return "AccessDenied";
        }

        StringBuilder canonicalQuery = new StringBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            canonicalQuery.append(canonicalQuery.length() == 0 ? "" : "&")
                    .append(encode(e.getKey(), true)).append('=').append(encode(e.getValue(), true));
        }
        List<String> headers = new ArrayList<>(List.of(query.get("X-Amz-SignedHeaders").split(";")));
        Collections.sort(headers);
        StringBuilder canonicalHeaders = new StringBuilder();
        for (String h : headers) {
            String value = exchange.getRequestHeaders().getFirst(h);
            canonicalHeaders.append(h).append(':').append(value == null ? "" : value.trim()).append('\n');
        }
        String canonicalRequest = "GET\n" + encode(path, false) + "\n" + canonicalQuery + "\n"
                + canonicalHeaders + "\n" + String.join(";", headers) + "\nUNSIGNED-PAYLOAD";
        String scope = credential[1] + "/" + credential[2] + "/" + credential[3] + "/" + credential[4];
        String stringToSign = "AWS4-HMAC-SHA256\n" + query.get("X-Amz-Date") + "\n" + scope + "\n"
                + hex(MessageDigest.getInstance("SHA-256").digest(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
        byte[] key = ("AWS4" + s3.get("secretAccessKey").getAsString()).getBytes(StandardCharsets.UTF_8);
        for (int i = 1; i < 5; i++) {
            key = hmac(key, credential[i]);
        }
        return hex(hmac(key, stringToSign)).equals(signature) ? null : "SignatureDoesNotMatch";
    }

    /** URI encoding as Signature Version 4 asks: unreserved characters kept, the rest %XX. */
    private static String encode(String s, boolean slashToo) {
        StringBuilder out = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xFF);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~' || (c == '/' && !slashToo)) {
                out.append(c);
            } else {
                out.append(String.format("%%%02X", b & 0xFF));
            }
        }
        return out.toString();
    }

    private static byte[] hmac(byte[] key, String text) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b & 0xFF));
        }
        return out.toString();
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</Message></Error>\n")
                .getBytes(StandardCharsets.UTF_8);
    }
}
