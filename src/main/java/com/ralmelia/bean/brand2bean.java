package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A brand row from getBrandList. No caller reads any member yet, so it has no fields.
 */
public class brand2bean implements Serializable {
}
