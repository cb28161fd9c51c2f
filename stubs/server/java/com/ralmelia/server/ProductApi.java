/*
 * Stand-in of the app's shop server, written for this project: the endpoints of one part of the
 * shop. Not the real server's code.
 */
package com.ralmelia.server;

/**
 * The product endpoints of the stand-in; each registers itself with {@link ShopApi#route}.
 */
final class ProductApi {

    private final ShopApi api;
    private final Store store;

    ProductApi(ShopApi api, Store store) {
        this.api = api;
        this.store = store;
    }
}
