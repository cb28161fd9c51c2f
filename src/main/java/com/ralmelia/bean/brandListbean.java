package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One brand of homeinfobean's brandList. No caller reads any member yet, so it has no fields.
 */
public class brandListbean implements Serializable {
}
