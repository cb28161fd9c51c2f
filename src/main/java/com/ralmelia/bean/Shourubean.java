package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One income log entry of Shouruitenbean's data. No caller reads any member yet, so it has no
 * fields.
 */
public class Shourubean implements Serializable {
}
