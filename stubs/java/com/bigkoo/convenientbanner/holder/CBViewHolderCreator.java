// Small stand-in written for this project in place of the ConvenientBanner library, which no
// registry serves. Only what the app calls is here.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
