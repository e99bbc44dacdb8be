/*
 * Stand-in for the app's API server (every endpoint of endpoints/network/ApiService), which is out
 * of reach here. Serves plain HTTP (or HTTPS, for the TORTAVEX flavour's pinned client) on 127.0.0.1
 * from a JSON data file, held in memory together with what the app posts, and answers in the JSON
 * shapes of the app's models. With a key store present it also starts S3StubServer, the stand-in
 * for the S3 objects that the app's presigned URLs ask for.
 *
 * Authentication as the app's clients do it: /user/sendOtp and /user/refreshCaptcha take none;
 * login and refreshToken take the API client's Basic credentials (data "client"); /posttoken takes
 * a known user; every other call takes "Authorization: Bearer <access token>" (or the bare token of
 * /posttoken). No header: 401 with result.code 401 (the app's authenticator then adds the stored
 * token); an unknown or expired token: 401 with result.code 403 (the app refreshes); an unknown or
 * expired refresh token: 401 with result.code 400 (the app logs out).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiStubServer {

    private static final Map<Integer, ApiStubServer> RUNNING = new ConcurrentHashMap<>();

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final JsonObject settings;
    private final Map<String, Login> logins = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private HttpServer http;
    private S3StubServer s3;
    private int idCounter;

    /** One user's login in progress: the OTP sent, failed tries, the captcha last served. */
    private static final class Login {
        String otp;
        long otpExpires;
        int failures;
        String captcha;
    }

    private record Token(String user, long expires) {
    }

    private record Reply(int code, String type, byte[] body, String challenge) {
    }

    private ApiStubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
        for (JsonElement e : list("sessions")) {
            JsonObject s = e.getAsJsonObject();
            String user = str(s, "rn").toUpperCase();
            accessTokens.put(str(s, "accessToken"), new Token(user, time(str(s, "accessTokenExpiresAt"))));
            refreshTokens.put(str(s, "refreshToken"), new Token(user, time(str(s, "refreshTokenExpiresAt"))));
        }
        String year = String.valueOf(LocalDate.now().getYear());
        for (JsonElement e : list("calendarEvents")) {
            JsonObject event = e.getAsJsonObject();
            event.addProperty("FromDate", str(event, "FromDate").replace("YYYY", year));
            event.addProperty("ToDate", str(event, "ToDate").replace("YYYY", year));
            LocalDate from = LocalDate.parse(str(event, "FromDate").substring(0, 10));
            LocalDate to = LocalDate.parse(str(event, "ToDate").substring(0, 10));
            event.addProperty("Fday", from.getDayOfMonth());
            event.addProperty("Fmonth", from.getMonthValue());
            event.addProperty("Fyear", from.getYear());
            event.addProperty("day", from.getDayOfMonth());
            event.addProperty("lmonth", to.getMonthValue());
            event.addProperty("lyear", to.getYear());
        }
    }

    // ---- starting and stopping ----

    /** Arguments: port (0 = a free one), data file, S3 port (optional, 0 = a free one). */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/data.json",
                args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("API stand-in on http://127.0.0.1:" + port
                + (s3Port(port) > 0 ? ", S3 stand-in on https://127.0.0.1:" + s3Port(port) : ", no S3 (key store missing)"));
    }

    /** Starts the API server (and S3 on a free port) in this JVM; returns the bound API port. */
    public static int start(int port, String dataFile) throws IOException {
        return start(port, dataFile, 0);
    }

    public static int start(int port, String dataFile, int s3Port) throws IOException {
        return start(port, dataFile, s3Port, false);
    }

    /** As above, over TLS with the key store's certificate when https (as S3StubServer). */
    public static int start(int port, String dataFile, int s3Port, boolean https) throws IOException {
        Path path = Paths.get(dataFile).toAbsolutePath();
        ApiStubServer server = new ApiStubServer(path);
        if (https) {
            HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(S3StubServer.tls()));
            server.http = tls;
        } else {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        }
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool(ApiStubServer::daemon));
        server.http.start();
        int bound = server.http.getAddress().getPort();
        if (Files.exists(S3StubServer.keyStore())) {
            server.s3 = S3StubServer.serve(s3Port, server.data.getAsJsonObject("s3"), path.getParent());
        }
        RUNNING.put(bound, server);
        return bound;
    }

    /** The port of the S3 stand-in started with the API server on apiPort, or -1. */
    public static int s3Port(int apiPort) {
        ApiStubServer server = RUNNING.get(apiPort);
        return server == null || server.s3 == null ? -1 : server.s3.port();
    }

    public static void stop(int apiPort) {
        ApiStubServer server = RUNNING.remove(apiPort);
        if (server != null) {
            server.http.stop(0);
        }
    }

    /** The OTP last sent to a user (the stand-in's text message), or null. */
    public static String sentOtp(int apiPort, String userId) {
        ApiStubServer server = RUNNING.get(apiPort);
        synchronized (server) {
            Login login = server.logins.get(userId.toUpperCase());
            return login == null ? null : login.otp;
        }
    }

    /** The text of the captcha image last served for a user, or null. */
    public static String captchaText(int apiPort, String userId) {
        ApiStubServer server = RUNNING.get(apiPort);
        synchronized (server) {
            Login login = server.logins.get(userId.toUpperCase());
            return login == null ? null : login.captcha;
        }
    }

    /** The current JSON of one top-level member of the data (with what the app has posted). */
    public static String dataJson(int apiPort, String member) {
        ApiStubServer server = RUNNING.get(apiPort);
        synchronized (server) {
            return server.gson.toJson(server.data.get(member));
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(exchange, new String(body, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, obj("status", "Failed", "message", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        if (reply.challenge() != null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", reply.challenge());
        }
        exchange.sendResponseHeaders(reply.code(), reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(HttpExchange exchange, String body) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String[] s = path.substring(1).split("/");

        if (method.equals("GET") && path.equals("/user/sendOtp")) {
            return sendOtp(query.get("userId"), query.get("mobileNo"));
        }
        if (method.equals("GET") && path.equals("/user/refreshCaptcha")) {
            return refreshCaptcha(query.get("username"), query.get("mobileNo"));
        }
        if (method.equals("POST") && path.equals("/user/oauth/Token/login")) {
            return clientAllowed(exchange) ? login(params(body)) : clientRefused();
        }
        if (method.equals("POST") && path.equals("/user/oauth/Token/refreshToken")) {
            return clientAllowed(exchange) ? refreshToken(params(body)) : clientRefused();
        }
        if (method.equals("POST") && path.equals("/posttoken")) {
            return postToken(JsonParser.parseString(body).getAsJsonObject());
        }

        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || auth.isEmpty()) {
            return new Reply(401, "application/json; charset=utf-8", bytes(obj("result", obj("code", 401, "status", "Failed",
                    "data", obj("message", "Authorization required")))), "Bearer");
        }
        Token token = accessTokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
        if (token == null || token.expires() < now()) {
            return json(401, obj("result", obj("code", 403, "status", "Failed",
                    "data", obj("message", "Access token expired"))));
        }
        String user = token.user();
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();

        switch (method + " " + s[0]) {
            case "POST user":
                return path.equals("/user/s3Keys") ? s3Keys(user, in) : notFound();
            case "GET articles":
                return s.length == 1 ? articles(query.get("status")) : article(user, s[1]);
            case "PUT articles":
                return path.equals("/articles/update/likes") ? like(user, str(in, "_id")) : notFound();
            case "GET comments":
                return s.length == 2 ? comments(s[1], query.get("page")) : notFound();
            case "POST comments":
                return postComment(user, in);
            case "PUT advertise":
                return count(user, "gifShares");
            case "GET calendar":
                return s.length == 3 && s[1].equals("mob") ? calendar(s[2]) : notFound();
            case "PUT userEnquiry":
                return keep(user, "enquiries", in, "firstName", "lastName", "email", "mobileNumber");
            case "PUT userFeedback":
                return keep(user, "feedback", in, "feedback", "comments");
            case "GET survey":
                return surveyOrQuiz(user, "surveys", "surveyResponses", s[1]);
            case "PUT survey":
                return submitSurvey(user, s[s.length - 1], in);
            case "GET quiz":
                return surveyOrQuiz(user, "quizzes", "quizResponses", s[1]);
            case "POST quiz":
                return submitQuiz(user, s[s.length - 1], in);
            case "GET metadata":
                return metadata(path, s, query.get("file"));
            case "GET crossword":
                return crossword(user);
            case "PUT crossword":
                return submitCrossword(user, in);
            case "GET socialDt":
                return socialDistancing(user);
            case "PUT socialDt":
                return count(user, "socialDistancing");
            case "GET puzzle":
                return path.startsWith("/puzzle/user/metrics/") ? jigsawMetrics(user, s[3])
                        : path.startsWith("/puzzle/complexity/android/") ? jigsawPuzzles(s[3])
                        : path.startsWith("/puzzle/leaderboard/") ? leaderboard(user, s[2]) : notFound();
            case "POST puzzle":
                return path.startsWith("/puzzle/user/response/") ? jigsawResponse(user, s[3], in) : notFound();
            case "GET userGame":
                return spotGame(user, query.get("type"));
            case "PUT userGame":
                return saveSpotGame(user, in);
            default:
                return notFound();
        }
    }

    // ---- login, OTP, captcha, tokens ----

    private Reply sendOtp(String userId, String mobileNo) {
        JsonObject u = user(userId);
        if (u == null || !str(u, "mobileNo").equals(mobileNo)) {
            return json(401, otpResult(401, "Failed"));
        }
        Login login = logins.computeIfAbsent(str(u, "rn").toUpperCase(), k -> new Login());
        login.otp = String.format("%04d", random.nextInt(10000));
        login.otpExpires = now() + setting("otpSeconds", 300) * 1000;
        System.out.println("[stand-in SMS] OTP for " + str(u, "rn") + " (" + mobileNo + "): " + login.otp);
        return json(200, otpResult(200, "success"));
    }

    private JsonObject otpResult(int code, String status) {
        return obj("type", "otp", "result", obj("code", code, "status", status));
    }

    private Reply refreshCaptcha(String username, String mobileNo) {
        JsonObject u = user(username);
        if (u == null || !str(u, "mobileNo").equals(mobileNo)) {
            return notFound();
        }
        Login login = logins.computeIfAbsent(str(u, "rn").toUpperCase(), k -> new Login());
        login.captcha = String.format("%05d", random.nextInt(100000));
        return new Reply(200, "image/png", Png.captcha(login.captcha, random), null);
    }

    private Reply login(Map<String, String> form) {
        JsonObject u = user(form.get("username"));
        if (!"password".equals(form.get("grant_type"))) {
            return json(400, tokenResult(400, "Failed", obj("message", "Unsupported grant type")));
        }
        if (u == null || !str(u, "mobileNo").equals(form.get("password"))) {
            return json(200, tokenResult(401, "Failed", obj("message", "Invalid user")));
        }
        Login login = logins.computeIfAbsent(str(u, "rn").toUpperCase(), k -> new Login());
        if (login.otp == null || login.otpExpires < now()) {
            login.otp = null;
            return json(200, tokenResult(400, "Failed", obj("message", "Otp has been expired.")));
        }
        int captchaAfter = (int) setting("captchaAfterFailures", 5);
        boolean captchaNeeded = login.failures >= captchaAfter;
        boolean captchaOk = !captchaNeeded || (login.captcha != null && login.captcha.equals(form.get("catpcha")));
        if (!captchaOk || !login.otp.equals(form.get("otp"))) {
            login.failures++;
            login.captcha = captchaNeeded ? null : login.captcha;
            return json(200, tokenResult(400, "Failed", obj(
                    "message", captchaNeeded ? "Invalid OTP/ CAPTCHA." : "Invalid OTP",
                    "totalAttempts", login.failures,
                    "remainingAttempts", Math.max(0, captchaAfter - login.failures))));
        }
        logins.remove(str(u, "rn").toUpperCase());
        String refresh = newToken();
        long refreshExpires = now() + setting("refreshTokenSeconds", 30 * 24 * 3600) * 1000;
        refreshTokens.put(refresh, new Token(str(u, "rn").toUpperCase(), refreshExpires));
        return json(200, tokenResult(200, "success", tokens(str(u, "rn"), refresh, refreshExpires, "Login successful")));
    }

    private Reply refreshToken(Map<String, String> form) {
        Token refresh = refreshTokens.get(form.get("refresh_token"));
        JsonObject u = user(form.get("username"));
        if (!"refresh_token".equals(form.get("grant_type")) || refresh == null || refresh.expires() < now()
                || u == null || !refresh.user().equals(str(u, "rn").toUpperCase())
                || !str(u, "mobileNo").equals(form.get("password"))) {
            return json(401, tokenResult(400, "Failed", obj("message", "Invalid refresh token")));
        }
        return json(200, tokenResult(200, "success",
                tokens(str(u, "rn"), form.get("refresh_token"), refresh.expires(), "Token refreshed")));
    }

    /** A new access token for the user, with the given refresh token, as RnaiplTokenResponse data. */
    private JsonObject tokens(String rn, String refresh, long refreshExpires, String message) {
        String access = newToken();
        long accessExpires = now() + setting("accessTokenSeconds", 3600) * 1000;
        accessTokens.put(access, new Token(rn.toUpperCase(), accessExpires));
        return obj("accessToken", access, "accessTokenExpiresAt", iso(accessExpires),
                "refreshToken", refresh, "refreshTokenExpiresAt", iso(refreshExpires), "message", message);
    }

    private JsonObject tokenResult(int code, String status, JsonObject tokenData) {
        return obj("type", "oauth", "result", obj("code", code, "status", status, "data", tokenData));
    }

    private boolean clientAllowed(HttpExchange exchange) {
        JsonObject client = data.getAsJsonObject("client");
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (str(client, "username") + ":" + str(client, "password")).getBytes(StandardCharsets.UTF_8));
        return expected.equals(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    private Reply clientRefused() {
        return json(401, tokenResult(401, "Failed", obj("message", "Invalid client credentials")));
    }

    private Reply postToken(JsonObject in) {
        JsonObject token = in.has("token") ? in.getAsJsonObject("token") : new JsonObject();
        JsonObject u = user(str(token, "uid"));
        if (u == null) {
            return json(200, obj("status", "Failed", "authenticated", false, "authorization", null));
        }
        String access = newToken();
        long lifetime = token.has("expiry") ? token.get("expiry").getAsLong() : setting("accessTokenSeconds", 3600) * 1000;
        accessTokens.put(access, new Token(str(u, "rn").toUpperCase(), now() + lifetime));
        return json(200, obj("status", "success", "authenticated", true, "authorization", access));
    }

    private Reply s3Keys(String user, JsonObject in) {
        JsonObject u = user(str(in, "userId"));
        if (u == null || !str(u, "rn").equalsIgnoreCase(user) || !str(u, "mobileNo").equals(str(in, "mobileNo"))) {
            return json(403, obj("type", "s3", "result", obj("code", 403, "status", "Failed")));
        }
        JsonObject s3data = data.getAsJsonObject("s3");
        return json(200, obj("type", "s3", "result", obj("code", 200, "status", "success", "data", obj(
                "accessKeyId", str(s3data, "accessKeyId"), "secretAccessKey", str(s3data, "secretAccessKey"),
                "bucket", str(s3data, "bucket")))));
    }

    // ---- articles, likes, comments ----

    private Reply articles(String status) {
        JsonArray approved = new JsonArray();
        for (JsonElement e : list("articles")) {
            if (status == null || status.equalsIgnoreCase(str(e.getAsJsonObject(), "status"))) {
                approved.add(served(e.getAsJsonObject()));
            }
        }
        return json(200, obj("communicationList", approved));
    }

    /** Serves both GetLikeAndCommentBasedResponse and ArticlesResponse: the article with its counts. */
    private Reply article(String user, String id) {
        JsonObject a = find("articles", "_id", id);
        if (a == null) {
            return json(404, obj("status", "Failed", "data", null));
        }
        JsonArray viewers = array(a, "viewers");
        if (!viewers.contains(new JsonPrimitive(user))) {
            viewers.add(user);
        }
        JsonObject out = served(a);
        List<JsonObject> comments = commentsOf(id);
        JsonArray firstPage = new JsonArray();
        comments.stream().limit(setting("commentsPageSize", 5)).forEach(firstPage::add);
        out.addProperty("isLiked", array(a, "likes").contains(new JsonPrimitive(user)));
        out.addProperty("noOfLikes", array(a, "likes").size());
        out.addProperty("noOfComments", comments.size());
        out.add("comments", firstPage);
        return json(200, obj("status", "success", "data", out));
    }

    private JsonObject served(JsonObject article) {
        JsonObject out = article.deepCopy();
        out.addProperty("viewers_count", array(article, "viewers").size());
        out.remove("likes");
        out.remove("viewers");
        return out;
    }

    private Reply like(String user, String id) {
        JsonObject a = find("articles", "_id", id);
        if (a == null) {
            return json(404, obj("status", "Failed", "data", null));
        }
        JsonArray likes = array(a, "likes");
        if (!likes.contains(new JsonPrimitive(user))) {
            likes.add(user);
        }
        return json(200, obj("status", "success", "data", obj("_id", id, "noOfLikes", String.valueOf(likes.size()))));
    }

    private Reply comments(String articleId, String page) {
        List<JsonObject> all = commentsOf(articleId);
        int size = (int) setting("commentsPageSize", 5);
        int p = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray docs = new JsonArray();
        all.stream().skip((long) (p - 1) * size).limit(size).forEach(docs::add);
        return json(200, obj("status", "success", "data",
                obj("total", all.size(), "pages", (all.size() + size - 1) / size, "docs", docs)));
    }

    /** The article's comments as CommentItem JSON, newest first. */
    private List<JsonObject> commentsOf(String articleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (articleId.equals(str(c, "articles"))) {
                JsonObject item = c.deepCopy();
                item.remove("articles");
                out.add(item);
            }
        }
        out.sort((x, y) -> str(y, "createdAt").compareTo(str(x, "createdAt")));
        return out;
    }

    private Reply postComment(String user, JsonObject in) {
        String articleId = str(in, "articles");
        if (find("articles", "_id", articleId) == null || str(in, "content").trim().isEmpty()) {
            return json(400, obj("status", "Failed", "data", null));
        }
        String id = nextId("comment");
        String at = iso(now());
        list("comments").add(obj("id", id, "articles", articleId, "user", user, "name", str(user(user), "name"),
                "content", str(in, "content"), "createdAt", at, "updatedAt", at));
        return json(200, obj("status", "success", "data", obj("user", user, "articles", articleId, "_id", id,
                "num_comments", commentsOf(articleId).size())));
    }

    // ---- surveys, feedback forms, quizzes ----

    private Reply surveyOrQuiz(String user, String kind, String responses, String code) {
        JsonObject form = find(kind, "code", code);
        if (form == null) {
            return error(404, "E00104", "No records found");
        }
        if (answered(responses, str(form, "_id"), user)) {
            return error(400, "E00103", "Already submitted");
        }
        JsonObject out = form.deepCopy();
        out.remove("code");
        if (out.has("quiz")) {
            for (JsonElement q : out.getAsJsonArray("quiz")) {
                for (JsonElement o : array(q.getAsJsonObject(), "options")) {
                    o.getAsJsonObject().remove("correct");
                }
            }
        }
        return json(200, obj("result", obj("status", "success", "data", out)));
    }

    private Reply submitSurvey(String user, String id, JsonObject in) {
        JsonObject survey = find("surveys", "_id", id);
        if (survey == null) {
            return error(404, "E00104", "No records found");
        }
        if (!"launched".equalsIgnoreCase(str(survey, "status"))) {
            return error(400, "E00102", "This " + str(survey, "type") + " is closed");
        }
        if (answered("surveyResponses", id, user)) {
            return error(400, "E00103", "Already submitted");
        }
        list("surveyResponses").add(obj("survey", id, "user", user, "code", str(in, "code"),
                "response", in.get("response"), "submittedAt", iso(now())));
        return json(200, obj("result", obj("status", "success", "data", "Response saved")));
    }

    private Reply submitQuiz(String user, String id, JsonObject in) {
        JsonObject quiz = find("quizzes", "_id", id);
        if (quiz == null) {
            return error(404, "E00104", "No records found");
        }
        if (!"launched".equalsIgnoreCase(str(quiz, "status"))) {
            return error(400, "E00102", "This quiz is closed");
        }
        if (answered("quizResponses", id, user)) {
            return error(400, "E00103", "Already submitted");
        }
        int score = 0;
        for (JsonElement a : array(in, "answers")) {
            JsonObject answer = a.getAsJsonObject();
            JsonObject question = null;
            for (JsonElement q : array(quiz, "quiz")) {
                if (str(q.getAsJsonObject(), "_id").equals(str(answer, "questionId"))) {
                    question = q.getAsJsonObject();
                }
            }
            if (question == null) {
                continue;
            }
            Set<String> correct = new HashSet<>();
            for (JsonElement o : array(question, "options")) {
                if (o.getAsJsonObject().has("correct") && o.getAsJsonObject().get("correct").getAsBoolean()) {
                    correct.add(str(o.getAsJsonObject(), "id"));
                }
            }
            Set<String> selected = new HashSet<>();
            for (JsonElement o : array(answer, "selected")) {
                selected.add(o.getAsString());
            }
            if (!correct.isEmpty() && correct.equals(selected)) {
                score++;
            }
        }
        list("quizResponses").add(obj("quiz", id, "user", user, "code", str(in, "code"),
                "duration", in.get("duration"), "answers", in.get("answers"), "score", score, "submittedAt", iso(now())));
        return json(200, obj("result", obj("data", obj("score", String.valueOf(score)))));
    }

    private boolean answered(String responses, String id, String user) {
        for (JsonElement e : list(responses)) {
            JsonObject r = e.getAsJsonObject();
            if (user.equals(str(r, "user")) && (id.equals(str(r, "survey")) || id.equals(str(r, "quiz")))) {
                return true;
            }
        }
        return false;
    }

    private Reply error(int code, String errorCode, String message) {
        return json(code, obj("errorDetails", obj("errorCode", errorCode, "message", message)));
    }

    // ---- feedback, call-back enquiries, counters ----

    /** Stores what the app sent, with the user and time, once the required fields are there. */
    private Reply keep(String user, String member, JsonObject in, String... required) {
        for (String field : required) {
            if (str(in, field).trim().isEmpty()) {
                return json(400, obj("status", "Failed"));
            }
        }
        JsonObject entry = in.deepCopy();
        entry.addProperty("user", user);
        entry.addProperty("createdAt", iso(now()));
        list(member).add(entry);
        return json(200, obj("status", member.equals("enquiries") ? "Success" : "success"));
    }

    private Reply count(String user, String member) {
        JsonObject counts = member(member);
        counts.addProperty(user, counts.has(user) ? counts.get(user).getAsInt() + 1 : 1);
        return json(200, obj("status", "success"));
    }

    private Reply socialDistancing(String user) {
        JsonObject counts = member("socialDistancing");
        int attempts = counts.has(user) ? counts.get(user).getAsInt() : 0;
        JsonArray list = new JsonArray();
        list.add(obj("attempts", attempts));
        return json(200, obj("type", "socialDt", "result", obj("status", "success", "data", list)));
    }

    // ---- calendar ----

    private Reply calendar(String year) {
        JsonArray events = new JsonArray();
        for (JsonElement e : list("calendarEvents")) {
            JsonObject event = e.getAsJsonObject();
            if (str(event, "Fyear").equals(year) || str(event, "lyear").equals(year)) {
                events.add(event);
            }
        }
        return json(200, obj("status", "success", "data", events));
    }

    // ---- metadata: feedback tags, gif overlay text, crossword stages and hints ----

    private Reply metadata(String path, String[] s, String file) {
        if (path.equals("/metadata/feedback")) {
            JsonObject tags = member("feedbackTags");
            JsonObject datum = new JsonObject();
            for (String level : tags.keySet()) {
                JsonArray names = new JsonArray();
                for (JsonElement t : tags.getAsJsonArray(level)) {
                    names.add(obj("name", t.getAsString()));
                }
                datum.add(level, names);
            }
            return json(200, obj("status", "success", "data", single(datum)));
        }
        if (path.equals("/metadata/gif_overlay_text")) {
            JsonArray names = new JsonArray();
            for (JsonElement t : list("gifOverlayText")) {
                names.add(obj("name", t.getAsString()));
            }
            return json(200, obj("status", "success", "data", single(obj("OverlayText", names))));
        }
        JsonObject stages = object(member("crossword"), "stages");
        if (s.length == 3 && s[1].equals("wordHint") && stages.has(s[2])) {
            JsonObject hints = stages.getAsJsonObject(s[2]).getAsJsonObject("hints");
            return hints != null && file != null && hints.has(file)
                    ? json(200, obj("status", "success", "data", hints.get(file))) : notFound();
        }
        if (s.length == 2 && stages.has(s[1])) {
            JsonObject stage = stages.getAsJsonObject(s[1]);
            return json(200, obj("status", "success", "data",
                    single(obj("crossword", stage.get("crossword"), "imagePath", stage.get("imagePath")))));
        }
        return notFound();
    }

    // ---- games: crossword, spot the difference, jigsaw ----

    private Reply crossword(String user) {
        JsonObject players = object(member("crossword"), "players");
        return json(200, obj("status", "success", "data", players.has(user) ? single(players.get(user)) : new JsonArray()));
    }

    private Reply submitCrossword(String user, JsonObject in) {
        JsonObject players = object(member("crossword"), "players");
        JsonObject u = user(user);
        if (!players.has(user)) {
            players.add(user, obj("_id", nextId("crossword"), "name", str(u, "name"), "mail", str(u, "mail"),
                    "type", "CROSSWORD", "createdAt", iso(now()), "__v", 0));
        }
        JsonObject record = players.getAsJsonObject(user);
        record.addProperty("currentStage", str(in, "stage"));
        record.addProperty("state", str(in, "status"));
        record.addProperty("updatedAt", iso(now()));
        object(member("crossword"), "durations").addProperty(user + "/" + str(in, "stage"), str(in, "duration"));
        return json(200, obj("status", "success", "data", single(record)));
    }

    private Reply spotGame(String user, String type) {
        JsonObject game = member("spotTheDifference");
        if (!"SPOT_DIFFERENCE".equals(type)) {
            return json(404, obj("status", "Failed", "data", null));
        }
        JsonObject players = object(game, "players");
        JsonObject state = players.has(user) ? players.getAsJsonObject(user)
                : obj("state", str(game, "state"), "gameDuration", 0);
        return json(200, obj("status", "success", "data", state));
    }

    private Reply saveSpotGame(String user, JsonObject in) {
        if (!"SPOT_DIFFERENCE".equals(str(in, "type"))) {
            return json(400, obj("status", "Failed"));
        }
        JsonObject record = obj("state", "Closed", "gameDuration", in.get("duration"), "updatedAt", iso(now()));
        object(member("spotTheDifference"), "players").add(user, record);
        return json(200, obj("status", "success", "data", record));
    }

    private Reply jigsawMetrics(String user, String puzzleId) {
        JsonObject r = jigsawRecord(user, puzzleId);
        if (r == null) {
            return json(200, obj("type", "jigsaw", "result", obj("status", "success", "data", null)));
        }
        JsonObject u = user(user);
        JsonArray durations = array(r, "durations");
        return json(200, obj("type", "jigsaw", "result", obj("status", "success", "data", obj(
                "_id", str(r, "_id"), "puzzle", puzzleId, "complexity", str(r, "complexity"),
                "attempts", r.get("attempts"), "solved", r.get("solved"),
                "duration", durations.size() == 0 ? 0 : durations.get(durations.size() - 1),
                "isPlaying", r.get("isPlaying"), "isFirstAttempt", r.get("isFirstAttempt"),
                "name", str(u, "name"), "mail", str(u, "mail"),
                "createdAt", str(r, "createdAt"), "updatedAt", str(r, "updatedAt"), "__v", 0))));
    }

    private Reply jigsawResponse(String user, String puzzleId, JsonObject in) {
        JsonObject puzzle = find(member("jigsaw"), "puzzles", "_id", puzzleId);
        if (puzzle == null) {
            return json(404, obj("type", "jigsaw", "result", obj("status", "Failed", "data", null)));
        }
        JsonObject r = jigsawRecord(user, puzzleId);
        if (r == null) {
            r = obj("_id", nextId("jigsaw"), "user", user, "puzzle", puzzleId, "durations", new JsonArray(),
                    "createdAt", iso(now()));
            array(member("jigsaw"), "results").add(r);
        }
        r.addProperty("complexity", in.has("complexity") && !in.get("complexity").isJsonNull()
                ? str(in, "complexity") : str(puzzle, "complexity"));
        r.add("attempts", in.get("attempts"));
        r.add("solved", in.get("solved"));
        r.add("isPlaying", in.get("isPlaying"));
        r.add("isFirstAttempt", in.get("isFirstAttempt"));
        r.addProperty("updatedAt", iso(now()));
        long duration = in.has("duration") ? in.get("duration").getAsLong() : 0;
        if (!in.get("isPlaying").getAsBoolean() && duration > 0) {
            array(r, "durations").add(duration);
        }
        JsonArray durations = array(r, "durations");
        long min = 0, sum = 0;
        for (JsonElement d : durations) {
            min = min == 0 ? d.getAsLong() : Math.min(min, d.getAsLong());
            sum += d.getAsLong();
        }
        return json(200, obj("type", "jigsaw", "result", obj("status", "success", "data", obj(
                "_id", str(r, "_id"), "puzzle", puzzleId, "complexity", str(r, "complexity"),
                "mail", str(user(user), "mail"), "isPlaying", r.get("isPlaying"),
                "totalAttempts", r.get("attempts"), "totalSolved", r.get("solved"),
                "avgDuration", durations.size() == 0 ? 0 : sum / durations.size(), "minDuration", min,
                "createdAt", str(r, "createdAt"), "updatedAt", str(r, "updatedAt"), "__v", 0))));
    }

    /** The level's puzzles with counts from all players: "new" ones, then the most played, then the rest. */
    private Reply jigsawPuzzles(String level) {
        JsonArray fresh = new JsonArray(), popular = new JsonArray(), other = new JsonArray();
        List<JsonObject> played = new ArrayList<>();
        for (JsonElement e : array(member("jigsaw"), "puzzles")) {
            JsonObject p = e.getAsJsonObject();
            if (!level.equalsIgnoreCase(str(p, "complexity"))) {
                continue;
            }
            JsonObject out = p.deepCopy();
            int attempts = 0, solved = 0, players = 0;
            double best = 0, bestAvg = 0;
            for (JsonElement re : array(member("jigsaw"), "results")) {
                JsonObject r = re.getAsJsonObject();
                if (!str(p, "_id").equals(str(r, "puzzle"))) {
                    continue;
                }
                players++;
                attempts += r.get("attempts").getAsInt();
                solved += r.get("solved").getAsInt();
                double sum = 0;
                for (JsonElement d : array(r, "durations")) {
                    best = best == 0 ? d.getAsDouble() : Math.min(best, d.getAsDouble());
                    sum += d.getAsDouble();
                }
                if (array(r, "durations").size() > 0) {
                    double avg = sum / array(r, "durations").size();
                    bestAvg = bestAvg == 0 ? avg : Math.min(bestAvg, avg);
                }
            }
            out.addProperty("overallTotalAttempted", attempts);
            out.addProperty("overallTotalSolved", solved);
            out.addProperty("totalAttempts", players);
            out.addProperty("bestDuration", best);
            out.addProperty("bestAvgDuration", bestAvg);
            if ("new".equalsIgnoreCase(str(p, "status"))) {
                fresh.add(out);
            } else if (attempts > 0) {
                played.add(out);
            } else {
                other.add(out);
            }
        }
        played.sort((x, y) -> y.get("overallTotalAttempted").getAsInt() - x.get("overallTotalAttempted").getAsInt());
        for (int i = 0; i < played.size(); i++) {
            (i < 3 ? popular : other).add(played.get(i));
        }
        return json(200, obj("type", "jigsaw", "result", obj("status", "success", "page", 1, "pages", 1,
                "data", obj("popular_puzzles", popular, "new_puzzles", fresh, "other_puzzles", other))));
    }

    /** Players of the level ranked by average solving time (solvers first), and the caller's own row. */
    private Reply leaderboard(String user, String level) {
        Map<String, long[]> totals = new LinkedHashMap<>();
        for (JsonElement re : array(member("jigsaw"), "results")) {
            JsonObject r = re.getAsJsonObject();
            if (!level.equalsIgnoreCase(str(r, "complexity"))) {
                continue;
            }
            long[] t = totals.computeIfAbsent(str(r, "user"), k -> new long[4]);
            t[0] += r.get("attempts").getAsLong();
            t[1] += r.get("solved").getAsLong();
            for (JsonElement d : array(r, "durations")) {
                t[2] += d.getAsLong();
                t[3]++;
            }
        }
        List<String> ranked = new ArrayList<>(totals.keySet());
        ranked.sort((a, b) -> {
            long[] x = totals.get(a), y = totals.get(b);
            if ((x[3] > 0) != (y[3] > 0)) {
                return x[3] > 0 ? -1 : 1;
            }
            return x[3] > 0 ? Double.compare((double) x[2] / x[3], (double) y[2] / y[3]) : Long.compare(y[0], x[0]);
        });
        JsonArray overall = new JsonArray();
        for (String player : ranked) {
            overall.add(leaderRow(player, totals.get(player)));
        }
        JsonObject personal = leaderRow(user, totals.getOrDefault(user, new long[4]));
        return json(200, obj("type", "jigsaw", "result", obj("status", "success",
                "data", obj("personalData", personal, "overallData", overall))));
    }

    private JsonObject leaderRow(String player, long[] t) {
        double avg = t[3] == 0 ? 0 : (double) t[2] / t[3];
        return obj("avg", String.valueOf(avg), "uses_details", obj("_id", player, "name", str(user(player), "name"),
                "avgDuration", avg, "percent", t[0] == 0 ? 0.0 : t[1] * 100.0 / t[0],
                "totalAttempt", t[0], "totalSolved", t[1]));
    }

    private JsonObject jigsawRecord(String user, String puzzleId) {
        for (JsonElement re : array(member("jigsaw"), "results")) {
            JsonObject r = re.getAsJsonObject();
            if (user.equals(str(r, "user")) && puzzleId.equals(str(r, "puzzle"))) {
                return r;
            }
        }
        return null;
    }

    // ---- helpers ----

    private JsonObject user(String rn) {
        return rn == null ? null : find("users", "rn", rn);
    }

    private JsonObject find(String member, String key, String value) {
        return find(data, member, key, value);
    }

    private JsonObject find(JsonObject parent, String member, String key, String value) {
        for (JsonElement e : array(parent, member)) {
            if (value != null && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray list(String member) {
        return array(data, member);
    }

    /** The array member of o, created empty when missing. */
    private static JsonArray array(JsonObject o, String member) {
        if (!o.has(member) || o.get(member).isJsonNull()) {
            o.add(member, new JsonArray());
        }
        return o.getAsJsonArray(member);
    }

    /** The object member of the data, created empty when missing. */
    private JsonObject member(String name) {
        return object(data, name);
    }

    private static JsonObject object(JsonObject o, String member) {
        if (!o.has(member) || o.get(member).isJsonNull()) {
            o.add(member, new JsonObject());
        }
        return o.getAsJsonObject(member);
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private long setting(String key, long fallback) {
        return settings.has(key) ? settings.get(key).getAsLong() : fallback;
    }

    /** A JSON object from key, value pairs. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private Reply json(int code, JsonObject body) {
        return new Reply(code, "application/json; charset=utf-8", bytes(body), null);
    }

    private byte[] bytes(JsonObject body) {
        return gson.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private Reply notFound() {
        return json(404, obj("status", "Failed", "message", "Not found"));
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> out = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return out;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String nextId(String prefix) {
        return prefix + "-" + (++idCounter) + "-" + Long.toHexString(now());
    }

    /** Worker threads that do not keep a JVM alive once the server is stopped. */
    static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "stub-server");
        thread.setDaemon(true);
        return thread;
    }

    /** The wall clock (read through Instant, which a test host's clock shadows leave alone). */
    private static long now() {
        return Instant.now().toEpochMilli();
    }

    private static String iso(long millis) {
        return Instant.ofEpochSecond(millis / 1000).toString();
    }

    private static long time(String iso) {
        return Instant.parse(iso).toEpochMilli();
    }
}
