package com.ralmelia.util;

/**
 * Receives the confirm-receipt tap of an order line: id is its order_detail_id.
 */
public interface intershouhuo {
    void shouhuo(String id);
}
