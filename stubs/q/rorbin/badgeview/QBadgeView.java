// Replaces QBadgeView of BadgeView 1.1.3 (q.rorbin, not served). bindTarget puts the target view
// into a frame that takes its place in the parent, with the badge drawn over it: a filled circle
// or rounded box holding the badge text, placed by gravity and offset inside the target's bounds.
// The shadow is not drawn.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xffe84e40);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(convert(TypedValue.COMPLEX_UNIT_SP, 11));
        padding = convert(TypedValue.COMPLEX_UNIT_DIP, 5);
        offsetX = convert(TypedValue.COMPLEX_UNIT_DIP, 1);
        offsetY = offsetX;
    }

    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent is left as it is here, so the badge is never shown, unlike the
        // library, which throws an IllegalStateException for such a target.
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            if (parent instanceof RelativeLayout) {
                // as the library does, so that sibling rules naming the target still hold
                container.setId(target.getId());
            }
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, lp);
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? convert(TypedValue.COMPLEX_UNIT_DIP, padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? convert(TypedValue.COMPLEX_UNIT_SP, size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? convert(TypedValue.COMPLEX_UNIT_DIP, offsetX) : offsetX;
        this.offsetY = isDpValue ? convert(TypedValue.COMPLEX_UNIT_DIP, offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }

    // The badge goes at once; there is no animation.
    @Override
    public void hide(boolean animate) {
        setBadgeText(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeText == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + 2 * padding;
        float width = Math.max(height, textPaint.measureText(badgeText) + 2 * padding);
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float left;
        switch (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2;
                break;
            default:
                left = getWidth() - width - offsetX;
                break;
        }
        float top;
        switch (absolute & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - height - offsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2;
                break;
            default:
                top = offsetY;
                break;
        }
        RectF box = new RectF(left, top, left + width, top + height);
        canvas.drawRoundRect(box, height / 2, height / 2, backgroundPaint);
        canvas.drawText(badgeText, box.centerX(), box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private float convert(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }
}
