/*
 * Stand-in of the app's shop server, written for this project: the endpoints of one part of the
 * shop. Not the real server's code.
 */
package com.ralmelia.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The catalog endpoints of the stand-in; each registers itself with {@link ShopApi#route}:
 * product lists of a tag, a child category or a brand, sorted by "desc" and paged; the product
 * search with its history and hot words; the running group-buy offers.
 */
final class CatalogApi {

    /**
     * Products: product_id, brand_id, type_child_id (child category), tag (tag ids, comma
     * separated), catwalk ("1" on the brand's catwalk), product_name, logo, old_price, new_price,
     * real_num (sold), view_num (views), createtime, dispatchingtimeNews, discount.
     */
    static final String PRODUCTS = "products";
    /** Search history: history_id, user_id, category ("1" products, "2" pictorials), name, createtime. */
    static final String HISTORIES = "histories";
    /** Searched words: search_id, name, num (times searched). */
    static final String SEARCH_WORDS = "search_words";
    /**
     * Group-buy offers: bulk_child_id, bulk_id, product_id, bulk_price, bulk_num (group size),
     * bulk_num_in (joined), begintime, stoptime (yyyy-MM-dd HH:mm:ss).
     */
    static final String BULKS = "bulks";

    /** The fields of a product row in a list answer (productViewListbean). */
    private static final String[] PRODUCT_FIELDS = {
        "product_id", "brand_id", "logo", "product_name", "discount", "rookie_value",
        "silver_value", "gold_value", "platina_value", "black_value", "old_price", "new_price",
        "real_num", "view_num", "bulk_child_id", "dispatchingtimeNews",
    };


    private final ShopApi api;
    private final Store store;

    CatalogApi(ShopApi api, Store store) {
        this.api = api;
        this.store = store;
        api.route("api/app_product/getGenreList", this::genreList);
        api.route("api/app_product/getBrandProductList", this::brandProductList);
        api.route("api/app_search/selectSearch", this::selectSearch);
        api.route("api/app_search/getSearchList", this::searchList);
        api.route("api/app_history/getHistoryList", this::historyList);
        api.route("api/app_history/removeHistory", this::removeHistory);
        api.route("api/app_bulk/getBulkList", this::bulkList);
    }

    /**
     * api/app_product/getGenreList: the products of a tag (tag) or of a child category
     * (type_child_id), whichever keys are sent, sorted by desc, paged.
     */
    private Map<String, Object> genreList(Map<String, String> form) {
        String tag = form.getOrDefault("tag", "");
        String child = form.getOrDefault("type_child_id", "");
        if (tag.isEmpty() && child.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        return productPage(p -> (tag.isEmpty() || tags(p).contains(tag))
                && (child.isEmpty() || child.equals(Store.str(p, "type_child_id"))), form);
    }

    /**
     * api/app_product/getBrandProductList: the products of brand_id, only those on its catwalk
     * when catwalk is sent, sorted by desc, paged.
     */
    private Map<String, Object> brandProductList(Map<String, String> form) {
        String brandId = form.getOrDefault("brand_id", "");
        if (store.brand(brandId) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "品牌不存在");
        }
        String catwalk = form.getOrDefault("catwalk", "");
        return productPage(p -> brandId.equals(Store.str(p, "brand_id"))
                && (catwalk.isEmpty() || catwalk.equals(Store.str(p, "catwalk"))), form);
    }

    /**
     * api/app_search/selectSearch, category "1": the products whose name or brand name holds
     * keywords (ignoring case), within brand_id when it is sent, newest first, paged; category
     * "2": the pictorials found the same way ({@link PictorialApi#search}). A signed-in
     * user's word goes to the top of their history of that category, and every searched word
     * counts towards the hot words.
     */
    private Map<String, Object> selectSearch(Map<String, String> form) {
        String category = form.getOrDefault("category", "");
        String keywords = form.getOrDefault("keywords", "").trim();
        String brandId = form.getOrDefault("brand_id", "");
        if (!"1".equals(category) && !"2".equals(category)) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        if (keywords.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "搜索关键字不能为空");
        }
        String word = keywords.toLowerCase(Locale.ROOT);
        if ("2".equals(category)) {
            Map<String, Object> reply = ShopApi.page(PictorialApi.search(store, word, brandId), form);
            remember(form.getOrDefault("user_id", ""), category, keywords);
            return reply;
        }
        List<Map<String, Object>> rows = store.select(PRODUCTS, p ->
                (brandId.isEmpty() || brandId.equals(Store.str(p, "brand_id")))
                        && (Store.str(p, "product_name").toLowerCase(Locale.ROOT).contains(word)
                        || brandName(p).toLowerCase(Locale.ROOT).contains(word)));
        rows.sort(ShopApi.newestFirst("product_id"));
        Map<String, Object> reply = ShopApi.page(productRows(rows), form);
        remember(form.getOrDefault("user_id", ""), category, keywords);
        return reply;
    }

    /** api/app_search/getSearchList: the hot words, most searched first, paged. */
    private Map<String, Object> searchList(Map<String, String> form) {
        List<Map<String, Object>> rows = store.select(SEARCH_WORDS, r -> true);
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> ShopApi.numeric(Store.str(r, "num")))
                .reversed().thenComparingLong(r -> ShopApi.numeric(Store.str(r, "search_id"))));
        return ShopApi.page(names(rows), form);
    }

    /** api/app_history/getHistoryList: the words user_id searched in category, newest first, paged. */
    private Map<String, Object> historyList(Map<String, String> form) {
        String userId = api.requireUser(form);
        String category = form.getOrDefault("category", "");
        if (category.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        List<Map<String, Object>> rows = store.select(HISTORIES, h ->
                userId.equals(Store.str(h, "user_id")) && category.equals(Store.str(h, "category")));
        rows.sort(ShopApi.newestFirst("history_id"));
        return ShopApi.page(names(rows), form);
    }

    /** api/app_history/removeHistory: deletes the whole search history of user_id. */
    private Map<String, Object> removeHistory(Map<String, String> form) {
        String userId = api.requireUser(form);
        store.table(HISTORIES).removeIf(h -> userId.equals(Store.str(h, "user_id")));
        return Reply.ok("清空成功");
    }

    /**
     * api/app_bulk/getBulkList: the group-buy offers running now (begintime &lt;= now &lt;
     * stoptime), the soonest to end first, paged; each with its product's name, picture, old
     * price and dispatch note, and its times also as epoch milliseconds (begintamp, timestamp).
     */
    private Map<String, Object> bulkList(Map<String, String> form) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = store.select(BULKS, b ->
                Store.millis(Store.str(b, "begintime")) <= now && now < Store.millis(Store.str(b, "stoptime")));
        rows.sort(Comparator.comparing((Map<String, Object> b) -> Store.str(b, "stoptime"))
                .thenComparingLong(b -> ShopApi.numeric(Store.str(b, "bulk_child_id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : rows) {
            Map<String, Object> product = store.find(PRODUCTS, "product_id", Store.str(b, "product_id"));
            if (product == null) {
                continue;
            }
            Map<String, Object> row = ShopApi.withFields(b, "bulk_child_id", "bulk_id", "product_id",
                    "bulk_price", "bulk_num", "bulk_num_in", "stoptime");
            row.putAll(ShopApi.withFields(product, "brand_id", "product_name", "logo", "old_price",
                    "dispatchingtimeNews"));
            row.put("product_logo", Store.str(product, "logo"));
            row.put("begintamp", String.valueOf(Store.millis(Store.str(b, "begintime"))));
            row.put("timestamp", String.valueOf(Store.millis(Store.str(b, "stoptime"))));
            out.add(row);
        }
        return ShopApi.page(out, form);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /**
     * The matching products sorted by desc: "1" by product_id, "2" most viewed, "3" newest, "4"
     * most sold, "7" least sold, "5" cheapest, "6" dearest; then one page of them.
     */
    private Map<String, Object> productPage(Predicate<Map<String, Object>> filter, Map<String, String> form) {
        List<Map<String, Object>> rows = store.select(PRODUCTS, filter);
        Comparator<Map<String, Object>> byId = Comparator.comparingLong(p -> ShopApi.numeric(Store.str(p, "product_id")));
        Comparator<Map<String, Object>> order;
        switch (form.getOrDefault("desc", "1")) {
            case "1":
                order = byId;
                break;
            case "2":
                order = number("view_num").reversed();
                break;
            case "3":
                order = ShopApi.newestFirst("product_id");
                break;
            case "4":
                order = number("real_num").reversed();
                break;
            case "7":
                order = number("real_num");
                break;
            case "5":
                order = number("new_price");
                break;
            case "6":
                order = number("new_price").reversed();
                break;
            default:
                throw new ApiError(ApiError.PARAM, "参数错误");
        }
        rows.sort(order.thenComparing(byId));
        return ShopApi.page(productRows(rows), form);
    }

    private static Comparator<Map<String, Object>> number(String field) {
        return Comparator.comparingDouble(p -> ShopApi.decimal(Store.str(p, field)));
    }

    private static List<String> tags(Map<String, Object> product) {
        return Arrays.asList(Store.str(product, "tag").split(","));
    }

    private String brandName(Map<String, Object> product) {
        Map<String, Object> brand = store.brand(Store.str(product, "brand_id"));
        return brand == null ? "" : Store.str(brand, "name");
    }

    private static List<Map<String, Object>> productRows(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            out.add(ShopApi.withFields(p, PRODUCT_FIELDS));
        }
        return out;
    }

    private static List<Map<String, Object>> names(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(ShopApi.withFields(r, "name"));
        }
        return out;
    }

    /**
     * Puts the word at the top of the user's history of the category (an earlier entry of the
     * same word is dropped) when userId names a user, and counts it as searched once more.
     */
    private void remember(String userId, String category, String word) {
        if (store.user(userId) != null) {
            store.table(HISTORIES).removeIf(h -> userId.equals(Store.str(h, "user_id"))
                    && category.equals(Store.str(h, "category")) && word.equals(Store.str(h, "name")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", userId);
            row.put("category", category);
            row.put("name", word);
            row.put("createtime", Store.now());
            store.insert(HISTORIES, "history_id", row);
        }
        Map<String, Object> counted = store.find(SEARCH_WORDS, "name", word);
        if (counted == null) {
            counted = new LinkedHashMap<>();
            counted.put("name", word);
            counted.put("num", "0");
            store.insert(SEARCH_WORDS, "search_id", counted);
        }
        counted.put("num", String.valueOf(ShopApi.numeric(Store.str(counted, "num")) + 1));
    }
}
