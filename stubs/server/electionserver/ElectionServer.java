/*
 * Stands in for the election server (election-server.example), which cannot be had here.
 * This is a small working replacement, used by the tests and the start command only, never by
 * the app itself: it serves over HTTPS on localhost every mobile/sync/* action the app calls, with
 * rules and state of its own, from the sample data in election-data.json.
 */
package electionserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import electionserver.ElectionData.Candidate;
import electionserver.ElectionData.ElectionList;
import electionserver.ElectionData.ListWithCandidates;
import electionserver.ElectionData.Room;
import electionserver.ElectionData.Voter;

/**
 * Every action is a form-encoded POST to /mobile/sync/&lt;action&gt;, the signed-in ones with the
 * query access-token=. Each answer is the envelope {success, data, lastUpdate, syncData}, where
 * data and syncData are JSON strings (the app's pojo fields are Strings and it parses them again),
 * and a failure's data is an Error {code, message, data} whose data is again a string.
 */
public class ElectionServer {

    private static final String PREFIX = "/mobile/sync/";

    // Texts the app compares word for word.
    private static final String ROOM_NOT_FOUND = "Election Room Not Found";
    private static final String WAIT_FOR_OTP = "wait for otp";
    private static final String DONT_WAIT_FOR_OTP = "dont wait for otp";

    // Error codes the app acts on (its database.pojo.Error): 0 = only a message, 1 = log out,
    // 2 = take the room, voters and lists; 3 = voters only and 4 = lists only (markChanged).
    private static final int MESSAGE = 0;
    private static final int LOGOUT = 1;
    private static final int GET_ALL_DATA = 2;

    private static final String SESSION_ENDED = "انتهت الجلسة، يرجى تسجيل الدخول من جديد";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final ElectionData data;
    /** Signed-in devices by access token. */
    private final Map<String, Session> sessions = new HashMap<>();
    private HttpsServer server;

    /** One signed-in device: its room and what it has not been told yet. */
    private static class Session {
        final String token;
        final Room room;
        /** Numbers of voters changed elsewhere (another device or the server) since its last upload. */
        final Set<Long> unsyncedVoters = new TreeSet<>();
        /** Keep-alive code waiting for keep-alived-ack, 0 when none. */
        int pendingChange;

        Session(String token, Room room) {
            this.token = token;
            this.room = room;
        }
    }

