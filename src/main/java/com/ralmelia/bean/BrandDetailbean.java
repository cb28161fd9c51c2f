package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A brand detail from getBrandDetail. No caller reads any member yet, so it has no fields.
 */
public class BrandDetailbean implements Serializable {
}
