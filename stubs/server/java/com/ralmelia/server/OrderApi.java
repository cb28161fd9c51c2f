/*
 * Stand-in of the app's shop server, written for this project: the endpoints of one part of the
 * shop. Not the real server's code.
 */
package com.ralmelia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The order endpoints of the stand-in; each registers itself with {@link ShopApi#route}.
 *
 * Tables: "orders" (one row an order of user_id, status "1" cancelled, "2" unpaid, "3" paid and
 * waiting for shipment, "4" shipped, "5" received and waiting for review, "6" done, "7" refund
 * running, "8" refunded), "order_children" (the part of an order from one brand_id),
 * "order_details" (one product line of a child: status "3" waiting, "4" shipped, "5" received),
 * "refunds" (status "0" running, "1" done, "2" refused; order_detail_ids the lines it covers,
 * joined by ";"), "evaluations" (the reviews written) and {@link Store#UPLOADS}.
 */
final class OrderApi {

    static final String ORDERS = "orders";
    static final String CHILDREN = "order_children";
    static final String DETAILS = "order_details";
    static final String REFUNDS = "refunds";
    static final String EVALUATIONS = "evaluations";

    /** The order fields of OrderLvbean. */
    private static final String[] ORDER_FIELDS = {
        "order_id", "order_no", "status", "num", "product_money", "freight_money", "pay_fee", "payway",
        "createtime", "paytime", "deliverytime", "recipient", "tel", "prov", "city", "dist", "address",
        "postcode", "bz",
    };

    /** The product line fields of orderDetailTitlebean. */
    private static final String[] DETAIL_FIELDS = {
        "order_detail_id", "name", "logo", "color", "size", "price", "num", "status", "logistics_no",
    };

    private final ShopApi api;
    private final Store store;

    OrderApi(ShopApi api, Store store) {
        this.api = api;
        this.store = store;
        api.route("api/app_order/getOrderDetail", this::orderDetail);
        api.route("api/app_order/cancelOrder", this::cancelOrder);
        api.route("api/app_order/confirmOrder", this::confirmOrder);
        api.route("api/app_order/pay", this::pay);
        api.route("api/app_order/getLogistics", this::logistics);
        api.route("api/app_refund/getRefundList", this::refundList);
        api.route("api/app_refund/getRefundDetail", this::refundDetail);
        api.route("api/app_evaluation/getEvaProductList", this::evaProductList);
        api.route("api/app_evaluation/add", this::addEvaluation);
        api.routeUpload("api/app_pic/upload", this::upload);
    }

    /**
     * api/app_order/getOrderDetail: the order_id of user_id with its fields and orderChildList
     * (its brands, each with brand_name and orderDetailTitleList).
     */
    private Map<String, Object> orderDetail(Map<String, String> form) {
        Map<String, Object> order = requireOrder(form);
        Map<String, Object> out = ShopApi.withFields(order, ORDER_FIELDS);
        out.put("orderChildList", children(Store.str(order, "order_id")));
        return Reply.ok("成功", out);
    }

    /** api/app_order/cancelOrder: an unpaid order ("2") of user_id becomes cancelled ("1"). */
    private Map<String, Object> cancelOrder(Map<String, String> form) {
        Map<String, Object> order = requireOrder(form);
        if (!"2".equals(Store.str(order, "status"))) {
            throw new ApiError(ApiError.STATE, "该订单不能取消");
        }
        order.put("status", "1");
        return Reply.ok("取消成功");
    }

    /**
     * api/app_order/confirmOrder: a shipped line ("4") order_detail_id of an order of user_id is
     * received ("5"); when no line of the order is left waiting or shipped, the order becomes
     * received ("5") too.
     */
    private Map<String, Object> confirmOrder(Map<String, String> form) {
        String userId = api.requireUser(form);
        Map<String, Object> line = store.find(DETAILS, "order_detail_id", form.getOrDefault("order_detail_id", ""));
        Map<String, Object> order = line == null ? null : store.find(ORDERS, "order_id", Store.str(line, "order_id"));
        if (order == null || !userId.equals(Store.str(order, "user_id"))) {
            throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        if (!"4".equals(Store.str(line, "status"))) {
            throw new ApiError(ApiError.STATE, "该商品不能确认收货");
        }
        line.put("status", "5");
        String orderId = Store.str(order, "order_id");
        if (store.select(DETAILS, d -> orderId.equals(Store.str(d, "order_id"))
                && !"5".equals(Store.str(d, "status"))).isEmpty()) {
            order.put("status", "5");
        }
        return Reply.ok("收货成功");
    }

    /**
     * api/app_order/pay: the payment of an unpaid order ("2") of user_id by payway ("1" Alipay,
     * "2" WeChat). Payment is a billing service, which this stand-in does not reach: it answers
     * the order unpaid (paybean value "unpaid", no payment parameters) and leaves the order as it
     * was.
     */
    private Map<String, Object> pay(Map<String, String> form) {
        Map<String, Object> order = requireOrder(form);
        String payway = form.getOrDefault("payway", "");
        if (!"1".equals(payway) && !"2".equals(payway)) {
            throw new ApiError(ApiError.PARAM, "请选择支付方式");
        }
        if (!"2".equals(Store.str(order, "status"))) {
            throw new ApiError(ApiError.STATE, "该订单不需要付款");
        }
        Map<String, Object> pay = new LinkedHashMap<>();
        for (String f : new String[] {"PACKAGE", "PARTNERID", "PREPAYID", "SIGN", "TIMESTAMP", "NONCE_STR"}) {
            pay.put(f, "");
        }
        pay.put("value", "unpaid");
        return Reply.ok("未支付", pay);
    }

    /** api/app_order/getLogistics: all brands of the order_id of user_id with their lines. */
    private Map<String, Object> logistics(Map<String, String> form) {
        Map<String, Object> order = requireOrder(form);
        List<Map<String, Object>> children = children(Store.str(order, "order_id"));
        return Reply.page(children, 0, Math.max(1, children.size()));
    }

    /**
     * api/app_refund/getRefundList: the refunds of user_id, newest first, paged, each with
     * brand_name and the lines it covers (refundDetailTitleList).
     */
    private Map<String, Object> refundList(Map<String, String> form) {
        String userId = api.requireUser(form);
        List<Map<String, Object>> rows = store.select(REFUNDS, r -> userId.equals(Store.str(r, "user_id")));
        rows.sort(ShopApi.newestFirst("refund_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(refund(r));
        }
        return ShopApi.page(out, form);
    }

    /** api/app_refund/getRefundDetail: the refund_id of user_id, as in the list plus its order. */
    private Map<String, Object> refundDetail(Map<String, String> form) {
        String userId = api.requireUser(form);
        Map<String, Object> r = store.find(REFUNDS, "refund_id", form.getOrDefault("refund_id", ""));
        if (r == null || !userId.equals(Store.str(r, "user_id"))) {
            throw new ApiError(ApiError.NOT_FOUND, "退款不存在");
        }
        return Reply.ok("成功", refund(r));
    }

    /**
     * api/app_evaluation/getEvaProductList: the products (product_id, name, logo) of an order of
     * user_id that waits for its review ("5"), each once.
     */
    private Map<String, Object> evaProductList(Map<String, String> form) {
        Map<String, Object> order = requireReviewable(form);
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> line : lines(Store.str(order, "order_id"))) {
            if (!seen.contains(Store.str(line, "product_id"))) {
                seen.add(Store.str(line, "product_id"));
                out.add(ShopApi.withFields(line, "product_id", "name", "logo"));
            }
        }
        return Reply.page(out, 0, Math.max(1, out.size()));
    }

    /**
     * api/app_evaluation/add: the reviews of an order of user_id that waits for its review. str
     * is a JSON array of {product_id, content, score, pics, video}, one per product of the order,
     * each with text; desc_score, send_score and service_score rate the order. Each becomes an
     * evaluations row, and the order is done ("6").
     */
    private Map<String, Object> addEvaluation(Map<String, String> form) {
        Map<String, Object> order = requireReviewable(form);
        String orderId = Store.str(order, "order_id");
        JsonArray items;
        try {
            JsonElement parsed = new Gson().fromJson(form.getOrDefault("str", ""), JsonElement.class);
            items = parsed == null || !parsed.isJsonArray() ? null : parsed.getAsJsonArray();
        } catch (JsonParseException e) {
            items = null;
        }
        List<String> products = new ArrayList<>();
        for (Map<String, Object> line : lines(orderId)) {
            if (!products.contains(Store.str(line, "product_id"))) {
                products.add(Store.str(line, "product_id"));
            }
        }
        if (items == null || items.size() != products.size()) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String productId = string(item, "product_id");
            if (!products.remove(productId)) {
                throw new ApiError(ApiError.PARAM, "参数错误");
            }
            if (string(item, "content").trim().isEmpty()) {
                throw new ApiError(ApiError.PARAM, "请填写评价内容");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", Store.str(order, "user_id"));
            row.put("order_id", orderId);
            row.put("product_id", productId);
            row.put("content", string(item, "content"));
            row.put("score", string(item, "score"));
            row.put("pics", string(item, "pics"));
            row.put("video", string(item, "video"));
            row.put("desc_score", form.getOrDefault("desc_score", ""));
            row.put("send_score", form.getOrDefault("send_score", ""));
            row.put("service_score", form.getOrDefault("service_score", ""));
            row.put("createtime", Store.now());
            rows.add(row);
        }
        for (Map<String, Object> row : rows) {
            store.insert(EVALUATIONS, "evaluation_id", row);
        }
        order.put("status", "6");
        return Reply.ok("评价成功");
    }

    /**
     * api/app_pic/upload (multipart): the file part PIC of user USER_ID is stored under a new
     * name, served under /mf/profile/ from then on; data is that name.
     */
    private Map<String, Object> upload(Map<String, String> fields, Map<String, Map<String, Object>> files) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("user_id", fields.getOrDefault("USER_ID", ""));
        String userId = api.requireUser(user);
        Map<String, Object> file = files.get("PIC");
        byte[] bytes = file == null ? null : (byte[]) file.get("bytes");
        if (bytes == null || bytes.length == 0) {
            throw new ApiError(ApiError.PARAM, "请选择图片");
        }
        String sent = Store.str(file, "filename");
        String ext = sent.lastIndexOf('.') < 0 ? ".jpg" : sent.substring(sent.lastIndexOf('.')).toLowerCase();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", userId);
        row.put("bytes", bytes);
        store.insert(Store.UPLOADS, "upload_id", row);
        String name = "upload" + Store.str(row, "upload_id") + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
        row.put("name", name);
        return Reply.ok("上传成功", name);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The order_id of the call, of its user; ApiError NOT_FOUND when there is none such. */
    private Map<String, Object> requireOrder(Map<String, String> form) {
        String userId = api.requireUser(form);
        Map<String, Object> order = store.find(ORDERS, "order_id", form.getOrDefault("order_id", ""));
        if (order == null || !userId.equals(Store.str(order, "user_id"))) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        return order;
    }

    /** As requireOrder, for an order waiting for its review ("5"). */
    private Map<String, Object> requireReviewable(Map<String, String> form) {
        Map<String, Object> order = requireOrder(form);
        if (!"5".equals(Store.str(order, "status"))) {
            throw new ApiError(ApiError.STATE, "该订单不能评价");
        }
        return order;
    }

    /** The brands of an order (orderChildbean rows) with their lines. */
    private List<Map<String, Object>> children(String orderId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.select(CHILDREN, r -> orderId.equals(Store.str(r, "order_id")))) {
            Map<String, Object> row = ShopApi.withFields(c, "order_child_id", "order_id", "brand_id", "price_fee", "createtime");
            Map<String, Object> brand = store.brand(Store.str(c, "brand_id"));
            row.put("brand_name", brand == null ? "" : Store.str(brand, "name"));
            List<Map<String, Object>> lines = new ArrayList<>();
            String childId = Store.str(c, "order_child_id");
            for (Map<String, Object> d : store.select(DETAILS, r -> childId.equals(Store.str(r, "order_child_id")))) {
                lines.add(ShopApi.withFields(d, DETAIL_FIELDS));
            }
            row.put("orderDetailTitleList", lines);
            out.add(row);
        }
        return out;
    }

    /** The lines of an order. */
    private List<Map<String, Object>> lines(String orderId) {
        return store.select(DETAILS, r -> orderId.equals(Store.str(r, "order_id")));
    }

    /** A refund as the app reads it (RefundListbean, refundbean). */
    private Map<String, Object> refund(Map<String, Object> r) {
        Map<String, Object> out = ShopApi.withFields(r, "refund_id", "order_id", "refund_money", "status", "reason", "createtime");
        Map<String, Object> order = store.find(ORDERS, "order_id", Store.str(r, "order_id"));
        out.put("order_no", order == null ? "" : Store.str(order, "order_no"));
        Map<String, Object> brand = store.brand(Store.str(r, "brand_id"));
        out.put("brand_name", brand == null ? "" : Store.str(brand, "name"));
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String id : Store.str(r, "order_detail_ids").split(";")) {
            Map<String, Object> d = store.find(DETAILS, "order_detail_id", id);
            if (d != null) {
                lines.add(ShopApi.withFields(d, DETAIL_FIELDS));
            }
        }
        out.put("refundDetailTitleList", lines);
        return out;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
