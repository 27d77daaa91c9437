// Replaces com.bigkoo.convenientbanner.holder.CBViewHolderCreator of ConvenientBanner 2.x (not
// served): ConvenientBanner inflates getLayoutId() for a page and hands it to createHolder.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
