// Stand-in for the app's API server (the one ApiClient reaches through LizhiApi.ApiService), which
// can't be had here. It serves every path of ApiService on this machine, with the methods,
// parameter names and encodings (query, form, multipart, JSON body) written there, and answers in
// the success/code/message/data envelope the beans read. It keeps its state in memory and computes
// each answer from it; seed data (brands, series, products, vouchers, messages, points,
// maintenance items, appointments, the app version) is read from seed.json beside this file.
// Also stand-ins, said so where they are: the SMS gateway (codes sent are written to the log), the
// car's tracker (position and health come from the stored state: the phone's last reported place,
// the mileage and the repair records) and VIN recognition from a photo (the first VIN written in
// the uploaded file's bytes).
package com.talnevia.lizhichuxing.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LizhiServer {

    /** The seed file, relative to the project's root (where mvn and the README's command run). */
    public static final String SEED = "stubs/server/seed.json";
    private static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;
    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Seed seed;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private boolean echo;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Point> points = new ArrayList<>();
    private final List<Voucher> vouchers = new ArrayList<>();
    private final List<Repair> repairs = new ArrayList<>();
    private int nextId = 1;

    /** Starts a server on a free port of this machine, seeded from {@link #SEED}. */
    public static LizhiServer start() throws IOException {
        return new LizhiServer(Paths.get(SEED), 0);
    }

    public LizhiServer(Path seedFile, int port) throws IOException {
        seed = gson.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), Seed.class);
        files.put("download/lztrip.apk", seed.version.apk.getBytes(StandardCharsets.UTF_8));
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the app as lizhi.api.url, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The last SMS code written to the log for this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("SMS " + mobile + " ")) {
                return log.get(i).substring(("SMS " + mobile + " ").length());
            }
        }
        return null;
    }

    /** The dealer's till (a stand-in too): redeems the voucher of this number, as scanning its QR code does. */
    public synchronized void redeem(String couponNumber) {
        for (Voucher v : vouchers) {
            v.used |= v.couponNumber.equals(couponNumber);
        }
    }

    /** Runs the server: args [port [seed file]]; port 0 or none takes a free one. */
    public static void main(String[] args) throws IOException {
        LizhiServer server = new LizhiServer(Paths.get(args.length > 1 ? args[1] : SEED),
                args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.echo = true;
        System.out.println("API server stand-in at " + server.baseUrl() + " (-Dlizhi.api.url=" + server.baseUrl() + ")");
    }

    private synchronized void log(String line) {
        log.add(line);
        if (echo) {
            System.out.println(line);
        }
    }

    // ---- the endpoints of LizhiApi.ApiService

    private void routes() {
        route("GET", "lizhi/user/mobileCode", "query", false, c -> {
            String mobile = c.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail(400, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            log("SMS " + mobile + " " + code);
            return null;
        });
        route("GET", "lizhi/user/checkMobileCode", "query", false, c -> {
            checkCode(c.need("mobile"), c.need("code"));
            return null;
        });
        route("GET", "lizhi/user/login", "query", false, c -> {
            String mobile = c.need("mobile");
            checkCode(mobile, c.need("code"));
            codes.remove(mobile);
            User u = null;
            for (User each : users.values()) {
                if (each.mobile.equals(mobile)) {
                    u = each;
                }
            }
            if (u == null) {
                u = newUser(mobile);
            }
            u.deviceToken = c.str("deviceToken");
            newToken(u);
            log("LOGIN " + u.id + " " + mobile);
            return map("id", u.id, "token", u.token, "refreshTokenTime", u.tokenExpiry, "mobile", u.mobile,
                    "name", u.name, "imgurl", u.imgurl, "hamCode", u.hamCode, "deviceNumber", u.deviceNumber,
                    "privacyPassword", u.privacyPassword);
        });
        route("GET", "lizhi/user/refreshtoken", "", true, c -> {
            newToken(c.user);
            return map("token", c.user.token, "refreshTokenTime", c.user.tokenExpiry);
        });
        route("GET", "lizhi/user/UpdateStatus", "query", true, c -> {
            c.user.online = c.num("status") == 1;
            return null;
        });
        route("GET", "lizhi/user/setHamcode", "query", true, c -> {
            c.user.location = c.need("location");
            c.user.online = true;
            if (c.user.hamCode == null) {
                c.user.hamCode = String.valueOf(100000 + c.user.id);
            }
            return map("hamCode", c.user.hamCode);
        });
        route("POST", "lizhi/user/listUserOnline", "form", true, c -> {
            int page = Math.max(1, c.num("pageNumber"));
            int size = Math.max(1, c.num("pageSize"));
            List<Object> online = new ArrayList<>();
            for (User u : users.values()) {
                if (u.online && u != c.user) {
                    online.add(map("id", u.id, "name", u.name, "imgurl", u.imgurl, "hamCode", u.hamCode, "address", u.location));
                }
            }
            int from = Math.min(online.size(), (page - 1) * size);
            return map("count", online.size(), "list", online.subList(from, Math.min(online.size(), from + size)));
        });
        route("GET", "lizhi/user/detail", "query", true, c -> {
            User u = users.get(c.num("id"));
            if (u == null) {
                throw new Fail(400, "用户不存在");
            }
            return map("name", u.name, "mobile", u.mobile, "sex", u.sex, "totalPoint", String.valueOf(totalPoint(u)),
                    "birthday", u.birthday, "imgurl", u.imgurl);
        });
        route("POST", "lizhi/user/update", "json", true, c -> {
            JsonObject body = gson.fromJson(new String(c.body, StandardCharsets.UTF_8), JsonObject.class);
            if (body == null || !body.has("id") || body.get("id").getAsInt() != c.user.id) {
                throw new Fail(403, "无权操作");
            }
            c.user.name = body.has("name") ? body.get("name").getAsString() : c.user.name;
            c.user.sex = body.has("sex") ? body.get("sex").getAsString() : c.user.sex;
            c.user.birthday = body.has("birthday") ? body.get("birthday").getAsString() : c.user.birthday;
            c.user.imgurl = body.has("imgurl") ? body.get("imgurl").getAsString() : c.user.imgurl;
            return null;
        });
        route("POST", "lizhi/file/upload", "multipart", true, c -> {
            Part file = c.parts.get("file");
            if (file == null) {
                throw new Fail(400, "缺少文件");
            }
            String path = "files/" + nextId++ + "/" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(path, file.data);
            log("UPLOAD " + c.user.id + " " + path);
            return map("fileFullUrl", baseUrl() + path, "fileLocalPath", path);
        });
        route("GET", "lizhi/file/getVin", "query", true, c -> {
            // Stand-in for VIN recognition from a photo: the first VIN written in the stored bytes.
            byte[] data = files.get(c.need("url").replace(baseUrl(), ""));
            if (data == null) {
                throw new Fail(400, "图片不存在");
            }
            Matcher m = VIN.matcher(new String(data, StandardCharsets.ISO_8859_1));
            return m.find() ? m.group() : new Answer(null, "未识别到车架号");
        });

        route("GET", "lizhi/fans/create", "query", true, c -> {
            int careId = c.num("careId");
            if (careId == c.user.id || !users.containsKey(careId)) {
                throw new Fail(400, "无法关注该用户");
            }
            c.user.cares.add(careId);
            return null;
        });
        route("GET", "lizhi/fans/remove", "query", true, c -> {
            c.user.cares.remove(c.num("careId"));
            return null;
        });
        route("GET", "lizhi/fans/getUserIsFans", "query", true, c -> {
            User other = users.get(c.num("userId"));
            boolean theyFollow = other != null && other.cares.contains(c.user.id);
            return (c.user.cares.contains(c.num("userId")) ? 2 : 0) + (theyFollow ? 1 : 0);
        });
        route("GET", "lizhi/fans/fansCount", "", true, c -> String.valueOf(fans(c.user).size()));
        route("GET", "lizhi/fans/careCount", "", true, c -> String.valueOf(c.user.cares.size()));
        route("GET", "lizhi/fans/fansList", "", true, c -> {
            List<Object> list = new ArrayList<>();
            for (User u : fans(c.user)) {
                list.add(map("fansId", u.id, "name", u.name, "imgurl", u.imgurl, "hamCode", u.hamCode, "online", u.online));
            }
            return list;
        });
        route("GET", "lizhi/fans/careList", "", true, c -> {
            List<Object> list = new ArrayList<>();
            for (int id : c.user.cares) {
                User u = users.get(id);
                list.add(map("userId", u.id, "name", u.name, "imgurl", u.imgurl, "hamCode", u.hamCode, "online", u.online));
            }
            return list;
        });

        route("POST", "lizhi/user/bindDeiveNumber", "form", true, c -> {
            self(c, "id");
            String device = c.need("deviceNumber");
            for (User u : users.values()) {
                if (u != c.user && device.equals(u.deviceNumber)) {
                    throw new Fail(400, "该设备已被绑定");
                }
            }
            c.user.deviceNumber = device;
            if (c.str("mileage") != null) {
                car(c.user).mileage = c.str("mileage");
            }
            log("BIND " + c.user.id + " " + device);
            return null;
        });
        route("GET", "lizhi/user/offDeviceNumber", "", true, c -> {
            c.user.deviceNumber = "";
            return null;
        });
        route("GET", "lizhi/manage/select", "query", true, c -> {
            self(c, "userId");
            Car car = c.user.car;
            // obdDistance: the stand-in tracker's distance while bound, as its health answer gives it.
            return car == null ? null : map("id", car.id, "plateNumber", car.plateNumber, "frameNumber", car.frameNumber,
                    "brandSystem", car.brandSystem, "mileageReal", car.mileage,
                    "obdDistance", c.user.deviceNumber.isEmpty() ? null : String.valueOf(mileage(c.user)));
        });
        route("POST", "lizhi/manage/insert", "form", true, c -> {
            self(c, "userId");
            if (c.num("id") != 0 && c.user.car != null && c.num("id") != c.user.car.id) {
                throw new Fail(400, "车辆不存在");
            }
            Car car = car(c.user);
            car.plateNumber = c.str("plateNumber") != null ? c.str("plateNumber") : car.plateNumber;
            car.frameNumber = c.str("frameNumber") != null ? c.str("frameNumber") : car.frameNumber;
            car.brandSystem = c.str("brandSystem") != null ? c.str("brandSystem") : car.brandSystem;
            car.mileage = c.str("mileage") != null ? c.str("mileage") : car.mileage;
            return null;
        });
        route("POST", "lizhi/Brand/brandList", "", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Brand b : seed.brands) {
                list.add(map("id", b.id, "name", b.name));
            }
            return list;
        });
        route("POST", "lizhi/Brand/vehicleList", "form", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Brand b : seed.brands) {
                if (b.id == c.num("brandId")) {
                    for (String s : b.series) {
                        list.add(map("name", s));
                    }
                }
            }
            return list;
        });

        route("GET", "lizhi/first/select", "query", true, c -> {
            self(c, "userId");
            int unread = 0;
            List<Object> latest = new ArrayList<>();
            for (Msg m : messagesOf(c.user)) {
                unread = m.readStatus == 1 ? 1 : unread;
                if (latest.size() < 3) {
                    latest.add(map("name", m.name));
                }
            }
            Car car = c.user.car;
            return map("unreadStatus", unread, "plateNumber", car == null ? null : car.plateNumber,
                    "brandSystem", car == null ? null : car.brandSystem, "imgurl", c.user.imgurl,
                    "mileageReal", car == null ? null : car.mileage, "inspectTimeStr", c.user.warn.inspectTimeStr,
                    "totalPoint", totalPoint(c.user), "latestMsgs", latest);
        });
        route("GET", "lizhi/first/appointment", "query", true, c -> {
            if (!c.need("mobile").equals(c.user.mobile)) {
                throw new Fail(403, "无权查看");
            }
            for (Appointment a : seed.appointments) {
                if (a.mobile.equals(c.user.mobile)) {
                    return map("name", a.name, "address", a.address, "phone", a.phone, "contactPhone", a.contactPhone);
                }
            }
            return new Answer(null, "您暂无预约");
        });

        route("POST", "lizhi/repair/hasRepairRecord", "", true, c -> !repairsOf(c.user).isEmpty());
        route("POST", "lizhi/repair/addRepairRecord", "form", true, c -> {
            Repair r = new Repair();
            r.userId = c.user.id;
            r.month = c.num("month");
            r.mileage = mileage(c.user);
            r.createDate = format(new Date(), "yyyy-MM-dd");
            repairs.add(r);
            return r.createDate;
        });
        route("POST", "lizhi/repair/getHomepageInfo", "", true, c -> {
            // Stand-in for the tracker's health report: computed from the mileage driven since
            // the last repair record against each maintenance item's interval; each item due is a
            // fault, its code the item's repairType.
            double since = mileage(c.user);
            for (Repair r : repairsOf(c.user)) { // the last record counts
                since = mileage(c.user) - r.mileage;
            }
            List<Object> details = new ArrayList<>();
            List<String> faultCodes = new ArrayList<>();
            if (!c.user.deviceNumber.isEmpty()) {
                for (Maintenance m : seed.maintenance) {
                    if (since >= m.distance) {
                        faultCodes.add(String.valueOf(m.repairType));
                    }
                    details.add(map("repairType", m.repairType, "distance", m.distance, "usedDistance", since));
                }
            }
            return map("repairPhysical", map("id", c.user.id, "deviceNumber", c.user.deviceNumber, "lzUserId", c.user.id,
                    "score", c.user.deviceNumber.isEmpty() ? 0 : Math.max(0, 100 - 15 * faultCodes.size()),
                    "faultCount", faultCodes.size(), "normalCount", details.size() - faultCodes.size(),
                    "faultCode", String.join(",", faultCodes), "physicalDistance", mileage(c.user),
                    "createDate", format(new Date(), "yyyy-MM-dd HH:mm:ss")), "physicalDetailList", details);
        });
        route("POST", "lizhi/repair/getLocation", "", true, c -> {
            // Stand-in for the tracker's position: the place the phone last reported (setHamcode).
            if (c.user.deviceNumber.isEmpty()) {
                throw new Fail(400, "请先绑定智能硬件");
            }
            if (c.user.location == null) {
                throw new Fail(400, "暂无车辆位置");
            }
            String[] latLng = c.user.location.split(",");
            return map("latitude", Double.parseDouble(latLng[0].trim()), "longitude", Double.parseDouble(latLng[1].trim()));
        });

        route("POST", "lizhi/warn/updPsw", "form", true, c -> {
            self(c, "id");
            c.user.privacyPassword = c.str("privacyPassword") == null ? "" : c.str("privacyPassword"); // "" removes it
            return null;
        });
        route("GET", "lizhi/warn/select", "query", true, c -> {
            self(c, "userId");
            Warn w = c.user.warn;
            return map("objStatus", w.on && !c.user.deviceNumber.isEmpty() ? 1 : 0, "moveStatus", w.moveStatus,
                    "startTime", w.startTime, "endTime", w.endTime, "inspectStatus", w.inspectStatus,
                    "inspectTimeStr", w.inspectTimeStr, "tiredStatus", w.tiredStatus, "lowVoltageStatus", w.lowVoltageStatus);
        });
        route("POST", "lizhi/warn/warnOnOff", "form", true, c -> {
            self(c, "userId");
            if (c.num("warnStatus") == 1 && c.user.deviceNumber.isEmpty()) {
                throw new Fail(400, "请先绑定智能硬件");
            }
            c.user.warn.on = c.num("warnStatus") == 1;
            return null;
        });
        route("POST", "lizhi/warn/updVehicleWarn", "form", true, c -> {
            self(c, "userId");
            Warn w = c.user.warn;
            w.moveStatus = c.given("moveStatus") ? c.num("moveStatus") : w.moveStatus;
            w.startTime = c.given("startTime") ? c.str("startTime") : w.startTime;
            w.endTime = c.given("endTime") ? c.str("endTime") : w.endTime;
            w.tiredStatus = c.given("tiredStatus") ? c.num("tiredStatus") : w.tiredStatus;
            w.inspectStatus = c.given("inspectStatus") ? c.num("inspectStatus") : w.inspectStatus;
            w.inspectTimeStr = c.given("inspectTimeStr") ? c.str("inspectTimeStr") : w.inspectTimeStr;
            w.lowVoltageStatus = c.given("lowVoltageStatus") ? c.num("lowVoltageStatus") : w.lowVoltageStatus;
            return null;
        });

        route("GET", "lizhi/sysMsg/selectList", "query", true, c -> {
            self(c, "userId");
            List<Object> list = new ArrayList<>();
            for (Msg m : messagesOf(c.user)) {
                list.add(map("id", m.id, "readStatus", m.readStatus, "name", m.name, "time", m.time));
            }
            return list;
        });
        route("POST", "lizhi/sysMsg/updMsg", "form", true, c -> {
            message(c).readStatus = 0;
            return null;
        });
        route("POST", "lizhi/sysMsg/delMsg", "form", true, c -> {
            messages.remove(message(c));
            return null;
        });
        route("POST", "lizhi/sysMsg/oneKeyRead", "form", true, c -> {
            self(c, "userId");
            for (Msg m : messagesOf(c.user)) {
                m.readStatus = 0;
            }
            return null;
        });

        route("GET", "lizhi/points/userPoints", "query", true, c -> {
            self(c, "userId");
            int type = c.num("type");
            List<Object> list = new ArrayList<>();
            for (int i = points.size() - 1; i >= 0; i--) {
                Point p = points.get(i);
                if (p.userId == c.user.id && (type == 2 || (type == 1) == (p.number > 0))) {
                    list.add(map("name", p.name, "createDate", p.createDate, "number", p.number));
                }
            }
            return map("totalPoint", totalPoint(c.user), "lzUserPointDtoList", list);
        });
        route("POST", "lizhi/coupon/prodList", "query", true, c -> {
            if (!c.need("mobile").equals(c.user.mobile)) {
                throw new Fail(403, "无权查看");
            }
            List<Object> list = new ArrayList<>();
            for (Product p : seed.products) {
                for (Voucher v : vouchers) {
                    if (v.userId == c.user.id && v.productId == p.id) {
                        list.add(map("id", p.id, "prodName", p.prodName, "dealerName", p.dealerName));
                        break;
                    }
                }
            }
            return list;
        });
        route("POST", "lizhi/coupon/getCouponList", "query", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Voucher v : vouchers) {
                int status = v.used ? 0 : v.end.before(new Date()) ? 2 : 1;
                if (v.userId == c.user.id && v.productId == c.num("productId") && status == c.num("status")) {
                    list.add(map("couponNumber", v.couponNumber, "effectiveBeginDate", format(v.begin, "yyyy-MM-dd HH:mm"),
                            "effectiveEndDate", format(v.end, "yyyy-MM-dd HH:mm"), "ruleText", product(v.productId).ruleText,
                            "status", status));
                }
            }
            return list;
        });

        route("GET", "lizhi/appversion", "", false, c -> map("versionCode", seed.version.versionCode,
                "description", seed.version.description, "downloadUrl", baseUrl() + "download/lztrip.apk"));
        route("POST", "lizhi/log/addLog", "form", true, c -> {
            log("LOG " + c.user.id + " " + c.need("point") + " " + c.str("during"));
            return null;
        });
    }

    // ---- state

    private User newUser(String mobile) {
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.name = "用户" + mobile.substring(mobile.length() - 4);
        users.put(u.id, u);
        long now = System.currentTimeMillis();
        for (SeedMsg s : seed.messages) {
            Msg m = new Msg();
            m.id = nextId++;
            m.userId = u.id;
            m.name = s.name;
            m.time = format(new Date(now - s.daysAgo * 86400000L), "yyyy-MM-dd HH:mm");
            messages.add(0, m);
        }
        for (SeedPoint s : seed.points) {
            Point p = new Point();
            p.userId = u.id;
            p.name = s.name;
            p.number = s.number;
            p.createDate = format(new Date(now - s.daysAgo * 86400000L), "yyyy-MM-dd HH:mm");
            points.add(p);
        }
        for (SeedVoucher s : seed.vouchers) {
            Voucher v = new Voucher();
            v.userId = u.id;
            v.productId = s.productId;
            v.couponNumber = String.format("%d%04d%04d", s.productId, u.id, vouchers.size() + 1);
            v.begin = new Date(now + s.beginMinutes * 60000L);
            v.end = new Date(now + s.validDays * 86400000L);
            v.used = s.used;
            vouchers.add(v);
        }
        return u;
    }

    private void newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.tokenExpiry = System.currentTimeMillis() + TOKEN_LIFE;
    }

    private void checkCode(String mobile, String code) {
        if (!code.equals(codes.get(mobile))) {
            throw new Fail(400, "验证码错误");
        }
    }

    private void self(Call c, String name) {
        if (c.num(name) != c.user.id) {
            throw new Fail(403, "无权操作");
        }
    }

    private Car car(User u) {
        if (u.car == null) {
            u.car = new Car();
            u.car.id = nextId++;
        }
        return u.car;
    }

    private double mileage(User u) {
        try {
            return u.car == null ? 0 : Double.parseDouble(u.car.mileage);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private List<User> fans(User me) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.cares.contains(me.id)) {
                list.add(u);
            }
        }
        return list;
    }

    private int totalPoint(User u) {
        int total = 0;
        for (Point p : points) {
            total += p.userId == u.id ? p.number : 0;
        }
        return total;
    }

    private List<Msg> messagesOf(User u) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages) {
            if (m.userId == u.id) {
                list.add(m);
            }
        }
        return list;
    }

    private Msg message(Call c) {
        for (Msg m : messagesOf(c.user)) {
            if (m.id == c.num("id")) {
                return m;
            }
        }
        throw new Fail(400, "消息不存在");
    }

    private List<Repair> repairsOf(User u) {
        List<Repair> list = new ArrayList<>();
        for (Repair r : repairs) {
            if (r.userId == u.id) {
                list.add(r);
            }
        }
        return list;
    }

    private Product product(int id) {
        for (Product p : seed.products) {
            if (p.id == id) {
                return p;
            }
        }
        return new Product();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // ---- HTTP

    private void route(String method, String path, String encoding, boolean auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.encoding = encoding;
        r.auth = auth;
        r.handler = handler;
        routes.put(path, r);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Route route = routes.get(path);
            if (route == null && files.containsKey(path) && ex.getRequestMethod().equals("GET")) {
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                out = files.get(path);
            } else if (route == null) {
                status = 404;
                out = envelope(false, 404, "Not Found", null);
            } else if (!route.method.equals(ex.getRequestMethod())) {
                status = 405;
                out = envelope(false, 405, "Method Not Allowed", null);
            } else {
                Call call = new Call(ex, route.encoding);
                if (route.auth) {
                    call.user = authorized(ex.getRequestHeaders().getFirst("Authorization"));
                }
                Object data = route.handler.handle(call);
                out = data instanceof Answer ? envelope(true, 200, ((Answer) data).message, ((Answer) data).data)
                        : envelope(true, 200, "操作成功", data);
            }
        } catch (Fail f) {
            status = f.httpStatus;
            out = envelope(false, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            log("ERROR " + ex.getRequestURI() + " " + e);
            status = 500;
            out = envelope(false, 500, "服务器错误", null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    private User authorized(String token) {
        for (User u : users.values()) {
            if (u.token != null && u.token.equals(token) && u.tokenExpiry > System.currentTimeMillis()) {
                return u;
            }
        }
        throw new Fail(401, "登录已失效，请重新登录");
    }

    private byte[] envelope(boolean success, int code, String message, Object data) {
        return gson.toJson(map("success", success, "code", code, "message", message, "data", data))
                .getBytes(StandardCharsets.UTF_8);
    }

    private interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        String method;
        String encoding;
        boolean auth;
        Handler handler;
    }

    /** An answer with its own message (the default is a plain success message). */
    private static class Answer {
        final Object data;
        final String message;

        Answer(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    /** A refused request: answered in the envelope with this code (HTTP 200 unless said). */
    private static class Fail extends RuntimeException {
        final int code;
        final int httpStatus;

        Fail(int code, String message) {
            this(code, message, 200);
        }

        Fail(int code, String message, int httpStatus) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    /** One request: its parameters, read only from the encoding its endpoint declares. */
    private static class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        byte[] body;
        User user;

        Call(HttpExchange ex, String encoding) throws IOException {
            body = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (encoding.equals("query")) {
                decode(ex.getRequestURI().getRawQuery());
            } else if (encoding.equals("form")) {
                expect(contentType, "application/x-www-form-urlencoded");
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (encoding.equals("json")) {
                expect(contentType, "application/json");
            } else if (encoding.equals("multipart")) {
                expect(contentType, "multipart/form-data");
                multipart(contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        private static void expect(String contentType, String wanted) {
            if (!contentType.startsWith(wanted)) {
                throw new Fail(415, "Unsupported Media Type", 415);
            }
        }

        private void decode(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd);
                if (next < 0) {
                    return;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.filename = attribute(head, "filename");
                part.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                parts.put(attribute(head, "name"), part);
                at = next;
            }
        }

        private static String attribute(String head, String name) {
            Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : "";
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            for (int i = from; i <= data.length - part.length; i++) {
                int j = 0;
                while (j < part.length && data[i + j] == part[j]) {
                    j++;
                }
                if (j == part.length) {
                    return i;
                }
            }
            return -1;
        }

        String str(String name) {
            return params.get(name);
        }

        /** Sent and not empty (the app sends "" for a setting it leaves as it is). */
        boolean given(String name) {
            return str(name) != null && !str(name).isEmpty();
        }

        String need(String name) {
            if (str(name) == null || str(name).isEmpty()) {
                throw new Fail(400, "缺少参数" + name);
            }
            return str(name);
        }

        int num(String name) {
            try {
                return Integer.parseInt(need(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误" + name);
            }
        }
    }

    private static class Part {
        String filename;
        byte[] data;
    }

    // ---- stored state and seed

    private static class User {
        int id;
        String mobile, name, imgurl, hamCode, sex, birthday, privacyPassword, location, token, deviceToken;
        String deviceNumber = "";
        long tokenExpiry;
        boolean online;
        Car car;
        final Warn warn = new Warn();
        final Set<Integer> cares = new HashSet<>();
    }

    private static class Car {
        int id;
        String plateNumber, frameNumber, brandSystem, mileage;
    }

    private static class Warn {
        boolean on;
        int moveStatus, inspectStatus, tiredStatus, lowVoltageStatus;
        String startTime, endTime, inspectTimeStr;
    }

    private static class Msg {
        int id, userId, readStatus = 1;
        String name, time;
    }

    private static class Point {
        int userId, number;
        String name, createDate;
    }

    private static class Voucher {
        int userId, productId;
        String couponNumber;
        Date begin, end;
        boolean used;
    }

    private static class Repair {
        int userId, month;
        double mileage;
        String createDate;
    }

    private static class Seed {
        Version version;
        List<Brand> brands;
        List<Product> products;
        List<SeedVoucher> vouchers;
        List<SeedMsg> messages;
        List<SeedPoint> points;
        List<Maintenance> maintenance;
        List<Appointment> appointments;
    }

    private static class Version {
        int versionCode;
        String description, apk;
    }

    private static class Brand {
        int id;
        String name;
        List<String> series;
    }

    private static class Product {
        int id;
        String prodName, dealerName, ruleText;
    }

    private static class SeedVoucher {
        int productId, beginMinutes, validDays;
        boolean used;
    }

    private static class SeedMsg {
        String name;
        int daysAgo;
    }

    private static class SeedPoint {
        String name;
        int number, daysAgo;
    }

    private static class Maintenance {
        int repairType, distance;
    }

    private static class Appointment {
        String mobile, name, address, phone, contactPhone;
    }
}
