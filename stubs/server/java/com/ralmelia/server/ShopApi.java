/*
 * Stand-in of the app's shop server, written for this project: the API endpoints of the
 * stand-in, one method each. Not the real server's code.
 */
package com.ralmelia.server;

import com.ralmelia.http.GlobalParams;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * Routes a call path (after "/mf/", e.g. "api/app_info/getList") to its endpoint method. Each
 * endpoint gets the form fields and returns an envelope from {@link Reply}, or throws
 * {@link ApiError}. To add an endpoint: write a method and register it in the constructor; the
 * endpoints of each part of the shop live in a class of their own (ProductApi, CatalogApi ...)
 * that registers them with {@link #route}, using the helpers below.
 */
public final class ShopApi {

    /** One endpoint: the received form fields in, the envelope out. */
    public interface Endpoint {
        Map<String, Object> call(Map<String, String> form);
    }

    /**
     * One multipart endpoint: the text parts by name, and the file parts by name, each as a row
     * {"filename": the sent file name, "bytes": the content as byte[]}.
     */
    public interface UploadEndpoint {
        Map<String, Object> call(Map<String, String> fields, Map<String, Map<String, Object>> files);
    }

    private final Store store;
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final Map<String, UploadEndpoint> uploads = new LinkedHashMap<>();

    public ShopApi(Store store) {
        this.store = store;
        routes.put("api/app_info/getList", this::messageList);
        routes.put("api/my_coupons/getMyCouponsList", this::myCouponsList);
        routes.put("api/app_collections/getCollectionsList", this::collectionsList);
        routes.put("api/app_care/careOrNo", this::careOrNo);
        new ProductApi(this, store);
        new CatalogApi(this, store);
        new PictorialApi(this, store);
        new UserApi(this, store);
        new OrderApi(this, store);
        new CartApi(this, store);
    }

    /** Registers an endpoint of another part of the stand-in. */
    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Registers a multipart endpoint of another part of the stand-in. */
    void routeUpload(String path, UploadEndpoint endpoint) {
        uploads.put(path, endpoint);
    }

    /** True when the path names a multipart endpoint. */
    public boolean isUpload(String path) {
        return uploads.containsKey(path);
    }

    /**
     * Answers a multipart call, or null when no multipart endpoint has this path. The app signs
     * only its form calls, so no sign is checked here; the endpoint runs holding the store's
     * monitor.
     */
    public Map<String, Object> upload(String path, Map<String, String> fields, Map<String, Map<String, Object>> files) {
        UploadEndpoint endpoint = uploads.get(path);
        if (endpoint == null) {
            return null;
        }
        return locked(() -> endpoint.call(fields, files));
    }

    /**
     * Answers a call, or null when no endpoint has this path. The sign is checked first; the
     * endpoint then runs while holding the store's monitor.
     */
    public Map<String, Object> call(String path, Map<String, String> form) {
        Endpoint endpoint = routes.get(path);
        if (endpoint == null) {
            return null;
        }
        if (!signOk(form)) {
            return Reply.fail(ApiError.SIGN, "签名错误");
        }
        return locked(() -> endpoint.call(form));
    }

    /** Runs an endpoint holding the store's monitor; an ApiError becomes its failure envelope. */
    private Map<String, Object> locked(Supplier<Map<String, Object>> endpoint) {
        synchronized (store) {
            try {
                return endpoint.get();
            } catch (ApiError e) {
                return Reply.fail(e.code, e.getMessage());
            }
        }
    }

    // ---- endpoints -------------------------------------------------------------------------

    /** Message fields every message answer carries ("" when the message has no such value). */
    private static final String[] MESSAGE_FIELDS = {
        "info_id", "user_id", "info_type", "title", "desc", "content", "contentUrl", "createtime",
        "order_no", "logo", "nickname", "pics", "pic_content",
    };

    /**
     * api/app_info/getList: the messages of user_id, newest first, paged. category "0" is all of
     * them; any other category is the info_type it equals ("1" system, "2" logistics with
     * productWuList and order_no, "3" pictorial, "4" coupon).
     */
    private Map<String, Object> messageList(Map<String, String> form) {
        String userId = requireUser(form);
        String category = form.getOrDefault("category", "0");
        if (!category.matches("[0-4]")) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        List<Map<String, Object>> rows = store.select(Store.MESSAGES, m ->
                userId.equals(Store.str(m, "user_id"))
                        && ("0".equals(category) || category.equals(Store.str(m, "info_type"))));
        rows.sort(newestFirst("info_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            Map<String, Object> copy = withFields(m, MESSAGE_FIELDS);
            copy.put("productWuList", m.containsKey("productWuList") ? m.get("productWuList") : new ArrayList<>());
            out.add(copy);
        }
        return page(out, form);
    }

    /** Coupon fields, from the coupons table, shown with each held coupon. */
    private static final String[] COUPON_FIELDS = {
        "coupons_id", "pic", "sale_money", "meet_money", "validtime",
    };

    /**
     * api/my_coupons/getMyCouponsList: the unused coupons user_id holds (my_coupons rows of
     * status "0" joined with their coupons row), newest first, paged.
     */
    private Map<String, Object> myCouponsList(Map<String, String> form) {
        String userId = requireUser(form);
        List<Map<String, Object>> held = store.select(Store.MY_COUPONS,
                r -> userId.equals(Store.str(r, "user_id")) && "0".equals(Store.str(r, "status")));
        held.sort(newestFirst("my_coupons_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : held) {
            Map<String, Object> coupon = store.find(Store.COUPONS, "coupons_id", Store.str(h, "coupons_id"));
            if (coupon == null) {
                continue;
            }
            Map<String, Object> row = withFields(h, "my_coupons_id", "user_id", "status", "createtime");
            row.putAll(withFields(coupon, COUPON_FIELDS));
            out.add(row);
        }
        return page(out, form);
    }

    /**
     * api/app_collections/getCollectionsList: the follow records of user_id in category ("1"
     * users, "2" brands), pinned ones (is_stick "1") first, then newest first, paged. care_logo
     * and care_name are those of the followed user or brand.
     */
    private Map<String, Object> collectionsList(Map<String, String> form) {
        String userId = requireUser(form);
        String category = requireCareCategory(form);
        List<Map<String, Object>> rows = store.select(Store.CARES, r ->
                userId.equals(Store.str(r, "user_id")) && category.equals(Store.str(r, "category")));
        Comparator<Map<String, Object>> pinnedFirst =
                Comparator.comparing(r -> "1".equals(Store.str(r, "is_stick")) ? 0 : 1);
        rows.sort(pinnedFirst.thenComparing(newestFirst("care_id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> row = withFields(r, "care_id", "category", "care_type_id", "user_id",
                    "is_news", "is_stick", "createtime");
            Map<String, Object> target = careTarget(category, Store.str(r, "care_type_id"));
            row.put("care_logo", target == null ? "" : Store.str(target, "logo"));
            row.put("care_name", target == null ? ""
                    : Store.str(target, "1".equals(category) ? "nickname" : "name"));
            out.add(row);
        }
        return page(out, form);
    }

    /**
     * api/app_care/careOrNo: user_id follows (tag "1") or unfollows (tag "2") care_type_id, a
     * user for category "1" or a brand for category "2". Following creates a follow record with
     * a new care_id; unfollowing deletes it.
     */
    private Map<String, Object> careOrNo(Map<String, String> form) {
        String userId = requireUser(form);
        String category = requireCareCategory(form);
        String tag = form.getOrDefault("tag", "");
        String target = form.getOrDefault("care_type_id", "");
        if (!"1".equals(tag) && !"2".equals(tag) || target.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        Map<String, Object> record = null;
        for (Map<String, Object> r : store.table(Store.CARES)) {
            if (userId.equals(Store.str(r, "user_id")) && category.equals(Store.str(r, "category"))
                    && target.equals(Store.str(r, "care_type_id"))) {
                record = r;
                break;
            }
        }
        if ("2".equals(tag)) {
            if (record == null) {
                throw new ApiError(ApiError.STATE, "未关注");
            }
            store.delete(Store.CARES, record);
            return Reply.ok("取消关注成功");
        }
        if (careTarget(category, target) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "1".equals(category) ? "用户不存在" : "品牌不存在");
        }
        if ("1".equals(category) && target.equals(userId)) {
            throw new ApiError(ApiError.PARAM, "不能关注自己");
        }
        if (record != null) {
            throw new ApiError(ApiError.STATE, "已关注");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("category", category);
        row.put("care_type_id", target);
        row.put("user_id", userId);
        row.put("is_news", "0");
        row.put("is_stick", "0");
        row.put("createtime", Store.now());
        store.insert(Store.CARES, "care_id", row);
        return Reply.ok("关注成功");
    }

    // ---- helpers for endpoints ---------------------------------------------------------------

    /** The user_id of the call; ApiError LOGIN when it is empty or names no user. */
    String requireUser(Map<String, String> form) {
        String userId = form.getOrDefault("user_id", "");
        if (store.user(userId) == null) {
            throw new ApiError(ApiError.LOGIN, "请先登录");
        }
        return userId;
    }

    /** The follow category of the call: "1" users or "2" brands. */
    static String requireCareCategory(Map<String, String> form) {
        String category = form.getOrDefault("category", "");
        if (!"1".equals(category) && !"2".equals(category)) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        return category;
    }

    /** The followed user (category "1") or brand (category "2"), or null. */
    private Map<String, Object> careTarget(String category, String id) {
        return "1".equals(category) ? store.user(id) : store.brand(id);
    }

    /**
     * One page of rows by the call's page (0-based, default 0) and count (page size, default
     * 10).
     */
    static Map<String, Object> page(List<?> rows, Map<String, String> form) {
        int page = intField(form, "page", 0);
        int count = intField(form, "count", 10);
        if (page < 0 || count <= 0) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        return Reply.page(rows, page, count);
    }

    static int intField(Map<String, String> form, String name, int missing) {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            return missing;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
    }

    /** By createtime, newest first; equal times by the numeric id, highest first. */
    static Comparator<Map<String, Object>> newestFirst(String idField) {
        Comparator<Map<String, Object>> byTime = Comparator.comparing(r -> Store.str(r, "createtime"));
        Comparator<Map<String, Object>> byId = Comparator.comparingLong(r -> numeric(Store.str(r, idField)));
        return byTime.thenComparing(byId).reversed();
    }

    static long numeric(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A money or other decimal field, 0 when it isn't a number. */
    static double decimal(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the named fields of a row, "" for missing ones. */
    static Map<String, Object> withFields(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            Object v = row.get(f);
            out.put(f, v == null ? "" : v);
        }
        return out;
    }

    /** Whether sign is the app's signature (GlobalParams.encrypt) over all the other fields. */
    static boolean signOk(Map<String, String> form) {
        TreeMap<String, String> signed = new TreeMap<>(form);
        String sign = signed.remove("sign");
        return sign != null && GlobalParams.encrypt(signed).equals(sign);
    }
}
