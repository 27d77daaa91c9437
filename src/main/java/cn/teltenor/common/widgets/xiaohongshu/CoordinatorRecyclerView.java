package cn.teltenor.common.widgets.xiaohongshu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list under the crop area, inside a CoordinatorLinearLayout. A finger moving up first
 * collapses the parent (by the height of the view just above this list, the crop area, so that
 * leaves the screen while views above it such as a toolbar stay) before the list scrolls; a finger moving down with the list at its top expands the parent again. Those moves go
 * to the OnCoordinatorListener instead of scrolling the list.
 */
public class CoordinatorRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private OnCoordinatorListener mListener;
    private VelocityTracker mVelocityTracker;
    private int mCurrentParentScrollY;
    private boolean mIsExpand = true;
    private boolean mCoordinating;
    private boolean mMoved;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mFullHeight;
    private int mOriginalHeight;
    private float mOriginalWeight;

    public CoordinatorRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CoordinatorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCoordinatorListener(OnCoordinatorListener listener) {
        mListener = listener;
    }

    /**
     * The parent's current scroll, as reported by CoordinatorLinearLayout.OnScrollListener.
     */
    public void setCurrentParenScrollY(int y) {
        mCurrentParentScrollY = y;
    }

    /**
     * Collapsed, the list is made as high as the parent less what stays above it, so it fills the
     * screen.
     */
    public void setExpand(boolean expand) {
        mIsExpand = expand;
        if (!expand) {
            setFullHeight();
        }
    }

    /**
     * Back to the height from the layout, once the parent has expanded again.
     */
    public void resetRecyclerHeight() {
        if (!mFullHeight || !mIsExpand) {
            return;
        }
        mFullHeight = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = mOriginalHeight;
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = mOriginalWeight;
        }
        setLayoutParams(params);
    }

    private void setFullHeight() {
        if (mFullHeight || !(getParent() instanceof View)) {
            return;
        }
        mFullHeight = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        mOriginalHeight = params.height;
        params.height = ((View) getParent()).getHeight() - (getTop() - getMaxParentScrollRange());
        if (params instanceof LinearLayout.LayoutParams) {
            mOriginalWeight = ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        setLayoutParams(params);
    }

    /**
     * The parent may scroll by the height of the view just above this list (0 when there is none).
     */
    private int getMaxParentScrollRange() {
        if (!(getParent() instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        return index > 0 ? getTop() - parent.getChildAt(index - 1).getTop() : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Raw positions, since the parent's scrolling moves this view under the finger.
        MotionEvent raw = MotionEvent.obtain(e);
        raw.setLocation(e.getRawX(), e.getRawY());
        mVelocityTracker.addMovement(raw);
        raw.recycle();

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                mDownX = e.getRawX();
                mDownY = e.getRawY();
                mCoordinating = false;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (Math.abs(e.getRawY() - mDownY) > mTouchSlop || Math.abs(e.getRawX() - mDownX) > mTouchSlop) {
                    mMoved = true;
                }
                int maxRange = getMaxParentScrollRange();
                boolean collapse = deltaY < 0 && mCurrentParentScrollY < maxRange;
                boolean expand = deltaY > 0 && mCurrentParentScrollY > 0 && !canScrollVertically(-1);
                if (mMoved && (collapse || expand)) {
                    setFullHeight();
                    mCoordinating = true;
                    if (mListener != null) {
                        mListener.onScroll(e.getRawY(), deltaY, maxRange);
                    }
                    return true;
                }
                if (mCoordinating) {
                    // The list takes over from here: restart its own drag at this point.
                    mCoordinating = false;
                    MotionEvent down = MotionEvent.obtain(e);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.onTouchEvent(down);
                    down.recycle();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mCoordinating) {
                    mCoordinating = false;
                    if (mListener != null) {
                        mListener.onFiling(velocityY);
                    }
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // A tap that no child took: handed on so the child under it can be clicked.
                if (!mMoved && e.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.handlerInvalidClick((int) e.getRawX(), (int) e.getRawY());
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface OnCoordinatorListener {
        void onScroll(float y, float deltaY, int maxParentScrollRange);

        void onFiling(int velocityY);

        void handlerInvalidClick(int rawX, int rawY);
    }
}
