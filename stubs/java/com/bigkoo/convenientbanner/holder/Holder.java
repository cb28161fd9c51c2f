// Small stand-in written for this project in place of the ConvenientBanner library, which no
// registry serves. Only what the app calls is here.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Draws one banner page: createView makes the page's view once, UpdateUI fills it with the
 * page's data.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
