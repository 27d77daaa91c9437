/*
 * Keeps the last reported app bar state in one field and calls the listener only when an offset
 * change moves into a new state. In-between offsets are the exception and report on every change.
 */
package com.velvabex.alphalink.utlis;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into state changes: fully expanded, fully collapsed, or in between
 * (reported with the state it came from).
 */
public class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private enum State {
        IDLE, EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Starting at IDLE makes the first offset always report.
     */
    private State mState = State.IDLE;
    private OnStateChangedListener listener;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Without a listener the state is not updated either, so the first offset after one is set
        // reports again.
        if (listener == null) {
            return;
        }
        if (verticalOffset == 0) {
            if (mState != State.EXPANDED) {
                listener.onExpanded();
            }
            mState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mState != State.COLLAPSED) {
                listener.onCollapsed();
            }
            mState = State.COLLAPSED;
        } else {
            if (mState == State.EXPANDED) {
                listener.onInternediateFromExpand();
            } else if (mState == State.COLLAPSED) {
                listener.onInternediateFromCollapsed();
            } else {
                listener.onInternediate();
            }
            mState = State.INTERNEDIATE;
        }
    }

    public interface OnStateChangedListener {
        void onExpanded();

        void onCollapsed();

        void onInternediateFromExpand();

        void onInternediateFromCollapsed();

        void onInternediate();
    }
}
