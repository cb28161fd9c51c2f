package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A delivery address from getadderList and settlementbean. No caller reads any member yet, so it
 * has no fields.
 */
public class addressbean implements Serializable {
}
