/*
 * Draws a fixed column of 27 labels, each given an equal slice of the height inside the padding,
 * and maps a touch's y position to the label in that slice. mSelected links the two halves:
 * onTouchEvent sets it and asks for a redraw, onDraw paints that label in the highlight colour,
 * and lifting or cancelling the touch puts it back to -1 so nothing stays highlighted.
 */
package cn.teltenor.common.widgets.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index ("#" first, then A to Z, the order the lists sort in). Touching or sliding
 * over it reports the letter under the finger, once per change.
 */
public class AZSideBarView extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelected = -1;
    private OnLetterChangeListener mListener;

    public AZSideBarView(Context context) {
        this(context, null);
    }

    public AZSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // A float slice, so the 27 labels share the height exactly instead of leaving a remainder
        // at the bottom.
        float itemHeight = height / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#3F8CFF") : Color.parseColor("#666666"));
            // Centres the glyphs in their slice: ascent is negative and descent positive, so
            // subtracting half their sum moves the baseline down; with ascent -11 and descent 3
            // the baseline sits 4 px below the slice's middle.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height <= 0) {
                    // The touch is still consumed when there is no room to map it to a label.
                    return true;
                }
                // With 540 px of padded height and the finger 100 px below the top padding, 100 /
                // 540 * 27 = 5.0, which gives index 5, "E"; the cast truncates toward zero.
                int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
                // A finger above or below the column keeps the first or last label instead of
                // running off the array.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener is called only when the label changes, not on every move inside the
                // same slice.
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
