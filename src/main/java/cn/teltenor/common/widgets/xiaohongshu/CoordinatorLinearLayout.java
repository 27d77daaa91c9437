package cn.teltenor.common.widgets.xiaohongshu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout holding the crop area above a CoordinatorRecyclerView. Driven by the list's
 * onScroll/onFiling, it scrolls its content up (collapsed, crop area out of sight) and down again
 * (expanded).
 */
public class CoordinatorLinearLayout extends LinearLayout {

    private static final int ANIMATION_DURATION = 300;

    private final OverScroller mScroller;
    private final int mMinFlingVelocity;
    private int mMaxScrollRange;
    private boolean mPendingCompleteExpand;
    private OnScrollListener mListener;

    public CoordinatorLinearLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    /**
     * Follows a finger move of deltaY (positive downwards) on the list: the content scrolls with it,
     * between 0 (expanded) and maxParentScrollRange (collapsed). y is the finger's raw position.
     */
    public void onScroll(float y, float deltaY, int maxParentScrollRange) {
        mMaxScrollRange = maxParentScrollRange;
        mScroller.forceFinished(true);
        int target = Math.max(0, Math.min(maxParentScrollRange, getScrollY() - (int) deltaY));
        scrollTo(0, target);
    }

    /**
     * The finger left the list after a move that scrolled this layout. A fling (positive velocity
     * downwards) decides the direction; a slow release goes to the nearer end. Reports isExpand,
     * and completeExpand once an expansion has finished.
     */
    public void onFiling(int velocityY) {
        boolean expand;
        if (Math.abs(velocityY) > mMinFlingVelocity) {
            expand = velocityY > 0;
        } else {
            expand = getScrollY() < mMaxScrollRange / 2;
        }
        int target = expand ? 0 : mMaxScrollRange;
        mScroller.startScroll(0, getScrollY(), 0, target - getScrollY(), ANIMATION_DURATION);
        mPendingCompleteExpand = expand;
        postInvalidate();
        if (mListener != null) {
            mListener.isExpand(expand);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        } else if (mPendingCompleteExpand) {
            mPendingCompleteExpand = false;
            if (mListener != null) {
                mListener.completeExpand();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void isExpand(boolean isExpand);

        void completeExpand();
    }
}
