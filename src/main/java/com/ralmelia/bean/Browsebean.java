package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A browse-history row from getBrowseList and getBrowseDateList. No caller reads any member yet, so
 * it has no fields.
 */
public class Browsebean implements Serializable {
}
