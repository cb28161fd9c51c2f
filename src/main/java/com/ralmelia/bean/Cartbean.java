package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A cart entry. No caller reads any member yet, so it has no fields.
 */
public class Cartbean implements Serializable {
}
