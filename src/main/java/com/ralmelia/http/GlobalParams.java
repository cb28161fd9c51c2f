package com.ralmelia.http;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing. The server recomputes the same value over the fields it receives.
 */
public class GlobalParams {

    /**
     * The MD5 (32 lowercase hex digits) of the map's entries as they are at call time, sorted by
     * key and joined as "key=value&key=value". Callers put "sign" afterwards, so it is not signed.
     */
    public static String encrypt(Map map) {
        StringBuilder text = new StringBuilder();
        for (Object o : new TreeMap<Object, Object>(map).entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
