// Replaces com.bigkoo.convenientbanner.holder.Holder of ConvenientBanner 2.x (not served). Unlike
// the library, initView runs just before the first updateUI, not in the constructor, so that
// property initialisers of a Kotlin subclass do not undo what initView set.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    private boolean viewReady;

    public Holder(View itemView) {
        super(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);

    /** Called by ConvenientBanner for each page shown. */
    public final void bind(T data) {
        if (!viewReady) {
            viewReady = true;
            initView(itemView);
        }
        updateUI(data);
    }
}
