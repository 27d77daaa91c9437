/*
 * Drives drag-to-reorder and swipe-to-remove for a RecyclerView by turning ItemTouchHelper
 * callbacks into calls on an ItemTouchAdapterImpl. getMovementFlags sets the allowed directions.
 * onMove and onSwiped update the adapter's data and then notify it. onSelectedChanged, onChildDraw
 * and clearView style the touched item while it moves and restore it afterwards. The adapter
 * passed to the constructor is the only shared state, and its autoOpenDrag and autoOpenSwipe
 * decide whether long-press drag and swipe are active at all.
 */
package com.velvabex.alphalink.utlis;

import android.graphics.Canvas;
import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class MyItemTouchHandler extends ItemTouchHelper.Callback {

    ItemTouchAdapterImpl adapter;

    /**
     * Adapters plugged into this handler implement the two data updates. By default long-press
     * drag is on and swipe is off, so onSwiped only runs for subclasses that return true from
     * autoOpenSwipe.
     */
    public abstract static class ItemTouchAdapterImpl extends RecyclerView.Adapter {
        public abstract void onItemMove(int fromPosition, int toPosition);
        public abstract void onItemRemove(int position);

        protected boolean autoOpenDrag(){
            return true;
        }
        protected boolean autoOpenSwipe(){
            return false;
        }
    }

    public MyItemTouchHandler(ItemTouchAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags, swipeFlags;

        // Grids let a dragged item move in all four directions, while a linear list only moves it
        // up or down; swipe is START or END in both cases.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcVH, RecyclerView.ViewHolder destVH) {
        // The size of the release list held by ReleaseUtil bounds which positions may be dragged;
        // when that list is empty the move is reported as done without touching the adapter.
        if (ReleaseUtil.Companion.getMReleaselist().size() == 0){
            return true;
        }
        int size = ReleaseUtil.Companion.getMReleaselist().size() ;
        if (srcVH.getItemViewType() == destVH.getItemViewType()) {
            int from = srcVH.getAdapterPosition();
            int to = destVH.getAdapterPosition();
            // Both positions must fall inside that list and differ, and the holders must share a
            // view type; otherwise returning false tells the helper the move is refused.
            if(to < size && from < size && to != from) {
                //移动操作
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        adapter.onItemMove(i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        adapter.onItemMove(i, i - 1);
                    }
                }
                adapter.notifyItemMoved(from, to);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // Data is removed before notifyItemRemoved, so the adapter's item count already matches
        // when the RecyclerView asks for it.
        adapter.onItemRemove(viewHolder.getAdapterPosition());
        adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
    }

    //滑动时改变Item的透明度
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //改变透明度
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The helper may pass a null holder when returning to idle, so only the drag and swipe
        // states touch the view; clearView undoes these changes.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setAlpha(0.5f);
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                viewHolder.itemView.setBackgroundColor(Color.RED);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(0);
        viewHolder.itemView.setAlpha(1);
        viewHolder.itemView.setScaleX(1);
        viewHolder.itemView.setScaleY(1);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return adapter.autoOpenDrag();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return adapter.autoOpenSwipe();
    }
}
