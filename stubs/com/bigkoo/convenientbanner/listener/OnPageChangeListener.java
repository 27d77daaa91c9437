// Replaces com.bigkoo.convenientbanner.listener.OnPageChangeListener of ConvenientBanner 2.x (not
// served): the scroll calls of the banner's RecyclerView, and the page shown after a scroll.
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