    public ElectionServer() {
        InputStream in = ElectionServer.class.getResourceAsStream("/election-data.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, ElectionData.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts HTTPS on the loopback address, with the key in the PKCS12 file named by the system
     * property electionserver.keystore. Port 0 takes any free port; the port in use is returned.
     */
    public int start(int port) throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("electionserver.keystorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("electionserver.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext(PREFIX, this::handle);
        server.start();
        int boundPort = server.getAddress().getPort();
        System.out.println("[election-server] listening on https://localhost:" + boundPort + "/");
        return boundPort;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // ---------------------------------------------------------------- state, for the tests

    /** The code sync/otp last made for the room, or null. */
    public synchronized String lastOtp(String passCode) {
        return findRoom(passCode).lastOtp;
    }

    /** A copy of the room as the server holds it: flags, papers, counts, voters, lists and votes. */
    public synchronized Room room(String passCode) {
        return gson.fromJson(gson.toJson(findRoom(passCode)), Room.class);
    }

    /** Numbers of the room's voters the server has as voted. */
    public synchronized List<Long> votedNumbers(String passCode) {
        List<Long> numbers = new ArrayList<>();
        for (Voter voter : findRoom(passCode).voters) {
            if (voter.state == 1) {
                numbers.add(voter.number);
            }
        }
        return numbers;
    }

    /** How many sync/update-results uploads the room has had. */
    public synchronized int resultsReceived(String passCode) {
        return findRoom(passCode).resultsReceived;
    }

    public synchronized List<String> registrationIds(String passCode) {
        return new ArrayList<>(findRoom(passCode).registrationIds);
    }

    /** Signed-in devices of the room (access tokens not ended). */
    public synchronized int activeSessions(String passCode) {
        Room room = findRoom(passCode);
        int count = 0;
        for (Session session : sessions.values()) {
            if (session.room == room) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- changes made on the server side

    /** As if the election office changed the flag: the next keep-alive sees different flags (code 2). */
    public synchronized void setVotingFinished(String passCode, int votingFinished) {
        Room room = findRoom(passCode);
        room.votingFinished = votingFinished;
        room.lastUpdate = now();
    }

    /**
     * As if the voter's state changed elsewhere (0 = not voted, 1 = voted): each signed-in device
     * gets it in the syncData of its next sync/update-voters.
     */
    public synchronized void setVoterState(String passCode, long number, int state) {
        Room room = findRoom(passCode);
        Voter voter = findVoter(room, number);
        voter.state = state;
        voter.votingTime = state == 1 ? now() : 0;
        room.lastUpdate = now();
        noteVoterChanged(room, number, null);
    }

    /**
     * Flags a change for every signed-in device of the room: 2 = everything, 3 = voters, 4 = lists.
     * The next keep-alives answer with that code until the device sends keep-alived-ack.
     */
    public synchronized void markChanged(String passCode, int code) {
        Room room = findRoom(passCode);
        for (Session session : sessions.values()) {
            if (session.room == room) {
                // Two different changes waiting together make a full refresh.
                session.pendingChange = session.pendingChange == 0 || session.pendingChange == code ? code : GET_ALL_DATA;
            }
        }
    }

    /** As if another build were published: sync/check-update offers an update above this version. */
    public synchronized void setLatestVersion(String latestVersion) {
        data.latestVersion = latestVersion;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String action = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Map<String, String> params = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String token = parseForm(exchange.getRequestURI().getRawQuery()).get("access-token");
            System.out.println("[election-server] " + action + " " + params.keySet());

            JsonObject response;
            synchronized (this) {
                response = answer(action, params, token);
            }
            if (response == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The answer to one action, or null for an action the server does not have (404). */
    private JsonObject answer(String action, Map<String, String> params, String token) {
        switch (action) {
            case "login":
                return login(params);
            case "otp":
                return otp(params);
            case "check-update":
                return checkUpdate(params);
            case "keep-alived":
            case "keep-alived-ack":
            case "update-voters":
            case "finish-voting":
            case "activate-voting":
            case "update-results":
            case "finish-sorting":
            case "activate-sorting":
            case "finish-sorting-mayor":
            case "activate-sorting-mayor":
            case "logout":
            case "registration-id":
                break;
            default:
                return null;
        }

        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            return failure(errorJson(LOGOUT, SESSION_ENDED, null), 0);
        }
        Room room = session.room;

        switch (action) {
            case "keep-alived":
                return keepAlived(session, params);
            case "keep-alived-ack":
                session.pendingChange = 0;
                return success("تم التحديث", room.lastUpdate);
            case "update-voters":
                return updateVoters(session, params);
            case "finish-voting":
                return finishVoting(room, params);
            case "activate-voting":
                room.votingFinished = 0;
                return changed(room, "تم تفعيل الاقتراع");
            case "update-results":
                return updateResults(session, params);
            case "finish-sorting":
                room.sortingFinished = 1;
                room.isOfficialRecord = Integer.parseInt(params.get("isOfficialRecord"));
                return changed(room, "تم إنهاء الفرز");
            case "activate-sorting":
                room.sortingFinished = 0;
                return changed(room, "تم تفعيل الفرز");
            case "finish-sorting-mayor":
                room.sortingFinishedMayor = 1;
                room.isOfficialRecord = Integer.parseInt(params.get("isOfficialRecord"));
                return changed(room, "تم إنهاء فرز المخاتير");
            case "activate-sorting-mayor":
                room.sortingFinishedMayor = 0;
                return changed(room, "تم تفعيل فرز المخاتير");
            case "logout":
                sessions.remove(session.token);
                return success("تم تسجيل الخروج", room.lastUpdate);
            default: // registration-id
                room.registrationIds.add(params.get("regId"));
                return success("تم حفظ رمز الإشعارات", room.lastUpdate);
        }
    }

    // ---------------------------------------------------------------- actions

    private JsonObject login(Map<String, String> params) {
        Room room = roomOrNull(params.get("passCode"));
        if (room == null) {
            return failure(ROOM_NOT_FOUND, 0);
        }
        if (room.otpRequired && (room.lastOtp == null || !room.lastOtp.equals(params.get("otpCode")))) {
            return failure(WAIT_FOR_OTP, 0);
        }
        String token = newToken();
        sessions.put(token, new Session(token, room));
        System.out.println("[election-server] room " + room.number + " signed in from: " + params.get("deviceInfo"));
        return success(dataJson(room, token), room.lastUpdate);
    }

    private JsonObject otp(Map<String, String> params) {
        Room room = roomOrNull(params.get("passCode"));
        if (room == null) {
            return failure(ROOM_NOT_FOUND, 0);
        }
        if (!room.otpRequired) {
            return success(DONT_WAIT_FOR_OTP, 0);
        }
        // 1000-9999: four digits, never the app's "0000" (its "no code yet").
        room.lastOtp = Integer.toString(1000 + random.nextInt(9000));
        // Stands in for the SMS gateway.
        System.out.println("[election-server] SMS to room " + room.number + ": one-time code " + room.lastOtp);
        return success("تم إرسال رمز التحقق", 0);
    }

    private JsonObject checkUpdate(Map<String, String> params) {
        if (compareVersions(data.latestVersion, params.get("version")) > 0) {
            return success(data.downloadUrl, 0);
        }
        return failure(errorJson(MESSAGE, "لديك أحدث إصدار من التطبيق", null), 0);
    }

    /**
     * Nothing to do when the device's flags match the room's and no change is flagged; otherwise
     * the room, its voters and its lists go back in an Error, with the flagged code (2 when only
     * the flags differ).
     */
    private JsonObject keepAlived(Session session, Map<String, String> params) {
        Room room = session.room;
        boolean sameFlags = room.votingFinished == Integer.parseInt(params.get("votingFinished"))
                && room.sortingFinished == Integer.parseInt(params.get("sortingFinished"))
                && room.sortingFinishedMayor == Integer.parseInt(params.get("sortingFinishedMayor"));
        if (sameFlags && session.pendingChange == 0) {
            return success("ok", room.lastUpdate);
        }
        int code = session.pendingChange != 0 ? session.pendingChange : GET_ALL_DATA;
        return failure(errorJson(code, "توجد تحديثات جديدة من الخادم", dataJson(room, session.token)), room.lastUpdate);
    }

    /**
     * "voted" voters become voted (1), "notVoted" ones not voted (0), by number. syncData carries
     * the voters changed elsewhere since this device's last upload, with their ids and room id as
     * at login, so the app's INSERT OR REPLACE lands on its own rows; "[]" when there are none.
     */
    private JsonObject updateVoters(Session session, Map<String, String> params) {
        Room room = session.room;
        Set<Long> sent = new HashSet<>();
        for (Voter voter : gson.fromJson(params.get("voted"), Voter[].class)) {
            Voter stored = voterOrNull(room, voter.number);
            if (stored != null) {
                stored.state = 1;
                stored.votingTime = voter.votingTime;
                sent.add(voter.number);
            }
        }
        for (Voter voter : gson.fromJson(params.get("notVoted"), Voter[].class)) {
            Voter stored = voterOrNull(room, voter.number);
            if (stored != null) {
                stored.state = 0;
                stored.votingTime = 0;
                sent.add(voter.number);
            }
        }
        Room sentRoom = gson.fromJson(params.get("election-room"), Room.class);
        room.overallVoters = sentRoom.overallVoters;
        room.countVoters = sentRoom.countVoters;
        room.lastUpdate = now();
        for (Long number : sent) {
            noteVoterChanged(room, number, session);
        }

        List<Voter> syncVoters = new ArrayList<>();
        for (Long number : session.unsyncedVoters) {
            if (!sent.contains(number)) {
                syncVoters.add(findVoter(room, number));
            }
        }
        session.unsyncedVoters.clear();
        logoutIfAsked(session, params);

        JsonObject response = success("تم حفظ أرقام المقترعين", room.lastUpdate);
        response.addProperty("syncData", syncVoters.isEmpty() ? "[]" : gson.toJson(syncVoters));
        return response;
    }

    /** The overall voters the app sends may neither pass the electors nor fall below the voted. */
    private JsonObject finishVoting(Room room, Map<String, String> params) {
        int overallVoters = Integer.parseInt(params.get("overallVoters"));
        if (overallVoters > room.maxElectors) {
            return failure(errorJson(MESSAGE, "يجب ألا يتجاوز عدد المقترعين عدد الناخبين (" + room.maxElectors + " ناخب)", null), room.lastUpdate);
        }
        int voted = 0;
        for (Voter voter : room.voters) {
            voted += voter.state == 1 ? 1 : 0;
        }
        if (overallVoters < voted) {
            return failure(errorJson(MESSAGE, "لا يمكن أن يقل عدد المقترعين عن عدد الأرقام المرسلة (" + voted + ")", null), room.lastUpdate);
        }
        room.overallVoters = overallVoters;
        room.votingFinished = 1;
        return changed(room, "تم إنهاء الاقتراع");
    }

    /**
     * Stores the votes of the lists and candidates the room has, by serverId. The app writes each
     * list and its candidates as JSON text inside the JSON, so both forms are read. The white and
     * cancelled papers are taken for the ballot the uploaded lists belong to (their candidates'
     * type: "01" the plain fields, "02" the mayor fields), since each sorting tab sends the whole
     * room, with the other tab's papers as it last saw them.
     */
    private JsonObject updateResults(Session session, Map<String, String> params) {
        Room room = session.room;
        Room sentRoom = gson.fromJson(params.get("electionRoom"), Room.class);
        JsonArray sentLists = JsonParser.parseString(params.get("listsWithCandidates")).getAsJsonArray();
        boolean plainBallot = false;
        boolean mayorBallot = false;
        for (JsonElement element : sentLists) {
            JsonObject sent = element.getAsJsonObject();
            ElectionList sentList = gson.fromJson(jsonValue(sent.get("list")), ElectionList.class);
            Candidate[] sentCandidates = gson.fromJson(jsonValue(sent.get("candidates")), Candidate[].class);
            ListWithCandidates stored = listOrNull(room, sentList.serverId);
            if (stored == null) {
                continue;
            }
            stored.list.countVotes = sentList.countVotes;
            stored.list.countPreferentialVotes = sentList.countPreferentialVotes;
            for (Candidate candidate : sentCandidates) {
                for (Candidate storedCandidate : stored.candidates) {
                    if (storedCandidate.serverId == candidate.serverId) {
                        storedCandidate.countVotes = candidate.countVotes;
                    }
                }
            }
            if (!stored.candidates.isEmpty()) {
                plainBallot |= "01".equals(stored.candidates.get(0).type);
                mayorBallot |= "02".equals(stored.candidates.get(0).type);
            }
        }
        if (plainBallot) {
            room.whitePapers = sentRoom.whitePapers;
            room.canceledPapers = sentRoom.canceledPapers;
        }
        if (mayorBallot) {
            room.whitePapersMayor = sentRoom.whitePapersMayor;
            room.canceledPapersMayor = sentRoom.canceledPapersMayor;
        }
        room.overallVoters = sentRoom.overallVoters;
        room.resultsReceived++;
        room.lastUpdate = now();
        logoutIfAsked(session, params);
        return success("تم حفظ نتائج الفرز", room.lastUpdate);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject changed(Room room, String message) {
        room.lastUpdate = now();
        return success(message, room.lastUpdate);
    }

    private void logoutIfAsked(Session session, Map<String, String> params) {
        if ("1".equals(params.get("logout"))) {
            sessions.remove(session.token);
        }
    }

    /** Tells every other signed-in device of the room that the voter changed. */
    private void noteVoterChanged(Room room, long number, Session except) {
        for (Session session : sessions.values()) {
            if (session.room == room && session != except) {
                session.unsyncedVoters.add(number);
            }
        }
    }

    /** Data {electionRoom, voters, listsWithCandidates} as a JSON string, the room with the token. */
    private String dataJson(Room room, String token) {
        JsonObject electionRoom = gson.toJsonTree(room).getAsJsonObject();
        electionRoom.remove("otpRequired");
        electionRoom.remove("voters");
        electionRoom.remove("listsWithCandidates");
        electionRoom.addProperty("accessToken", token);
        JsonObject data = new JsonObject();
        data.add("electionRoom", electionRoom);
        data.add("voters", gson.toJsonTree(room.voters));
        data.add("listsWithCandidates", gson.toJsonTree(room.listsWithCandidates));
        return gson.toJson(data);
    }

    private String errorJson(int code, String message, String errorData) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("data", errorData);
        return gson.toJson(error);
    }

    private static JsonObject success(String data, long lastUpdate) {
        return envelope(true, data, lastUpdate);
    }

    private static JsonObject failure(String data, long lastUpdate) {
        return envelope(false, data, lastUpdate);
    }

    private static JsonObject envelope(boolean success, String data, long lastUpdate) {
        JsonObject response = new JsonObject();
        response.addProperty("success", success);
        response.addProperty("data", data);
        response.addProperty("lastUpdate", lastUpdate);
        response.addProperty("syncData", "[]");
        return response;
    }

    /** A JSON value, or the JSON held in a string value. */
    private static JsonElement jsonValue(JsonElement element) {
        return element.isJsonPrimitive() ? JsonParser.parseString(element.getAsString()) : element;
    }

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int partA = i < partsA.length ? Integer.parseInt(partsA[i]) : 0;
            int partB = i < partsB.length ? Integer.parseInt(partsB[i]) : 0;
            if (partA != partB) {
                return Integer.compare(partA, partB);
            }
        }
        return 0;
    }

    private Room roomOrNull(String passCode) {
        for (Room room : data.electionRooms) {
            if (room.passCode.equals(passCode)) {
                return room;
            }
        }
        return null;
    }

    private Room findRoom(String passCode) {
        Room room = roomOrNull(passCode);
        if (room == null) {
            throw new IllegalArgumentException("no room with pass code " + passCode);
        }
        return room;
    }

    private static Voter voterOrNull(Room room, long number) {
        for (Voter voter : room.voters) {
            if (voter.number == number) {
                return voter;
            }
        }
        return null;
    }

    private static Voter findVoter(Room room, long number) {
        Voter voter = voterOrNull(room, number);
        if (voter == null) {
            throw new IllegalArgumentException("no voter " + number + " in room " + room.number);
        }
        return voter;
    }

    private static ListWithCandidates listOrNull(Room room, long serverId) {
        for (ListWithCandidates listWithCandidates : room.listsWithCandidates) {
            if (listWithCandidates.list.serverId == serverId) {
                return listWithCandidates;
            }
        }
        return null;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
