/*
 * Stand-in of the app's shop server, written for this project: the in-memory database of the
 * stand-in. Not the real server's code.
 */
package com.ralmelia.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named tables of rows. A row is a Map from field name (the app's bean field names) to a value:
 * a String for scalars, a List of row Maps for nested lists. Loaded from the class path resource
 * /seed.json, whose top level is {"table": [row, ...], ...}; a new table only needs a new key in
 * that file. Endpoints change the rows in place, so later calls see the change.
 *
 * Not thread safe by itself: the server runs each call while holding this object's monitor, and
 * tests that touch the rows while calls run should do the same.
 */
public final class Store {

    public static final String USERS = "users";
    public static final String BRANDS = "brands";
    public static final String MESSAGES = "messages";
    public static final String COUPONS = "coupons";
    public static final String MY_COUPONS = "my_coupons";
    /** Follow records: user_id follows care_type_id (a user for category "1", a brand for "2"). */
    public static final String CARES = "cares";
    /** Uploaded files: name (as served under /mf/profile/), user_id, bytes (a byte[]). */
    public static final String UPLOADS = "uploads";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** All tables by name. */
    public final Map<String, List<Map<String, Object>>> tables;

    /** Per table, the last id that insert gave. */
    private final Map<String, Long> lastIds = new HashMap<>();

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    /**
     * The seed files: the base, then one a part of the shop. A table named in several files
     * holds the rows of all of them.
     */
    private static final String[] SEEDS = {
        "/seed.json", "/seed-product.json", "/seed-catalog.json", "/seed-pictorial.json",
        "/seed-user.json", "/seed-order.json", "/seed-cart.json",
    };

    /** A fresh store holding the rows of the seed files. */
    public static Store fromSeed() {
        Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
        for (String seed : SEEDS) {
            InputStream in = Store.class.getResourceAsStream(seed);
            if (in == null) {
                throw new IllegalStateException(seed + " is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> raw = new Gson().fromJson(reader,
                        new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : raw.entrySet()) {
                    List<Map<String, Object>> rows = tables.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                    for (Map<String, Object> row : e.getValue()) {
                        rows.add(normalize(row));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + seed, e);
            }
        }
        return new Store(tables);
    }

    /** The rows of a table, created empty when the table is not there yet. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows of a table that match, in table order (a new list). */
    public List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose field equals value, or null. */
    public Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** The user row with this user_id, or null (also for an empty id). */
    public Map<String, Object> user(String userId) {
        return userId == null || userId.isEmpty() ? null : find(USERS, "user_id", userId);
    }

    /** The brand row with this brand_id, or null. */
    public Map<String, Object> brand(String brandId) {
        return brandId == null || brandId.isEmpty() ? null : find(BRANDS, "brand_id", brandId);
    }

    /**
     * Adds a row to a table, giving it the next numeric id in idField (one more than the largest
     * there or given before, so ids of deleted rows are not reused). Returns the row.
     */
    public Map<String, Object> insert(String table, String idField, Map<String, Object> row) {
        long max = lastIds.getOrDefault(table, 0L);
        for (Map<String, Object> r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(r, idField)));
            } catch (NumberFormatException ignored) {
                // a non-numeric id takes no part in numbering
            }
        }
        lastIds.put(table, max + 1);
        row.put(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** Removes the row (by identity). True when it was there. */
    public boolean delete(String table, Map<String, Object> row) {
        return table(table).removeIf(r -> r == row);
    }

    /** A field as a String; "" when missing or null. */
    public static String str(Map<String, Object> row, String field) {
        Object v = row.get(field);
        return v == null ? "" : v.toString();
    }

    /** The current time in the seed's format, yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A time in the seed's format, of this machine's zone, as epoch milliseconds (0 when not one). */
    public static long millis(String time) {
        try {
            return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /** Gson reads every JSON number as a Double: whole ones become plain digit strings. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> normalize(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            out.put(e.getKey(), normalizeValue(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object normalizeValue(Object v) {
        if (v instanceof Double) {
            double d = (Double) v;
            return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        if (v instanceof Map) {
            return normalize((Map<String, Object>) v);
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                out.add(normalizeValue(o));
            }
            return out;
        }
        return v;
    }
}
