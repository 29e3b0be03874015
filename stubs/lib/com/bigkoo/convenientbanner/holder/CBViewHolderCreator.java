// Stand-in for CBViewHolderCreator of the ConvenientBanner library (not served): makes a new
// Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
