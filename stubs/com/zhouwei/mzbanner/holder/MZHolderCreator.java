// Replaces com.zhouwei.mzbanner.holder.MZHolderCreator of MZBannerView 2.x (JitPack only):
// MZBannerView asks it for a new holder for each page it shows.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
