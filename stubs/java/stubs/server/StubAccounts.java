/*
 * Plain stand-in for the app's sign-in, SMS and billing services (part of StubServer, for the tests
 * and the start command; not part of the app). Accounts live in memory:
 *   - NimbusAPI/SendSmsVerifyCode makes a random 6-digit code for the phone (StubServer.smsCode
 *     hands it to tests); NimbusAPI/VerifySmsCode accepts it once and marks the phone verified.
 *   - AcmeAPI/UserLoginAcme signs in: source "Phone" with {"number"} ending in a verified phone,
 *     source "Password" with {"phone","password"} set before through AcmeAPI/FindbackPasswordAccount
 *     (only for a verified phone). AcmeAPI/SyncUserPassword signs in with phone and password.
 *   - AcmeAPI/SyncUser, SyncUserNoChange, ChangeUserName and DeleteAccount act on a signed-in user.
 *   - Billing answers unpaid: AcmeAPI/GetAlipayInfo gives no merchant id, key or notify path, and
 *     AcmeAPI/SetUserPurchaseInfo records nothing on the user, who stays without VIP and purchases.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class StubAccounts {

    static final class Reply {
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextId = new AtomicInteger(1001);
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Users by ID; phoneIds maps a phone to its user's ID. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> phoneIds = new ConcurrentHashMap<>();

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized Reply answer(String path, Map<String, String> form) {
        switch (path) {
            case "NimbusAPI/SendSmsVerifyCode": {
                String phone = form.getOrDefault("phoneNumber", "");
                if (phone.isEmpty()) return new Reply(400, "no phone");
                smsCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
                return new Reply(200, "true");
            }
            case "NimbusAPI/VerifySmsCode": {
                String phone = form.getOrDefault("phoneNumber", "");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(form.get("code"))) return new Reply(400, "wrong code");
                smsCodes.remove(phone);
                verified.add(phone);
                return new Reply(200, "true");
            }
            case "AcmeAPI/FindbackPasswordAccount": {
                JsonObject request = parse(form.get("response"));
                String phone = text(request, "phone");
                if (!verified.contains(phone) || text(request, "password").isEmpty()) {
                    return new Reply(403, "phone not verified");
                }
                passwords.put(phone, text(request, "password"));
                return new Reply(200, "true");
            }
            case "AcmeAPI/UserLoginAcme": {
                JsonObject request = parse(form.get("response"));
                String source = form.getOrDefault("source", "");
                String phone = null;
                if (source.equals("Phone")) {
                    String number = text(request, "number");
                    for (String candidate : verified) {
                        if (number.endsWith(candidate)) phone = candidate;
                    }
                } else if (source.equals("Password")) {
                    phone = passwordPhone(text(request, "phone"), text(request, "password"));
                }
                if (phone == null) return new Reply(401, "sign-in refused");
                JsonObject user = signIn(phone, source);
                user.addProperty("Ip", form.getOrDefault("ip", ""));
                user.addProperty("DeviceID", form.getOrDefault("deviceId", ""));
                return new Reply(200, user.toString());
            }
            case "AcmeAPI/SyncUserPassword": {
                String phone = passwordPhone(form.getOrDefault("phone", ""), form.getOrDefault("password", ""));
                if (phone == null) return new Reply(401, "sign-in refused");
                return new Reply(200, signIn(phone, "Password").toString());
            }
            case "AcmeAPI/SyncUser":
            case "AcmeAPI/SyncUserNoChange":
            case "AcmeAPI/ChangeUserName": {
                JsonObject user = users.get(form.getOrDefault("userId", ""));
                if (user == null) return new Reply(404, "no such user");
                if (path.equals("AcmeAPI/SyncUser")) user.addProperty("LastLogin", now());
                if (path.equals("AcmeAPI/ChangeUserName")) user.addProperty("Username", form.getOrDefault("newName", ""));
                return new Reply(200, user.toString());
            }
            case "AcmeAPI/DeleteAccount": {
                JsonObject user = users.remove(form.getOrDefault("userId", ""));
                if (user != null) phoneIds.values().remove(text(user, "ID"));
                return new Reply(200, String.valueOf(user != null));
            }
            case "AcmeAPI/GetAlipayInfo": {
                JsonObject info = new JsonObject();
                info.addProperty("id", "");
                info.addProperty("key", "");
                info.addProperty("notify", "");
                return new Reply(200, info.toString());
            }
            case "AcmeAPI/SetUserPurchaseInfo":
                return new Reply(users.containsKey(form.getOrDefault("userId", "")) ? 200 : 404, "");
            default:
                return new Reply(404, "no route " + path);
        }
    }

    private String passwordPhone(String phone, String password) {
        String saved = passwords.get(phone);
        return saved != null && saved.equals(password) ? phone : null;
    }

    /** The phone's user, made on first sign-in, with LastLogin and Source brought up to date. */
    private JsonObject signIn(String phone, String source) {
        JsonObject user = users.get(phoneIds.getOrDefault(phone, ""));
        if (user == null) {
            user = new JsonObject();
            String id = String.valueOf(nextId.getAndIncrement());
            user.addProperty("ID", id);
            user.addProperty("UID", "lr" + phone);
            user.addProperty("Username", "书友" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("RegisterTime", now());
            user.addProperty("Vip", false);
            user.addProperty("VipExpired", "");
            user.addProperty("Score", 0);
            user.addProperty("PurchaseOrderID", "");
            user.addProperty("PurchaseOrderName", "");
            user.addProperty("PurchaseOrderPrice", 0);
            user.addProperty("OrderNotified", "");
            users.put(id, user);
            phoneIds.put(phone, id);
        }
        user.addProperty("Source", source);
        user.addProperty("LastLogin", now());
        return user;
    }

    private static JsonObject parse(String json) {
        try {
            return JsonParser.parseString(json == null ? "" : json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
