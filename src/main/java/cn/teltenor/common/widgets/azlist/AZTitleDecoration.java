/*
 * Three RecyclerView hooks share one test, isFirstOfGroup, which compares a row's letter with the
 * previous row's through the adapter. getItemOffsets reserves mItemHeight above each such row,
 * onDraw paints the title into that gap, and onDrawOver paints a title over the children for the
 * group of the first child. With an adapter that is not an AZBaseAdapter every letter is null, so
 * no gap is made and nothing is drawn. drawTitle reuses one mTextBounds, so drawing must stay on
 * one thread.
 */
package cn.teltenor.common.widgets.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a letter title above the first row of every letter group, and keeps the current group's
 * title pinned at the top while the list scrolls (pushed up by the next title). The list's adapter
 * must be an AZBaseAdapter.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    private final TitleAttributes mAttributes;
    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;
    private final Rect mTextBounds = new Rect();

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(attributes.mItemBackgroundColor);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For a view no longer in the adapter this is RecyclerView.NO_POSITION (-1);
        // getSortLetters returns null for it, so such a view gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (isFirstOfGroup(parent, position)) {
            outRect.set(0, mAttributes.mItemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfGroup(parent, position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The reserved gap lies above the child's top margin, so the title ends where the
                // margin begins and spans mItemHeight upward from there.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mAttributes.mItemHeight, getLetters(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        // Its group's letter is the one pinned, even when this row is partly scrolled off the top.
        int position = parent.getChildAdapterPosition(first);
        String letters = getLetters(parent, position);
        if (letters == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up as it reaches it.
        if (isFirstOfGroup(parent, position + 1) && first.getBottom() < top + mAttributes.mItemHeight) {
            // With mItemHeight 90, top padding 0 and the first child's bottom at 60 while the next
            // row opens a new group, top becomes -30: the pinned title slides 30 px up as the next
            // title meets it.
            top = first.getBottom() - mAttributes.mItemHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, letters);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String letters) {
        c.drawRect(left, top, right, top + mAttributes.mItemHeight, mBackgroundPaint);
        mTextPaint.getTextBounds(letters, 0, letters.length(), mTextBounds);
        // Places the baseline half the text's bounds height below the title's middle; with
        // mItemHeight 90 and bounds 30 px high, the baseline is at top + 60.
        float y = top + mAttributes.mItemHeight / 2f + mTextBounds.height() / 2f;
        c.drawText(letters, left + mAttributes.mTextPadding, y, mTextPaint);
    }

    private String getLetters(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (!(adapter instanceof AZBaseAdapter)) {
            return null;
        }
        // Positions outside the list, including -1, give null here.
        return ((AZBaseAdapter<?, ?>) adapter).getSortLetters(position);
    }

    private boolean isFirstOfGroup(RecyclerView parent, int position) {
        String letters = getLetters(parent, position);
        if (letters == null) {
            return false;
        }
        // Row 0 starts a group whenever it has a letter; any other row starts one when its letter
        // differs from the row above, and equals() rejects a null letter above.
        return position == 0 || !letters.equals(getLetters(parent, position - 1));
    }

    /**
     * Look of the titles: 30dp high, grey background, 14sp dark text with 16dp left padding.
     */
    public static class TitleAttributes {
        /**
         * Sizes are converted to pixels once, from the density of the context passed in, and read
         * directly by the decoration.
         */
        int mItemHeight;
        int mTextPadding;
        float mTextSize;
        int mTextColor = Color.parseColor("#333333");
        int mItemBackgroundColor = Color.parseColor("#F2F2F2");

        public TitleAttributes(Context context) {
            // The cast drops any fraction, so 30 dp at density 2.625 (78.75 px) gives 78.
            mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
            mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        }
    }
}
