package com.ralmelia.bean;

import java.io.Serializable;

/**
 * A refund detail from getRefundDetail. No caller reads any member yet, so it has no fields.
 */
public class refundbean implements Serializable {
}
