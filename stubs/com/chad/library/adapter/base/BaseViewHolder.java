// Replaces BaseViewHolder of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack only),
// with the members the app calls: view lookup with a cache, setText/setTextColor/setVisible and
// addOnClickListener, whose clicks go to the adapter's OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /** As in 2.x: false makes the view INVISIBLE, not GONE. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** The click reaches the adapter's OnItemChildClickListener with the item position. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view == null) {
                continue;
            }
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                        return;
                    }
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
        }
        return this;
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }
}
