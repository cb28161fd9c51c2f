package com.ralmelia.util;

/**
 * Receives the edits of a cart row (ShopitemAdater): goods_price after a row's check changes,
 * goods_count with the row's cart_id and its new number after + or -.
 */
public interface ShopCarinfact {
    void goods_price();

    void goods_count(String cart_id, String num);
}
