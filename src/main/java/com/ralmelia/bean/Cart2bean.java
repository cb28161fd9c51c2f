package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One brand group of settlementbean's cartBrandTitleList. No caller reads any member yet, so it has
 * no fields.
 */
public class Cart2bean implements Serializable {
}
