/*
 * Stand-in of the app's shop server, written for this project: the endpoints of one part of the
 * shop. Not the real server's code.
 */
package com.ralmelia.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart endpoints of the stand-in and the orders made from it; each registers itself with
 * {@link ShopApi#route}. Tables: the cart of {@link ProductApi#CART} (what addCart puts there),
 * "addresses" (a user's delivery addresses, is_default "1" for the one settlement offers),
 * "logistics" (the carriers and their freight, money, for one order), and the orders tables of
 * {@link OrderApi}, where a submitted order goes in unpaid ("2").
 */
final class CartApi {

    /**
     * Table names for the store; each address row carries user_id and is_default, and settlementOf
     * and add filter on user_id so a user only ever sees or uses their own addresses.
     */
    static final String ADDRESSES = "addresses";
    static final String LOGISTICS = "logistics";

    /** The money of one point spent (settlementbean's integral_rate). */
    static final double INTEGRAL_RATE = 0.01;

    /**
     * Fields passed to ShopApi.withFields for each cart line in cartList; product_id and user_id
     * are not among them, though cartList reads product_id from the raw row for grouping.
     */
    private static final String[] CART_FIELDS = {
        "cart_id", "product_name", "sku_logo", "color_name", "size_name", "new_price", "num",
    };

    /**
     * Fields passed to ShopApi.withFields for the one address that settlementOf offers.
     */
    private static final String[] ADDRESS_FIELDS = {
        "address_id", "recipient", "tel", "prov", "city", "dist", "address",
    };

    private final ShopApi api;
    private final Store store;

    /**
     * Building a CartApi is what makes these six paths answer: each route maps a path to a handler
     * that takes the posted form and returns the reply map, or throws ApiError for a failure
     * envelope.
     */
    CartApi(ShopApi api, Store store) {
        this.api = api;
        this.store = store;
        api.route("api/app_cart/getCartList", this::cartList);
        api.route("api/app_cart/modify", this::modify);
        api.route("api/app_cart/remove", this::remove);
        api.route("api/app_order/settlement", this::settlement);
        api.route("api/app_order/buyNow", this::buyNow);
        api.route("api/app_order/add", this::add);
    }

    // ---- the cart -----------------------------------------------------------------------------

    /**
     * api/app_cart/getCartList: the cart of user_id by brand (Cartbean: brand_id, brand_name,
     * cartList), newest line first; data1 the other products of those brands.
     */
    private Map<String, Object> cartList(Map<String, String> form) {
        String userId = api.requireUser(form);
        // The rows are sorted newest first before grouping, and LinkedHashMap keeps first
        // insertion, so brands appear in order of their newest line: cart 5 (brand A), 4 (B), 3
        // (A) gives A [5, 3], then B [4].
        List<Map<String, Object>> rows = store.select(ProductApi.CART, c -> userId.equals(Store.str(c, "user_id")));
        rows.sort(ShopApi.newestFirst("cart_id"));
        Map<String, List<Object>> byBrand = new LinkedHashMap<>();
        List<String> inCart = new ArrayList<>();
        for (Map<String, Object> c : rows) {
            // brandOf gives "" when the product row is gone, so lines of missing products gather
            // under one group with brand_id "" and an empty brand_name.
            byBrand.computeIfAbsent(brandOf(c), k -> new ArrayList<>()).add(ShopApi.withFields(c, CART_FIELDS));
            inCart.add(Store.str(c, "product_id"));
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byBrand.entrySet()) {
            Map<String, Object> brand = brandRow(e.getKey());
            brand.put("cartList", e.getValue());
            data.add(brand);
        }
        List<Object> recommended = new ArrayList<>();
        // Products come in table order, limited to brands already in the cart and minus products
        // already there; a cart spanning no brands yields an empty data1.
        for (Map<String, Object> p : store.table(ProductApi.PRODUCTS)) {
            if (byBrand.containsKey(Store.str(p, "brand_id")) && !inCart.contains(Store.str(p, "product_id"))) {
                recommended.add(ShopApi.withFields(p, ProductApi.PRODUCT_LIST_FIELDS));
            }
        }
        // Reply.ok carries one payload, so the recommendations ride beside it as data1.
        Map<String, Object> reply = Reply.ok("成功", data);
        reply.put("data1", recommended);
        return reply;
    }

    /** api/app_cart/modify: the line cart_id of user_id holds num (at least 1) pieces. */
    private Map<String, Object> modify(Map<String, String> form) {
        String userId = api.requireUser(form);
        // The line is looked up before num is checked, so an unknown or foreign cart_id answers
        // NOT_FOUND even when num is also bad.
        Map<String, Object> line = cartLine(userId, form.getOrDefault("cart_id", ""));
        // A missing num defaults to 0 and so fails as PARAM; the stored count is kept as a string
        // like the other fields.
        int num = ShopApi.intField(form, "num", 0);
        if (num <= 0) {
            throw new ApiError(ApiError.PARAM, "数量错误");
        }
        line.put("num", String.valueOf(num));
        return Reply.ok("修改成功", String.valueOf(num));
    }

    /** api/app_cart/remove: the lines cart_id (joined by ",") leave user_id's cart. */
    private Map<String, Object> remove(Map<String, String> form) {
        String userId = api.requireUser(form);
        // cartLines resolves every named id before anything is deleted, so one bad id throws and
        // leaves the whole cart untouched.
        for (Map<String, Object> line : cartLines(userId, form)) {
            store.delete(ProductApi.CART, line);
        }
        return Reply.ok("删除成功");
    }

    // ---- settlement and orders ----------------------------------------------------------------

    /** api/app_order/settlement: the settlement (settlementbean) of user_id's lines cart_id. */
    private Map<String, Object> settlement(Map<String, String> form) {
        String userId = api.requireUser(form);
        // Both settlement and buyNow share settlementOf; only the source of lines differs (true
        // reads cart_id, false reads product_id, colour, size and num).
        return Reply.ok("成功", settlementOf(userId, orderLines(userId, form, true)));
    }

    /**
     * api/app_order/buyNow: the settlement of num pieces of the SKU of product_id with
     * color_name and size_name (of the group buy bulk_child_id when sent), cart aside.
     */
    private Map<String, Object> buyNow(Map<String, String> form) {
        String userId = api.requireUser(form);
        return Reply.ok("成功", settlementOf(userId, orderLines(userId, form, false)));
    }

    /**
     * api/app_order/add: makes an unpaid order ("2") of user_id from the lines of settlement
     * (cart_id, which then leave the cart) or of buyNow (product_id ...), to the address
     * address_id, by the carrier logistics_id, less the held coupon my_coupons_id (optional,
     * then used: status "1"). order_id is the new order's id, data what it costs (pay_fee).
     */
    private Map<String, Object> add(Map<String, String> form) {
        String userId = api.requireUser(form);
        // The mere presence of cart_id picks the cart path; an empty cart_id still goes there and
        // fails as PARAM in cartLines rather than falling back to buy now.
        boolean fromCart = form.containsKey("cart_id");
        List<Map<String, Object>> lines = orderLines(userId, form, fromCart);
        // The address must exist and belong to user_id; otherwise the same PARAM message is given
        // either way.
        Map<String, Object> address = store.find(ADDRESSES, "address_id", form.getOrDefault("address_id", ""));
        if (address == null || !userId.equals(Store.str(address, "user_id"))) {
            throw new ApiError(ApiError.PARAM, "请选择收货地址");
        }
        Map<String, Object> carrier = store.find(LOGISTICS, "logistics_id", form.getOrDefault("logistics_id", ""));
        if (carrier == null) {
            throw new ApiError(ApiError.PARAM, "请选择物流");
        }
        double goods = goodsMoney(lines);
        double sale = 0;
        Map<String, Object> coupon = null;
        String myCouponsId = form.getOrDefault("my_coupons_id", "");
        if (!myCouponsId.isEmpty()) {
            coupon = store.find(Store.MY_COUPONS, "my_coupons_id", myCouponsId);
            // A coupon is usable only when the held row belongs to user_id, is unused ("0") and
            // its coupon row exists; any failure leaves held null and answers STATE.
            Map<String, Object> held = coupon == null || !userId.equals(Store.str(coupon, "user_id"))
                    || !"0".equals(Store.str(coupon, "status")) ? null
                    : store.find(Store.COUPONS, "coupons_id", Store.str(coupon, "coupons_id"));
            // The threshold meet_money is compared with the goods money alone, before freight:
            // goods 80 with meet_money 100 is refused even if freight would lift the total past
            // 100.
            if (held == null || ShopApi.decimal(Store.str(held, "meet_money")) > goods) {
                throw new ApiError(ApiError.STATE, "优惠券不可用");
            }
            sale = ShopApi.decimal(Store.str(held, "sale_money"));
        }
        double freight = ShopApi.decimal(Store.str(carrier, "money"));
        int pieces = pieces(lines);

        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_no", "");
        order.put("user_id", userId);
        order.put("status", "2");
        order.put("num", String.valueOf(pieces));
        order.put("product_money", format(goods));
        order.put("freight_money", format(freight));
        // The discount can cut the goods to zero but never eats into freight: goods 80, sale 100,
        // freight 10 gives max(0, -20) + 10 = "10.00".
        order.put("pay_fee", format(Math.max(0, goods - sale) + freight));
        order.put("payway", "");
        order.put("createtime", Store.now());
        order.put("paytime", "");
        order.put("deliverytime", "");
        // Address fields are copied into the order row rather than referenced by address_id.
        for (String f : new String[] {"recipient", "tel", "prov", "city", "dist", "address", "postcode"}) {
            order.put(f, Store.str(address, f));
        }
        order.put("bz", "");
        order.put("logistics_id", Store.str(carrier, "logistics_id"));
        order.put("my_coupons_id", myCouponsId);
        // insert puts the new order_id into the map, which the next line reads back.
        store.insert(OrderApi.ORDERS, "order_id", order);
        String orderId = Store.str(order, "order_id");
        // order_no needs the new id, so it is set after insert: the first eight digits of
        // Store.now() with every non-digit removed, followed by the id, e.g. id 7 appends "7" to
        // those eight digits.
        order.put("order_no", Store.now().replaceAll("\\D", "").substring(0, 8) + orderId);

        // Lines are split into one child order per brand, in order of first appearance, each child
        // holding its own detail rows.
        Map<String, List<Map<String, Object>>> byBrand = new LinkedHashMap<>();
        for (Map<String, Object> line : lines) {
            byBrand.computeIfAbsent(Store.str(line, "brand_id"), k -> new ArrayList<>()).add(line);
        }
        for (Map.Entry<String, List<Map<String, Object>>> e : byBrand.entrySet()) {
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("order_id", orderId);
            child.put("brand_id", e.getKey());
            // price_fee is the brand's goods money only; freight and the coupon are accounted
            // once, on the parent order.
            child.put("price_fee", format(goodsMoney(e.getValue())));
            child.put("createtime", Store.now());
            store.insert(OrderApi.CHILDREN, "order_child_id", child);
            for (Map<String, Object> line : e.getValue()) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("order_child_id", Store.str(child, "order_child_id"));
                detail.put("order_id", orderId);
                detail.put("product_id", Store.str(line, "product_id"));
                for (String f : new String[] {"name", "logo", "color", "size", "price", "num"}) {
                    detail.put(f, Store.str(line, f));
                }
                detail.put("status", "3");
                detail.put("logistics_no", "");
                store.insert(OrderApi.DETAILS, "order_detail_id", detail);
            }
        }
        // Cart lines go only after the order rows are written, so any earlier ApiError leaves the
        // cart as it was; the same cart_id list is resolved again here.
        if (fromCart) {
            for (Map<String, Object> c : cartLines(userId, form)) {
                store.delete(ProductApi.CART, c);
            }
        }
        // The coupon is marked used last, after every check has passed.
        if (coupon != null) {
            coupon.put("status", "1");
        }
        // data is pay_fee as a two-decimal string; order_id travels beside it.
        Map<String, Object> reply = Reply.ok("下单成功", Store.str(order, "pay_fee"));
        reply.put("order_id", orderId);
        return reply;
    }

    /**
     * The settlementbean of lines: user_id's default address (or first; none: left out), the
     * lines by brand (Cart2bean), the pieces (post_num), the carriers, the points held (score)
     * and what one is worth, and the held unused coupons that the goods money reaches.
     */
    private Map<String, Object> settlementOf(String userId, List<Map<String, Object>> lines) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("post_num", pieces(lines));
        out.put("score", points(userId));
        out.put("integral_rate", INTEGRAL_RATE);
        List<Map<String, Object>> addresses = store.select(ADDRESSES, a -> userId.equals(Store.str(a, "user_id")));
        // Sorting is_default descending as strings puts "1" before "0"; List.sort is stable, so
        // among equals the store's order holds and the first row is the default or else the first
        // listed.
        addresses.sort((a, b) -> Store.str(b, "is_default").compareTo(Store.str(a, "is_default")));
        if (!addresses.isEmpty()) {
            out.put("address", ShopApi.withFields(addresses.get(0), ADDRESS_FIELDS));
        }
        Map<String, List<Object>> byBrand = new LinkedHashMap<>();
        for (Map<String, Object> line : lines) {
            byBrand.computeIfAbsent(Store.str(line, "brand_id"), k -> new ArrayList<>())
                    .add(ShopApi.withFields(line, "name", "logo", "color", "size", "price", "num"));
        }
        List<Object> brands = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byBrand.entrySet()) {
            Map<String, Object> brand = brandRow(e.getKey());
            brand.put("orderDetailTitleList", e.getValue());
            brands.add(brand);
        }
        out.put("cartBrandTitleList", brands);
        List<Object> carriers = new ArrayList<>();
        // Every carrier is offered whatever the lines are; the chosen one's money becomes freight
        // in add.
        for (Map<String, Object> l : store.table(LOGISTICS)) {
            carriers.add(ShopApi.withFields(l, "logistics_id", "logistics", "coding", "money"));
        }
        out.put("logisticsList", carriers);
        double goods = goodsMoney(lines);
        List<Object> coupons = new ArrayList<>();
        // The same test as add (held by user_id, status "0", meet_money not above goods), so a
        // coupon listed here passes add unless the lines or the coupon change in between.
        for (Map<String, Object> h : store.select(Store.MY_COUPONS, r ->
                userId.equals(Store.str(r, "user_id")) && "0".equals(Store.str(r, "status")))) {
            Map<String, Object> coupon = store.find(Store.COUPONS, "coupons_id", Store.str(h, "coupons_id"));
            if (coupon != null && ShopApi.decimal(Store.str(coupon, "meet_money")) <= goods) {
                // Each offered coupon merges the held row's my_coupons_id, which add expects back,
                // with the coupon's own terms.
                Map<String, Object> row = ShopApi.withFields(h, "my_coupons_id");
                row.putAll(ShopApi.withFields(coupon, "coupons_id", "pic", "meet_money", "sale_money", "validtime"));
                coupons.add(row);
            }
        }
        out.put("myCouponsList", coupons);
        return out;
    }

    /**
     * The lines of an order call: user_id's cart lines cart_id (fromCart), else num pieces of a
     * SKU of product_id (buy now). Each line: product_id, brand_id, name, logo, color, size,
     * price and num.
     */
    private List<Map<String, Object>> orderLines(String userId, Map<String, String> form, boolean fromCart) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Cart lines keep the new_price stored on the cart row and the SKU's logo, not the
        // product's current price.
        if (fromCart) {
            for (Map<String, Object> c : cartLines(userId, form)) {
                out.add(line(Store.str(c, "product_id"), Store.str(c, "sku_logo"), Store.str(c, "color_name"),
                        Store.str(c, "size_name"), Store.str(c, "new_price"), Store.str(c, "num")));
            }
            return out;
        }
        Map<String, Object> product = store.find(ProductApi.PRODUCTS, "product_id", form.getOrDefault("product_id", ""));
        if (product == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        String productId = Store.str(product, "product_id");
        String color = form.getOrDefault("color_name", "");
        String size = form.getOrDefault("size_name", "");
        // Colour and size must both match exactly; missing values default to "" and match only
        // SKUs whose names are empty.
        List<Map<String, Object>> skus = store.select(ProductApi.SKUS, s -> productId.equals(Store.str(s, "product_id"))
                && color.equals(Store.str(s, "color_name")) && size.equals(Store.str(s, "size_name")));
        if (skus.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "请选择颜色和尺码");
        }
        int num = ShopApi.intField(form, "num", 0);
        if (num <= 0) {
            throw new ApiError(ApiError.PARAM, "数量错误");
        }
        // The product's new_price is the default; a group buy replaces it with bulk_price but only
        // when the bulk row names this same product.
        String price = Store.str(product, "new_price");
        String bulkChildId = form.getOrDefault("bulk_child_id", "");
        if (!bulkChildId.isEmpty()) {
            Map<String, Object> bulk = store.find(ProductApi.BULKS, "bulk_child_id", bulkChildId);
            if (bulk == null || !productId.equals(Store.str(bulk, "product_id"))) {
                throw new ApiError(ApiError.NOT_FOUND, "团购不存在");
            }
            price = Store.str(bulk, "bulk_price");
        }
        // When several SKUs match, the first one's sku_logo is used; a buy-now order always has
        // exactly one line.
        out.add(line(productId, Store.str(skus.get(0), "sku_logo"), color, size, price, String.valueOf(num)));
        return out;
    }

    /**
     * A missing product leaves brand_id and name empty rather than failing; the price is
     * reformatted to two decimals, so "12.5" becomes "12.50".
     */
    private Map<String, Object> line(String productId, String logo, String color, String size, String price, String num) {
        Map<String, Object> product = store.find(ProductApi.PRODUCTS, "product_id", productId);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("product_id", productId);
        line.put("brand_id", product == null ? "" : Store.str(product, "brand_id"));
        line.put("name", product == null ? "" : Store.str(product, "product_name"));
        line.put("logo", logo);
        line.put("color", color);
        line.put("size", size);
        line.put("price", format(ShopApi.decimal(price)));
        line.put("num", num);
        return line;
    }

    /** The lines cart_id (joined by ",") of user_id's cart; none named: PARAM. */
    private List<Map<String, Object>> cartLines(String userId, Map<String, String> form) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : form.getOrDefault("cart_id", "").split(",")) {
            if (!id.trim().isEmpty()) {
                Map<String, Object> line = cartLine(userId, id.trim());
                if (!out.contains(line)) {
                    out.add(line);
                }
            }
        }
        if (out.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "请选择商品");
        }
        return out;
    }

    /**
     * A line owned by another user answers NOT_FOUND just like a missing one.
     */
    private Map<String, Object> cartLine(String userId, String cartId) {
        Map<String, Object> line = store.find(ProductApi.CART, "cart_id", cartId);
        if (line == null || !userId.equals(Store.str(line, "user_id"))) {
            throw new ApiError(ApiError.NOT_FOUND, "购物车中没有该商品");
        }
        return line;
    }

    private String brandOf(Map<String, Object> cartLine) {
        Map<String, Object> product = store.find(ProductApi.PRODUCTS, "product_id", Store.str(cartLine, "product_id"));
        return product == null ? "" : Store.str(product, "brand_id");
    }

    private Map<String, Object> brandRow(String brandId) {
        Map<String, Object> brand = store.brand(brandId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("brand_id", brandId);
        out.put("brand_name", brand == null ? "" : Store.str(brand, "name"));
        return out;
    }

    /** The points user_id holds: its point records (tag "1"), category "1" adding, others taking. */
    private int points(String userId) {
        int sum = 0;
        for (Map<String, Object> r : store.select(UserApi.SCORES, r ->
                userId.equals(Store.str(r, "user_id")) && "1".equals(Store.str(r, "tag")))) {
            int value = (int) ShopApi.numeric(Store.str(r, "oper_score"));
            sum += "1".equals(Store.str(r, "category")) ? value : -value;
        }
        return sum;
    }

    /**
     * Sum of price × num over the lines: 12.50 × 3 + 8 × 1 = 45.5.
     */
    private static double goodsMoney(List<Map<String, Object>> lines) {
        double sum = 0;
        for (Map<String, Object> line : lines) {
            sum += ShopApi.decimal(Store.str(line, "price")) * ShopApi.numeric(Store.str(line, "num"));
        }
        return sum;
    }

    private static int pieces(List<Map<String, Object>> lines) {
        int sum = 0;
        for (Map<String, Object> line : lines) {
            sum += (int) ShopApi.numeric(Store.str(line, "num"));
        }
        return sum;
    }

    /**
     * Locale.ROOT keeps "." as the decimal point whatever the default locale is; 45.5 becomes
     * "45.50".
     */
    private static String format(double money) {
        return String.format(java.util.Locale.ROOT, "%.2f", money);
    }
}
