/*
 * Stand-in of the app's shop server, written for this project: a failed call of the stand-in.
 * Not the real server's code.
 */
package com.ralmelia.server;

/**
 * Thrown by an endpoint to answer a failure envelope {"code": code, "msg": msg} (HTTP 200).
 */
public final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** Bad or missing sign. */
    public static final String SIGN = "1001";
    /** user_id empty or unknown. */
    public static final String LOGIN = "1002";
    /** A parameter is missing or not valid. */
    public static final String PARAM = "1003";
    /** The thing named by the call does not exist. */
    public static final String NOT_FOUND = "1004";
    /** The call conflicts with the current state (follow twice, unfollow what is not followed). */
    public static final String STATE = "1005";

    public final String code;

    public ApiError(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
