// Plain stand-in written for this project for the shop's online customer service, which has no
// endpoint or SDK here: it only tells the user that the service can't be reached.
package com.ralmelia.kefu;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The product detail's customer-service button.
 */
public final class CustomerService {

    private CustomerService() {
    }

    /** Shows that the customer service can't be reached from here. */
    public static void open(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("在线客服")
                .setMessage("此处无法连接客服服务")
                .setPositiveButton("知道了", null)
                .show();
    }
}
