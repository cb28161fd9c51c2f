package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One invitation entry of Yaoqinlvbean's data. No caller reads any member yet, so it has no fields.
 */
public class Yaoqinbean implements Serializable {
}
