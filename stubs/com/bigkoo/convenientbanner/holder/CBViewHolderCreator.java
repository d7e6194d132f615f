// Stand-in for ConvenientBanner 2.0.x (not served by any registry): working replacement, only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one Holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
