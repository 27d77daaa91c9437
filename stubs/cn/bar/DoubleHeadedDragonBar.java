// Replaces DoubleHeadedDragonBar of DoubleHeadedDragonBar 1.0.4 (cn.bar, JitPack only): a bar with
// two thumbs, whose positions are percentages (0-100) of its length. setMinValue/setMaxValue place
// them; a drag moves the nearer thumb (the low one never passes the high one), shows the text of
// DhdBarCallBack.getMinMaxString(low, high) above the bar, and on release calls onEndTouch with the
// two percentages.
package cn.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DoubleHeadedDragonBar extends View {

    public interface DhdBarCallBack {
        void onEndTouch(float minPercentage, float maxPercentage);

        String getMinMaxString(int min, int max);
    }

    private static final int MAX = 100;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;
    private DhdBarCallBack callBack;
    private int minValue = 0;
    private int maxValue = MAX;
    private boolean draggingMin;
    private String label;

    public DoubleHeadedDragonBar(Context context) {
        this(context, null);
    }

    public DoubleHeadedDragonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        barHeight = 4 * density;
        bgPaint.setColor(0xfff2f4fe);
        valuePaint.setColor(0xff1b97f7);
        thumbPaint.setColor(0xffffffff);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x40000000);
        textPaint.setColor(0xff5c6980);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCallBack(DhdBarCallBack callBack) {
        this.callBack = callBack;
    }

    /** Position of the low thumb, in percent. */
    public void setMinValue(int minValue) {
        this.minValue = Math.max(0, Math.min(MAX, minValue));
        invalidate();
    }

    /** Position of the high thumb, in percent. */
    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(0, Math.min(MAX, maxValue));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float seekWidth() {
        return getWidth() - 2 * thumbRadius;
    }

    private float xOf(int value) {
        return thumbRadius + seekWidth() * value / MAX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - thumbRadius;
        canvas.drawRect(thumbRadius, cy - barHeight / 2, getWidth() - thumbRadius, cy + barHeight / 2, bgPaint);
        canvas.drawRect(xOf(minValue), cy - barHeight / 2, xOf(maxValue), cy + barHeight / 2, valuePaint);
        canvas.drawCircle(xOf(minValue), cy, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(maxValue), cy, thumbRadius, thumbPaint);
        if (label != null) {
            canvas.drawText(label, (xOf(minValue) + xOf(maxValue)) / 2, textPaint.getTextSize(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (seekWidth() <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                float x = event.getX();
                draggingMin = Math.abs(x - xOf(minValue)) <= Math.abs(x - xOf(maxValue))
                        && !(minValue == maxValue && x > xOf(maxValue));
                break;
            case MotionEvent.ACTION_MOVE:
                int value = Math.round((event.getX() - thumbRadius) * MAX / seekWidth());
                if (draggingMin) {
                    minValue = Math.max(0, Math.min(value, maxValue));
                } else {
                    maxValue = Math.min(MAX, Math.max(value, minValue));
                }
                if (callBack != null) {
                    label = callBack.getMinMaxString(minValue, maxValue);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callBack != null) {
                    callBack.onEndTouch(minValue, maxValue);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
