// Replaces com.zhouwei.mzbanner.holder.MZViewHolder of MZBannerView 2.x (JitPack only): makes the
// view of one banner page and binds its data.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
