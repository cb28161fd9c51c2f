package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A catwalk row from getCatwalkList. No caller reads any member yet, so it has no fields.
 */
public class Catwalkbean implements Serializable {
}
