/*
 * Stand-in of the app's shop server, written for this project: the endpoints of one part of the
 * shop. Not the real server's code.
 */
package com.ralmelia.server;

/**
 * The pictorial endpoints of the stand-in; each registers itself with {@link ShopApi#route}.
 */
final class PictorialApi {

    private final ShopApi api;
    private final Store store;

    PictorialApi(ShopApi api, Store store) {
        this.api = api;
        this.store = store;
    }
}
