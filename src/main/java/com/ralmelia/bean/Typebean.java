package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A product type from getTypeList. No caller reads any member yet, so it has no fields.
 */
public class Typebean implements Serializable {
}
