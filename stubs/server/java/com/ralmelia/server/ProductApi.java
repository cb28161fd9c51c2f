/*
 * Stand-in of the app's shop server, written for this project: the endpoints of one part of the
 * shop. Not the real server's code.
 */
package com.ralmelia.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The product endpoints of the stand-in; each registers itself with {@link ShopApi#route}.
 * Tables: products, skus (a product's colour and size choices), bulks (group buys of a product,
 * by bulk_child_id; begintime and stoptime as yyyy-MM-dd HH:mm:ss), evaluations (reviews), collections
 * (favourite products of a user) and cart (what addCart puts in a user's cart).
 */
final class ProductApi {

    static final String PRODUCTS = "products";
    static final String SKUS = "skus";
    static final String BULKS = "bulks";
    static final String EVALUATIONS = "evaluations";
    static final String COLLECTIONS = "collections";
    static final String CART = "cart";

    /** The fields of a product in a product list (productViewListbean). */
    static final String[] PRODUCT_LIST_FIELDS = {
        "product_id", "brand_id", "logo", "product_name", "discount", "rookie_value", "silver_value",
        "gold_value", "platina_value", "black_value", "old_price", "new_price", "real_num", "view_num",
        "bulk_child_id", "dispatchingtimeNews",
    };

    /** The fields of a product detail taken from its products row (ProductDetailbean). */
    private static final String[] DETAIL_FIELDS = {
        "product_id", "product_name", "brand_id", "type_id", "type_child_id", "catwalk", "pics", "video",
        "old_price", "new_price", "post", "delivery", "sale_money", "content", "contentUrl",
    };

    private final ShopApi api;
    private final Store store;

    ProductApi(ShopApi api, Store store) {
        this.api = api;
        this.store = store;
        api.route("api/app_product/getProductDetail", this::productDetail);
        api.route("api/app_brand/getBrandDetail", this::brandDetail);
        api.route("api/app_sku/getSkuList", this::skuList);
        api.route("api/app_sku/getBulkSkuList", this::bulkSkuList);
        api.route("api/app_cart/addCart", this::addCart);
        api.route("api/app_collections/careOrNo", this::collect);
        api.route("api/app_evaluation/getList", this::evaluationList);
        api.route("api/app_evaluation/getInfo", this::evaluationInfo);
        api.route("api/app_coupons/getCouponsList", this::couponsList);
        api.route("api/my_coupons/addMyCoupons", this::addMyCoupons);
    }

    // ---- products -----------------------------------------------------------------------------

    private Map<String, Object> requireProduct(String productId) {
        Map<String, Object> product = store.find(PRODUCTS, "product_id", productId);
        if (product == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        return product;
    }

    /**
     * api/app_product/getProductDetail: product_id's detail for user_id (may be empty: then
     * is_collections is "0"); with a bulk_child_id, also that group buy's price, minimum and
     * start (begintamp) with the server's time now (timestamp), both epoch ms. Holds the
     * claimable coupons (couponsViewList), the review count and two newest reviews, and the
     * brand's other products as recommendations.
     */
    private Map<String, Object> productDetail(Map<String, String> form) {
        Map<String, Object> product = requireProduct(form.getOrDefault("product_id", ""));
        String productId = Store.str(product, "product_id");
        String userId = form.getOrDefault("user_id", "");
        Map<String, Object> out = ShopApi.withFields(product, DETAIL_FIELDS);
        Map<String, Object> brand = store.brand(Store.str(product, "brand_id"));
        out.put("brand_name", brand == null ? "" : Store.str(brand, "name"));
        out.put("brand_logo", brand == null ? "" : Store.str(brand, "logo"));
        out.put("is_collections", findCollection(userId, productId) == null ? "0" : "1");

        String bulkChildId = form.getOrDefault("bulk_child_id", "");
        Map<String, Object> bulk = bulkChildId.isEmpty() ? null : requireBulk(bulkChildId);
        if (bulk != null && !productId.equals(Store.str(bulk, "product_id"))) {
            throw new ApiError(ApiError.PARAM, "团购与商品不符");
        }
        out.put("bulk_child_id", bulk == null ? "" : bulkChildId);
        out.put("bulk_price", bulk == null ? "" : Store.str(bulk, "bulk_price"));
        out.put("bulk_num", bulk == null ? "" : Store.str(bulk, "bulk_num"));
        out.put("begintamp", bulk == null ? "" : String.valueOf(Store.millis(Store.str(bulk, "begintime"))));
        out.put("timestamp", bulk == null ? "" : String.valueOf(System.currentTimeMillis()));

        out.put("couponsViewList", claimableCoupons(userId));
        List<Map<String, Object>> reviews = reviewsOf(productId);
        out.put("evaluation_total", String.valueOf(reviews.size()));
        out.put("evaluationViewList", new ArrayList<>(reviews.subList(0, Math.min(2, reviews.size()))));
        List<Object> recommended = new ArrayList<>();
        for (Map<String, Object> p : store.table(PRODUCTS)) {
            if (Store.str(p, "brand_id").equals(Store.str(product, "brand_id"))
                    && !Store.str(p, "product_id").equals(productId)) {
                recommended.add(ShopApi.withFields(p, PRODUCT_LIST_FIELDS));
            }
        }
        out.put("productViewList", recommended);
        return Reply.ok("成功", out);
    }

    /** api/app_brand/getBrandDetail: brand_id's id, name and logo. */
    private Map<String, Object> brandDetail(Map<String, String> form) {
        Map<String, Object> brand = store.brand(form.getOrDefault("brand_id", ""));
        if (brand == null) {
            throw new ApiError(ApiError.NOT_FOUND, "品牌不存在");
        }
        return Reply.ok("成功", ShopApi.withFields(brand, "brand_id", "name", "logo"));
    }

    // ---- SKUs and cart ----------------------------------------------------------------------

    private static final String[] SKU_FIELDS = {"sku_id", "product_id", "color_name", "size_name", "sku_logo"};

    private List<Object> skusOf(String productId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : store.select(SKUS, s -> productId.equals(Store.str(s, "product_id")))) {
            out.add(ShopApi.withFields(s, SKU_FIELDS));
        }
        return out;
    }

    /** api/app_sku/getSkuList: the SKUs (colour and size) of product_id, paged. */
    private Map<String, Object> skuList(Map<String, String> form) {
        Map<String, Object> product = requireProduct(form.getOrDefault("product_id", ""));
        return Reply.page(skusOf(Store.str(product, "product_id")), 0, Integer.MAX_VALUE);
    }

    private Map<String, Object> requireBulk(String bulkChildId) {
        Map<String, Object> bulk = store.find(BULKS, "bulk_child_id", bulkChildId);
        if (bulk == null) {
            throw new ApiError(ApiError.NOT_FOUND, "团购不存在");
        }
        return bulk;
    }

    /** api/app_sku/getBulkSkuList: the SKUs of the product of the group buy bulk_child_id. */
    private Map<String, Object> bulkSkuList(Map<String, String> form) {
        Map<String, Object> bulk = requireBulk(form.getOrDefault("bulk_child_id", ""));
        return Reply.page(skusOf(Store.str(bulk, "product_id")), 0, Integer.MAX_VALUE);
    }

    /**
     * api/app_cart/addCart: puts num pieces of the SKU of product_id with color_name and
     * size_name in user_id's cart (a group buy's when bulk_child_id is sent, at its price). The
     * same SKU (and group buy) already there gets the pieces added.
     */
    private Map<String, Object> addCart(Map<String, String> form) {
        String userId = api.requireUser(form);
        Map<String, Object> product = requireProduct(form.getOrDefault("product_id", ""));
        String productId = Store.str(product, "product_id");
        String color = form.getOrDefault("color_name", "");
        String size = form.getOrDefault("size_name", "");
        int num = ShopApi.intField(form, "num", 1);
        if (num <= 0) {
            throw new ApiError(ApiError.PARAM, "数量错误");
        }
        Map<String, Object> sku = null;
        for (Map<String, Object> s : store.table(SKUS)) {
            if (productId.equals(Store.str(s, "product_id")) && color.equals(Store.str(s, "color_name"))
                    && size.equals(Store.str(s, "size_name"))) {
                sku = s;
                break;
            }
        }
        if (sku == null) {
            throw new ApiError(ApiError.NOT_FOUND, "请选择颜色和尺码");
        }
        String bulkChildId = form.getOrDefault("bulk_child_id", "");
        String price = Store.str(product, "new_price");
        if (!bulkChildId.isEmpty()) {
            Map<String, Object> bulk = requireBulk(bulkChildId);
            if (!productId.equals(Store.str(bulk, "product_id"))) {
                throw new ApiError(ApiError.PARAM, "团购与商品不符");
            }
            price = Store.str(bulk, "bulk_price");
        }
        String skuId = Store.str(sku, "sku_id");
        for (Map<String, Object> c : store.table(CART)) {
            if (userId.equals(Store.str(c, "user_id")) && skuId.equals(Store.str(c, "sku_id"))
                    && bulkChildId.equals(Store.str(c, "bulk_child_id"))) {
                c.put("num", String.valueOf(ShopApi.numeric(Store.str(c, "num")) + num));
                return Reply.ok("加入购物车成功");
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", userId);
        row.put("product_id", productId);
        row.put("sku_id", skuId);
        row.put("bulk_child_id", bulkChildId);
        row.put("product_name", Store.str(product, "product_name"));
        row.put("sku_logo", Store.str(sku, "sku_logo"));
        row.put("color_name", color);
        row.put("size_name", size);
        row.put("new_price", price);
        row.put("num", String.valueOf(num));
        row.put("createtime", Store.now());
        store.insert(CART, "cart_id", row);
        return Reply.ok("加入购物车成功");
    }

    // ---- favourites ---------------------------------------------------------------------------

    private Map<String, Object> findCollection(String userId, String productId) {
        for (Map<String, Object> c : store.table(COLLECTIONS)) {
            if (userId.equals(Store.str(c, "user_id")) && productId.equals(Store.str(c, "product_id"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * api/app_collections/careOrNo: user_id makes product_id a favourite (tag "1") or drops it
     * (tag "2").
     */
    private Map<String, Object> collect(Map<String, String> form) {
        String userId = api.requireUser(form);
        String tag = form.getOrDefault("tag", "");
        if (!"1".equals(tag) && !"2".equals(tag)) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        String productId = Store.str(requireProduct(form.getOrDefault("product_id", "")), "product_id");
        Map<String, Object> record = findCollection(userId, productId);
        if ("2".equals(tag)) {
            if (record == null) {
                throw new ApiError(ApiError.STATE, "未收藏");
            }
            store.delete(COLLECTIONS, record);
            return Reply.ok("取消收藏成功");
        }
        if (record != null) {
            throw new ApiError(ApiError.STATE, "已收藏");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", userId);
        row.put("product_id", productId);
        row.put("createtime", Store.now());
        store.insert(COLLECTIONS, "collections_id", row);
        return Reply.ok("收藏成功");
    }

    // ---- reviews ------------------------------------------------------------------------------

    private static final String[] REVIEW_FIELDS = {"evaluation_id", "content", "pics", "score", "createtime"};

    /** A review as the app reads it: with its author's nickname and logo. */
    private Map<String, Object> review(Map<String, Object> row) {
        Map<String, Object> out = ShopApi.withFields(row, REVIEW_FIELDS);
        Map<String, Object> user = store.user(Store.str(row, "user_id"));
        out.put("nickname", user == null ? "" : Store.str(user, "nickname"));
        out.put("logo", user == null ? "" : Store.str(user, "logo"));
        return out;
    }

    /** product_id's reviews, newest first. */
    private List<Map<String, Object>> reviewsOf(String productId) {
        List<Map<String, Object>> rows = store.select(EVALUATIONS, e -> productId.equals(Store.str(e, "product_id")));
        rows.sort(ShopApi.newestFirst("evaluation_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : rows) {
            out.add(review(e));
        }
        return out;
    }

    /**
     * api/app_evaluation/getList: product_id's reviews, newest first, paged; data1 is the number
     * of all of them.
     */
    private Map<String, Object> evaluationList(Map<String, String> form) {
        Map<String, Object> product = requireProduct(form.getOrDefault("product_id", ""));
        List<Map<String, Object>> reviews = reviewsOf(Store.str(product, "product_id"));
        Map<String, Object> reply = ShopApi.page(reviews, form);
        reply.put("data1", String.valueOf(reviews.size()));
        return reply;
    }

    /** api/app_evaluation/getInfo: the review evaluation_id. */
    private Map<String, Object> evaluationInfo(Map<String, String> form) {
        Map<String, Object> row = store.find(EVALUATIONS, "evaluation_id", form.getOrDefault("evaluation_id", ""));
        if (row == null) {
            throw new ApiError(ApiError.NOT_FOUND, "评价不存在");
        }
        return Reply.ok("成功", review(row));
    }

    // ---- coupons ------------------------------------------------------------------------------

    /** The coupons with is_get "1" for those user_id holds, by meet_money. */
    private List<Object> claimableCoupons(String userId) {
        List<Map<String, Object>> coupons = new ArrayList<>(store.table(Store.COUPONS));
        coupons.sort(Comparator.comparingDouble(c -> ShopApi.decimal(Store.str(c, "meet_money"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : coupons) {
            Map<String, Object> row = ShopApi.withFields(c, "coupons_id", "pic", "meet_money", "sale_money", "validtime");
            row.put("is_get", heldCoupon(userId, Store.str(c, "coupons_id")) == null ? "0" : "1");
            out.add(row);
        }
        return out;
    }

    private Map<String, Object> heldCoupon(String userId, String couponsId) {
        for (Map<String, Object> h : store.table(Store.MY_COUPONS)) {
            if (userId.equals(Store.str(h, "user_id")) && couponsId.equals(Store.str(h, "coupons_id"))) {
                return h;
            }
        }
        return null;
    }

    /** api/app_coupons/getCouponsList: the coupons to claim, is_get per user_id, paged. */
    private Map<String, Object> couponsList(Map<String, String> form) {
        return ShopApi.page(claimableCoupons(api.requireUser(form)), form);
    }

    /** api/my_coupons/addMyCoupons: user_id claims coupons_id, once. */
    private Map<String, Object> addMyCoupons(Map<String, String> form) {
        String userId = api.requireUser(form);
        String couponsId = form.getOrDefault("coupons_id", "");
        if (store.find(Store.COUPONS, "coupons_id", couponsId) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "优惠券不存在");
        }
        if (heldCoupon(userId, couponsId) != null) {
            throw new ApiError(ApiError.STATE, "您已领过此券");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", userId);
        row.put("coupons_id", couponsId);
        row.put("status", "0");
        row.put("createtime", Store.now());
        store.insert(Store.MY_COUPONS, "my_coupons_id", row);
        return Reply.ok("领取成功");
    }
}
