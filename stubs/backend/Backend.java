// Stand-in for the app's business backend (the server behind network/HttpUrl.java: /appuser/userapi,
// /appuser/ucenter, /appuser/uorder, /appuser/utask and the web pages under /files/files/), which
// cannot be had here. It answers from the state loaded from a JSON data file and from the request;
// writes change that state in memory. Compiled with the tests only. In the data file, sorders'
// mark_time and times' timestamp may be written as local "yyyy-MM-dd HH:mm"; the app gets seconds.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Backend {

    /** One request as received: its path (slashes collapsed), text fields and uploaded files (part name to URL). */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> files = new LinkedHashMap<>();
        Map<String, Object> me;
        String info = "请求成功";

        Req(String path) {
            this.path = path;
        }
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /** Endpoints that go without uid and token (getcode is checked when it carries them). */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("/appuser/userapi/login", "/appuser/userapi/getstart",
            "/appuser/userapi/getversion", "/appuser/userapi/forgetpwd", "/appuser/userapi/getarea", "/appuser/userapi/getcode"));

    final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .disableHtmlEscaping().create();
    final HttpServer server;
    /** The base URL to give the app as the system property backend.url. */
    public final String url;
    final Map<String, Object> db;
    /** Every request received, in order. */
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    final List<byte[]> uploads = new ArrayList<>();
    /** The codes sent by text message, by type and mobile; they go to the phone, never into an answer. */
    public final Map<String, String> codes = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    int seq = 10000;

    /** Starts the server on 127.0.0.1 at port (0 = a free one) with the state read from dataFile. */
    public Backend(int port, String dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        db = gson.fromJson(text.replace("${base}", url), new TypeToken<Map<String, Object>>() {
        }.getType());
        tableOf("sorders").forEach(m -> m.put("mark_time", secs(str(m, "mark_time"))));
        tableOf("times").forEach(m -> m.put("timestamp", secs(str(m, "timestamp"))));
        routes();
        server.createContext("/", this::exchange);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println("backend on " + b.url);
    }

    public void stop() {
        server.stop(0);
    }

    /** The live records of one table of the state (e.g. "orders"). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tableOf(name);
    }

    /** The last request received at a path ending with endpoint (e.g. "/login"), or null. */
    public Req last(String endpoint) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.endsWith(endpoint)) {
                return requests.get(i);
            }
        }
        return null;
    }

    void on(String path, Handler h) {
        routes.put(path.replaceFirst("^U/", "/appuser/userapi/").replaceFirst("^C/", "/appuser/ucenter/")
                .replaceFirst("^O/", "/appuser/uorder/").replaceFirst("^T/", "/appuser/utask/"), h);
    }

    void routes() {
        // userapi
        on("U/login", r -> {
            Map<String, Object> u = find("users", "mobile", param(r, "mobile"));
            if (u == null || !eq(u, "passwd", param(r, "passwd"))) {
                throw new Fail(0, "手机号或密码错误");
            }
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            r.info = "登录成功";
            return user(u);
        });
        on("U/getToken", r -> user(r.me));
        on("U/getstart", r -> list(tableOf("starts").stream()));
        on("U/getversion", r -> {
            r.info = str(obj("version"), "content");
            return rec("info", obj("version"));
        });
        on("U/getcode", r -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes.put(param(r, "type") + param(r, "mobile"), code);
            System.out.println("短信 " + param(r, "mobile") + ": 验证码 " + code);
            r.info = "验证码已发送";
            return rec("second", "60");
        });
        on("U/forgetpwd", r -> {
            Map<String, Object> u = one("users", "mobile", param(r, "mobile"));
            code(r, "forgetpwd", "mobile", "codes");
            u.put("passwd", param(r, "passwd"));
            return done(r, "密码重置成功");
        });
        on("U/loginout", r -> {
            r.me.put("token", "");
            return done(r, "已退出登录");
        });
        on("U/getbanner", r -> list(tableOf("banners").stream()));
        on("U/getarea", r -> db.get("area"));

        // ucenter: profile, messages, feedback
        on("C/data", r -> user(r.me));
        on("C/modify", r -> {
            for (String k : new String[]{"marriage", "computer_level", "english_level", "driving_level", "address", "birthday"}) {
                if (r.params.containsKey(k)) {
                    r.me.put(k, param(r, k));
                }
            }
            String[][] area = {{"province", "provincename"}, {"city", "citycename"}, {"county", "countycename"}};
            for (String[] k : area) {
                if (has(r, k[0])) {
                    r.me.put(k[0], param(r, k[0]));
                    r.me.put(k[1], areaName(obj("area").get("list"), param(r, k[0])));
                }
            }
            if (r.files.containsKey("icon")) {
                r.me.put("path", r.files.get("icon"));
            }
            return done(r, "修改成功");
        });
        on("C/editpasswd", r -> {
            if (!param(r, "passwd").equals(param(r, "re_passwd"))) {
                throw new Fail(0, "两次输入的密码不一致");
            }
            code(r, "uppwd", "mobile", "codes");
            r.me.put("passwd", param(r, "passwd"));
            return done(r, "密码修改成功");
        });
        on("C/editmobile", r -> {
            code(r, "upmobile", "newmobile", "newcodes");
            r.me.put("mobile", param(r, "newmobile"));
            r.me.put("token", "");
            return done(r, "手机号已绑定,请重新登录");
        });
        on("C/helpdetails", r -> one("help", "id", param(r, "helpid")));
        on("C/newsdetails", r -> {
            Map<String, Object> n = one("news", "id", param(r, "newsid"));
            n.put("click", "1");
            return n;
        });
        on("C/news", r -> page(r, mine("news", r, "uid")));
        on("C/help", r -> page(r, tableOf("help").stream()));
        on("C/unsetnews", r -> {
            tableOf("news").removeIf(n -> eq(n, "uid", str(r.me, "id")));
            return done(r, "消息已清空");
        });
        on("C/newsnum", r -> rec("nums", mine("news", r, "uid").filter(n -> eq(n, "click", "0")).count() + ""));
        on("C/suggestion", r -> {
            add("suggestions", fields(r, "ctimes", now()));
            return done(r, "反馈已提交");
        });
        on("C/get_department", r -> db.get("feedback"));
        on("C/get_marriage", r -> db.get("choices"));
        on("C/editservice_gp", r -> {
            r.me.put("isclean", param(r, "isclean"));
            r.me.put("istutor", param(r, "istutor"));
            return done(r, "设置成功");
        });

        // ucenter: working time
        on("C/get_month", r -> rec("dayList", month(param(r, "iwillerid"), toInt(param(r, "year")), toInt(param(r, "month")))));
        on("C/get_months", r -> {
            List<Object> months = new ArrayList<>();
            for (Map<String, Object> ym : maps(gson.fromJson(param(r, "lists"), List.class))) {
                months.add(month(param(r, "iwillerid"), toInt(str(ym, "year")), toInt(str(ym, "month"))));
            }
            return rec("list", months);
        });
        on("C/update_times_iwiller", r -> {
            if ("2".equals(param(r, "type"))) {
                tableOf("times").removeIf(m -> eq(m, "iwillerid", param(r, "iwillerid")) && eq(m, "timestamp", param(r, "mark_time")));
                return done(r, "已取消忙碌时间");
            }
            if (!has(r, "mark_time")) {
                throw new Fail(0, "请选择时间段");
            }
            for (String ts : param(r, "mark_time").split(",")) {
                add("times", rec("iwillerid", param(r, "iwillerid"), "timestamp", ts.trim(), "status", 1));
            }
            return done(r, "已设置忙碌时间");
        });
        on("C/get_days", r -> rec("list", rec("buytime", day(param(r, "iwillerid"), dayStart(param(r, "timestamp"))))));
        on("O/calendar_days", r -> {
            List<Object> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(param(r, "timestamp")) * 1000);
            for (int d = 0; d < 7; d++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                long ctime = c.getTimeInMillis() / 1000;
                days.add(rec("ctime", ctime + "", "ctimes", fmt(ctime, "yyyy-MM-dd"), "week", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]));
            }
            return rec("daysList", days);
        });

        // ucenter: clients and their comments
        on("C/get_user", r -> page(r, tableOf("clients").stream()
                .filter(scope(param(r, "iwillerid"), c -> eq(c, "iwillerid", param(r, "iwillerid")) || eq(c, "y_iwillerid", param(r, "iwillerid"))))
                .filter(like(r, "nickname", "mobile"))));
        on("C/get_userdetail", r -> {
            Map<String, Object> c = one("clients", "userid", param(r, "userid"));
            return with(c, "f_iwiller_name", str(person(str(c, "iwillerid")), "nickname"),
                    "y_iwiller_name", str(person(str(c, "y_iwillerid")), "nickname"));
        });
        on("C/updateiwiller", r -> {
            one("clients", "userid", param(r, "userid")).put("1".equals(param(r, "type")) ? "y_iwillerid" : "iwillerid", param(r, "iwillerid"));
            return done(r, "修改成功");
        });
        on("C/get_tousercomment", r -> page(r, rows("comments", r, "userid").filter(c -> !eq(c, "kind", "eva"))
                .map(c -> with(c, "buttonlist", eq(c, "iwillerid", param(r, "iwillerid")) ? "删除" : ""))));
        on("C/del_tousercomment", r -> {
            if (!tableOf("comments").removeIf(c -> eq(c, "id", param(r, "commentid")) && eq(c, "iwillerid", param(r, "iwillerid")))) {
                throw new Fail(0, "只能删除自己的记录");
            }
            return done(r, "删除成功");
        });
        on("C/get_comment_labels", r -> {
            List<Map<String, Object>> eva = rows("comments", r, "iwillerid").filter(c -> eq(c, "kind", "eva")).collect(Collectors.toList());
            Map<String, Integer> labels = new LinkedHashMap<>();
            eva.forEach(c -> ((List<?>) c.getOrDefault("labels", new ArrayList<>())).forEach(l -> labels.merge(String.valueOf(l), 1, Integer::sum)));
            List<Object> list = labels.entrySet().stream().map(e -> rec("label", e.getKey(), "num", e.getValue() + "")).collect(Collectors.toList());
            return rec("starts", String.format("%.1f", eva.stream().mapToDouble(c -> toDouble(str(c, "start"))).average().orElse(0)), "list", list);
        });
        on("C/get_comment", r -> page(r, rows("comments", r, "iwillerid").filter(c -> eq(c, "kind", "eva")).map(c -> with(c, "buttonlist", ""))));

        // ucenter: assessments
        on("C/get_evaluation", r -> db.get("evaluation"));
        on("C/gettest", r -> page(r, rows("tests", r, "storeid")
                .map(x -> with(x, "fill", answer(param(r, "iwillerid"), str(x, "SKF350")) == null ? 0 : 1))));
        on("C/getcolle", r -> list(rows("staff", r, "storeid")));
        on("C/addtest", r -> {
            add("answers", rec("iwillerid", param(r, "iwillerid"), "storeid", param(r, "storeid"), "testingsnum", param(r, "testingsnum"),
                    "testings", gson.fromJson(param(r, "testings"), List.class)));
            return done(r, "测评已提交");
        });
        on("C/testdetails_iwiller", r -> {
            Map<String, Object> a = answer(param(r, "iwillerid"), param(r, "testingsnum"));
            if (a == null) {
                throw new Fail(0, "尚未填写测评");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            for (Object k : (List<?>) obj("evaluation").get("SKF")) {
                detail.put((String) k, maps(a.get("testings")).stream().sorted(Comparator.comparingInt(e -> toInt(str(e, (String) k))))
                        .map(e -> person(str(e, "uiwillerid"))).collect(Collectors.toList()));
            }
            return detail;
        });
        on("C/gettest_gp", r -> rows("tests", r, "storeid").findFirst().orElse(rec("id", "")));
        on("C/starttest", r -> {
            String id = newId();
            long now = System.currentTimeMillis() / 1000;
            add("tests", rec("id", id, "storeid", param(r, "storeid"), "SKF350", id, "SKF349", fmt(now, "yyyy-MM-dd"),
                    "SKF346", fmt(now + 7 * 86400, "yyyy-MM-dd")));
            return done(r, "测评已发起");
        });
        on("C/gettestrank", r -> list(rows("staff", r, "storeid").map(st -> {
            Map<String, Object> item = with(st, "testingsnum", param(r, "testingsnum"));
            tableOf("answers").stream().filter(a -> eq(a, "testingsnum", param(r, "testingsnum")))
                    .forEach(a -> score(item, a, str(st, "iwillerid"), true));
            return item;
        }).sorted(Comparator.comparingDouble(m -> -toDouble(str(m, "SKF569"))))));
        on("C/gettesttoiwiller", r -> scores(r, tableOf("answers").stream().filter(a -> eq(a, "testingsnum", param(r, "testingsnum")))
                .map(a -> {
                    Map<String, Object> c = person(str(a, "iwillerid"));
                    return score(rec("c_nickname", str(c, "nickname"), "c_path", str(c, "path"), "c_mobile", str(c, "mobile")),
                            a, param(r, "iwillerid"), false);
                }).filter(m -> m.containsKey("SKF569"))));
        on("C/gettestiwillerto", r -> {
            Map<String, Object> a = answer(param(r, "iwillerid"), param(r, "testingsnum"));
            return scores(r, a == null ? Stream.empty() : maps(a.get("testings")).stream()
                    .map(e -> score(with(person(str(e, "uiwillerid"))), a, str(e, "uiwillerid"), false)));
        });
        on("C/testststus", r -> {
            add("reviews", fields(r));
            return done(r, "1".equals(param(r, "status")) ? "审核通过" : "已驳回");
        });

        // ucenter: leave, recruitment, colleagues, stores
        on("C/getleavetype", r -> list(tableOf("leavetypes").stream()));
        on("C/addleave", r -> {
            Map<String, Object> st = person(param(r, "iwillerid"));
            add("leaves", fields(r, "id", newId(), "status", "0", "path", str(st, "path"), "nickname", str(st, "nickname"),
                    "SKF457", str(one("leavetypes", "SKF456", param(r, "type")), "SKF457")));
            return done(r, "请假申请已提交");
        });
        on("C/getleave", r -> list(rows("leaves", r, "storeid", "cityid").filter(l -> eq(l, "status", "0"))));
        on("C/leavestatus", r -> review(r, "leaves", "leaveid"));
        on("C/recruit", r -> page(r, rows("recruits", r, "storeid")));
        on("C/recruitdetl", r -> one("recruits", "SKF688", param(r, "recruitid")));
        on("C/addrecruit", r -> {
            Map<String, Object> st = person(param(r, "iwillerid"));
            add("applies", fields(r, "id", newId(), "status", "0", "ctimes", now(), "path", str(st, "path"),
                    "nickname", str(st, "nickname"), "mobile", str(st, "mobile")));
            return done(r, "申请已提交");
        });
        on("C/getaddrecruit", r -> list(rows("applies", r, "recruitid", "storeid").filter(a -> eq(a, "status", "0"))));
        on("C/recruitstatus", r -> review(r, "applies", "addrecruitid"));
        on("C/getiwiller", r -> list(rows("staff", r, "storeid")));
        on("C/getgp", r -> list(rows("stores", r, "cityid").filter(like(r, "storename", "mobile"))));
        on("C/getlower_iwiller", r -> page(r, tableOf("staff").stream().filter(st -> eq(st, "pid", str(r.me, "iwillerid")))));

        // ucenter: finance
        on("C/getfinance_iwiller", r -> finance(r, m -> eq(m, "iwillerid", str(r.me, "iwillerid"))));
        on("C/getfinance_gp", r -> finance(r, m -> eq(m, "storeid", param(r, "storeid"))));
        on("C/getfinance_ico", r -> finance(r, m -> eq(m, "cityid", param(r, "cityid"))));
        on("C/getfinancedetali_gp", r -> {
            String ym = ym(r, m -> eq(m, "storeid", param(r, "storeid")));
            return page(r, rows("staff", r, "storeid").map(st -> with(st, "money_log_year",
                    money(sum(m -> eq(m, "iwillerid", str(st, "iwillerid")) && str(m, "date").startsWith(ym))))));
        });
        on("C/getfinancedetali_ico", r -> {
            String ym = ym(r, m -> eq(m, "cityid", param(r, "cityid")));
            return page(r, rows("stores", r, "cityid").map(st -> with(st, "money_log_year",
                    money(sum(m -> eq(m, "storeid", str(st, "storeid")) && str(m, "date").startsWith(ym))))));
        });
        // the app tells an item's group by its type, "totur" or "clean"
        on("C/getservice_iwiller", r -> rec("totur", rows("services", r).filter(x -> eq(x, "type", "1")).map(x -> with(x, "type", "totur"))
                .collect(Collectors.toList()), "clean", rows("services", r).filter(x -> eq(x, "type", "2"))
                .map(x -> with(x, "type", "clean")).collect(Collectors.toList())));
        on("C/getfinancedetali_iwiller", r -> {
            Predicate<Map<String, Object>> pick = m -> eq(m, "iwillerid", str(r.me, "iwillerid")) && (!has(r, "type") || eq(m, "type", param(r, "type")))
                    && (!has(r, "serviceid") || eq(m, "serviceid", param(r, "serviceid"))) && within(r, "s_startdate", "s_enddate", str(m, "date"));
            Map<String, Object> out = page(r, tableOf("incomes").stream().filter(pick));
            out.put("money_total", money(sum(pick)));
            return out;
        });
        on("C/getcommission_iwiller", r -> page(r, mine("incomes", r, "iwillerid").filter(m -> eq(m, "kind", "commission"))));
        on("C/getcommission_iwiller_td", r -> page(r, mine("incomes", r, "iwillerid").filter(m -> eq(m, "kind", "td"))));
        on("C/getcommission_iwiller_other", r -> page(r, mine("incomes", r, "iwillerid").filter(m -> eq(m, "kind", "other"))));
        on("C/addincome", r -> {
            String type = obj("servicetypes").entrySet().stream().filter(e -> e.getValue().equals(param(r, "type")))
                    .map(Map.Entry::getKey).findFirst().orElse("");
            add("incomes", rec("id", newId(), "kind", "other", "iwillerid", param(r, "iwillerid"), "storeid", str(r.me, "storeid"),
                    "cityid", str(r.me, "cityid"), "type", type, "date", param(r, "date"), "ctimes", param(r, "date"),
                    "descr", param(r, "type") + " " + param(r, "times") + "小时 " + param(r, "message"), "dotype", "in",
                    "money", param(r, "money"), "statusname", "待审核"));
            return done(r, "收入已提交");
        });
        on("C/getcoin_iwiller", r -> {
            double in = mine("coins", r, "iwillerid").filter(m -> eq(m, "dotype", "in")).mapToDouble(m -> toDouble(str(m, "incoin"))).sum();
            double out = mine("coins", r, "iwillerid").filter(m -> !eq(m, "dotype", "in")).mapToDouble(m -> toDouble(str(m, "incoin"))).sum();
            Map<String, Object> aibi = page(r, mine("coins", r, "iwillerid"));
            aibi.putAll(rec("iwiller_coin", money(in - out), "iwiller_incoin", money(in), "iwiller_paycoin", money(out)));
            return aibi;
        });
        on("T/get_userreg", r -> with(obj("invite"), "url", str(obj("invite"), "url") + "?iwillerid=" + str(r.me, "iwillerid")));

        // ucenter: budgets
        on("C/getyear", r -> list(tableOf("years").stream()));
        on("C/addbudget", r -> {
            Map<String, Object> store = one("stores", "storeid", param(r, "storeid"));
            double total = 0;
            for (int m = 1; m <= 12; m++) {
                total += toDouble(param(r, "money_" + m));
            }
            add("budgets", fields(r, "id", newId(), "cityid", str(store, "cityid"), "storename", str(store, "storename"),
                    "typename", obj("servicetypes").get(param(r, "type")), "total_money", money(total), "status", "0", "ctimes", now()));
            return done(r, "预算已提交");
        });
        on("C/getdatebudget", r -> list(rows("budgets", r, "cityid").filter(b -> eq(b, "status", "0"))));
        on("C/updatebudget", r -> review(r, "budgets", "budgetid"));

        // uorder: lists and details
        on("O/orderlist_clean_iwiller", orders("clean", false));
        on("O/orderlist_tutor_iwiller", orders("tutor", false));
        on("O/orderlist_clean_gp", orders("clean", true));
        on("O/orderlist_tutor_gp", orders("tutor", true));
        on("O/orderlist_all_gp", orders(null, true));
        for (String service : new String[]{"clean", "tutor"}) {
            Handler detail = r -> order(of(service, r), r);
            on("O/orderdetails_" + service + "_iwiller", detail);
            on("O/orderdetails_" + service + "_gp", detail);
            on("O/sorderlist_" + service + "_iwiller", r -> {
                of(service, r);
                return page(r, rows("sorders", r, "orderid").map(this::sorder));
            });
        }
        on("O/getcolle", r -> {
            Map<String, Object> o = one("orders", "orderid", param(r, "orderid"));
            return list(rows("staff", r, "storeid").filter(st -> !hasPerson(o, str(st, "iwillerid"))));
        });

        // uorder: changes
        on("O/orderlist_send_iwiller", r -> {
            Map<String, Object> o = one("orders", "orderid", param(r, "orderid"));
            Map<String, Object> st = person(param(r, "iwillerid"));
            if ("1".equals(param(r, "status"))) {
                o.put("status", "2");
                return log(r, o, str(st, "nickname") + "已接单", "接单成功");
            }
            maps(o.get("user_iwiller")).removeIf(x -> eq(x, "iwillerid", param(r, "iwillerid")));
            maps(o.get("iwiller_sends")).add(rec("iwillerid", param(r, "iwillerid"), "nickname", str(st, "nickname"), "reason", param(r, "reason")));
            return log(r, o, str(st, "nickname") + "拒绝接单:" + param(r, "reason"), "已拒绝该订单");
        });
        // an ico allots people of one of its city's stores, named by storeid
        Handler send = r -> {
            Map<String, Object> o = one("orders", "orderid", param(r, "orderid"));
            String store = r.path.endsWith("_ico") ? str(one("stores", "storeid", param(r, "storeid")), "storename") : "";
            List<String> names = new ArrayList<>();
            for (String id : ids(param(r, "iwillerid"))) {
                Map<String, Object> st = person(id);
                maps(o.get("user_iwiller")).add(rec("iwillerid", id, "nickname", str(st, "nickname"), "path", str(st, "path")));
                names.add(str(st, "nickname"));
            }
            return log(r, o, "订单分配给" + store + String.join("、", names), "分配成功");
        };
        on("O/addorder_send_gp", send);
        on("O/addorder_send_ico", send);
        on("O/order_cancel", r -> {
            Map<String, Object> o = one("orders", "orderid", param(r, "orderid"));
            o.put("status", "8");
            return log(r, o, "订单已取消", "订单已取消");
        });
        on("O/order_pay_iwiller", r -> {
            Map<String, Object> o = one("orders", "orderid", param(r, "orderid"));
            if (has(r, "money")) {
                o.put("totalprice", param(r, "money"));
            }
            o.put("status", "7");
            return has(r, "money") ? log(r, o, "已收款" + param(r, "money") + "元 " + param(r, "message"), "收款成功")
                    : log(r, o, "已付款", "付款成功");
        });
        on("O/upordermoney", r -> {
            Map<String, Object> o = one("orders", "orderid", param(r, "orderid"));
            o.put("totalprice", param(r, "money"));
            return log(r, o, "订单金额改为" + param(r, "money") + "元 " + param(r, "message"), "金额已修改");
        });
        on("O/order_pay_supplement", r -> {
            Map<String, Object> o = one("orders", "orderid", param(r, "orderid"));
            String id = newId();
            tableOf("sorders").add(rec("id", id, "sorderid", id, "orderid", param(r, "orderid"), "status", "2", "ordertype", "0",
                    "s_time", "0", "square", "0", "total_price", param(r, "money"), "mark_time", "0", "user_iwiller", new ArrayList<>()));
            return log(r, o, "补单" + param(r, "money") + "元 " + param(r, "message"), "补单成功");
        });
        on("O/uporderproportion", r -> {
            maps(one("sorders", "id", param(r, "item_id")).get("user_iwiller")).stream().filter(x -> eq(x, "iwillerid", param(r, "iwillerid")))
                    .forEach(x -> x.put("proportion", param(r, "proportion")));
            return done(r, "比例已修改");
        });
        on("O/orderlist_sign_iwiller", r -> sign(r, "1", "签到"));
        on("O/orderlist_signed_iwiller", r -> sign(r, "2", "签出"));
        on("O/update_time_iwiller", r -> {
            Map<String, Object> so = one("sorders", "sorderid", param(r, "sorderid"));
            so.put("mark_time", param(r, "mark_time"));
            return log(r, one("orders", "orderid", str(so, "orderid")),
                    "服务时间改为" + fmt(toLong(param(r, "mark_time")), "yyyy-MM-dd HH:mm"), "时间修改成功");
        });
        on("O/order_ready_iwiller", r -> {
            one("orders", "orderid", param(r, "orderid")).put("order_ready", rec("detailed", param(r, "detailed"), "week", param(r, "week"),
                    "month", param(r, "month"), "task_album", album(new ArrayList<>(), r, null)));
            return done(r, "课前准备已提交");
        });
        on("O/adduser_comment", r -> comment(r, "trail", "服务轨迹"));
        on("O/adduser_visit", r -> comment(r, "visit", "2".equals(param(r, "mode")) ? "上门回访" : "电话回访"));
        on("O/getson_comment", r -> {
            Map<String, Object> son = tableOf("clients").stream().flatMap(c -> maps(c.get("son")).stream())
                    .filter(x -> eq(x, "id", param(r, "sonid"))).findFirst().orElseThrow(() -> new Fail(0, "学生不存在"));
            Map<String, Object> out = with(son);
            out.putAll(page(r, rows("soncomments", r, "sonid")));
            return out;
        });
        on("O/addson_comment", r -> {
            add("soncomments", fields(r, "id", newId(), "ctimes", now(), "album", album(new ArrayList<>(), r, null)));
            return done(r, "反馈已提交");
        });

        // utask: share tasks and materials
        on("T/index", r -> page(r, tableOf("tasks").stream()
                .filter(x -> eq(x, "lasting", "1") || ids(str(x, "ruid")).contains(param(r, "storeid"))).filter(like(r, "title", "descr"))
                .map(x -> with(task(x, r), "status", shared(x, str(r.me, "iwillerid")) ? 1 : 0))
                .filter(x -> "1".equals(param(r, "status")) || "3".equals(param(r, "status")) == ((Integer) x.get("status") == 1))));
        on("T/matter", r -> page(r, rows("matters", r, "storeid").filter(like(r, "title", "descr"))
                .filter(m -> !has(r, "isopen") || "1".equals(param(r, "isopen")) || eq(m, "isopen", "" + (toInt(param(r, "isopen")) - 2)))
                .filter(m -> within(r, "startdate", "enddate", str(m, "ctimes")))));
        on("T/gettasklist", r -> {
            int tab = toInt(param(r, "status"));
            Stream<Map<String, Object>> found = tab >= 4
                    ? rows("tasks", r, "storeid").map(x -> task(x, r)).filter(x -> finished(x) == (tab == 5))
                    : rows("matters", r, "storeid").filter(m -> eq(m, "isopen", new String[]{"", "0", "2", "1"}[tab])).map(m -> matter(m, r));
            return page(r, found.filter(like(r, "title", "descr")).filter(m -> within(r, "startdate", "enddate", str(m, "ctimes"))));
        });
        on("T/matterdetail", r -> matter(one("matters", "id", param(r, "matterid")), r));
        on("T/gettaskdetails", r -> task(one("tasks", "id", param(r, "taskid")), r));
        on("T/addmatter", r -> {
            Map<String, Object> m = has(r, "matterid") ? one("matters", "id", param(r, "matterid"))
                    : add("matters", rec("id", newId(), "storeid", param(r, "storeid"), "iwillerid", str(r.me, "iwillerid"), "path", "",
                    "task_album", new ArrayList<>(), "ctimes", now()));
            m.putAll(rec("type", param(r, "type"), "title", param(r, "title"), "links", param(r, "link"), "descr", param(r, "descr"), "isopen", "0"));
            media(m, r, param(r, "pathsid"));
            return done(r, "素材已提交,等待审核");
        });
        on("T/addtask", r -> {
            Map<String, Object> x = has(r, "taskid") ? one("tasks", "id", param(r, "taskid"))
                    : add("tasks", rec("id", newId(), "storeid", param(r, "storeid"), "iwillerid", str(r.me, "iwillerid"), "path", "",
                    "task_album", new ArrayList<>(), "ctimes", now()));
            if (has(r, "matterid")) {
                Map<String, Object> m = one("matters", "id", param(r, "matterid"));
                List<String> keep = ids(param(r, "matterpathsid"));
                x.putAll(rec("matterid", param(r, "matterid"), "path", str(m, "path"), "task_album", maps(m.get("task_album")).stream()
                        .filter(a -> !has(r, "matterpathsid") || keep.contains(str(a, "id"))).collect(Collectors.toList())));
            }
            x.putAll(rec("type", param(r, "type"), "title", param(r, "title"), "descr", param(r, "descr"), "links", param(r, "link"), "lasting", param(r, "lasting")));
            if (has(r, "ruid")) {
                x.put("ruid", param(r, "ruid"));
            }
            media(x, r, param(r, "pathsid"));
            return done(r, "任务已发布");
        });
        on("T/editmatter", r -> {
            Map<String, Object> m = one("matters", "id", param(r, "taskid"));
            m.put("isopen", param(r, "isopen"));
            m.put("reason", param(r, "reason"));
            return done(r, "1".equals(param(r, "isopen")) ? "审核通过" : "已驳回");
        });
        on("T/get_shares", r -> {
            Map<String, Object> x = one("tasks", "id", param(r, "taskid"));
            return rec("url", str(x, "links"), "title", str(x, "title"), "pic", str(x, "path"), "content", str(x, "descr"));
        });
        on("T/task_share", r -> {
            one("tasks", "id", param(r, "taskid"));
            add("shares", rec("id", newId(), "taskid", param(r, "taskid"), "iwillerid", str(r.me, "iwillerid"), "nickname", str(r.me, "nickname"),
                    "url", param(r, "url"), "target", param(r, "target"), "ctimess", now()));
            return done(r, "分享成功");
        });
        on("T/task_sharelist", r -> list(rows("shares", r, "taskid")));
        on("T/getall_store", r -> list(tableOf("cities").stream().map(c -> with(c, "storeinfo",
                tableOf("stores").stream().filter(st -> eq(st, "cityid", str(c, "cityid"))).collect(Collectors.toList())))));
    }

    // ---- exchange -------------------------------------------------------------------------------

    synchronized void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Req r = new Req(path);
            form(ex.getRequestURI().getRawQuery(), r);
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) {
                multipart(body, b.group(1), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r);
            }
            if (path.equals("/img.png")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/upload/")) {
                send(ex, 200, "image/png", uploads.get(toInt(path.substring(8))));
            } else if (path.startsWith("/files/files/")) {
                requests.add(r);
                send(ex, 200, "text/html; charset=utf-8", web(path.substring(13), r).getBytes(StandardCharsets.UTF_8));
            } else {
                requests.add(r);
                Handler h = routes.get(path);
                send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", answer(h, r).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    String answer(Handler h, Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            if (h == null) {
                throw new Fail(0, "接口不存在");
            }
            auth(r);
            Object data = h.handle(r);
            out.putAll(rec("status", 1, "info", r.info, "data", data == null ? new LinkedHashMap<>() : data));
        } catch (Fail f) {
            out.putAll(rec("status", f.status, "info", f.getMessage()));
        } catch (RuntimeException e) {
            out.putAll(rec("status", 0, "info", "请求失败:" + e));
        }
        return gson.toJson(out);
    }

    /** uid and token must name a user and that user's current token; only OPEN endpoints go without. */
    void auth(Req r) {
        if (OPEN.contains(r.path) && !r.params.containsKey("uid")) {
            return;
        }
        r.me = find("users", "id", param(r, "uid"));
        if (r.me == null || !has(r, "token") || !eq(r.me, "token", param(r, "token"))) {
            throw new Fail(-1, "登录已失效,请重新登录");
        }
    }

    String web(String name, Req r) {
        try {
            auth(r);
        } catch (Fail f) {
            return html(f.getMessage(), "");
        }
        StringBuilder body = new StringBuilder();
        if (name.equals("help")) {
            tableOf("help").forEach(x -> body.append("<h3>").append(str(x, "title")).append("</h3><p>").append(str(x, "descr")).append("</p>"));
            return html("帮助中心", body.toString());
        }
        Map<String, Object> c = has(r, "userid") ? one("clients", "userid", param(r, "userid")) : person(param(r, "iwillerid"));
        if (name.equals("son_list")) {
            maps(c.get("son")).forEach(x -> body.append("<p>").append(str(x, "name")).append(" ").append(str(x, "sex"))
                    .append(" ").append(str(x, "birthday")).append("</p>"));
            return html("学生档案", body.toString());
        }
        for (String k : new String[]{"nickname", "mobile", "address"}) {
            body.append("<p>").append(Objects.toString(c.get(k), "")).append("</p>");
        }
        return html(has(r, "userid") ? "客户资料" : "邀请注册", body.toString());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void form(String text, Req r) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Splits a multipart/form-data body: parts with a filename are stored as uploads, the rest are text fields. */
    void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
        for (int at = indexOf(body, sep, 0), next; at >= 0; at = next) {
            int start = at + sep.length + 2;
            next = indexOf(body, sep, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) {
                return;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher m = name.matcher(headers);
            if (!m.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                uploads.add(content);
                r.files.put(m.group(1), url + "/upload/" + (uploads.size() - 1));
            } else {
                r.params.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- the state ------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> tableOf(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> obj(String name) {
        return (Map<String, Object>) db.get(name);
    }

    /** The entry key of the state's object name (e.g. a status of "orderstatus"), empty when missing. */
    @SuppressWarnings("unchecked")
    Map<String, Object> entry(String name, String key) {
        Object m = obj(name).get(key);
        return m == null ? new LinkedHashMap<>() : (Map<String, Object>) m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object list) {
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    Map<String, Object> find(String table, String field, String value) {
        return tableOf(table).stream().filter(m -> eq(m, field, value)).findFirst().orElse(null);
    }

    Map<String, Object> one(String table, String field, String value) {
        Map<String, Object> m = find(table, field, value);
        if (m == null) {
            throw new Fail(0, "记录不存在");
        }
        return m;
    }

    /** New records go first, so lists show the newest at the top. */
    Map<String, Object> add(String table, Map<String, Object> m) {
        tableOf(table).add(0, m);
        return m;
    }

    /** Records whose given fields equal the request's values of them (fields the request leaves empty match all). */
    Stream<Map<String, Object>> rows(String table, Req r, String... fields) {
        return tableOf(table).stream().filter(m -> Arrays.stream(fields).allMatch(f -> !has(r, f) || eq(m, f, param(r, f))));
    }

    Stream<Map<String, Object>> mine(String table, Req r, String field) {
        return tableOf(table).stream().filter(m -> eq(m, field, str(r.me, "uid".equals(field) ? "id" : field)));
    }

    static Predicate<Map<String, Object>> like(Req r, String... fields) {
        return m -> !has(r, "key") || Arrays.stream(fields).anyMatch(f -> str(m, f) != null && str(m, f).contains(param(r, "key")));
    }

    /** Whose records an iwillerid sees in the manager lists: a gp its store's, an ico its city's, anyone else its own. */
    Predicate<Map<String, Object>> scope(String iwillerid, Predicate<Map<String, Object>> own) {
        Map<String, Object> u = find("users", "iwillerid", iwillerid);
        if (u != null && eq(u, "type", "gp")) {
            return m -> eq(m, "storeid", str(u, "storeid"));
        }
        if (u != null && eq(u, "type", "ico")) {
            return m -> eq(m, "cityid", str(u, "cityid"));
        }
        return own;
    }

    static Map<String, Object> page(Req r, Stream<Map<String, Object>> found) {
        List<Map<String, Object>> all = found.collect(Collectors.toList());
        int size = has(r, "pagesize") ? toInt(param(r, "pagesize")) : Math.max(all.size(), 1);
        int page = has(r, "page") ? toInt(param(r, "page")) : 1;
        int from = Math.min(all.size(), (page - 1) * size);
        return rec("list", all.subList(from, Math.min(all.size(), from + size)), "page", page, "nums", all.size());
    }

    static Map<String, Object> list(Stream<Map<String, Object>> found) {
        return rec("list", found.collect(Collectors.toList()));
    }

    Map<String, Object> person(String iwillerid) {
        Map<String, Object> st = find("staff", "iwillerid", iwillerid);
        return st == null ? new LinkedHashMap<>() : st;
    }

    static Map<String, Object> user(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.remove("passwd");
        return m;
    }

    void code(Req r, String type, String mobileKey, String codeKey) {
        if (!has(r, codeKey) || !param(r, codeKey).equals(codes.get(type + param(r, mobileKey)))) {
            throw new Fail(0, "验证码错误");
        }
        codes.remove(type + param(r, mobileKey));
    }

    static String areaName(Object list, String areaid) {
        for (Map<String, Object> a : maps(list)) {
            String n = eq(a, "areaid", areaid) ? str(a, "name") : areaName(a.get("list"), areaid);
            if (n != null) {
                return n;
            }
        }
        return null;
    }

    /** Sets status and reason on the records whose id is in the request's comma list idKey. */
    Map<String, Object> review(Req r, String table, String idKey) {
        List<String> ids = ids(param(r, idKey));
        tableOf(table).stream().filter(m -> ids.contains(str(m, "id"))).forEach(m -> {
            m.put("status", param(r, "status"));
            m.put("reason", param(r, "reason"));
        });
        return done(r, "1".equals(param(r, "status")) ? "审核通过" : "已驳回");
    }

    Map<String, Object> comment(Req r, String kind, String typename) {
        Map<String, Object> st = person(param(r, "iwillerid"));
        add("comments", fields(r, "id", newId(), "kind", kind, "typename", typename, "path", str(st, "path"), "nickname", str(st, "nickname"),
                "ctimes", now(), "start", "0", "album", album(new ArrayList<>(), r, null)));
        return done(r, "提交成功");
    }

    // ---- working time ---------------------------------------------------------------------------

    /**
     * The day's hours (slots of the data) for one person: 2 on approved leave, else a busy mark's
     * status, 1 if a sub-order of theirs is then, else 0.
     */
    List<Object> day(String iwillerid, long start) {
        String date = fmt(start, "yyyy-MM-dd");
        boolean leave = tableOf("leaves").stream().anyMatch(l -> eq(l, "iwillerid", iwillerid) && eq(l, "status", "1")
                && str(l, "createtime").compareTo(date) <= 0 && str(l, "expiretime").compareTo(date) >= 0);
        List<Object> hours = new ArrayList<>();
        for (Map<String, Object> slot : tableOf("slots")) {
            String ts = start + toInt(str(slot, "hour")) * 3600L + "";
            Map<String, Object> mark = tableOf("times").stream().filter(m -> eq(m, "iwillerid", iwillerid) && eq(m, "timestamp", ts))
                    .findFirst().orElse(null);
            boolean booked = tableOf("sorders").stream().anyMatch(so -> eq(so, "mark_time", ts) && hasPerson(so, iwillerid));
            int status = leave ? 2 : mark != null ? toInt(str(mark, "status")) : booked ? 1 : 0;
            hours.add(rec("hours", str(slot, "hours"), "desrc", str(slot, "desrc"), "status", status, "timestamp", ts));
        }
        return hours;
    }

    /** A month's days: status 2 when no hour is open for work (leave), else 1, with isfull 1 when no hour is free. */
    List<Object> month(String iwillerid, int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        List<Object> days = new ArrayList<>();
        for (int n = c.getActualMaximum(Calendar.DAY_OF_MONTH); n > 0; n--, c.add(Calendar.DAY_OF_MONTH, 1)) {
            List<Object> hours = day(iwillerid, c.getTimeInMillis() / 1000);
            boolean off = hours.stream().allMatch(h -> (Integer) ((Map<?, ?>) h).get("status") == 2);
            boolean full = hours.stream().noneMatch(h -> (Integer) ((Map<?, ?>) h).get("status") == 0);
            days.add(rec("status", off ? 2 : 1, "isfull", full ? 1 : 0));
        }
        return days;
    }

    static long dayStart(String ts) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts == null || ts.isEmpty() || "0".equals(ts) ? System.currentTimeMillis() : toLong(ts) * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    // ---- orders ---------------------------------------------------------------------------------

    /**
     * Orders of one service (null = all): a worker's own, or (manager) those of the sender's store
     * or city; status "1" asks for the new ones ("0"), 10, -1 and 100 for all.
     */
    Handler orders(String service, boolean manager) {
        return r -> {
            String id = param(r, "iwillerid");
            String want = "1".equals(param(r, "status")) ? "0" : param(r, "status");
            Predicate<Map<String, Object>> own = o -> hasPerson(o, id);
            return page(r, tableOf("orders").stream().filter(o -> service == null || eq(o, "service", service))
                    .filter(manager ? scope(id, own) : own)
                    .filter(o -> want == null || Arrays.asList("10", "-1", "100").contains(want) || eq(o, "status", want))
                    .filter(like(r, "orderid", "servicename", "address", "c_name")).map(o -> order(o, r)));
        };
    }

    /** The order the request names, when it is one of the service (clean or tutor) the endpoint serves. */
    Map<String, Object> of(String service, Req r) {
        Map<String, Object> o = one("orders", "orderid", param(r, "orderid"));
        if (!eq(o, "service", service)) {
            throw new Fail(0, "订单不存在");
        }
        return o;
    }

    /**
     * An order as the app reads it: status name and buttons (per the sender's role, or
     * role_service) from the data's orderstatus, the client's data, the people counts.
     */
    Map<String, Object> order(Map<String, Object> o, Req r) {
        Map<String, Object> st = entry("orderstatus", str(o, "status"));
        Map<String, Object> client = find("clients", "userid", str(o, "uid"));
        client = client == null ? new LinkedHashMap<>() : client;
        String type = str(r.me, "type");
        Object buttons = st.containsKey(type + "_" + str(o, "service")) ? st.get(type + "_" + str(o, "service")) : st.get(type);
        return with(o, "statusname", str(st, "statusname"), "buttonlist", Objects.toString(buttons, ""),
                "iwiller_number_y", maps(o.get("user_iwiller")).size() + "",
                "d_nickname", str(client, "nickname"), "d_mobile", str(client, "mobile"), "d_path", str(client, "path"),
                "user_sons", maps(client.get("son")));
    }

    /** A sub-order as the app reads it: status name and buttons from the data's sorderstatus, start and end times. */
    Map<String, Object> sorder(Map<String, Object> so) {
        Map<String, Object> st = entry("sorderstatus", str(so, "status"));
        long at = toLong(str(so, "mark_time"));
        return with(so, "statusname", str(st, "statusname"), "buttonlist", Objects.toString(st.get("buttonlist"), ""),
                "mark_time_s", at == 0 ? "" : fmt(at, "yyyy-MM-dd HH:mm"),
                "mark_time_e", at == 0 ? "" : fmt(at + (long) (toDouble(str(so, "s_time")) * 3600), "HH:mm"));
    }

    /** Sign-in (to "1") or sign-out (to "2") of a sub-order; when every sub-order is signed out the order waits for payment ("6"). */
    Map<String, Object> sign(Req r, String to, String what) {
        Map<String, Object> so = tableOf("sorders").stream().filter(x -> eq(x, "orderid", param(r, "orderid")) && eq(x, "sorderid", param(r, "sorderid")))
                .findFirst().orElseThrow(() -> new Fail(0, "子订单不存在"));
        so.put("status", to);
        Map<String, Object> o = one("orders", "orderid", str(so, "orderid"));
        if (rows("sorders", r, "orderid").allMatch(x -> eq(x, "status", "2"))) {
            o.put("status", "6");
        }
        return log(r, o, str(person(param(r, "iwillerid")), "nickname") + what, what + "成功");
    }

    Map<String, Object> log(Req r, Map<String, Object> o, String descr, String info) {
        maps(o.computeIfAbsent("order_log", k -> new ArrayList<>())).add(0, rec("ctimes", now(), "descr", descr));
        return done(r, info);
    }

    static boolean hasPerson(Map<String, Object> m, String iwillerid) {
        return maps(m.get("user_iwiller")).stream().anyMatch(x -> eq(x, "iwillerid", iwillerid));
    }

    // ---- finance --------------------------------------------------------------------------------

    /** The month asked for (or that of the latest income in scope) in the year of the latest income, as yyyy-MM. */
    String ym(Req r, Predicate<Map<String, Object>> scope) {
        String latest = tableOf("incomes").stream().filter(scope).map(m -> str(m, "date")).max(Comparator.naturalOrder())
                .orElse(fmt(System.currentTimeMillis() / 1000, "yyyy-MM-dd"));
        String month = has(r, "month") ? param(r, "month") : latest.substring(5, 7);
        return latest.substring(0, 4) + "-" + (month.length() < 2 ? "0" + month : month);
    }

    Map<String, Object> finance(Req r, Predicate<Map<String, Object>> scope) {
        String ym = ym(r, scope);
        Predicate<Map<String, Object>> inMonth = scope.and(m -> str(m, "date").startsWith(ym));
        return rec("month", toInt(ym.substring(5)) + "", "year_money", money(sum(scope.and(m -> str(m, "date").startsWith(ym.substring(0, 4))))),
                "month_money", money(sum(inMonth)), "month_money_up", money(sum(inMonth.and(m -> toInt(str(m, "date").substring(8, 10)) <= 15))),
                "month_money_low", money(sum(inMonth.and(m -> toInt(str(m, "date").substring(8, 10)) > 15))));
    }

    /** Incomes add, other entries subtract. */
    double sum(Predicate<Map<String, Object>> pick) {
        return tableOf("incomes").stream().filter(pick).mapToDouble(m -> (eq(m, "dotype", "in") ? 1 : -1) * toDouble(str(m, "money"))).sum();
    }

    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    // ---- assessments ----------------------------------------------------------------------------

    Map<String, Object> answer(String iwillerid, String testingsnum) {
        return tableOf("answers").stream().filter(a -> eq(a, "iwillerid", iwillerid) && eq(a, "testingsnum", testingsnum)).findFirst().orElse(null);
    }

    /** Adds (or sets) into item the points one answer gives iwillerid per answer key (rank 1 of n = n points) and their total SKF569. */
    Map<String, Object> score(Map<String, Object> item, Map<String, Object> answer, String iwillerid, boolean add) {
        List<Map<String, Object>> entries = maps(answer.get("testings"));
        entries.stream().filter(e -> eq(e, "uiwillerid", iwillerid)).findFirst().ifPresent(e -> {
            double total = 0;
            for (Object k : (List<?>) obj("evaluation").get("SKF")) {
                double v = entries.size() + 1 - toDouble(str(e, (String) k)) + (add ? toDouble(str(item, (String) k)) : 0);
                item.put((String) k, num(v));
                total += v;
            }
            item.put("SKF569", num(total));
        });
        return item;
    }

    /** A score list plus ststus: "1" while the iwiller's result of that assessment is not yet reviewed. */
    Map<String, Object> scores(Req r, Stream<Map<String, Object>> found) {
        Map<String, Object> out = page(r, found);
        out.put("ststus", tableOf("reviews").stream().anyMatch(v -> eq(v, "iwillerid", param(r, "iwillerid"))
                && eq(v, "testingsnum", param(r, "testingsnum"))) ? "0" : "1");
        return out;
    }

    // ---- share tasks and materials --------------------------------------------------------------

    /** A task as the app reads it: author, executors (staff of the stores in ruid), those who shared it. */
    Map<String, Object> task(Map<String, Object> x, Req r) {
        Map<String, Object> author = person(str(x, "iwillerid"));
        List<Map<String, Object>> executors = tableOf("staff").stream().filter(st -> ids(str(x, "ruid")).contains(str(st, "storeid")))
                .map(st -> rec("iwillerid", str(st, "iwillerid"), "nickname", str(st, "nickname"), "path", str(st, "path")))
                .collect(Collectors.toList());
        List<Map<String, Object>> done = tableOf("staff").stream().filter(st -> shared(x, str(st, "iwillerid")))
                .map(st -> rec("iwillerid", str(st, "iwillerid"), "nickname", str(st, "nickname"), "path", str(st, "path")))
                .collect(Collectors.toList());
        return with(x, "b_path", str(author, "path"), "nickname", str(author, "nickname"), "mobile", str(author, "mobile"),
                "rusername", executors, "husername", done, "types", "1", "ismodify", eq(x, "iwillerid", str(r.me, "iwillerid")) ? 1 : 0,
                "allName", executors.stream().map(e -> str(e, "nickname")).collect(Collectors.joining("、")));
    }

    static boolean finished(Map<String, Object> task) {
        return eq(task, "lasting", "0") && !maps(task.get("rusername")).isEmpty()
                && maps(task.get("husername")).size() >= maps(task.get("rusername")).size();
    }

    boolean shared(Map<String, Object> task, String iwillerid) {
        return tableOf("shares").stream().anyMatch(x -> eq(x, "taskid", str(task, "id")) && eq(x, "iwillerid", iwillerid));
    }

    /** A material as the app reads it: its author, whether the sender may edit it (author, not yet passed), whether it may be issued (passed). */
    Map<String, Object> matter(Map<String, Object> m, Req r) {
        Map<String, Object> author = person(str(m, "iwillerid"));
        return with(m, "b_path", str(author, "path"), "nickname", str(author, "nickname"), "mobile", str(author, "mobile"),
                "ismodify", eq(m, "iwillerid", str(r.me, "iwillerid")) && !eq(m, "isopen", "1") ? 1 : 0,
                "issue", eq(m, "isopen", "1") ? 1 : 0, "types", "2", "rusername", new ArrayList<>(), "husername", new ArrayList<>());
    }

    /** The uploaded cover (part icon) becomes path; album entries whose id is in deleteIds go, the other uploads join. */
    void media(Map<String, Object> m, Req r, String deleteIds) {
        if (r.files.containsKey("icon")) {
            m.put("path", r.files.get("icon"));
        }
        m.put("task_album", album(maps(m.get("task_album")), r, deleteIds));
    }

    List<Map<String, Object>> album(List<Map<String, Object>> album, Req r, String deleteIds) {
        List<String> gone = ids(deleteIds);
        List<Map<String, Object>> out = album.stream().filter(a -> !gone.contains(str(a, "id"))).collect(Collectors.toList());
        r.files.forEach((k, v) -> {
            if (!k.equals("icon")) {
                out.add(rec("id", newId(), "path", v, "small_path", v));
            }
        });
        return out;
    }

    // ---- small helpers --------------------------------------------------------------------------

    static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    /** A copy of m with the given fields set. */
    static Map<String, Object> with(Map<String, Object> m, Object... kv) {
        Map<String, Object> c = new LinkedHashMap<>(m);
        c.putAll(rec(kv));
        return c;
    }

    /** The request's fields (without uid and token) plus the given ones. */
    static Map<String, Object> fields(Req r, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>(r.params);
        m.remove("uid");
        m.remove("token");
        m.putAll(rec(kv));
        return m;
    }

    static Map<String, Object> done(Req r, String info) {
        r.info = info;
        return new LinkedHashMap<>();
    }

    String newId() {
        return String.valueOf(++seq);
    }

    static String param(Req r, String k) {
        return r.params.get(k);
    }

    static boolean has(Req r, String k) {
        return param(r, k) != null && !param(r, k).isEmpty();
    }

    static String str(Map<String, Object> m, String k) {
        Object o = m == null ? null : m.get(k);
        return o == null ? null : o.toString();
    }

    static boolean eq(Map<String, Object> m, String k, String v) {
        return v != null && v.equals(str(m, k));
    }

    static List<String> ids(String commaList) {
        return commaList == null ? new ArrayList<>() : Arrays.stream(commaList.split(",")).map(String::trim)
                .filter(id -> !id.isEmpty()).collect(Collectors.toList());
    }

    static boolean within(Req r, String fromKey, String toKey, String date) {
        String day = date == null ? "" : date.substring(0, Math.min(10, date.length()));
        return (!has(r, fromKey) || day.compareTo(param(r, fromKey)) >= 0) && (!has(r, toKey) || day.compareTo(param(r, toKey)) <= 0);
    }

    static int toInt(String v) {
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static long toLong(String v) {
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    static double toDouble(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Local "yyyy-MM-dd HH:mm" (as the data file may write times) to unix seconds; other values stay. */
    static String secs(String v) {
        try {
            return v != null && v.contains("-") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(v).getTime() / 1000 + "" : v;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(v, e);
        }
    }

    static String fmt(long secs, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(secs * 1000));
    }

    static String now() {
        return fmt(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm");
    }
}
