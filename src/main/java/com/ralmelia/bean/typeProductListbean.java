package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One entry of homeinfobean's typeProductList. No caller reads any member yet, so it has no fields.
 */
public class typeProductListbean implements Serializable {
}
