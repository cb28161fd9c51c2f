package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One brand of brandlvbean's data. No caller reads any member yet, so it has no fields.
 */
public class brandbean implements Serializable {
}
