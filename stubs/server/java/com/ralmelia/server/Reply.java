/*
 * Stand-in of the app's shop server, written for this project: the answer envelopes of the
 * stand-in. Not the real server's code.
 */
package com.ralmelia.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON envelopes the app reads: com.ralmelia.http.BaseResult (code, msg, data as one
 * value, order_id) and com.ralmelia.http.Base2Result (code, msg, data as a list, data1, total as
 * a string, pageCount as an int). Code "0" is success. Absent members are simply left out.
 */
public final class Reply {

    public static final String OK = "0";

    private Reply() {
    }

    /** Success without data. */
    public static Map<String, Object> ok(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", OK);
        reply.put("msg", msg);
        return reply;
    }

    /** Success with one value in data (BaseResult). */
    public static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = ok(msg);
        reply.put("data", data);
        return reply;
    }

    /**
     * Success with one page of rows (Base2Result): data = rows [page*count, page*count+count),
     * total = the number of all rows, pageCount = ceil(total / count).
     */
    public static Map<String, Object> page(List<?> all, int page, int count) {
        int total = all.size();
        long from = Math.min((long) page * count, total);
        long to = Math.min(from + count, total);
        Map<String, Object> reply = ok("成功");
        reply.put("data", all.subList((int) from, (int) to));
        reply.put("total", String.valueOf(total));
        reply.put("pageCount", (int) ((total + (long) count - 1) / count));
        return reply;
    }

    /** Failure. */
    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }
}
