/*
 * Stand-in of the app's shop server, written for this project: the endpoints of one part of the
 * shop. Not the real server's code.
 */
package com.ralmelia.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The user endpoints of the stand-in; each registers itself with {@link ShopApi#route}.
 */
final class UserApi {

    /** Point and growth records: tag "1" points, "2" growth. */
    static final String SCORES = "scores";
    /** Sign-ins: user_id signed in at createtime. */
    static final String SIGNS = "signs";
    /** Verification codes sent and not used yet: phone, terr, code. */
    static final String CODES = "codes";
    /** Third-party logins bound to a user: tag (which service), open_id, user_id. */
    static final String OPEN_IDS = "open_ids";
    /** Catwalk pictures a user holds. */
    static final String MY_CATWALKS = "my_catwalks";
    static final String PRODUCTS = "products";

    /** The points a sign-in earns. */
    static final String SIGN_SCORE = "5";

    /** Growth value at which each level ("0".."5") starts. */
    private static final int[] LEVEL_FROM = {0, 500, 2000, 5000, 10000, 20000};

    private static final String[] SCORE_FIELDS = {
        "score_id", "user_id", "score_type", "category", "order_no", "oper_score", "createtime",
    };

    private static final String[] PRODUCT_FIELDS = {
        "product_id", "brand_id", "logo", "product_name", "discount", "rookie_value", "silver_value",
        "gold_value", "platina_value", "black_value", "old_price", "new_price", "real_num", "view_num",
        "bulk_child_id", "dispatchingtimeNews",
    };

    private final ShopApi api;
    private final Store store;
    private final Random random = new Random();

    UserApi(ShopApi api, Store store) {
        this.api = api;
        this.store = store;
        api.route("api/app_care/brandStick", this::brandStick);
        api.route("api/app_care/getFansList", this::fansList);
        api.route("api/app_score/getScoreList", this::scoreList);
        api.route("api/app_catwalk/getMyCatwalkList", this::myCatwalkList);
        api.route("api/app_sign/getList", this::signList);
        api.route("api/app_sign/insert", this::signIn);
        api.route("api/app_search/selectRecommend", this::recommend);
        api.route("api/app_user/getCode", this::sendCode);
        api.route("api/app_user/connect", this::connect);
    }

    /**
     * api/app_care/brandStick: pins (tag "1") or unpins (tag "2") the follow record care_id of
     * user_id; the follow list shows pinned records first.
     */
    private Map<String, Object> brandStick(Map<String, String> form) {
        String userId = api.requireUser(form);
        String tag = form.getOrDefault("tag", "");
        if (!"1".equals(tag) && !"2".equals(tag)) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        Map<String, Object> record = store.find(Store.CARES, "care_id", form.get("care_id"));
        if (record == null || !userId.equals(Store.str(record, "user_id"))) {
            throw new ApiError(ApiError.NOT_FOUND, "关注不存在");
        }
        record.put("is_stick", "1".equals(tag) ? "1" : "0");
        return Reply.ok("1".equals(tag) ? "置顶成功" : "取消置顶成功");
    }

    /**
     * api/app_care/getFansList: the users who follow care_type_id (follow records of category
     * "1"), newest first, paged. care_logo and care_name are the fan's; is_care is "1" when
     * care_type_id follows the fan back.
     */
    private Map<String, Object> fansList(Map<String, String> form) {
        String me = form.getOrDefault("care_type_id", "");
        if (store.user(me) == null) {
            throw new ApiError(ApiError.LOGIN, "请先登录");
        }
        List<Map<String, Object>> rows = store.select(Store.CARES, r ->
                "1".equals(Store.str(r, "category")) && me.equals(Store.str(r, "care_type_id")));
        rows.sort(ShopApi.newestFirst("care_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            String fan = Store.str(r, "user_id");
            Map<String, Object> row = ShopApi.withFields(r, "care_id", "category", "care_type_id", "user_id",
                    "is_news", "createtime");
            Map<String, Object> user = store.user(fan);
            row.put("care_logo", user == null ? "" : Store.str(user, "logo"));
            row.put("care_name", user == null ? "" : Store.str(user, "nickname"));
            boolean followed = !store.select(Store.CARES, c -> "1".equals(Store.str(c, "category"))
                    && me.equals(Store.str(c, "user_id")) && fan.equals(Store.str(c, "care_type_id"))).isEmpty();
            row.put("is_care", followed ? "1" : "0");
            out.add(row);
        }
        return ShopApi.page(out, form);
    }

    /**
     * api/app_score/getScoreList: all point (tag "1") or growth (tag "2") records of user_id,
     * newest first, in data; the user in data1 with score (points held), level_number (growth
     * value) and level.
     */
    private Map<String, Object> scoreList(Map<String, String> form) {
        String userId = api.requireUser(form);
        String tag = form.getOrDefault("tag", "");
        if (!"1".equals(tag) && !"2".equals(tag)) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        List<Map<String, Object>> rows = store.select(SCORES, r ->
                userId.equals(Store.str(r, "user_id")) && tag.equals(Store.str(r, "tag")));
        rows.sort(ShopApi.newestFirst("score_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(ShopApi.withFields(r, SCORE_FIELDS));
        }
        Map<String, Object> reply = Reply.ok("成功");
        reply.put("data", out);
        reply.put("data1", userInfo(store.user(userId)));
        return reply;
    }

    /** The sum of the user's records of a tag: category "1" adds, any other takes away. */
    private int total(String userId, String tag) {
        int sum = 0;
        for (Map<String, Object> r : store.select(SCORES, r ->
                userId.equals(Store.str(r, "user_id")) && tag.equals(Store.str(r, "tag")))) {
            int value = (int) ShopApi.numeric(Store.str(r, "oper_score"));
            sum += "1".equals(Store.str(r, "category")) ? value : -value;
        }
        return sum;
    }

    /** The user as the app's Userinfobean, with points, growth value and level. */
    private Map<String, Object> userInfo(Map<String, Object> user) {
        String userId = Store.str(user, "user_id");
        Map<String, Object> info = ShopApi.withFields(user, "user_id", "token", "phone", "nickname", "logo", "my_code");
        int growth = total(userId, "2");
        int level = 0;
        while (level + 1 < LEVEL_FROM.length && growth >= LEVEL_FROM[level + 1]) {
            level++;
        }
        info.put("level", String.valueOf(level));
        info.put("level_number", String.valueOf(growth));
        info.put("score", String.valueOf(total(userId, "1")));
        return info;
    }

    /** api/app_catwalk/getMyCatwalkList: the catwalk pictures user_id holds, newest first, paged. */
    private Map<String, Object> myCatwalkList(Map<String, String> form) {
        String userId = api.requireUser(form);
        List<Map<String, Object>> rows = store.select(MY_CATWALKS, r -> userId.equals(Store.str(r, "user_id")));
        rows.sort(ShopApi.newestFirst("my_catwalk_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(ShopApi.withFields(r, "pic"));
        }
        return ShopApi.page(out, form);
    }

    /**
     * api/app_sign/getList: is_sign ("1" when user_id has signed in today), sign_days (all the
     * sign-ins) and signList (each sign-in's day, yyyy-MM-dd), oldest first.
     */
    private Map<String, Object> signList(Map<String, String> form) {
        String userId = api.requireUser(form);
        List<Map<String, Object>> rows = store.select(SIGNS, r -> userId.equals(Store.str(r, "user_id")));
        rows.sort(ShopApi.newestFirst("sign_id").reversed());
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("createtime", day(r));
            days.add(day);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_sign", signedToday(userId) ? "1" : "0");
        data.put("sign_days", String.valueOf(rows.size()));
        data.put("signList", days);
        return Reply.ok("成功", data);
    }

    private static String day(Map<String, Object> row) {
        String time = Store.str(row, "createtime");
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    private boolean signedToday(String userId) {
        String today = LocalDate.now().toString();
        return !store.select(SIGNS, r -> userId.equals(Store.str(r, "user_id")) && today.equals(day(r))).isEmpty();
    }

    /**
     * api/app_sign/insert: user_id signs in for today, once a day; each sign-in earns
     * SIGN_SCORE points (a points record of score_type "1").
     */
    private Map<String, Object> signIn(Map<String, String> form) {
        String userId = api.requireUser(form);
        if (signedToday(userId)) {
            throw new ApiError(ApiError.STATE, "今天已签到");
        }
        String now = Store.now();
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("user_id", userId);
        sign.put("createtime", now);
        store.insert(SIGNS, "sign_id", sign);
        Map<String, Object> score = new LinkedHashMap<>();
        score.put("user_id", userId);
        score.put("tag", "1");
        score.put("score_type", "1");
        score.put("category", "1");
        score.put("order_no", "");
        score.put("oper_score", SIGN_SCORE);
        score.put("createtime", now);
        store.insert(SCORES, "score_id", score);
        return Reply.ok("签到成功，积分+" + SIGN_SCORE);
    }

    /** api/app_search/selectRecommend: the recommended products (is_recommend "1"), newest first, paged. */
    private Map<String, Object> recommend(Map<String, String> form) {
        List<Map<String, Object>> rows = store.select(PRODUCTS, r -> "1".equals(Store.str(r, "is_recommend")));
        rows.sort(ShopApi.newestFirst("product_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(ShopApi.withFields(r, PRODUCT_FIELDS));
        }
        return ShopApi.page(out, form);
    }

    /**
     * api/app_user/getCode: makes a 6-digit code for phone (phone_type "1", area code terr) or
     * an email address (phone_type "2"), keeps it in place of any earlier one, and logs the
     * message it would send.
     */
    private Map<String, Object> sendCode(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "").trim();
        String type = form.getOrDefault("phone_type", "1");
        String terr = form.getOrDefault("terr", "");
        boolean valid = "2".equals(type) ? phone.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                : "1".equals(type) && phone.matches("\\d{5,15}") && terr.matches("\\d{1,4}");
        if (!valid) {
            throw new ApiError(ApiError.PARAM, "2".equals(type) ? "邮箱格式不正确" : "手机号格式不正确");
        }
        store.table(CODES).removeIf(r -> phone.equals(Store.str(r, "phone")));
        String code = String.format("%06d", random.nextInt(1000000));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("phone", phone);
        row.put("terr", "2".equals(type) ? "" : terr);
        row.put("code", code);
        row.put("createtime", Store.now());
        store.insert(CODES, "code_id", row);
        System.out.println("[stand-in " + ("2".equals(type) ? "email" : "SMS") + "] to "
                + ("2".equals(type) ? phone : "+" + terr + " " + phone) + ": 您的验证码是 " + code);
        return Reply.ok("验证码已发送");
    }

    /**
     * api/app_user/connect: checks authCode against the code sent to phone (and terr), uses it
     * up, finds the user with this phone (or makes a new one), binds the third-party open_id of
     * service tag to that user and answers the user.
     */
    private Map<String, Object> connect(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "").trim();
        String terr = form.getOrDefault("terr", "");
        String tag = form.getOrDefault("tag", "");
        String openId = form.getOrDefault("open_id", "");
        if (phone.isEmpty() || tag.isEmpty() || openId.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        Map<String, Object> sent = store.find(CODES, "phone", phone);
        if (sent == null || !Store.str(sent, "code").equals(form.getOrDefault("authCode", ""))
                || !Store.str(sent, "terr").isEmpty() && !Store.str(sent, "terr").equals(terr)) {
            throw new ApiError(ApiError.PARAM, "验证码错误");
        }
        store.delete(CODES, sent);
        Map<String, Object> user = store.find(Store.USERS, "phone", phone);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("phone", phone);
            store.insert(Store.USERS, "user_id", user);
            String id = Store.str(user, "user_id");
            user.put("nickname", "用户" + id);
            user.put("logo", "");
            user.put("token", "token-user-" + id);
            user.put("my_code", String.format("RM%04d", ShopApi.numeric(id)));
            user.put("createtime", Store.now());
        }
        String userId = Store.str(user, "user_id");
        store.table(OPEN_IDS).removeIf(r -> tag.equals(Store.str(r, "tag")) && openId.equals(Store.str(r, "open_id")));
        Map<String, Object> bound = new LinkedHashMap<>();
        bound.put("tag", tag);
        bound.put("open_id", openId);
        bound.put("user_id", userId);
        store.table(OPEN_IDS).add(bound);
        return Reply.ok("登录成功", userInfo(user));
    }
}
