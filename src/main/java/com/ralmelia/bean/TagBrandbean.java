package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A brand row from getTagBrandList. No caller reads any member yet, so it has no fields.
 */
public class TagBrandbean implements Serializable {
}
