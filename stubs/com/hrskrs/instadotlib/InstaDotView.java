// Replaces InstaDotView of instadotlib 1.0 (com.hrskrs, not served): a row of page dots, the
// current page's dot filled darker. At most six dots show; the row moves along with the current
// page when there are more pages.
package com.hrskrs.instadotlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class InstaDotView extends View {

    private static final int VISIBLE_DOTS = 6;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float margin;
    private int noOfPages;
    private int activePage;
    private int firstShown;

    public InstaDotView(Context context) {
        this(context, null);
    }

    public InstaDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is only passed to the superclass: dot size, margin and both colours are fixed
        // here, while the library reads them from the view's XML attributes.
        float density = getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        margin = 4 * density;
        activePaint.setColor(0xff404040);
        inactivePaint.setColor(0xffc0c0c0);
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = noOfPages;
        activePage = 0;
        firstShown = 0;
        requestLayout();
        invalidate();
    }

    public void onPageChange(int page) {
        activePage = page;
        if (page < firstShown) {
            firstShown = page;
        } else if (page >= firstShown + VISIBLE_DOTS) {
            firstShown = page - VISIBLE_DOTS + 1;
        }
        invalidate();
    }

    private int shownDots() {
        return Math.min(noOfPages, VISIBLE_DOTS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (shownDots() * (dotSize + margin));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize((int) dotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dotSize / 2;
        float left = (getWidth() - shownDots() * (dotSize + margin)) / 2 + margin / 2;
        for (int i = 0; i < shownDots(); i++) {
            Paint paint = firstShown + i == activePage ? activePaint : inactivePaint;
            canvas.drawCircle(left + i * (dotSize + margin) + radius, getHeight() / 2f, radius, paint);
        }
    }
}
