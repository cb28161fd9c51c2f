/*
 * Stand-in of the app's shop server, written for this project: the endpoints of one part of the
 * shop. Not the real server's code.
 */
package com.ralmelia.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The pictorial endpoints of the stand-in; each registers itself with {@link ShopApi#route}:
 * the pictorial tags, the feed of a tag with the banners, one pictorial, its comments and likes.
 * A pictorial is published by a brand: its pictorial_type_id is that brand_id, the one that
 * careOrNo (category "2") follows. Views, comments, likes and the follow flag are counted from
 * the store at each answer.
 */
final class PictorialApi {

    /** Tags of the screens: tag_id, tag ("2" the pictorial tabs), type_name. */
    static final String TAGS = "pictorial_tags";
    /**
     * Pictorials: pictorial_id, brand_id, type_name (a tag_id), pictorial_type, title, content,
     * pics (file names, ";" separated, the first is the cover), views, series_id, createtime.
     */
    static final String PICTORIALS = "pictorials";
    /** Series shown with a pictorial: series_id, series_name, series_desc, products (ids, comma separated). */
    static final String SERIES = "series";
    /** Comments: comments_id, comments_type_id (the pictorial_id), user_id, content, createtime. */
    static final String COMMENTS = "comments";
    /** Likes: good_id, pictorial_id, user_id, createtime. */
    static final String GOODS = "goods";
    /** Banners of the pictorial tab: banner_id, banner_type ("1" opens url), title, logo, url. */
    static final String BANNERS = "pictorial_banners";

    /** How many of the newest comments a pictorial carries in commentsList. */
    private static final int INLINE_COMMENTS = 3;

    private final ShopApi api;
    private final Store store;

    PictorialApi(ShopApi api, Store store) {
        this.api = api;
        this.store = store;
        api.route("api/app_type/getScreenList", this::screenList);
        api.route("api/app_pictorial/getPictorialList", this::pictorialList);
        api.route("api/app_pictorial/getPictorialInfo", this::pictorialInfo);
        api.route("api/app_comments/getCommentsList", this::commentsList);
        api.route("api/app_comments/add", this::addComment);
        api.route("api/app_give_good/good", this::good);
    }

    /** api/app_type/getScreenList: all tags of the sent tag kind, by tag_id. */
    private Map<String, Object> screenList(Map<String, String> form) {
        String tag = form.getOrDefault("tag", "");
        if (tag.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        List<Map<String, Object>> rows = store.select(TAGS, t -> tag.equals(Store.str(t, "tag")));
        rows.sort(Comparator.comparingLong(t -> ShopApi.numeric(Store.str(t, "tag_id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : rows) {
            out.add(ShopApi.withFields(t, "tag_id", "type_name"));
        }
        return Reply.page(out, 0, Math.max(1, out.size()));
    }

    /**
     * api/app_pictorial/getPictorialList: the pictorials of the tag type_name and of
     * pictorial_type (each when sent), newest first, paged, as seen by user_id; with the banners
     * in bannerList.
     */
    private Map<String, Object> pictorialList(Map<String, String> form) {
        String type = form.getOrDefault("type_name", "");
        String kind = form.getOrDefault("pictorial_type", "");
        String userId = form.getOrDefault("user_id", "");
        List<Map<String, Object>> rows = store.select(PICTORIALS, p ->
                (type.isEmpty() || type.equals(Store.str(p, "type_name")))
                        && (kind.isEmpty() || kind.equals(Store.str(p, "pictorial_type"))));
        rows.sort(ShopApi.newestFirst("pictorial_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            out.add(full(p, userId));
        }
        Map<String, Object> reply = ShopApi.page(out, form);
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> b : store.select(BANNERS, b -> true)) {
            banners.add(ShopApi.withFields(b, "banner_type", "title", "logo", "url"));
        }
        reply.put("bannerList", banners);
        return reply;
    }

    /** api/app_pictorial/getPictorialInfo: one pictorial as seen by user_id; counts a view. */
    private Map<String, Object> pictorialInfo(Map<String, String> form) {
        Map<String, Object> p = requirePictorial(form.getOrDefault("pictorial_id", ""));
        p.put("views", String.valueOf(ShopApi.numeric(Store.str(p, "views")) + 1));
        return Reply.ok("成功", full(p, form.getOrDefault("user_id", "")));
    }

    /** api/app_comments/getCommentsList: the comments of the pictorial comments_type_id, newest first, paged. */
    private Map<String, Object> commentsList(Map<String, String> form) {
        String pictorialId = Store.str(requirePictorial(form.getOrDefault("comments_type_id", "")), "pictorial_id");
        List<Map<String, Object>> rows = comments(pictorialId);
        rows.sort(ShopApi.newestFirst("comments_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : rows) {
            out.add(comment(c));
        }
        return ShopApi.page(out, form);
    }

    /** api/app_comments/add: user_id comments content on the pictorial comments_type_id. */
    private Map<String, Object> addComment(Map<String, String> form) {
        String userId = api.requireUser(form);
        Map<String, Object> p = requirePictorial(form.getOrDefault("comments_type_id", ""));
        String content = form.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "评论内容不能为空");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("comments_type_id", Store.str(p, "pictorial_id"));
        row.put("user_id", userId);
        row.put("content", content);
        row.put("createtime", Store.now());
        store.insert(COMMENTS, "comments_id", row);
        return Reply.ok("评论成功");
    }

    /** api/app_give_good/good: user_id likes (tag "1") or unlikes (tag "2") pictorial_id. */
    private Map<String, Object> good(Map<String, String> form) {
        String userId = api.requireUser(form);
        String tag = form.getOrDefault("tag", "");
        if (!"1".equals(tag) && !"2".equals(tag)) {
            throw new ApiError(ApiError.PARAM, "参数错误");
        }
        String pictorialId = Store.str(requirePictorial(form.getOrDefault("pictorial_id", "")), "pictorial_id");
        Map<String, Object> like = like(pictorialId, userId);
        if ("2".equals(tag)) {
            if (like == null) {
                throw new ApiError(ApiError.STATE, "未点赞");
            }
            store.delete(GOODS, like);
            return Reply.ok("取消点赞成功");
        }
        if (like != null) {
            throw new ApiError(ApiError.STATE, "已点赞");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pictorial_id", pictorialId);
        row.put("user_id", userId);
        row.put("createtime", Store.now());
        store.insert(GOODS, "good_id", row);
        return Reply.ok("点赞成功");
    }

    /**
     * The pictorial search of api/app_search/selectSearch (category "2"): the pictorials whose
     * title, text or brand name holds word (lower case), of brandId when it is not empty, newest
     * first, as list rows.
     */
    static List<Map<String, Object>> search(Store store, String word, String brandId) {
        List<Map<String, Object>> rows = store.select(PICTORIALS, p ->
                (brandId.isEmpty() || brandId.equals(Store.str(p, "brand_id")))
                        && (Store.str(p, "title").toLowerCase(Locale.ROOT).contains(word)
                        || Store.str(p, "content").toLowerCase(Locale.ROOT).contains(word)
                        || brandField(store, p, "name").toLowerCase(Locale.ROOT).contains(word)));
        rows.sort(ShopApi.newestFirst("pictorial_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            out.add(card(store, p));
        }
        return out;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private Map<String, Object> requirePictorial(String id) {
        Map<String, Object> p = id.isEmpty() ? null : store.find(PICTORIALS, "pictorial_id", id);
        if (p == null) {
            throw new ApiError(ApiError.NOT_FOUND, "画报不存在");
        }
        return p;
    }

    /** The fields of a list card (BrandList2bean). */
    private static Map<String, Object> card(Store store, Map<String, Object> p) {
        Map<String, Object> row = ShopApi.withFields(p, "pictorial_id", "title", "createtime");
        row.put("pictorial_logo", Store.str(p, "pics").split(";")[0]);
        row.put("brand_name", brandField(store, p, "name"));
        row.put("brand_logo", brandField(store, p, "logo"));
        return row;
    }

    /** A card with everything of a pictorial (Pictoriabean) as userId sees it. */
    private Map<String, Object> full(Map<String, Object> p, String userId) {
        String id = Store.str(p, "pictorial_id");
        String brandId = Store.str(p, "brand_id");
        Map<String, Object> row = card(store, p);
        row.put("pictorial_type_id", brandId);
        row.putAll(ShopApi.withFields(p, "content", "pics", "views"));
        List<Map<String, Object>> comments = comments(id);
        row.put("comments", String.valueOf(comments.size()));
        row.put("give_good", String.valueOf(store.select(GOODS, g -> id.equals(Store.str(g, "pictorial_id"))).size()));
        boolean signedIn = store.user(userId) != null;
        row.put("is_give_good", signedIn && like(id, userId) != null ? "1" : "0");
        row.put("is_care", signedIn && !store.select(Store.CARES, c -> userId.equals(Store.str(c, "user_id"))
                && "2".equals(Store.str(c, "category")) && brandId.equals(Store.str(c, "care_type_id"))).isEmpty() ? "1" : "0");
        row.put("seriesView", series(Store.str(p, "series_id")));
        comments.sort(ShopApi.newestFirst("comments_id"));
        List<Map<String, Object>> inline = new ArrayList<>();
        for (Map<String, Object> c : comments.subList(0, Math.min(INLINE_COMMENTS, comments.size()))) {
            inline.add(0, comment(c));
        }
        row.put("commentsList", inline);
        return row;
    }

    /** The series (seriesViewbean) with its products; empty fields when there is none. */
    private Map<String, Object> series(String seriesId) {
        Map<String, Object> s = store.find(SERIES, "series_id", seriesId);
        Map<String, Object> row = ShopApi.withFields(s == null ? new LinkedHashMap<>() : s,
                "products", "series_name", "series_desc");
        List<Map<String, Object>> products = new ArrayList<>();
        for (String productId : Store.str(row, "products").split(",")) {
            Map<String, Object> product = store.find(CatalogApi.PRODUCTS, "product_id", productId.trim());
            if (product != null) {
                products.add(ShopApi.withFields(product, "product_id", "brand_id", "logo", "product_name",
                        "old_price", "new_price", "dispatchingtimeNews"));
            }
        }
        row.put("productViewList", products);
        return row;
    }

    private List<Map<String, Object>> comments(String pictorialId) {
        return store.select(COMMENTS, c -> pictorialId.equals(Store.str(c, "comments_type_id")));
    }

    /** A comment (commentsbean) with its author's nickname and logo. */
    private Map<String, Object> comment(Map<String, Object> c) {
        Map<String, Object> row = ShopApi.withFields(c, "content", "createtime");
        Map<String, Object> user = store.user(Store.str(c, "user_id"));
        row.put("nickname", user == null ? "" : Store.str(user, "nickname"));
        row.put("logo", user == null ? "" : Store.str(user, "logo"));
        return row;
    }

    private Map<String, Object> like(String pictorialId, String userId) {
        for (Map<String, Object> g : store.table(GOODS)) {
            if (pictorialId.equals(Store.str(g, "pictorial_id")) && userId.equals(Store.str(g, "user_id"))) {
                return g;
            }
        }
        return null;
    }

    private static String brandField(Store store, Map<String, Object> p, String field) {
        Map<String, Object> brand = store.brand(Store.str(p, "brand_id"));
        return brand == null ? "" : Store.str(brand, field);
    }
}
