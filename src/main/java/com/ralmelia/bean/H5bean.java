package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A text page from gethtml. No caller reads any member yet, so it has no fields.
 */
public class H5bean implements Serializable {
}
