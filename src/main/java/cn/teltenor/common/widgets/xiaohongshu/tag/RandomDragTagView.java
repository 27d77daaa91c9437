package cn.teltenor.common.widgets.xiaohongshu.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A picture tag: a white dot marking the point, with the title beside it (on the left of the dot
 * when isShowLeftView, else on the right). The dot sits on the point given to initTagView, and
 * getPercentTransX/Y give that point as a fraction of the parent's size. A draggable tag can be
 * moved, flipped to the other side with a tap, and removed by dropping it on the delete area of
 * its RandomDragTagLayout.
 */
public class RandomDragTagView extends LinearLayout {

    private final TextView mLeftText;
    private final TextView mRightText;
    private final View mDot;
    private final int mTouchSlop;

    private String mTagText = "";
    private boolean mIsShowLeftView;
    private boolean mCanDrag;
    private OnRandomDragListener mListener;

    /**
     * Where the dot must go, in parent pixels, applied at the next layout; null once placed.
     */
    private float[] mPendingPoint;
    private float mLastX;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    public RandomDragTagView(Context context) {
        this(context, null);
    }

    public RandomDragTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomDragTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLeftText = createText(context);
        mRightText = createText(context);
        mDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.WHITE);
        dot.setStroke(dp(2), Color.parseColor("#66000000"));
        mDot.setBackground(dot);
        int dotSize = dp(10);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.leftMargin = dp(4);
        dotParams.rightMargin = dp(4);
        addView(mLeftText);
        addView(mDot, dotParams);
        addView(mRightText);
    }

    private TextView createText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setSingleLine(true);
        text.setPadding(dp(8), dp(4), dp(8), dp(4));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(dp(12));
        text.setBackground(background);
        return text;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param title     标签名称
     * @param startX    x of the dot in the parent, in pixels
     * @param startY    y of the dot in the parent, in pixels
     * @param direction true: title on the left of the dot
     */
    public void initTagView(String title, float startX, float startY, boolean direction) {
        mTagText = title;
        mLeftText.setText(title);
        mRightText.setText(title);
        setShowLeftView(direction);
        mPendingPoint = new float[]{startX, startY};
        requestLayout();
    }

    public void setCanDragView(boolean canDrag) {
        mCanDrag = canDrag;
    }

    public void setOnRandomDragListener(OnRandomDragListener listener) {
        mListener = listener;
    }

    public String getTagText() {
        return mTagText;
    }

    public boolean isShowLeftView() {
        return mIsShowLeftView;
    }

    public float getPercentTransX() {
        View parent = (View) getParent();
        if (parent == null || parent.getWidth() == 0) {
            return 0f;
        }
        return getPointX() / parent.getWidth();
    }

    public float getPercentTransY() {
        View parent = (View) getParent();
        if (parent == null || parent.getHeight() == 0) {
            return 0f;
        }
        return getPointY() / parent.getHeight();
    }

    private float getPointX() {
        if (mPendingPoint != null) {
            return mPendingPoint[0];
        }
        return getX() + mDot.getLeft() + mDot.getWidth() / 2f;
    }

    private float getPointY() {
        if (mPendingPoint != null) {
            return mPendingPoint[1];
        }
        return getY() + mDot.getTop() + mDot.getHeight() / 2f;
    }

    private void setShowLeftView(boolean showLeft) {
        mIsShowLeftView = showLeft;
        mLeftText.setVisibility(showLeft ? VISIBLE : GONE);
        mRightText.setVisibility(showLeft ? GONE : VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingPoint != null && getWidth() > 0) {
            float[] point = mPendingPoint;
            mPendingPoint = null;
            setTranslationX(point[0] - getLeft() - mDot.getLeft() - mDot.getWidth() / 2f);
            setTranslationY(point[1] - getTop() - mDot.getTop() - mDot.getHeight() / 2f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanDrag) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                mMoved = false;
                if (mListener != null) {
                    mListener.onStartDrag();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - mDownX) > mTouchSlop || Math.abs(event.getRawY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    moveBy(event.getRawX() - mLastX, event.getRawY() - mLastY);
                }
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                boolean delete = mMoved && isOverDeleteArea();
                if (mListener != null) {
                    mListener.onStopDrag();
                }
                if (delete) {
                    ((ViewGroup) getParent()).removeView(this);
                } else if (!mMoved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap flips the title to the other side; the dot stays on its point.
                    mPendingPoint = new float[]{getPointX(), getPointY()};
                    setShowLeftView(!mIsShowLeftView);
                    requestLayout();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the tag, keeping it inside the parent.
     */
    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx));
        float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy));
        setTranslationX(x - getLeft());
        setTranslationY(y - getTop());
    }

    /**
     * Whether the tag's bottom reaches the delete area shown at the bottom of the layout while
     * dragging.
     */
    private boolean isOverDeleteArea() {
        if (!(getParent() instanceof RandomDragTagLayout)) {
            return false;
        }
        View delView = ((RandomDragTagLayout) getParent()).delView;
        return delView.getVisibility() == VISIBLE && getY() + getHeight() >= delView.getTop();
    }

    public interface OnRandomDragListener {
        void onStartDrag();

        void onStopDrag();
    }
}
