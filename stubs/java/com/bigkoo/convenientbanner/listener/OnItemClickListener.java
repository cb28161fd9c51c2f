// Small stand-in written for this project in place of the ConvenientBanner library, which no
// registry serves. Only what the app calls is here.
package com.bigkoo.convenientbanner.listener;

/**
 * A tap on a banner page, by the page's position in the data list.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
